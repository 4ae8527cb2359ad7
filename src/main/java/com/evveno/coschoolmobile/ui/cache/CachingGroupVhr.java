/*
 * Binds a CachingGroup to the item_cache_group row named by the LayoutId annotation by handing it
 * to the generated binding's cacheGroup variable; the class adds no click handling of its own.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.CachingGroup;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCacheGroupBinding;

@LayoutId(R.layout.item_cache_group)
public class CachingGroupVhr extends BindingVhr<CachingGroup, ItemCacheGroupBinding> {
    public CachingGroupVhr(ViewDataBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bind(CachingGroup data) {
        getBinding().setCacheGroup(data);
    }
}
