/*
 * Row holder that CacheActivity's SingeVhrFactory creates for every grid cell, including the
 * shared count entry. It renders a CacheGroup through item_cache_group.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.CacheGroup;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCacheGroupBinding;

@LayoutId(R.layout.item_cache_group)
public class CacheGroupVhr extends BindingVhr<CacheGroup, ItemCacheGroupBinding> {

    public CacheGroupVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(CacheGroup cacheGroup) {
        getBinding().setCacheGroup(cacheGroup);
        // Bindings are applied at once so a recycled cell never shows stale course data.
        getBinding().executePendingBindings();
    }
}
