// Stand-in for the exit confirmation the maker's policy SDK (com.ixtafen.policy) shows over its
// real-name dialog.
package com.ixtafen.policy.dialog;

import android.content.Context;

public final class ExitConfirmDialog {
    private ExitConfirmDialog() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
