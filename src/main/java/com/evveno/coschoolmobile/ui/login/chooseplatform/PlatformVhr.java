/*
 * A row holder that shows one PlatformVo in the item_platform layout through its generated binding
 * class.
 */
package com.evveno.coschoolmobile.ui.login.chooseplatform;

import android.databinding.ViewDataBinding;

import com.evveno.coschoolbase.domain.core.rvskeleton.BindingVhr;
import com.evveno.coschoolbase.domain.core.rvskeleton.LayoutId;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.databinding.ItemPlatformBinding;

@LayoutId(R.layout.item_platform)
public class PlatformVhr extends BindingVhr<PlatformVo, ItemPlatformBinding> {

    public PlatformVhr(ViewDataBinding binding) {
        super(binding);
    }

    @Override
    public void bind(PlatformVo item) {
        // executePendingBindings applies the new platform at once, so a recycled row never shows
        // its previous item for a frame.
        getBinding().setPlatform(item);
        getBinding().executePendingBindings();
    }
}
