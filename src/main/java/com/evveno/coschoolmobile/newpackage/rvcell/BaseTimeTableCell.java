/*
 * A base cell recording a weekday position given at construction; subclasses supply the item type,
 * the layout and the binding.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;

public abstract class BaseTimeTableCell extends RVBaseCell {
    public int weekDayPos;

    public BaseTimeTableCell(int weekDayPos) {
        this.weekDayPos = weekDayPos;
    }
}
