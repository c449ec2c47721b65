/*
 * Implemented by both settings screens, whose refreshProState unlocks their pro-only controls.
 */
package com.misarel.callconfirm.free;

public interface ProStateListener {
    void refreshProState();
}
