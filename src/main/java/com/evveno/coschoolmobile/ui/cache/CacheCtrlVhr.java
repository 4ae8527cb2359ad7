/*
 * Binds a CacheCtrl to an item_cache_ctrl row and wires its two text buttons: one clears every
 * cache through cleanAll, and the other calls resumeAll or pauseAll.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.cache.entity.CacheCtrl;
import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCacheCtrlBinding;

@LayoutId(R.layout.item_cache_ctrl)
public class CacheCtrlVhr extends BindingVhr<CacheCtrl, ItemCacheCtrlBinding> {

    public CacheCtrlVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CacheCtrl ctrl) {
        getBinding().setVariable(3, ctrl);
        // Applying bindings at once keeps a recycled row from briefly showing the previous item.
        getBinding().executePendingBindings();
        getBinding().cleanAllTv.setOnClickListener(view -> {
            ctrl.cleanAll();
        });
        getBinding().addOptTv.setOnClickListener(view -> {
            // isDownloadAll is read at click time inside the lambda, not when the row is bound.
            if (ctrl.isDownloadAll()) {
                ctrl.resumeAll();
            } else {
                ctrl.pauseAll();
            }
        });
    }
}
