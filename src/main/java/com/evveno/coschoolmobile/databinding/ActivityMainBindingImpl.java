/*
 * Implements the main screen binding with a dirty-bit mask over the checked position, the handler
 * and the show flag. Each setter stores its value, sets its bit under the object lock, fires a
 * property change and requests a rebind. executeBindings then takes and clears the mask and
 * updates only the views whose inputs changed: the checked states and the visibility of four
 * CheckedTextViews. The click listeners are attached only on the first pass. Every click goes
 * through one of four OnClickListener objects numbered 1 to 4 into _internalCallbackOnClick, which
 * reads the handler at click time and reports a position.
 */
package com.evveno.coschoolmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.generated.callback.OnClickListener;

public class ActivityMainBindingImpl extends ActivityMainBinding implements com.evveno.coschoolmobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two exposed view ids to fixed slots 5 and 6 of the bindings array, after slots
        // 0 to 4 for the root and the four options.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lr_top, 5);
        sViewsWithIds.put(R.id.container_fl, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckedTextView mboundView1;
    @NonNull
    private final android.widget.CheckedTextView mboundView2;
    @NonNull
    private final android.widget.CheckedTextView mboundView3;
    @NonNull
    private final android.widget.CheckedTextView mboundView4;
    // variables
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, indexes 0 to 6, which the private constructor below
        // casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the view, so it cannot
        // be matched again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.CheckedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckedTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Attaches this binding to the root so that a later lookup on that view returns it.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Runs last, after the views and listeners exist, because the first binding pass uses all
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the full-refresh bit 0x8 replaces the initial all-ones mask; the
                // tests in executeBindings use 0x9 and 0xc, so this bit alone still updates the
                // checks, the listeners and the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same numbers the setters pass to notifyPropertyChanged; an unknown id
        // returns false and changes nothing.
        if (6 == variableId) {
            // Unboxing a null value here would throw, because the setter takes a primitive int.
            setCheckedPos((int) variable);
        }
        else if (20 == variableId) {
            setHandler((com.evveno.coschoolmobile.ui.main.PosSelectedListener) variable);
        }
        else if (56 == variableId) {
            setShowMyOrg((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckedPos(int CheckedPos) {
        this.mCheckedPos = CheckedPos;
        synchronized(this) {
            // The mask is changed under the lock that executeBindings also takes, so a bit set
            // while the bindings are running is kept for the next pass and not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.evveno.coschoolmobile.ui.main.PosSelectedListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setShowMyOrg(boolean ShowMyOrg) {
        this.mShowMyOrg = ShowMyOrg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so outside changes never mark this binding dirty; only
        // the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared in one locked step, so any setter call after this point
            // causes a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int checkedPos = mCheckedPos;
        boolean showMyOrg = mShowMyOrg;
        boolean checkedPosInt0 = false;
        boolean checkedPosInt1 = false;
        boolean checkedPosInt2 = false;
        boolean checkedPosInt3 = false;

        // The checks are recomputed when checkedPos changed or on a full refresh. For example,
        // setCheckedPos(2) sets 0x1, and 0x1 & 0x9 is nonzero, so only checkedPosInt2 becomes
        // true.
        if ((dirtyFlags & 0x9L) != 0) {

                // read checkedPos == 0
                checkedPosInt0 = (checkedPos) == (0);
                // read checkedPos == 1
                checkedPosInt1 = (checkedPos) == (1);
                // read checkedPos == 2
                checkedPosInt2 = (checkedPos) == (2);
                // read checkedPos == 3
                checkedPosInt3 = (checkedPos) == (3);
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.mboundView1.setChecked(checkedPosInt0);
            this.mboundView2.setChecked(checkedPosInt1);
            // Options three and four swap positions here: checkedPos 3 checks mboundView3 and 2
            // checks mboundView4, which matches the clicks, where source 3 reports 3 and source 4
            // reports 2.
            this.mboundView3.setChecked(checkedPosInt3);
            this.mboundView4.setChecked(checkedPosInt2);
        }
        // Listeners are attached only when 0x8 is set, which is the construction pass or a later
        // invalidateAll; a handler change does not reattach them, because each click reads
        // mHandler directly.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
        // 0xc covers a showMyOrg change (0x4) or a full refresh (0x8); only the third option's
        // visibility depends on this flag.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.evveno.coschoolbase.domain.binding.BindingAdapters.showHide(this.mboundView3, showMyOrg);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Maps each click source to a position: 1 gives 0, 2 gives 1, 3 gives 3 and 4 gives 2.
        // Each case copies mHandler into a local first, so the null check and the call use the
        // same reference.
        switch(sourceId) {
            case 1: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.evveno.coschoolmobile.ui.main.PosSelectedListener handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onPosSelected(0);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.evveno.coschoolmobile.ui.main.PosSelectedListener handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onPosSelected(1);
                }
                break;
            }
            case 3: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.evveno.coschoolmobile.ui.main.PosSelectedListener handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onPosSelected(3);
                }
                break;
            }
            case 4: {
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.evveno.coschoolmobile.ui.main.PosSelectedListener handler = mHandler;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onPosSelected(2);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkedPos
        flag 1 (0x2L): handler
        flag 2 (0x4L): showMyOrg
        flag 3 (0x8L): null
    flag mapping end*/
}
