/*
 * Runs a drawing and colouring screen that loads either a saved artwork (extra "iId") or a
 * template (extra "sId") into a PaintingView and connects the pen views and colour selectors to
 * it. Delayed steps and results from the worker thread all go through one Handler, whose codes 3
 * to 9 enter colour mode, finish a save, bounce the next-step button, leave, broadcast a save and
 * save before leaving. The undo, redo and save flags are changed by canvas events and menu
 * actions, and onPrepareOptionsMenu reads them after each invalidateOptionsMenu. Saving updates
 * persisted counters that decide when a rating request is broadcast and whether an ad shows on
 * save. Leaving can schedule an interstitial when the ad interval has passed.
 */
package com.fennolor.learn_to_draw.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.brush.Eraser;
import com.fennolor.learn_to_draw.dialog.CustomAdDialogView;
import com.fennolor.learn_to_draw.view.ColorSelectorView;
import com.fennolor.learn_to_draw.view.PaintingView;
import com.fennolor.learn_to_draw.view.PenView;
import com.fennolor.learn_to_draw.widget.PenEnum;
import com.ixtafen.sdkx.AdType;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import app.ads.AdEventListener;
import app.ads.AdManager;
import app.ads.AnimatorEndListener;
import app.ads.AppState;
import app.ads.Analytics;
import app.ads.ArtworkRepository;
import app.ads.BannerHelper;
import app.ads.BitmapSaver;
import app.ads.GalleryHelper;
import app.ads.PrefsHelper2;
import app.ads.RecordEntry;
import app.ads.SvgEntity;
import app.ads.TemplateRepository;
import app.ads.TimeUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PaintingActivity extends BaseActivity implements PenView.PenListener,
        PaintingView.PaintingListener, ColorSelectorView.OnColorChangeListener, View.OnClickListener {

    /**
     * Menu state: each change is followed by invalidateOptionsMenu so that onPrepareOptionsMenu
     * enables or disables undo, redo and save from these flags.
     */
    private boolean canRedo = false;
    private boolean canUndo = false;
    private boolean canSave = false;
    /**
     * Set after a finished save (message 4) or just before a save-then-exit close (message 7), and
     * cleared by every drawing change; together with firstStep and canSave it decides whether back
     * shows the save prompt.
     */
    private boolean saved = false;

    /**
     * Stays true until the first tap on the next-step button or until the screen opens in colour
     * mode; while it is true, back closes the screen without prompting.
     */
    private boolean firstStep = true;
    /**
     * Whether the colouring tools are active. saveArtwork also uses it to decide which file each
     * canvas bitmap is written to.
     */
    private boolean coloring = false;
    /**
     * Read from the intent extra "colorMode", which defaults to true when absent.
     */
    private boolean colorMode;

    /**
     * resumeTime is stamped in onResume and foregroundDuration sums the resume-to-pause spans;
     * updateRatingPrompt adds both to the stored run time.
     */
    private long resumeTime = 0;
    private long foregroundDuration = 0;

    private ProgressDialog savingDialog;

    private PaintingView paintingView;

    /**
     * initViews loads only one of these: artwork when "iId" is present, otherwise template.
     * saveArtwork creates artwork on the first save of a template.
     */
    private SvgEntity template;
    private RecordEntry artwork;

    /**
     * Every pen in both tool panels, so colour changes can be applied to all of them at once.
     */
    private Set<PenView> penViews;
    private PenView currentPen;
    private ColorSelectorView colorSelector;

    private HashMap extras = new HashMap();

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread here, so messages posted from the save thread are handled on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // Posted by switchMode(true), so enterColorMode runs after the current call
                    // returns instead of inside it.
                    paintingView.enterColorMode();
                    break;
                //保存完成，打开分享页
                case 4:
                    // The dialog may already have been closed, so it is dismissed only while
                    // showing, and any failure during dismiss is ignored.
                    if (savingDialog != null && savingDialog.isShowing()) {
                        try {
                            savingDialog.dismiss();
                        } catch (Exception ignored) {
                        }
                    }
                    // openShare starts the share screen and finishes this activity; saved is set
                    // so a later back press does not prompt.
                    openShare();
                    saved = true;
                    break;

                case 5:
                    // Bounce loop: the first message is posted from initViews, and every later one
                    // is posted when the previous bounce ends.
                    bounceNextButton();
                    break;
                //退出保存
                case 6:
                    // Closes the saving dialog, ends the screen and queues an exit interstitial
                    // half a second later.
                    savingDialog.dismiss();
                    finish();
                    scheduleInterstitial(0.5f);
                    break;
                //退出
                case 7:
                    // saved makes onBackPressed skip the save prompt and close directly.
                    saved = true;
                    // saved is already true here, so onBackPressed takes a closing branch instead
                    // of the prompt.
                    onBackPressed();
                    break;
                case 8:
                    // Broadcasts the category id of the drawing. When no template was loaded, the
                    // category is looked up through the artwork's template id; "sId" is added only
                    // when an artwork exists.
                    Intent intent = new Intent();
                    intent.setAction("com.learn_to_draw.save_action");
                    if (template == null) {
                        intent.putExtra("cId", new TemplateRepository().findById(artwork.getSvgId()).getCategoryId());
                    } else {
                        intent.putExtra("cId", template.getCategoryId());
                    }
                    if (artwork != null) {
                        intent.putExtra("sId", artwork.getSvgId());
                    }
                    sendBroadcast(intent);

                    break;
                case 9:
                    // Save-before-exit: selfClose true makes the save thread post 7 instead of 4,
                    // so the screen closes when saving ends.
                    save(true);
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        // The home button shows a forward arrow; onOptionsItemSelected handles its taps.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(com.fennolor.learn_to_draw.res.R.drawable.ic_arrow_forward_black));

        paintingView = findViewById(R.id.painting_view);
        colorMode = getIntent().getBooleanExtra("colorMode", true);
        // "iId" takes priority. When it is given, template is not loaded at all, and with no "sId"
        // the lookup uses -1.
        long id = getIntent().getLongExtra("iId", -1);
        if (id != -1) {
            artwork = new ArtworkRepository().findById(id);
        } else {
            long sId = getIntent().getLongExtra("sId", -1);
            template = new TemplateRepository().findById(sId);
        }
        setupPenViews();
        // Neither record was found, so the activity is asked to finish.
        if (artwork == null && template == null) {
            finish();
        }

        // Colour mode skips the step-by-step drawing: it clears firstStep, shows the saved image
        // and hides the next-step button.
        if (colorMode) {
            firstStep = false;
            if (artwork != null)
                paintingView.setImage(artwork);
            findViewById(R.id.nextstep).setVisibility(View.GONE);
        }
        if (template != null)
            paintingView.setSvgPath(template.getPath());
        setupTools(colorMode);
        paintingView.setColorMode(colorMode);

        paintingView.setPaintingListener(this);
        if (colorMode)
            switchMode(true);
        // The next-step button only applies to templates. With a template, the bounce loop starts
        // one second after setup.
        if (template == null)
            findViewById(R.id.nextstep).setVisibility(View.GONE);
        else
            handler.sendEmptyMessageDelayed(5, 1000);

        // The entry interstitial needs ads enabled, interstitials not disabled, a day other than
        // the first-open day, and more than the ad interval since the last interstitial closed.
        // For example, a 60 s interval means at least 60000 ms must have passed.
        if (!AppState.noAd && !AppState.interstitialDisabled
                && TimeUtils.isDifferentDay(AppState.firstOpenTime, System.currentTimeMillis())) {
            if (System.currentTimeMillis() - AppState.lastInterstitialClosedAt > AppState.getAdIntervalSeconds() * 1000L) {
                // The ad_call event is logged whether or not an ad was ready; flags records which
                // case happened.
                HashMap<String, String> map = new HashMap<>();
                String adId = "画布界面";
                if (AdManager.hasAd(AdType.INTERSTITIAL)) {
                    AdEventListener.setAdId(adId);
                    map.put("flags", "has_ad");
                    AdManager.showAd(AdType.INTERSTITIAL);
                    Adjust.trackEvent(new AdjustEvent(getString(com.fennolor.learn_to_draw.res.R.string.adjust_interstitial)));
                } else {
                    map.put("flags", "no_ad");
                }
                map.put("ad_type", "interstitial");
                map.put("ad_id", adId);
                Analytics.logEvent("ad_call", map);
            }
        }

        // When ads are on, the banner1 placeholder is made visible and given the banner height so
        // it reserves the banner's space.
        banner = BannerHelper.attach(this, findViewById(R.id.root));
        if (!AppState.noAd) {
            View view = findViewById(R.id.banner1);
            view.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = BannerHelper.Companion.getBannerHeight(this);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void updateTitle() {
        toolbar.setTitle("");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_painting;
    }


    /**
     * Click target for both tocolor and nextstep, as set in showColoringButton. It stops the
     * bounce loop, switches to colouring, and removes both listeners so repeated taps do nothing.
     */
    @Override
    public void onClick(View view) {
        animationsEnabled = false;
        switchMode(true);
        MobclickAgent.onEvent(this, "to_color");
        findViewById(R.id.tocolor).setOnClickListener(null);
        findViewById(R.id.nextstep).setOnClickListener(null);
        findViewById(R.id.nextstep).setVisibility(View.GONE);
    }

    public void switchMode(boolean coloring) {
        // Undo and redo history does not carry over between modes, so both are disabled on every
        // switch.
        canUndo = canRedo = false;
        invalidateOptionsMenu();
        this.coloring = coloring;
        // INVISIBLE rather than GONE keeps the tocolor button's layout space while colouring.
        findViewById(R.id.tocolor).setVisibility(coloring ? View.INVISIBLE : View.VISIBLE);
        setupTools(coloring);
        if (coloring) {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onColorSelected(int color) {
        // The chosen colour is applied to every pen and to the canvas, so the active pen and the
        // canvas stay in sync.
        for (PenView v : penViews) {
            v.setColor(color);
        }
        paintingView.setColor(color);
    }

    @Override
    public void onDrawChanged() {
        // Any stroke makes the drawing unsaved and saveable and clears redo, as a new edit
        // branches away from the undone history.
        saved = false;
        canSave = canUndo = true;
        canRedo = false;
        invalidateOptionsMenu();
    }

    private void playToColorTransition() {
        // Only runs in drawing mode. It plays a 100 ms scale-up of nextstep to 1.2, then a 200 ms
        // flight onto the tocolor button.
        if (coloring)
            return;
        final View tocolor = findViewById(R.id.tocolor);
        final View nextStep = findViewById(R.id.nextstep);
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator scaleUp = ValueAnimator.ofFloat(1.0f, 1.2f);
        scaleUp.setDuration(100);
        scaleUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float t = (float) valueAnimator.getAnimatedValue();
                nextStep.setScaleX(t);
                nextStep.setScaleY(t);
            }
        });
        // Offset between the centres of the two buttons. For example, tocolor at left 500, width
        // 100 (centre 550) and nextstep at left 100, width 200 (centre 200) gives x = 350.
        final float x = tocolor.getLeft() + tocolor.getWidth() / 2 - nextStep.getLeft() - nextStep.getWidth() / 2;
        final float y = tocolor.getTop() + tocolor.getHeight() / 2 - nextStep.getTop() - nextStep.getHeight() / 2;
        // The amount taken off the 1.2 scale so nextstep ends at tocolor's size. Widths 100 and
        // 200 give 1.2 - 0.5 = 0.7, so the scale ends at 0.5.
        final float scaleX = 1.2f - (float) tocolor.getWidth() / nextStep.getWidth();
        final float scaleY = 1.2f - (float) tocolor.getHeight() / nextStep.getHeight();
        ValueAnimator moveToColor = ValueAnimator.ofFloat(0.0f, 1.0f);
        moveToColor.setDuration(200);
        moveToColor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float t = (float) valueAnimator.getAnimatedValue();
                nextStep.setTranslationX(x * t);
                nextStep.setTranslationY(y * t);
                nextStep.setScaleX(1.2f - scaleX * t);
                nextStep.setScaleY(1.2f - scaleY * t);
                // Fades to half opacity over the flight.
                nextStep.setAlpha(1.0f - t * 0.5f);
            }
        });
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // After the flight, nextstep is hidden. If colouring was entered meanwhile,
                // tocolor stays hidden; otherwise stage is 3 at this point, so showColoringButton
                // shows the tocolor icon.
                animationsEnabled = false;
                nextStep.setVisibility(View.GONE);
                if (coloring) {
                    findViewById(R.id.tocolor).setVisibility(View.INVISIBLE);
                } else {
                    showColoringButton();
                }
            }
        });
        animatorSet.play(scaleUp).before(moveToColor);
        animatorSet.start();
    }

    @Override
    public void showNextButton() {
        findViewById(R.id.nextstep).setVisibility(View.VISIBLE);
    }

    @Override
    public void showColoringButton() {
        // stage starts at -100000. So with a template, the first call takes the else branch:
        // nextstep becomes the "go coloring" button, stage resets to 0, and bouncing restarts
        // until three bounces trigger the fly-over. When stage is non-negative or there is no
        // template, the tocolor icon appears directly.
        if (stage >= 0 || template == null) {
            ImageView toColor = findViewById(R.id.tocolor);
            toColor.setVisibility(View.VISIBLE);
            toColor.setOnClickListener(this);
        } else {
            TextView nextstep = findViewById(R.id.nextstep);
            findViewById(R.id.skip_to_end).setVisibility(View.INVISIBLE);
            nextstep.setText(R.string.go_coloring);
            nextstep.setOnClickListener(this);
            nextstep.setVisibility(View.VISIBLE);
            animationsEnabled = true;
            stage = 0;
            bounceNextButton();
        }
    }

    @Override
    public void hideSkipButton() {
        findViewById(R.id.skip_to_end).setVisibility(View.INVISIBLE);
    }


    private void setupPenViews() {
        penViews = new HashSet<>();
        LinearLayout linearLayout = findViewById(R.id.pen_linear);
        // Each child of pen_linear is cast to PenView, and the two drawing pens are added as well;
        // the set drops any duplicates.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            penViews.add((PenView) linearLayout.getChildAt(i));
        }
        penViews.add(findViewById(R.id.draw_pen_1));
        penViews.add(findViewById(R.id.draw_pen_2));
        for (PenView v : penViews) {
            v.setPenListener(this);
        }

        ViewSwitcher viewSwitcher = findViewById(R.id.tools);
        // The two tool panels slide in and out with these animations whenever the switcher changes
        // panels.
        viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.toolbar_in));
        viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.toolbar_out));
    }

    private void setupTools(boolean coloring) {
        ViewSwitcher viewSwitcher = findViewById(R.id.tools);
        // Each mode starts on its first pen and uses its own colour selector. The listener is
        // re-attached because the selector changes with the mode.
        currentPen = findViewById(coloring ? R.id.color_pen_1 : R.id.draw_pen_1);
        colorSelector = findViewById(coloring ? R.id.color_selector : R.id.color_selector_draw);
        colorSelector.setOnColorChangeListener(this);
        if (coloring) {
            // showNext and showPrevious flip between the colouring panel and the drawing panel.
            viewSwitcher.showNext();
            paintingView.setBrushName(currentPen.getPenName());
        } else {
            paintingView.setBrushName(currentPen.getPenName());
            viewSwitcher.showPrevious();
        }
        paintingView.setBucketMode(false);
        paintingView.setColor(currentPen.getColor());
        colorSelector.selectSmooth(currentPen.getColor());
        // After a one-second delay, the starting pen receives a click with a null view so it goes
        // through its normal selection path.
        viewSwitcher.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPen.onClick(null);
            }
        }, 1000);

    }

    @Override
    public boolean onPenSelected(PenEnum pen, PenView view) {
        boolean eraser = false;
        // Eraser turns on eraser mode with the Eraser brush. Bucket turns on fill mode and keeps
        // the current brush. Any other pen sets its brush and turns fill mode off.
        if (pen == PenEnum.Eraser) {
            paintingView.setEraserMode(true);
            paintingView.setBrushName(Eraser.class.getName());
            eraser = true;
        } else if (pen == PenEnum.Bucket) {
            paintingView.setBucketMode(true);
        } else {
            paintingView.setBrushName(pen.getClsName());
            paintingView.setBucketMode(false);
        }
        // Tapping the Magic_Pen while it is already current stops here, so its colour and
        // selection are left as they are.
        if (currentPen == view) {
            if (pen == PenEnum.Magic_Pen) {
                return false;
            }

        }

        boolean showColorTip = false;
        for (PenView penView : penViews) {
            if (!penView.isPicked() && !showColorTip) {
                continue;
            }
            showColorTip = true;
        }
        currentPen = view;
        // The eraser leaves the canvas colour and the selector unchanged, so the previous colour
        // returns when a pen is picked again.
        if (!eraser) {
            paintingView.setColor(view.getColor());
            colorSelector.selectSmooth(currentPen.getColor());
        }
        currentPen.select();
        return false;

    }

    @Override
    public void onColorChanged(int oldColor, int newColor) {
        for (PenView v : penViews) {
            // Both the old and the new colour are passed to each pen, and the canvas takes the new
            // colour.
            v.setColor(oldColor, newColor);
        }
        paintingView.setColor(newColor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_painting, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.menu_redo).setEnabled(canRedo);
        menu.findItem(R.id.menu_undo).setEnabled(canUndo);
        menu.findItem(R.id.menu_save).setEnabled(canSave);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_undo) {
            // undo() returns a code. 1 disables undo; 2 disables undo and enables redo; 3 enables
            // redo and keeps undo; any other value leaves the flags unchanged.
            int i = paintingView.undo();
            if (i == 1) {
                canUndo = false;
            } else if (i == 2) {
                canUndo = false;
                canRedo = true;
            } else if (i == 3) {
                canRedo = true;
            }
            invalidateOptionsMenu();
        } else if (id == R.id.menu_redo) {

            // Mirror of undo: 1 disables redo; 2 disables redo and enables undo; 3 enables undo
            // only.
            int i = paintingView.redo();
            if (i == 1) {
                canRedo = false;
            } else if (i == 2) {
                canRedo = false;
                canUndo = true;
            } else if (i == 3) {
                canUndo = true;
            }
            invalidateOptionsMenu();
        } else if (id == R.id.menu_save) {
            save(false);
        } else if (id == android.R.id.home) {
            // Home while colouring returns to drawing. stage 1000 makes showColoringButton show
            // the tocolor icon instead of restarting the bounce; outside colouring, home acts as
            // back.
            if (coloring) {
                stage = 1000;
                switchMode(false);
                paintingView.exitColorMode();
                showColoringButton();

            } else {
                onBackPressed();
            }
        }
        return true;
    }

    public void onHeadIconClick(View view) {
        String umengTag = null;
        // The first tap on nextstep logs "start_draw", changes the label to next step and stops
        // the bounce; later taps log "next_step". Each tap hides the button and shows skip before
        // the canvas advances.
        if (view.getId() == R.id.nextstep) {
            if (firstStep) {
                umengTag = "start_draw";
                firstStep = false;
                ((TextView) findViewById(R.id.nextstep)).setText(R.string.next_step);
                animationsEnabled = false;
            } else {
                umengTag = "next_step";
            }
            findViewById(R.id.skip_to_end).setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
            paintingView.nextStep();
        } else if (view.getId() == R.id.skip_to_end) {
            // Skip hides both buttons and jumps the canvas to its last step.
            view.setVisibility(View.INVISIBLE);
            findViewById(R.id.nextstep).setVisibility(View.INVISIBLE);
            paintingView.skipToEnd();
        }
        if (umengTag != null) {
            MobclickAgent.onEvent(this, umengTag);
        }
    }

    /**
     * Shows the saving dialog, updates the rating prompt and saves the drawing in the background.
     */
    public void save(final boolean selfClose) {
        // Order of steps: the ad-on-save flag is computed, the progress dialog is shown, and the
        // save count is raised and persisted before the rating check reads it. Then the background
        // save starts, and selfClose decides which message ends it.
        AppState.showAdOnSave = shouldShowAdByCount();
        savingDialog = new ProgressDialog(this);
        savingDialog.setMessage(getResources().getString(R.string.saving));
        savingDialog.setCanceledOnTouchOutside(false);
        savingDialog.show();
        PrefsHelper2.putInt(PaintingActivity.this, "saveCount", ++AppState.saveCount);
        updateRatingPrompt();

        saveArtwork(selfClose);
    }

    private boolean shouldShowAdByCount() {
        // A persisted counter goes up by one per save and returns true when it equals 3 << i for i
        // from 0 to 5, that is 3, 6, 12, 24, 48 or 96. For example, the 12th save returns true and
        // the 13th false; past 96 it is false.
        int counter = PrefsHelper2.getInt(this, "counter", 0) + 1;
        PrefsHelper2.putInt(this, "counter", counter);
        for (int i = 0; i < 6; i++) {
            if (counter == 3 << i) {
                return true;
            }
        }

        return false;
    }

    public void saveArtwork(final boolean backAfterSave) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // All files of one artwork share the save timestamp as their base name in the
                // app's internal images folder, for example 1234.png plus 1234a, 1234b and 1234c.
                long time = System.currentTimeMillis();
                File folder = new File(getFilesDir(), "images");
                if (!folder.exists()) {
                    folder.mkdir();
                }

                ArtworkRepository artworkRepository = new ArtworkRepository();
                if (artwork == null) {
                    artwork = new RecordEntry();
                    artwork.setImgPath(folder.getAbsolutePath() + File.separator + time + ".png");
                    artwork.setColorPath(folder.getAbsolutePath() + File.separator + time + "a");
                    artwork.setTrackPath(folder.getAbsolutePath() + File.separator + time + "b");
                    artwork.setChartletPath(folder.getAbsolutePath() + File.separator + time + "c");
                    artwork.setSvgId(template.getId());
                    artwork.setUpdateTime(time);
                    // The record is read back by its returned id so that artwork carries its
                    // stored id for later updates and broadcasts.
                    long id = artworkRepository.insert(artwork);
                    artwork = artworkRepository.findById(id);
                } else {
                    artwork.setUpdateTime(time);
                    artworkRepository.update(artwork);
                }
                // A record without a chartlet path gets one from its image path: ".../1234.png"
                // becomes ".../1234c".
                if (artwork.getChartletPath() == null) {
                    artwork.setChartletPath(artwork.getImgPath().replace(".png", "c"));
                }
                BitmapSaver.save(paintingView.getResultBitmap(coloring), artwork.getImgPath());
                BitmapSaver.save(paintingView.getChartletBitmap(), artwork.getChartletPath());
                // The local names are the reverse of the getters. While colouring, the colour
                // bitmap goes to getColorPath and the track bitmap to getTrackPath; in drawing
                // mode the targets are exchanged.
                String colorPath = artwork.getTrackPath();
                String trackPath = artwork.getColorPath();

                BitmapSaver.save(paintingView.getColorBitmap(), coloring ? trackPath : colorPath);
                if (!coloring && paintingView.getTrackBitmap() == null) {
                    // In drawing mode with no track bitmap, an empty ARGB_8888 bitmap the size of
                    // the canvas is written in its place.
                    BitmapSaver.save(Bitmap.createBitmap(paintingView.getWidth(), paintingView.getHeight(), Bitmap.Config.ARGB_8888), trackPath);
                } else {
                    BitmapSaver.save(paintingView.getTrackBitmap(), coloring ? colorPath : trackPath);
                }

                GalleryHelper.getInstance().addToGallery(PaintingActivity.this, artwork.getImgPath());
                // 7: continue leaving the screen, 4: open the share screen
                handler.sendEmptyMessage(backAfterSave ? 7 : 4);
                // Message 8 is queued after 7 or 4, so the save broadcast is handled after the
                // close or share step.
                handler.sendEmptyMessage(8);
            }
        }).start();
    }

    private void openShare() {
        Intent intent = new Intent(this, ShareActivity.class);
        // The share screen receives the saved PNG path and a flag marking this as a fresh save;
        // this screen finishes with a fade transition.
        intent.putExtra("imgPath", artwork.getImgPath());
        intent.putExtra("save", true);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the next-step bounce, which otherwise reschedules itself for good.
        animationsEnabled = false;
        // Pending bounce messages are also dropped before the canvas is released and the ad
        // manager is destroyed.
        handler.removeMessages(5);
        paintingView.release();
        AdManager.destroy();
    }

    @Override
    public void onBackPressed() {
        // A custom dialog view in the layout means the save prompt is already open.
        final View openDialog = findViewById(R.id.custom_ad_dialog_view);
        if (openDialog != null) {
            // The save prompt appears only for unsaved drawing changes: not saved, past the first
            // step, and something drawn.
            if (!saved && !firstStep && canSave) {
                ((CustomAdDialogView) openDialog).dismiss();
                // With unsaved changes, back only closes the prompt. Otherwise the screen ends
                // with RESULT_OK and an exit interstitial half a second later.
                return;
            }
            setResult(RESULT_OK);
            finish();
            scheduleInterstitial(0.5f);
            return;
        }
        if (!saved && !firstStep && canSave) {
            // The positive button posts 9 (save, then close through message 7). The negative
            // button logs the event and calls the superclass back handling directly, which skips
            // this prompt.
            final CustomAdDialogView dialog = new CustomAdDialogView(this, (ConstraintLayout) findViewById(R.id.root));
            dialog.setTitleText(R.string.save);
            dialog.setMsgText(R.string.is_save_draw);
            dialog.setPositiveText(R.string.save);
            dialog.setNegativeText(R.string.not_save);
            dialog.setHasAD(true);
            dialog.setActivity(this);
            dialog.setListener(new CustomAdDialogView.ButtonClickListener() {
                @Override
                public void onButtonClick(int id) {
                    if (id == R.id.dialog_positive) {
                        handler.sendEmptyMessage(9);
                    } else if (id == R.id.dialog_negative) {
                        MobclickAgent.onEvent(PaintingActivity.this, "exit_without_save");
                        PaintingActivity.super.onBackPressed();
                        scheduleInterstitial(0.5f);
                    }
                }
            });
            dialog.show();

        } else {
            setResult(RESULT_OK);
            finish();
            scheduleInterstitial(0.5f);
        }

    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restored instance is not rebuilt. It sets the restarted flag, finishes MainActivity if
        // it exists, opens CartoonStartActivity and closes itself.
        AppState.restarted = true;
        Activity mainActivity = MainActivity.instance;
        if (mainActivity != null) {
            mainActivity.finish();
        }
        Intent mainIntent = new Intent(this, CartoonStartActivity.class);
        launchActivity(mainIntent, true);
        finish();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        if (currentPen != null) {
            // The current pen is refreshed one second after each resume.
            currentPen.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPen.refresh();
                }
            }, 1000);
        }
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        // Sums the milliseconds spent between onResume and onPause, that is, time in the
        // foreground.
        foregroundDuration += System.currentTimeMillis() - resumeTime;
    }


    /**
     * Picks the highest time tier reached (allTime + 60, 30, 14, 7, 3, 2 over allDay) and tries
     * only that tier. Each tier raises showRateDialogCount to its own number (7 down to 2), so a tier
     * never fires twice and a lower tier never fires after a higher one.
     */
    private void updateRatingPrompt() {
        // Reached only after the first prompt has been counted (showRateDialogCount of 1 or more);
        // before that, the else branch applies.
        if (AppState.showRateDialogCount >= 1) {
            if (AppState.allDay >= AppState.allTime + 60) {
                if (AppState.showRateDialogCount < 7 && AppState.saveCount > 10) {
                    // The 60, 30 and 7 tiers also accept a rateStarCount of 1 to 3; the 14, 3 and 2
                    // tiers require rateStarCount == 0.
                    if (AppState.rateStarCount == 0 || (AppState.rateStarCount > 0 && AppState.rateStarCount <= 3)) {
                        requestRating();
                        AppState.showRateDialogCount = 7;
                        PrefsHelper2.putInt(this, "ShowRateDialogCount", AppState.showRateDialogCount);
                    }
                }
            } else if (AppState.allDay >= AppState.allTime + 30) {
                if (AppState.showRateDialogCount < 6 && AppState.saveCount > 10) {
                    if (AppState.rateStarCount == 0 || (AppState.rateStarCount > 0 && AppState.rateStarCount <= 3)) {
                        requestRating();
                        AppState.showRateDialogCount = 6;
                        PrefsHelper2.putInt(this, "ShowRateDialogCount", AppState.showRateDialogCount);
                    }
                }
            } else if (AppState.allDay >= AppState.allTime + 14) {
                if (AppState.showRateDialogCount < 5 && AppState.rateStarCount == 0 && AppState.saveCount > 10) {
                    requestRating();
                    AppState.showRateDialogCount = 5;
                    PrefsHelper2.putInt(this, "ShowRateDialogCount", AppState.showRateDialogCount);
                }
            } else if (AppState.allDay >= AppState.allTime + 7) {
                if (AppState.showRateDialogCount < 4 && AppState.saveCount > 10) {
                    if (AppState.rateStarCount == 0 || (AppState.rateStarCount > 0 && AppState.rateStarCount <= 3)) {
                        requestRating();
                        AppState.showRateDialogCount = 4;
                        PrefsHelper2.putInt(this, "ShowRateDialogCount", AppState.showRateDialogCount);
                    }
                }
            } else if (AppState.allDay >= AppState.allTime + 3) {
                if (AppState.showRateDialogCount < 3 && AppState.rateStarCount == 0 && AppState.saveCount > 10) {
                    requestRating();
                    AppState.showRateDialogCount = 3;
                    PrefsHelper2.putInt(this, "ShowRateDialogCount", AppState.showRateDialogCount);
                }
            } else if (AppState.allDay >= AppState.allTime + 2) {
                if (AppState.showRateDialogCount < 2 && AppState.rateStarCount == 0 && AppState.saveCount > 10) {
                    requestRating();
                    AppState.showRateDialogCount = 2;
                    PrefsHelper2.putInt(this, "ShowRateDialogCount", AppState.showRateDialogCount);
                }
            }

        } else {
            // Run time in seconds: time since the last resume plus the summed foreground time,
            // divided by 1000, plus the stored allTime. For example, 50 s since resume, no earlier
            // foreground time and allTime 200 give 250.
            int currRunTime = (int) ((System.currentTimeMillis() - resumeTime + foregroundDuration) / 1000 + AppState.allTime);
            // The first prompt needs at least 3 saves and 240 seconds of run time; otherwise the
            // run time is only stored for the next save.
            if (AppState.saveCount >= 3 && currRunTime >= 240) {
                requestRating();
                PrefsHelper2.putInt(this, "ShowRateDialogCount", ++AppState.showRateDialogCount);
                // Once the first prompt is sent, allTime is reset to allDay, so the tiered
                // checks above start counting from here.
                PrefsHelper2.putInt(this, "allTime", AppState.allTime = AppState.allDay);
            } else {
                PrefsHelper2.putInt(this, "allTime", AppState.allTime = currRunTime);
            }
        }
    }

    private void requestRating() {
        // Rating requests use the same broadcast action as saves and are told apart by the "rate"
        // extra.
        Intent intent = new Intent();
        intent.setAction("com.learn_to_draw.save_action");
        intent.putExtra("rate", 1);
        sendBroadcast(intent);
    }

    /**
     * The start value keeps stage far below 3, so the bounces from initViews never trigger the
     * fly-over. Only the reset to 0 in showColoringButton lets three bounces reach 3.
     */
    private int stage = -100000;
    /**
     * Gates the bounce loop. Clearing it stops any further bounces, even with a message 5 still
     * queued.
     */
    private boolean animationsEnabled = true;

    private void bounceNextButton() {
        if (!animationsEnabled) {
            return;
        }
        // Keyframes 0, 0, -40, 10, 0 over 1000 ms: the button rests, jumps up 40 px, dips 10 px
        // below its place and settles.
        ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.nextstep), "translationY", 0, 0, -40, 10, 0);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(1000);
        anim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The next bounce is queued first; on the third finished bounce it is removed
                // again, and the fly-over to the colouring button plays instead.
                handler.sendEmptyMessageDelayed(5, 1000);
                stage++;
                if (stage == 3) {
                    handler.removeMessages(5);
                    playToColorTransition();
                }
            }
        });
        anim.start();
    }

    private void scheduleInterstitial(float delaySeconds) {
        if (!AppState.noAd) {
            // The interval is checked when scheduling, not when the ad shows. A delay of 0.5
            // becomes 500 ms on the main looper, so the ad runs after finish().
            if ((System.currentTimeMillis() - AppState.lastInterstitialClosedAt > AppState.getAdIntervalSeconds() * 1000L)) {
                new Handler(getMainLooper()).postDelayed(() -> {
                    showExitInterstitial();
                }, (long) (delaySeconds * 1000));
            }
        }
    }

    private void showExitInterstitial() {
        Map<String, String> map = new HashMap<>();
        String adId = "退出画布";
        // Same flow as the entry interstitial in initViews but with its own ad id label; ad_call
        // is logged whether or not an ad was ready.
        if (AdManager.hasAd(AdType.INTERSTITIAL)) {
            AdEventListener.setAdId(adId);
            map.put("flags", "has_ad");
            AdManager.showAd(AdType.INTERSTITIAL);
            Adjust.trackEvent(new AdjustEvent(getString(com.fennolor.learn_to_draw.res.R.string.adjust_interstitial)));
        } else {
            map.put("flags", "no_ad");
        }
        map.put("ad_type", "interstitial");
        map.put("ad_id", adId);
        Analytics.logEvent("ad_call", map);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        // Logs the call, then starts the intent; a null intent is ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;

        context.startActivity(intent);
    }
}
