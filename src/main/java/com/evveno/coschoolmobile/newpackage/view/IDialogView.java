/*
 * Extends IBaseView and declares no methods of its own.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;

public interface IDialogView extends IBaseView {
}
