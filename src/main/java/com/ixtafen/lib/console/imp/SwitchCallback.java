/*
 * Callback that a registered console switch receives with its new on or off state.
 */
package com.ixtafen.lib.console.imp;

/** Told when a console switch is turned on or off for this run. */
public interface SwitchCallback {
    void onTempSwitchChanged(boolean isOpen);
}
