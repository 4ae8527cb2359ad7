/*
 * Binds an in-progress CacheItem row and sends its controls to the host, which the cast requires
 * to be a CachingActivity. The operation button checks the item's state at click time: paused or
 * failed items are resumed, and any other is paused. The delete button hands the whole item over
 * so the activity can delete it by attach id.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.util.ContextUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCachingBinding;

@LayoutId(R.layout.item_caching)
public class CachingVhr extends BindingVhr<CacheItem, ItemCachingBinding> {
    public CachingVhr(ViewDataBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bind(CacheItem data) {
        ItemCachingBinding binding = getBinding();
        binding.setCacheItem(data);
        binding.executePendingBindings();
        CachingActivity activity = (CachingActivity) ContextUtils.getActivity(itemView);
        binding.opIb.setOnClickListener(v -> {
            if (data.isPausedOrFailed()) {
                activity.resume(data.getAttachId());
            } else {
                activity.pause(data.getAttachId());
            }
        });
        binding.deleteBtn.setOnClickListener(v -> {
            activity.deleteOne(data);
        });
    }
}
