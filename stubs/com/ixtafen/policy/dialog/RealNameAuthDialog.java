// Stand-in for the real-name verification dialog of the maker's policy SDK (com.ixtafen.policy):
// there is no verification server, so the dialog can only tell the user it is unavailable.
package com.ixtafen.policy.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class RealNameAuthDialog {
    private RealNameAuthDialog() {
    }

    public static final class Builder {
        private final Context context;
        public String appId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Dialog build() {
            return new AlertDialog.Builder(context)
                    .setMessage("Real-name verification is not available")
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
