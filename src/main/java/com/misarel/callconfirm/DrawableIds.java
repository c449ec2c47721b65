package com.misarel.callconfirm;

/**
 * Two drawable ids as constants, assigned once in the static initializer.
 */
public final class DrawableIds {
    public static final int iconFirst;
    public static final int iconSecond;
    
    static {
        iconFirst = 2130837591;
        iconSecond = 2130837593;
    }
}
