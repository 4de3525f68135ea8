// Stand-in for the maker's com.ixtafen.transmit library: an AppCompatActivity that carries flags
// across screens (a flag set on one screen is seen by every other) and starts the next screen.
package com.ixtafen.transmit;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class TransmitActivity extends AppCompatActivity {
    private static int flags;

    public void setFlag(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /** Starts the screen; with fade, it fades in over this one. */
    public void launchActivity(Intent intent, boolean fade) {
        startActivity(intent);
        if (fade) overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
