package com.evveno.coschoolmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.vo.Order;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr;

public abstract class ItemMyOrderBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.Button cancelBtn;

  @NonNull
  public final android.widget.ImageView courseAlbumIv;

  @NonNull
  public final android.widget.TextView courseNameTv;

  @NonNull
  public final android.widget.TextView coursePriceTv;

  @NonNull
  public final android.widget.Button opBtn;

  @NonNull
  public final android.widget.RelativeLayout orderCourseRl;

  @NonNull
  public final android.widget.TextView stateTv;

  @NonNull
  public final android.widget.TextView timeTv;

  /**
   * Written only by the subclass's setOrder; it may be null, and the bindings handle that case.
   */
  @Bindable
  protected Order mOrder;
  /**
   * The handler whose click methods the subclass calls with the current order.
   */
  @Bindable
  protected MyOrderVhr mVhr;

    /**
     * Views arrive already located; the field order here decides the argument order the subclass
     * must use.
     */
    protected ItemMyOrderBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button cancelBtn
        , android.widget.ImageView courseAlbumIv
        , android.widget.TextView courseNameTv
        , android.widget.TextView coursePriceTv
        , android.widget.Button opBtn
        , android.widget.RelativeLayout orderCourseRl
        , android.widget.TextView stateTv
        , android.widget.TextView timeTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.courseAlbumIv = courseAlbumIv;
        this.courseNameTv = courseNameTv;
        this.coursePriceTv = coursePriceTv;
        this.opBtn = opBtn;
        this.orderCourseRl = orderCourseRl;
        this.stateTv = stateTv;
        this.timeTv = timeTv;
    }

    //  Public APIs

    public abstract void setOrder(@Nullable com.evveno.coschoolbase.vo.Order order);
    /**
     * Returns whatever was last set, or null before any setOrder call.
     */
    @Nullable
    public com.evveno.coschoolbase.vo.Order getOrder() {
        return mOrder;
    }

    /**
     * Implementations also mark the binding dirty so that a rebind can follow.
     */
    public abstract void setVhr(@Nullable com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr vhr);
    @Nullable
    public com.evveno.coschoolmobile.ui.my.myorders.MyOrderVhr getVhr() {
        return mVhr;
    }

    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters.
        return (ItemMyOrderBinding) DataBindingUtil.<ItemMyOrderBinding>inflate(inflater, R.layout.item_my_order, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without any parent.
        return (ItemMyOrderBinding) DataBindingUtil.<ItemMyOrderBinding>inflate(inflater, R.layout.item_my_order, null, false, bindingComponent);
    }
    @NonNull
    public static ItemMyOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on the view coming from R.layout.item_my_order.
        return (ItemMyOrderBinding)bind(bindingComponent, view, R.layout.item_my_order);
    }

}
