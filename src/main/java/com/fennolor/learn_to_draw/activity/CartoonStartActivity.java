/*
 * Runs the splash screen and opens MainActivity when setup is done. A background thread fills the
 * local database on first launch, from a bundled XML resource and two colour arrays, sets the
 * locale flags on every launch, and then posts 724. onAnimationEnd posts 972 half a second after
 * the splash animation ends, and the handler counts these two messages. If the consent flag read
 * from preferences is false, a ConsentReceiver waits for the APPLOVIN_INITIALIZED broadcast.
 * Whichever of the handler and the receiver finds both splashFinished and cmpShown set calls
 * startMainActivity.
 */
package com.fennolor.learn_to_draw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.bean.Group;
import com.fennolor.learn_to_draw.bean.Svg;
import com.fennolor.learn_to_draw.view.SplashImageView;
import com.fennolor.learn_to_draw.view.StartCircleAnimatorView;

import app.ads.AppFlags;
import app.ads.AppState;
import app.ads.CategoryDao;
import app.ads.ColorDao;
import app.ads.PrefsHelper2;
import app.ads.SvgEntity;
import app.ads.TemplateRepository;
import app.ads.XmlBeanParser;

import java.util.List;
import java.util.Locale;

public class CartoonStartActivity extends AppCompatActivity implements StartCircleAnimatorView.AnimatorListener, SplashImageView.OnSplashListener {


    /**
     * Static, so it is shared by every instance. The first call to startMainActivity stores its
     * own instance here, and a later call from a different instance finishes the stored one
     * instead.
     */
    public static Activity foregroundActivity;
    public ConsentReceiver consentReceiver;
    public boolean firstMessageArrived = false;
    // 724: data initialization finished, 972: splash animation finished; the main screen opens once both arrived
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 724:
                case 972:
                    // The first of the two messages only sets firstMessageArrived; the second marks
                    // the splash finished. Any two messages in either order count.
                    if (firstMessageArrived) {
                        AppState.splashFinished = true;
                        // Without the flag, ConsentReceiver opens the main screen when the
                        // broadcast arrives.
                        if (AppState.cmpShown) {
                            startMainActivity();
                        }
                    } else {
                        firstMessageArrived = true;
                    }
                    break;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onAnimationEnd() {
        // Waits half a second after the animation ends before the splash counts as done.
        handler.sendEmptyMessageDelayed(972, 500);
    }

    @Override
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((SplashImageView) findViewById(R.id.img)).setListener(this);
        ((SplashImageView) findViewById(R.id.img)).startSplash();

        // A stored true means the consent broadcast was seen on an earlier launch. In that case no
        // receiver is registered, and the handler alone opens the main screen.
        AppState.cmpShown = PrefsHelper2.getBoolean(this, "isFirstShowCmp", false);
        if (!AppState.cmpShown) {
            consentReceiver = new ConsentReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("APPLOVIN_INITIALIZED");
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver.
            ContextCompat.registerReceiver(this, consentReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            consentReceiver.setActivity(this);
        }

        // The handler was built with the looper of the thread that created this activity, so
        // message 724 is handled there and not on this worker thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // initDB defaults to true, so seeding runs on first launch. The flag turns false
                // only after every category, template and colour has been written; if the thread
                // stops midway, the next launch runs the seeding again.
                if (PrefsHelper2.getBoolean(CartoonStartActivity.this, "initDB", true)) {
                    CategoryDao categoryStore = new CategoryDao();
                    TemplateRepository svgStore = new TemplateRepository();

                    List<Group> groups = XmlBeanParser.parse(CartoonStartActivity.this, com.fennolor.learn_to_draw.res.R.raw.resourse, Group.class);

                    for (int i = 0; i < groups.size(); i++) {
                        Group group = groups.get(i);
                        // The id returned for each category is set on each of its templates before
                        // they are inserted, which ties every template to its group.
                        long categoryId = categoryStore.insert(group.getCategory());

                        for (int j = 0; j < group.getSvgs().size(); j++) {
                            Svg svg = group.getSvgs().get(j);
                            SvgEntity template = svg.getSvg();
                            template.setCategoryId(categoryId);
                            svgStore.insert(template);
                        }
                    }

                    ColorDao colorStore = new ColorDao();

                    TypedArray colorsTypeArray1 = getResources().obtainTypedArray(R.array.colors1);
                    int[] colorsInt1 = new int[colorsTypeArray1.length()];
                    for (int i = 0; i < colorsInt1.length; i++) {
                        // Any entry that has no colour value falls back to 0.
                        colorsInt1[i] = colorsTypeArray1.getColor(i, 0);
                    }
                    colorsTypeArray1.recycle();
                    // The second argument keeps the two palettes apart: colors1 is stored under 0
                    // and colors2 under 1.
                    colorStore.saveColors(colorsInt1, 0);

                    TypedArray colorsTypeArray2 = getResources().obtainTypedArray(R.array.colors2);
                    int[] colorsInt2 = new int[colorsTypeArray2.length()];
                    for (int i = 0; i < colorsInt2.length; i++) {
                        colorsInt2[i] = colorsTypeArray2.getColor(i, 0);
                    }
                    colorsTypeArray2.recycle();
                    colorStore.saveColors(colorsInt2, 1);

                    PrefsHelper2.putBoolean(CartoonStartActivity.this, "initDB", false);
                }

                // This runs on every launch. For Chinese, enabled becomes true, and initialized
                // becomes true only for the HK or TW country codes, false otherwise. For any other
                // language, enabled becomes false and initialized is left as it was.
                if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
                    AppFlags.enabled = true;
                    String country = Locale.getDefault().getCountry();
                    if (country.equalsIgnoreCase("HK")
                            || country.equalsIgnoreCase("TW")) {
                        AppFlags.initialized = true;
                    } else {
                        AppFlags.initialized = false;
                    }
                } else {
                    AppFlags.enabled = false;
                }
                // Sent last, after seeding and the flags, so the handler never counts setup as
                // done before the database is filled.
                handler.sendEmptyMessage(724);

            }
        }).start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // consentReceiver stays null when the consent flag was already stored, because nothing was
        // registered.
        if (consentReceiver != null) {
            try {
                unregisterReceiver(consentReceiver);
            } catch (IllegalArgumentException illegalArgumentException) {
                illegalArgumentException.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public class ConsentReceiver extends BroadcastReceiver {
        public CartoonStartActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            AppState.cmpShown = true;
            // Storing the flag makes later launches skip the receiver. If the broadcast arrives
            // before the handler has seen both messages, splashFinished is still false, and the
            // handler opens the main screen later.
            PrefsHelper2.putBoolean(CartoonStartActivity.this, "isFirstShowCmp", true);

            if (AppState.cmpShown) {
                if (AppState.splashFinished) {
                    activity.startMainActivity();
                }
            }
        }

        public void setActivity(CartoonStartActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * This can be reached from both the handler and ConsentReceiver, each after checking both
     * flags.
     */
    public void startMainActivity() {
        if (foregroundActivity != null && foregroundActivity != this) {
            foregroundActivity.finish();
        } else {
            foregroundActivity = CartoonStartActivity.this;
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

}
