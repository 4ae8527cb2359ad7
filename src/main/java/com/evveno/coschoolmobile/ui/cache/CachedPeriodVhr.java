/*
 * Binds a CachedPeriod header row by handing the period to the generated binding, then executes
 * pending bindings at once so a recycled header shows the new period without waiting a frame.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.cache.entity.CachedPeriod;
import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCachedPeriodBinding;

@LayoutId(R.layout.item_cached_period)
public class CachedPeriodVhr extends BindingVhr<CachedPeriod, ItemCachedPeriodBinding> {
    public CachedPeriodVhr(ViewDataBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bind(CachedPeriod data) {
        getBinding().setCp(data);
        getBinding().executePendingBindings();
    }
}
