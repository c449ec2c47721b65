/*
 * A dialog whose save and cancel buttons get listeners that receive the dialog itself, plus two
 * static helpers. hash turns text into SHA-256 hex, and isStoredPin compares that hex with the
 * value under pin_code_value. CallConfirmActivity and PinSubmitListener both check a typed PIN
 * through isStoredPin.
 */
package com.misarel.callconfirm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The PIN set-up dialog, and the hash under which a PIN is stored.
 */
public final class PinSetupDialog extends Dialog {
    public PinSetupDialog(Context context) {
        super(context);
    }

    /**
     * SHA-256 of the text, as lowercase hex.
     */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Each byte gives two hex digits, so the result is always 64 characters; a
                // negative byte prints as unsigned, so -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the PIN hashes to the one that PinSaveListener stored.
     */
    public static boolean isStoredPin(Context context, String pin) {
        // With no stored value the default null never equals a hash, so every PIN is refused.
        return hash(pin).equals(SettingsStore.getStringSetting(context, "pin_code_value", null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pinLayout);
        setTitle(StringIds.pinTitle);
        findViewById(ViewIds.saveButton).setOnClickListener(new PinSaveListener(this));
        findViewById(ViewIds.cancelButton).setOnClickListener(new PinCancelListener(this));
    }
}
