/*
 * Declares the binding for the frament_discuss1 layout. It keeps final typed references to
 * nineteen views: the top bar and its group, two back buttons and their containers, a title
 * container, the label, the cbTeaOnly check box, the emoji button and panel, the input field, the
 * send button and the content list. Every inflate and bind overload ends in DataBindingUtil with
 * the same layout id and uses the default DataBindingComponent when none is given. The concrete
 * subclass finds the views and passes them to the protected constructor.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.ScrollOrTouchedRcv;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.widget.keyboard.EmojiView;

public abstract class FramentDiscuss1Binding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and already has its layout type, so
     * callers need no findViewById or cast.
     */
    @NonNull
    public final CheckBox cbTeaOnly;
    @NonNull
    public final EmojiView emojiView;
    @NonNull
    public final EditText etContent1;
    @NonNull
    public final Group groupTopBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBack1;
    @NonNull
    public final ImageView ivEmoji;
    @NonNull
    public final ImageView ivSend1;
    @NonNull
    public final LinearLayout llPublish;
    @NonNull
    public final ScrollOrTouchedRcv rcvContent;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlBack1;
    @NonNull
    public final RelativeLayout rlEmoji;
    @NonNull
    public final RelativeLayout rlSend1;
    @NonNull
    public final RelativeLayout rlTeaOnly;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvDiscussLabel;
    @NonNull
    public final View vDiscussTopBar;
    @NonNull
    public final View viewDiscussRightPlaceholder;
    /**
     * _localFieldCount is the number of observed fields the base class tracks, and the concrete
     * subclass passes 0. The view parameters must arrive in exactly this order, because the
     * subclass supplies them by position.
     */
    protected FramentDiscuss1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbTeaOnly, EmojiView emojiView, EditText etContent1, Group groupTopBar, ImageView ivBack,
        ImageView ivBack1, ImageView ivEmoji, ImageView ivSend1, LinearLayout llPublish, ScrollOrTouchedRcv rcvContent,
        RelativeLayout rlBack, RelativeLayout rlBack1, RelativeLayout rlEmoji, RelativeLayout rlSend1,
        RelativeLayout rlTeaOnly, RelativeLayout rlTitle, TextView tvDiscussLabel, View vDiscussTopBar,
        View viewDiscussRightPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbTeaOnly = cbTeaOnly;
        this.emojiView = emojiView;
        this.etContent1 = etContent1;
        this.groupTopBar = groupTopBar;
        this.ivBack = ivBack;
        this.ivBack1 = ivBack1;
        this.ivEmoji = ivEmoji;
        this.ivSend1 = ivSend1;
        this.llPublish = llPublish;
        this.rcvContent = rcvContent;
        this.rlBack = rlBack;
        this.rlBack1 = rlBack1;
        this.rlEmoji = rlEmoji;
        this.rlSend1 = rlSend1;
        this.rlTeaOnly = rlTeaOnly;
        this.rlTitle = rlTitle;
        this.tvDiscussLabel = tvDiscussLabel;
        this.vDiscussTopBar = vDiscussTopBar;
        this.viewDiscussRightPlaceholder = viewDiscussRightPlaceholder;
    }

    /**
     * attachToRoot follows LayoutInflater rules: true adds the inflated view to root, and false
     * only uses root for layout parameters.
     */
    @NonNull
    public static FramentDiscuss1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FramentDiscuss1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FramentDiscuss1Binding>inflate(inflater, R.layout.frament_discuss1, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the root view gets no layout parameters
     * from a container.
     */
    @Nullable
    public static FramentDiscuss1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FramentDiscuss1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false means the caller must add the returned root view
        // to a container.
        return DataBindingUtil.<FramentDiscuss1Binding>inflate(inflater, R.layout.frament_discuss1, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated; the cast further down holds only if that view came
     * from frament_discuss1.
     */
    @NonNull
    public static FramentDiscuss1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FramentDiscuss1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets DataBindingUtil choose the binding class that matches the view.
        return (FramentDiscuss1Binding)bind(bindingComponent, view, R.layout.frament_discuss1);
    }
}
