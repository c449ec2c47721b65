/*
 * Mirrors the free DataProvider but returns BlacklistProvider's pro content URI instead.
 */
package com.misarel.callconfirm.providers.pro;

import android.net.Uri;

import com.misarel.callconfirm.BlacklistProvider;
import com.misarel.callconfirm.providers.BaseDataProvider;

public class DataProvider extends BaseDataProvider {

    /**
     * Declared final, so no subclass can change the URI.
     */
    @Override
    public final Uri getContentUri() {
        return BlacklistProvider.CONTENT_URI_PRO;
    }

}
