/*
 * Copies layout ids from the free package's resources into static final fields, so shared code
 * names layouts through this class. The values are fixed when the class first loads.
 */
package com.misarel.callconfirm;

import com.misarel.callconfirm.free.R;

/**
 * Layout ids as constants, assigned once in the static initializer.
 */
public final class LayoutIds {
    public static final int dialogLayout;
    public static final int listItemLayout;
    public static final int pickerLayout;
    public static final int pickerItemLayout;
    public static final int pinLayout;
    public static final int confirmLayout;

    static {
        dialogLayout = R.layout.number_list;
        listItemLayout = R.layout.number_item;
        pickerLayout = R.layout.picker;
        pickerItemLayout = R.layout.picker_item;
        pinLayout = R.layout.pin_setup;
        confirmLayout = R.layout.call_confirm;
    }
}
