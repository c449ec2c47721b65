/*
 * Holds string keys for intent extras and a mask placeholder as shared static fields.
 */
package com.misarel.callconfirm;

public final class IntentExtras{
 public static String extraPhone="extra_phone";
 public static String extraSkipThisNumber="extra_skip_this_number";
 public static String maskPlaceholder="###";
}
