/*
 * Declares the binding for the frament_discuss layout. It keeps final typed references to sixteen
 * views, which is the frament_discuss1 set without ivBack1, rlBack1 and rlTitle. Every inflate and
 * bind overload goes through DataBindingUtil with the frament_discuss layout id and uses the
 * default component when none is passed. The concrete subclass finds the views and feeds them to
 * the protected constructor.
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

public abstract class FramentDiscussBinding extends ViewDataBinding {
    /**
     * The fields are set once in the constructor and carry the layout's view types, so callers use
     * them directly without lookups or casts.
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
    public final RelativeLayout rlEmoji;
    @NonNull
    public final RelativeLayout rlSend1;
    @NonNull
    public final RelativeLayout rlTeaOnly;
    @NonNull
    public final TextView tvDiscussLabel;
    @NonNull
    public final View vDiscussTopBar;
    @NonNull
    public final View viewDiscussRightPlaceholder;
    /**
     * The subclass passes views by position, so this parameter order must match its casts.
     * Inserting a view means editing both lists.
     */
    protected FramentDiscussBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        CheckBox cbTeaOnly, EmojiView emojiView, EditText etContent1, Group groupTopBar, ImageView ivBack,
        ImageView ivEmoji, ImageView ivSend1, LinearLayout llPublish, ScrollOrTouchedRcv rcvContent,
        RelativeLayout rlBack, RelativeLayout rlEmoji, RelativeLayout rlSend1, RelativeLayout rlTeaOnly,
        TextView tvDiscussLabel, View vDiscussTopBar, View viewDiscussRightPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbTeaOnly = cbTeaOnly;
        this.emojiView = emojiView;
        this.etContent1 = etContent1;
        this.groupTopBar = groupTopBar;
        this.ivBack = ivBack;
        this.ivEmoji = ivEmoji;
        this.ivSend1 = ivSend1;
        this.llPublish = llPublish;
        this.rcvContent = rcvContent;
        this.rlBack = rlBack;
        this.rlEmoji = rlEmoji;
        this.rlSend1 = rlSend1;
        this.rlTeaOnly = rlTeaOnly;
        this.tvDiscussLabel = tvDiscussLabel;
        this.vDiscussTopBar = vDiscussTopBar;
        this.viewDiscussRightPlaceholder = viewDiscussRightPlaceholder;
    }

    /**
     * With attachToRoot true the inflated view joins root. With false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static FramentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FramentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FramentDiscussBinding>inflate(inflater, R.layout.frament_discuss, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent or attaching, so the returned root has no container layout
     * parameters until it is added somewhere.
     */
    @Nullable
    public static FramentDiscussBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FramentDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FramentDiscussBinding>inflate(inflater, R.layout.frament_discuss, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated. The cast inside holds only when the view came from
     * frament_discuss.
     */
    @NonNull
    public static FramentDiscussBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FramentDiscussBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil uses this layout id to pick the matching binding class.
        return (FramentDiscussBinding)bind(bindingComponent, view, R.layout.frament_discuss);
    }
}
