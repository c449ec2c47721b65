/*
 * A final class with no fields or methods.
 */
package com.misarel.callconfirm;

public final class EmptyHolder {
}
