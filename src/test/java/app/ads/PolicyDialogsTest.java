/*
 * Drives the policy dialogs held by DialogRegistry inside a launched MainActivity, then checks
 * PolicyConfig's debug switches and how its rows appear in the debug panel. The first test shows
 * the school-age dialog ignores Back and closes only through its own buttons, logging an event
 * each time. It then opens every other dialog spec and compares the spec's cancelable flag with
 * the shown dialog's. The second test sets system property overrides before the providers start
 * and then reads PolicyConfig. It opens the panel, clicks the policy group row and copies the
 * configuration as JSON to the clipboard.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.service.core.AdsDisplayActivity;
import com.fennolor.learn_to_draw.AppStart;
import com.fennolor.learn_to_draw.activity.MainActivity;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.ixtafen.policy.dialog.ExitConfirmDialog;
import com.ixtafen.policy.dialog.RealNameAuthDialog;
import com.ixtafen.sdkx.extension.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Calendar;

/** The policy dialogs of the DialogRegistry, and PolicyConfig's debug overrides and panel rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PolicyDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each spec's factory builds a BaseDialogFragment for the activity. show() returns the
     * platform Dialog, so tests can inspect its views and flags.
     */
    private static Dialog show(DialogSpec spec, MainActivity context) {
        return ((BaseDialogFragment) spec.getFactory().invoke(context)).show();
    }

    @Test
    public void schoolAgeDialogClosesOnlyByItsButtonsLoggingTheChoiceAndTheOtherSpecsBuildTheirDialogs() throws Exception {
        MainActivity main = AppStart.launch("policy").get();
        DialogRegistry registry = DialogRegistry.INSTANCE;
        // The event lists are static and shared, so they are cleared first and only this test's
        // events are counted.
        YFDataAgent.events.clear();
        YFDataAgent.eventParams.clear();
        for (int button : new int[]{R.id.ew_policy_i_know, R.id.ew_policy_close}) {
            Dialog dialog = show(registry.getSchoolAgeDialog(), main);
            assertEquals("本游戏是一款休闲类游戏，适合8周岁及以上的用户使用。", ((TextView) dialog.findViewById(R.id.ew_policy_school_age_msg)).getText().toString());
            // A full Back press, down then up, must leave the dialog showing.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            // The dismissal is observed only after AppStart.idle(0) has run.
            AppStart.idle(0);
            assertFalse(dialog.isShowing());
        }
        // Each loop pass logs one popup_window event, so there are two in all. The first one
        // carries popup_id schoolAge.
        assertEquals(2, YFDataAgent.events.stream().filter("popup_window"::equals).count());
        assertEquals("schoolAge", YFDataAgent.eventParams.get(YFDataAgent.events.indexOf("popup_window")).get("popup_id"));

        for (DialogSpec spec : new DialogSpec[]{registry.getPolicyContentDialog(), registry.getPrivatePolicyDialog(),
                registry.getExitConfirmPolicyDialog(), registry.getNetworkErrorDialog(), registry.getHealthTipsDialog()}) {
            Dialog dialog = show(spec, main);
            assertTrue(spec.getKey(), dialog.isShowing());
            // The spec's key labels each assertion, so a failure names the dialog involved.
            assertEquals(spec.getKey(), spec.isCancelable(), shadowOf(dialog).isCancelable());
        }
        // The exit-confirm policy dialog is linked to the private policy dialog through its parent
        // key.
        assertEquals(registry.getPrivatePolicyDialog().getKey(), registry.getExitConfirmPolicyDialog().getParentKey());
        // These two factories return builders rather than dialog fragments, so they are only
        // type-checked and not shown.
        assertTrue(registry.getRealNameAuthDialog().getFactory().invoke(main) instanceof RealNameAuthDialog.Builder);
        assertTrue(registry.getExitConfirmDialog().getFactory().invoke(main) instanceof ExitConfirmDialog.Builder);
    }

    @Test
    public void policyConfigAnswersFromSystemPropertiesAndShowsItsRowsInThePanel() throws Exception {
        // Both overrides are in place before startProviders runs, and the values PolicyConfig
        // reports below follow them.
        ShadowSystemProperties.override("debug.ewpolicy.skipAuth", "true");
        ShadowSystemProperties.override("debug.ewpolicy.age", "10");
        AppStart.startProviders();
        DebuggerInfoRegistry.instance.setEnabled(true);
        PolicyConfig config = PolicyConfig.INSTANCE;
        assertFalse(config.isLocalTimeEnabled());
        assertTrue(config.isSkipAuthEnabled());
        Calendar age = Calendar.getInstance();
        // The age override of 10 becomes a birth time about ten years back. Only the year is
        // compared, so the day of the run does not matter.
        age.setTimeInMillis(config.getBirthTimeMillis());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 10, age.get(Calendar.YEAR));
        // A property that was never set yields null rather than a default number.
        assertNull(config.getSystemPropertyInt("debug.ewpolicy.unset"));

        DebuggerInfoRegistry.instance.setActive(true);
        // The panel only opens after the registry is both enabled and active, through a debugger
        // deep link carrying a token.
        Intent intent = new Intent(app, AdsDisplayActivity.class).setData(Uri.parse("ixtafen://debugger?token=abc"));
        AdsDisplayActivity panel = Robolectric.buildActivity(AdsDisplayActivity.class, intent).setup().get();
        RecyclerView list = panel.findViewById(com.ixtafen.debugger.R.id.recycler_view);
        AppStart.shoot(panel, "policy-panel");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Clicking the row whose text equals the policy group title is what makes its detail
            // rows appear for the second scan.
            if (row instanceof TextView && ((TextView) row).getText().toString().equals("隐私/实名组件")) row.performClick();
        }
        AppStart.shoot(panel, "policy-rows");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView content = row.findViewById(R.id.content);
            TextView value = row.findViewById(R.id.value);
            // Each row adds its content text, then its value text if it has one, then a bar. Each
            // expected substring is therefore consecutive rows joined that way.
            if (content != null) shown.append(content.getText()).append(value == null ? "" : value.getText()).append('|');
        }
        assertTrue(shown.toString(), shown.toString().contains("隐私条款暂未同意|实名认证(点击调用)未认证|"));
        assertTrue(shown.toString(), shown.toString().contains("允许跳过实名认证:|"));

        // Copying the configuration puts JSON on the clipboard, with one object per group keyed by
        // the group title.
        com.ads.service.core.CopyConfigJsonAction.INSTANCE.invoke(panel);
        JSONObject policy = new JSONObject(app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString()).getJSONObject("隐私/实名组件");
        assertEquals(true, policy.get("允许跳过实名认证"));
        // The copied skip flag matches its override, while the age entry reads -1.
        assertEquals(-1, policy.get("修改用户年龄"));
    }
}
