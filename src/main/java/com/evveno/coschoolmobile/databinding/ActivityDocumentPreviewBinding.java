/*
 * Holds a typed reference to each view of the document preview layout, plus one bindable flag,
 * isLocal, whose setter a subclass must supply. The static inflate overloads build
 * R.layout.activity_document_preview through DataBindingUtil. The bind overloads wrap a root view
 * of that layout that already exists. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores views the subclass has
 * already found, so the set of views is fixed once construction ends.
 */
package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.evveno.coschoolbase.widget.HackyViewPager;
import com.evveno.coschoolmobile.R;
import com.github.barteksc.pdfviewer.PDFView;

public abstract class ActivityDocumentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageButton cacheIb;

  @NonNull
  public final LinearLayout ctrlLl;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final ImageButton nextIb;

  @NonNull
  public final TextView pageTv;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageButton previousIb;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final View sysBarBg;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final HackyViewPager viewPager;

  @Bindable
  protected boolean mIsLocal;

  /**
   * Called by the concrete subclass after it has pulled each view out of the inflated tree.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityDocumentPreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView backIv, View bottomSpace, ImageButton cacheIb,
      LinearLayout ctrlLl, Space endSpace, ImageButton nextIb, TextView pageTv, PDFView pdfView,
      ImageButton previousIb, Space startSpace, View sysBarBg, RelativeLayout titleRl,
      TextView titleTv, HackyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomSpace = bottomSpace;
    this.cacheIb = cacheIb;
    this.ctrlLl = ctrlLl;
    this.endSpace = endSpace;
    this.nextIb = nextIb;
    this.pageTv = pageTv;
    this.pdfView = pdfView;
    this.previousIb = previousIb;
    this.startSpace = startSpace;
    this.sysBarBg = sysBarBg;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  /**
   * An implementation must store the value, mark it dirty and request a rebind, or the views will
   * not follow the new value.
   */
  public abstract void setIsLocal(boolean isLocal);

  /**
   * Returns the last stored value. A rebind still pending may not have reached the views yet.
   */
  public boolean getIsLocal() {
    return mIsLocal;
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both overloads
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast is needed because DataBindingUtil returns the base ViewDataBinding. It holds
    // because the layout id is fixed to this binding's layout.
    return (ActivityDocumentPreviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_document_preview, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (ActivityDocumentPreviewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_document_preview, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDocumentPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDocumentPreviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind expects view to be the root of this layout, not a child inside it.
    return (ActivityDocumentPreviewBinding)bind(bindingComponent, view, R.layout.activity_document_preview);
  }
}
