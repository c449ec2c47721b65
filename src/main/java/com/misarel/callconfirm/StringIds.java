/*
 * Copies string resource ids from the free package into static final fields, all set by one static
 * initializer, so shared code names them through this class. Several of them also act as tags.
 * ModeSelectListener compares menu actions against fromContacts, fromCallLog, byHand and
 * clearList. CallConfirmActivity parses the text of the three default ids: the colour as hex and
 * the font sizes as floats.
 */
package com.misarel.callconfirm;

import com.misarel.callconfirm.free.R;

/**
 * String ids as constants, assigned once in the static initializer.
 */
public final class StringIds {
    public static final int exceptedNumbersTitle;
    public static final int selectedNumbersTitle;
    public static final int menuTitle;
    public static final int fromContacts;
    public static final int fromCallLog;
    public static final int byHand;
    public static final int clearList;
    public static final int deleteLabel;
    public static final int deletedMessage;
    public static final int pinTitle;
    public static final int wrongPin;
    public static final int callLabel;
    public static final int removeLabel;
    public static final int smsLabel;
    /**
     * Its text is parsed in base 16 and gets its alpha byte added afterwards.
     */
    public static final int defaultButtonsColor;
    public static final int defaultFontSizeLine1;
    public static final int defaultFontSizeLine2;

    static {
        exceptedNumbersTitle = R.string.excepted_numbers;
        selectedNumbersTitle = R.string.selected_numbers;
        menuTitle = R.string.add_numbers;
        fromContacts = R.string.from_contacts;
        fromCallLog = R.string.from_call_log;
        byHand = R.string.by_hand;
        clearList = R.string.clear_list;
        deleteLabel = R.string.delete;
        deletedMessage = R.string.deleted;
        pinTitle = R.string.setup_password;
        wrongPin = R.string.wrong_pin;
        callLabel = R.string.call;
        removeLabel = R.string.remove_from_list;
        smsLabel = R.string.send_sms;
        defaultButtonsColor = R.string.default_buttons_color;
        defaultFontSizeLine1 = R.string.default_font_size_line1;
        defaultFontSizeLine2 = R.string.default_font_size_line2;
    }
}
