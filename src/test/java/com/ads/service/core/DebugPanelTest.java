/*
 * Drives the ads debug panel activity inside the started app and checks its list, its actions, its
 * parameter dialogs and the stored values. open() starts the panel with a debugger URI, and list()
 * and row() lay the window out and find rows by their leading text. setParam() walks both dialogs
 * of the parameter action and returns the value text shown before the change. Values set there are
 * read back from DebugFlags.GlobalStoreAccess and from the debugger_info preferences. The first
 * test launches the app first, since the panel's groups come from the app's start.
 */
package com.ads.service.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.learn_to_draw.AppStart;
import com.ixtafen.debugger.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import app.ads.DebugBoolItem;
import app.ads.DebugFlags;
import app.ads.DebuggerInfoRegistry;
import app.ads.ItemGroup;
import app.ads.SdkxAdController;

/** The ads debug panel, started by an intent with a parameter URI in the running app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private AdsDisplayActivity open() {
        Intent intent = new Intent(app, AdsDisplayActivity.class).setData(Uri.parse("ixtafen://debugger?token=abc"));
        return Robolectric.buildActivity(AdsDisplayActivity.class, intent).setup().get();
    }

    private static RecyclerView list(Activity panel) {
        View root = panel.getWindow().getDecorView();
        // RecyclerView creates views only for rows that fit, so an exact, tall 480×2400 layout
        // binds enough rows as children for row() to find them.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
        return panel.findViewById(R.id.recycler_view);
    }

    /** The panel row whose text starts with start. */
    private static View row(Activity panel, String start) {
        RecyclerView list = list(panel);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Plain rows are TextViews themselves; other rows hold their text in a child with the
            // id content.
            TextView text = child instanceof TextView ? (TextView) child : child.findViewById(R.id.content);
            if (text != null && text.getText().toString().startsWith(start)) return child;
        }
        // Only laid-out children are searched, so a row that is collapsed or off the layout counts
        // as missing.
        throw new AssertionError("no row " + start);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first, checks the view itself first, and returns the first match or
        // null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** "查看/修改 参数": asks for key, then in the parameter dialog types text as type and presses button. */
    static String setParam(Context context, String key, String type, String text, int button) {
        ViewParamAction.INSTANCE.invoke(context);
        // The key goes into the key dialog's first EditText, and its neutral button then opens the
        // parameter dialog.
        find(dialog().getWindow().getDecorView(), EditText.class).setText(key);
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling for 0 ms still runs what is already due, after idle's short real sleep, so the
        // parameter dialog is up before it is read.
        AppStart.idle(0);
        AlertDialog param = dialog();
        // The message is read before the text is typed, so the returned string shows the value as
        // it was.
        String shown = ((TextView) param.findViewById(android.R.id.message)).getText().toString();
        ((EditText) param.findViewById(R.id.edittext)).setText(text);
        Spinner spinner = param.findViewById(R.id.spinner);
        // Selects the spinner entry whose text equals type.
        for (int i = 0; i < spinner.getCount(); i++) if (type.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        param.getButton(button).performClick();
        AppStart.idle(0);
        return shown;
    }

    private String clipboard() {
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void panelListsTheGroupsOnlyOnceActiveAndRunsItsActions() throws Exception {
        AppStart.launch("debug-panel");
        // The debugger is enabled after launch, but the list stays empty until the panel is made
        // active.
        assertEquals(0, list(open()).getAdapter().getItemCount());
        assertTrue(DebuggerInfoRegistry.instance.isEnabled());

        // the app's next start registers the SdkX group now that the debugger is enabled
        new SdkxAdController.Builder().setBanner("banner-1", false);
        DebuggerInfoRegistry.instance.setActive(true);
        AdsDisplayActivity panel = open();
        // what a visit activated by its URI loads besides
        Method raw = AdsDisplayActivity.Companion.getClass().getDeclaredMethod("loadRawDebugInfo", AdsDisplayActivity.class);
        raw.setAccessible(true);
        raw.invoke(AdsDisplayActivity.Companion, panel);
        AppStart.shoot(panel, "debug-panel");
        assertEquals("包名: com.fennolor.learn_to_draw", ((TextView) row(panel, "包名")).getText().toString());
        // Clicking a group heading expands it, so items such as 调试页: 下拉刷新 become rows.
        row(panel, "其他说明").performClick();
        row(panel, "调试页: 下拉刷新");
        row(panel, "SdkX").performClick();
        row(panel, "BannerID: banner-1");

        row(panel, "复制配置json").performClick();
        // The copied JSON holds one object per group, keyed by group title and then by item label.
        JSONObject json = new JSONObject(clipboard());
        assertEquals("1.2.1", json.getJSONObject("应用信息").getString("版本名称"));
        assertEquals("banner-1", json.getJSONObject("SdkX").getString("BannerID"));
        assertEquals("下拉刷新", json.getJSONObject("其他说明").getString("调试页"));

        row(panel, "查看/修改 参数");
        // On the first visit there is no value, so the dialog shows null and (空值). The positive
        // button then stores 42 both in memory and in the debugger_info preferences.
        assertEquals("值:null\n(空值)", setParam(panel, "level", "Int", "42", DialogInterface.BUTTON_POSITIVE));
        assertEquals(42, DebugFlags.GlobalStoreAccess.INSTANCE.get("level"));
        assertEquals(42, app.getSharedPreferences("debugger_info", Context.MODE_PRIVATE).getInt("level", 0));
        // The second visit shows the stored 42 as (新设定值). The negative button is then pressed with
        // empty text, and its effect is not checked.
        assertEquals("值:42\n(新设定值)", setParam(panel, "level", "Int", "", DialogInterface.BUTTON_NEGATIVE));

        row(panel, "清除所有调试配置").performClick();
        // Clearing all debug settings empties the debugger_info preferences.
        assertTrue(app.getSharedPreferences("debugger_info", Context.MODE_PRIVATE).getAll().isEmpty());

        // the adb row shows on the visit that both enables and activates (by its URI key)
        CopyAdbCommandAction.INSTANCE.invoke(row(panel, "包名"));
        assertEquals("adb shell setprop debug.ixtafen.debugger true", clipboard());
    }

    @Test
    public void typedValuesAreParsedAsTheirSpinnerTypeWithZeroForBadNumbers() {
        Activity panel = open();
        // Each case holds a type, the typed text and the expected value. assertEquals also
        // compares the boxed types, so 7 typed as Long must come back as 7L, not as an Integer.
        Object[][] cases = {{"Int", "abc", 0}, {"Long", "7", 7L}, {"Boolean", "TRUE", true}, {"Boolean", "yes", false},
                {"Float", "1.5", 1.5f}, {"Double", "x", 0.0}, {"String", " a b ", "a b"}};
        for (Object[] c : cases) {
            // Every case reuses key p and presses the neutral button, each one overwriting the
            // value before it.
            setParam(panel, "p", (String) c[0], (String) c[1], DialogInterface.BUTTON_NEUTRAL);
            assertEquals(c[0] + " " + c[1], c[2], DebugFlags.GlobalStoreAccess.INSTANCE.get("p"));
        }
        // a locked value lives in memory only
        assertTrue(app.getSharedPreferences("debugger_info", Context.MODE_PRIVATE).getAll().keySet().stream().noneMatch("p"::equals));
    }

    @Test
    public void copiedJsonHoldsValueItems() throws Exception {
        ItemGroup group = new ItemGroup("开关");
        group.appendItem(new DebugBoolItem("允许", true, null, null, null));
        JSONObject json = new JSONObject();
        group.saveTo(json);
        // saveTo nests the item under the group's title and stores the Boolean itself, not its
        // text.
        assertEquals(true, json.getJSONObject("开关").get("允许"));
    }
}
