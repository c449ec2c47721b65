/*
 * Copies view ids from the free package into static final fields, set together when the class
 * loads, so code outside that package can find views. Some ids are used by more than one screen:
 * CallConfirmActivity and PinSetupDialog each look up cancelButton in their own content view.
 */
package com.misarel.callconfirm;

import com.misarel.callconfirm.free.R;

/**
 * View ids as constants, assigned once in the static initializer.
 */
public final class ViewIds {
    public static final int pinInput;
    public static final int primaryText;
    public static final int secondaryText;
    public static final int checkBox;
    public static final int contactList;
    public static final int menuButton;
    public static final int cancelButton;
    public static final int filterInput;
    public static final int addButton;
    /**
     * Assigned to the EditText that ModeSelectListener builds in code.
     */
    public static final int numberInput;
    public static final int saveButton;
    public static final int nameText;
    public static final int numberText;
    public static final int callButton;

    static {
        pinInput = R.id.pinInput;
        primaryText = R.id.primaryText;
        secondaryText = R.id.secondaryText;
        checkBox = R.id.checkBox;
        contactList = R.id.contactList;
        menuButton = R.id.menuButton;
        cancelButton = R.id.cancelButton;
        filterInput = R.id.filterInput;
        addButton = R.id.addButton;
        numberInput = R.id.numberInput;
        saveButton = R.id.saveButton;
        nameText = R.id.nameText;
        numberText = R.id.numberText;
        callButton = R.id.callButton;
    }
}
