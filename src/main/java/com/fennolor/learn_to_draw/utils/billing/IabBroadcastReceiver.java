/*
 * Broadcast receiver with an empty onReceive, so every intent delivered to it is ignored.
 */
package com.fennolor.learn_to_draw.utils.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
    }
}
