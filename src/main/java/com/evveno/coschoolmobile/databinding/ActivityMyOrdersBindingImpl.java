/*
 * Keeps the my-orders screen in step with four values: an empty flag, a loading flag, a
 * MyOrdersActivity and an integer state. Each setter stores its value, raises one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * same lock and pushes only the affected values into the views. Five filter rows get click
 * callbacks with source ids 1 to 5, which _internalCallbackOnClick turns into onFilterItemClick(0)
 * to onFilterItemClick(4) on the activity current at click time.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.generated.callback.OnClickListener;

public class ActivityMyOrdersBindingImpl extends ActivityMyOrdersBinding implements com.evveno.coschoolmobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to slots 9 to 18 of the bindings array, and slots 0 to 8 hold the
        // tagged views, so the array has 19 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_orders_tv, 9);
        sViewsWithIds.put(R.id.divider1, 10);
        sViewsWithIds.put(R.id.state_filter_ll, 11);
        sViewsWithIds.put(R.id.state_all_tv, 12);
        sViewsWithIds.put(R.id.state_await_payment_tv, 13);
        sViewsWithIds.put(R.id.state_closed_tv, 14);
        sViewsWithIds.put(R.id.state_success_tv, 15);
        sViewsWithIds.put(R.id.state_canceled_tv, 16);
        sViewsWithIds.put(R.id.divider2, 17);
        sViewsWithIds.put(R.id.container_fl, 18);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final com.evveno.coschoolbase.widget.CheckedRelativeLayout mboundView1;
    @NonNull
    private final com.evveno.coschoolbase.widget.CheckedRelativeLayout mboundView2;
    @NonNull
    private final com.evveno.coschoolbase.widget.CheckedRelativeLayout mboundView3;
    @NonNull
    private final com.evveno.coschoolbase.widget.CheckedRelativeLayout mboundView4;
    @NonNull
    private final com.evveno.coschoolbase.widget.CheckedRelativeLayout mboundView5;
    // dirty flag
    /* flag mapping
        0x1L: isEmpty
        0x2L: loading
        0x4L: act
        0x8L: state
        0x10L: initial binding
    */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ActivityMyOrdersBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates with the view array that mapBindings fills from root; every cast below indexes
        // into that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMyOrdersBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the typed views in the base constructor's parameter order, which is why the array
        // indexes look shuffled, e.g. slot 18 becomes the FrameLayout and slot 10 the first
        // divider.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[18]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (com.evveno.coschoolmobile.widget.TitleView) bindings[9]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.CheckedTextView) bindings[12]
            , (android.widget.CheckedTextView) bindings[13]
            , (android.widget.CheckedTextView) bindings[16]
            , (android.widget.CheckedTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckedTextView) bindings[15]
            );
        // Clears the lookup tags of the views found by tag; setRootTag then tags the root for this
        // binding.
        this.emptyIv.setTag(null);
        this.itemsRv.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.evveno.coschoolbase.widget.CheckedRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.evveno.coschoolbase.widget.CheckedRelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.evveno.coschoolbase.widget.CheckedRelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.evveno.coschoolbase.widget.CheckedRelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.evveno.coschoolbase.widget.CheckedRelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 5);
        // Each callback carries the source id that _internalCallbackOnClick switches on:
        // mCallback5 (id 1) is attached to mboundView1, and so on up to mCallback9 (id 5) on
        // mboundView5.
        mCallback8 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 1);
        // Runs last so the first pass sees every view and callback already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet each group mask in executeBindings (0x11, 0x18, 0x10,
                // 0x12) includes it, so the first pass rewrites every view; e.g. 0x10 & 0x18 =
                // 0x10, which is non-zero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before invalidateAll runs the field is -1L, with all bits set, so pending work is
            // reported from construction on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. For ids 24, 33 and 61 the value is unboxed, so it must be a
        // non-null Boolean or Integer.
        boolean variableSet = true;
        if (24 == variableId) {
            setIsEmpty((Boolean) variable);
        }
        else if (33 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (1 == variableId) {
            setAct((com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity) variable);
        }
        else if (61 == variableId) {
            setState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(boolean IsEmpty) {
        // Writes the value, then raises bit 0x1 under the lock that executeBindings uses, and
        // reports it with id 24, the same id setVariable maps to this setter.
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setAct(@Nullable com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity Act) {
        // Bit 0x4 falls in none of the group masks in executeBindings, so a new activity changes
        // no view; clicks read mAct only when they arrive.
        this.mAct = Act;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setState(int State) {
        // Bit 0x8 drives the five checked states; a value outside 0 to 4 leaves every filter row
        // unchecked.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step, so a setter called while views
            // update raises bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEmpty = mIsEmpty;
        boolean loading = mLoading;
        com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity act = mAct;
        int state = mState;
        boolean isEmptyitemsRvAndroidBooleanFalseIsEmpty = false;
        boolean statemStateInt0 = false;
        boolean statemStateInt2 = false;
        boolean statemStateInt4 = false;
        boolean statemStateInt3 = false;
        boolean statemStateInt1 = false;

        // 0x11 means isEmpty changed or this is the first pass.
        if ((dirtyFlags & 0x11L) != 0) {
                isEmptyitemsRvAndroidBooleanFalseIsEmpty = !isEmpty;
        }
        // 0x18 means state changed or this is the first pass. At most one comparison is true, e.g.
        // state 2 sets only statemStateInt2.
        if ((dirtyFlags & 0x18L) != 0) {
                // read state == 0
                statemStateInt0 = (state) == (0);
                // read state == 2
                statemStateInt2 = (state) == (2);
                // read state == 4
                statemStateInt4 = (state) == (4);
                // read state == 3
                statemStateInt3 = (state) == (3);
                // read state == 1
                statemStateInt1 = (state) == (1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // emptyIv gets isEmpty and itemsRv gets its negation, so the two always receive
            // opposite values: isEmpty true gives emptyIv true and itemsRv false.
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.emptyIv, isEmpty);
            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.itemsRv, isEmptyitemsRvAndroidBooleanFalseIsEmpty);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Row n+1 is checked when state equals n, so state 2 checks mboundView3, the same row
            // whose click calls onFilterItemClick(2).
            this.mboundView1.setChecked(statemStateInt0);
            this.mboundView2.setChecked(statemStateInt1);
            this.mboundView3.setChecked(statemStateInt2);
            this.mboundView4.setChecked(statemStateInt3);
            this.mboundView5.setChecked(statemStateInt4);
        }
        // Listeners are attached only on the first pass because the callback objects never change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback8);
            this.mboundView5.setOnClickListener(mCallback9);
        }
        // 0x12 means loading changed or this is the first pass.
        if ((dirtyFlags & 0x12L) != 0) {
            com.evveno.coschoolbase.domain.binding.BindingAdapters.setRefreshing(this.refreshLayout, loading);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // act != null
        boolean statementNull = false;
        // act
        com.evveno.coschoolmobile.ui.my.myorders.MyOrdersActivity act1 = mAct;
        // Source id n calls onFilterItemClick(n - 1), e.g. id 3 gives 2. With no activity set, the
        // click is ignored, and so is any id outside 1 to 5.
        switch(sourceId) {
            case 1: {
                statementNull = (act1) != (null);
                if (statementNull) {
                    act1.onFilterItemClick(0);
                }
                break;
            }
            case 2: {
                statementNull = (act1) != (null);
                if (statementNull) {
                    act1.onFilterItemClick(1);
                }
                break;
            }
            case 3: {
                statementNull = (act1) != (null);
                if (statementNull) {
                    act1.onFilterItemClick(2);
                }
                break;
            }
            case 4: {
                statementNull = (act1) != (null);
                if (statementNull) {
                    act1.onFilterItemClick(3);
                }
                break;
            }
            case 5: {
                statementNull = (act1) != (null);
                if (statementNull) {
                    act1.onFilterItemClick(4);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so no field change ever triggers a rebind.
        return false;
    }
}
