/*
 * Callbacks for a submit call: successSubmit with no data, or failed with a message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;

public interface ISubmitView extends IBaseView {
    void successSubmit();

    void failed(String msg);
}
