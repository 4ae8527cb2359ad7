/*
 * Binds one downloaded CacheItem row and wires its check box, swipe delete button and body click
 * back to the hosting CachedActivity, which it finds from the item view's context.
 */
package com.evveno.coschoolmobile.ui.cache;

import android.app.Activity;
import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.cache.entity.CacheItem;
import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.util.ContextUtils;
import com.evveno.coschoolbase.vo.AttachInfo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemCachedItemBinding;
import com.evveno.coschoolmobile.util.FileMarkUtils;
import com.evveno.coschoolmobile.util.Jumper;

@LayoutId(R.layout.item_cached_item)
public class CachedItemVhr extends BindingVhr<CacheItem, ItemCachedItemBinding> {
    public CachedItemVhr(ViewDataBinding itemBinding) {
        super(itemBinding);
    }

    @Override
    public void bind(CacheItem data) {
        ItemCachedItemBinding binding = getBinding();
        binding.setCacheItem(data);
        // The host is checked with instanceof at each use, so outside CachedActivity the row still
        // binds but select and delete do nothing.
        Activity activity = ContextUtils.getActivity(itemView);
        boolean isEditing = false;
        if (activity instanceof CachedActivity) {
            isEditing = ((CachedActivity) activity).isEditing();
            // Swipe is off while the page is in edit mode.
            binding.swipeLayout.setSwipeEnable(!isEditing);
        }

        binding.cb.setOnClickListener((v -> {
            // The item's selected flag is set from the box before the activity is told, since
            // onSelectChange reads it.
            data.setSelected(binding.cb.isChecked());
            if (activity instanceof CachedActivity) {
                ((CachedActivity) activity).onSelectChange(data);
            }
        }));

        // getAdapterPosition is read at click time, so the position stays correct after earlier
        // rows are removed.
        binding.deleteBtn.setOnClickListener(v -> {
            if (activity instanceof CachedActivity) {
                ((CachedActivity) activity).deleteOne(getAdapterPosition());
            }
        });

        // Copies the item's attach id and name into its AttachInfo before opening the local video
        // or document viewer, chosen by content format.
        binding.cl.setOnClickListener(v -> {
            AttachInfo attachInfo = data.getAttachInfo();
            attachInfo.setAttachId(data.getAttachId());
            attachInfo.setAttachName(data.getName());
            if (FileMarkUtils.isVideo(attachInfo.getContentFormat())) {
                Jumper.showLocalVideo(itemView.getContext(), attachInfo);
            } else {
                Jumper.showLocalDoc(itemView.getContext(), attachInfo);
            }
        });
        binding.setEditing(isEditing);
        // Applies bindings now so a recycled row does not briefly show the previous item.
        binding.executePendingBindings();
    }
}
