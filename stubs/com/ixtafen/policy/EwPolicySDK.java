// Stand-in for the maker's policy and real-name SDK (com.ixtafen.policy): no server. The privacy
// policy dialog stores the user's answer; the auth mode and age are what was stored (unverified and
// unknown until then); play time is never limited.
package com.ixtafen.policy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixtafen.policy.dialog.RealNameAuthDialog;

import app.ads.PolicyListener;

public final class EwPolicySDK {
    public static Application application;

    private EwPolicySDK() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ew_policy", Context.MODE_PRIVATE);
    }

    /** The privacy policy was accepted. */
    public static boolean r(Context context) {
        return prefs(context).getBoolean("accepted", false);
    }

    public static AuthMode w(Context context) {
        return AuthMode.values()[prefs(context).getInt("auth_mode", 0)];
    }

    /** Inside the allowed play time. */
    public static boolean s(Context context) {
        return true;
    }

    /** The user's age, 0 when unknown. */
    public static int p(Context context) {
        return prefs(context).getInt("age", 0);
    }

    public static PolicyDialogBuilder j(Activity activity) {
        return new PolicyDialogBuilder(activity);
    }

    public static RealNameAuthDialog.Builder k(Context context) {
        return new RealNameAuthDialog.Builder(context);
    }

    public enum AuthMode {
        UnAuth(0), SkippedAuth(1), LocalIDCardNoAuth(2), ServiceAutoPassAuth(3), DatabaseCompareAuth(4), RealAuth(5);

        public final int _value;

        AuthMode(int value) {
            _value = value;
        }
    }

    /** Initialisation entry: keeps the application. */
    public static final class a_2 {
        private final Application app;

        public a_2(Application app) {
            this.app = app;
        }

        public void i() {
            application = app;
        }
    }

    public static final class PolicyDialogBuilder {
        private final Activity activity;
        public int style;

        PolicyDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public PolicyDialogBuilder u(int style) {
            this.style = style;
            return this;
        }

        /** The policy dialog: agreeing stores the acceptance, then tells the listener. */
        public Dialog t(PolicyListener listener) {
            return new AlertDialog.Builder(activity)
                    .setMessage("Privacy policy")
                    .setCancelable(false)
                    .setPositiveButton("Agree", (d, w) -> {
                        prefs(activity).edit().putBoolean("accepted", true).apply();
                        listener.onAccept();
                    })
                    .setNegativeButton("Exit", (d, w) -> listener.onExit())
                    .create();
        }
    }
}
