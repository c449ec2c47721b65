/*
 * Exposes two drawable resource ids from the com.misarel.callconfirm.free R class as constants set
 * once when the class loads.
 */
package com.misarel.callconfirm;

import com.misarel.callconfirm.free.R;

public final class DrawableIds {
    public static final int iconFirst;
    public static final int iconSecond;
    
    static {
        iconFirst = R.drawable.icon_first;
        iconSecond = R.drawable.icon_second;
    }
}
