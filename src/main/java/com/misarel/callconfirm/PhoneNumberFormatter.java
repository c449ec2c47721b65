/*
 * Formats a phone number for display by stripping separators and laying its digits into a
 * dash-and-space mask chosen by digit count. Numbers that are short, contain '?', or start with
 * '#' or '*' are not masked.
 */
package com.misarel.callconfirm;

import android.telephony.PhoneNumberUtils;

public final class PhoneNumberFormatter {

    public static String formatPhoneNumber(String phoneNumber){
        String result = phoneNumber;
        // Null input, input shorter than five characters, or input containing '?' is returned
        // unchanged.
        if (phoneNumber != null && phoneNumber.length()>=5 && !phoneNumber.contains("?")) {
            // Any exception inside falls back to the value last stored in result, which is the
            // stripped number once stripping has succeeded.
            try {
                phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);
                result = phoneNumber;
                // After stripping, numbers starting with '#' or '*', or left shorter than five,
                // are returned stripped but unmasked.
                boolean isSpecial = phoneNumber.charAt(0) == '#' || phoneNumber.charAt(0) == '*';
                if (isSpecial || phoneNumber.length() < 5) {
                    return result;
                }
                // Five to ten digits each get their own mask; for example, seven digits "1234567"
                // become "123-45-67".
                if (phoneNumber.length() == 5) {
                    result = applyMask(phoneNumber, "###-##");
                    return result;
                }
                if (phoneNumber.length() == 6) {
                    result = applyMask(phoneNumber, "###-###");
                    return result;
                }
                if (phoneNumber.length() == 7) {
                    result = applyMask(phoneNumber, "###-##-##");
                    return result;
                }
                if (phoneNumber.length()==8){
                    result = applyMask(phoneNumber, "# ###-##-##");
                    return result;
                }
                if (phoneNumber.length()==9){
                    result = applyMask(phoneNumber, "## ###-##-##");
                    return result;
                }
                if (phoneNumber.length()==10){
                    result = applyMask(phoneNumber, "### ###-##-##");
                    return result;
                }
                // Eleven or more digits share this mask, and digits beyond eleven are added in
                // front with no separator: "123456789012" becomes "12 345 678-90-12".
                if (phoneNumber.length()>=11){
                    result = applyMask(phoneNumber, "# ### ###-##-##");
                    return result;
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    private static String applyMask(String number, String mask){
        // '#' takes the next digit from the right; any other mask character is copied as is
        String result = "";
        int numberIndex = number.length() -1;
        int maskIndex =  mask.length() -1;
        // The loop ends once every digit is placed, so mask characters left of the first digit are
        // dropped; for example, "12345" with "###-##" gives "45", then "-45", then "123-45".
        while (numberIndex>=0){
            if (maskIndex<0 || mask.charAt(maskIndex)=='#'){
                result = number.charAt(numberIndex)+result;
                numberIndex--;
            } else {
                result =  mask.charAt(maskIndex) + result;
            }
            maskIndex--;
        }
        return result;
    }
}
