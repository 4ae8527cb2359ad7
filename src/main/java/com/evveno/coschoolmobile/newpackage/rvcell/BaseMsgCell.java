/*
 * A base cell holding a message id set at construction; subclasses supply the item type, the
 * layout and the binding.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;

public abstract class BaseMsgCell extends RVBaseCell {
    public String msgId;

    public BaseMsgCell(String msgId) {
        this.msgId = msgId;
    }
}
