/*
 * Shows the user's saved artworks from ArtworkRepository as a vertical list of square thumbnails.
 * Each item opens a popup to share, save to the gallery, delete or start a new drawing, and
 * tapping the thumbnail reopens the work in PaintingActivity. On the first window focus the
 * content either grows out of a rectangle passed in the intent through AnimatorView or appears at
 * once, and then the visible items drop in from below. The works list is shared by the adapter,
 * the view holders, deleteWork and a lazily registered broadcast receiver that reloads it when a
 * save broadcast arrives. A gallery save that has to wait for a storage permission keeps its path
 * in pendingPath until onRequestPermissionsResult.
 */
package com.fennolor.learn_to_draw.activity;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.dialog.CustomAdDialogView;
import com.fennolor.learn_to_draw.view.AdvView;
import com.fennolor.learn_to_draw.view.AnimatorView;
import com.ixtafen.util.PermissionsUtil;
import com.umeng.analytics.MobclickAgent;

import app.ads.AdHelper;
import app.ads.AppState;
import app.ads.ArtworkRepository;
import app.ads.GalleryHelper;
import app.ads.MediaSaver;
import app.ads.RecordEntry;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyWorkActivity extends BaseActivity implements AnimatorView.AnimationCallback, OnClickListener {
    /**
     * Backing list for the adapter. SaveResultReceiver replaces it as a whole, so code should not
     * hold on to an old reference.
     */
    public List<RecordEntry> works;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public View emptyView;
    /**
     * Source rectangle of the opening transition, read from intent extras. A value of -1 means no
     * rectangle was sent. startLeft is set to -1 once the transition has started, so it plays only
     * once.
     */
    public int startLeft, startRight, startTop, startBottom;
    public GalleryHelper imageLoader;
    public LinearLayoutManager layoutManager;
    public Handler handler;
    public ConstraintLayout adCard;
    /**
     * Side length in pixels of every square item, worked out once in initViews.
     */
    public int itemSize;
    public int itemTopMargin;
    public BroadcastReceiver saveReceiver;
    /**
     * Set at the end of initViews and cleared on the first focus gain, so the item drop without a
     * transition runs only once.
     */
    public boolean pendingAnimate = false;
    /**
     * Image path held while a storage permission request is pending, so the save can be finished
     * once the result arrives.
     */
    public String pendingPath = "";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mywork;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        // Uses recyclerView and emptyView, so bindViews must already have run. With a 1080 px wide
        // display and 8dp equal to 24 px, itemSize is 1056, giving a square item almost as wide as
        // the screen.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        itemSize = size.x - getResources().getDimensionPixelSize(R.dimen.dimen_8dp);
        itemTopMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_4dp);
        ArtworkRepository helper = new ArtworkRepository();
        works = helper.getAllWorks();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WorkAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        imageLoader = GalleryHelper.getInstance();
        handler = new Handler();
        checkEvaluateExtra();
        // Without a source rectangle there is no transition to reveal the content later, so it is
        // shown right away.
        if (startLeft <= 0) {
            findViewById(R.id.main_content).setVisibility(View.VISIBLE);
        }
        // The list itself stays hidden here even when it has works. onAnimateEnd makes it visible
        // as the drop animation starts.
        if (!works.isEmpty()) {
            emptyView.setVisibility(View.INVISIBLE);
        }
        pendingAnimate = true;
    }

    @Override
    public void bindViews() {
        // Uses a drawable from the separate res module's R class, not this module's R.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(com.fennolor.learn_to_draw.res.R.drawable.ic_arrow_forward_black));
        recyclerView = findViewById(R.id.recycle_view);
        emptyView = findViewById(R.id.no_work_view);
        adCard = findViewById(R.id.adcard);
        adCard.setOnClickListener(this);
    }

    @Override
    public void updateTitle() {
        toolbar.setTitle(getString(R.string.my_work));
    }

    /**
     * Removes the image, track and colour files, plus the chartlet file when there is one, then
     * the repository row and finally the list entry. The index must still be valid in works.
     */
    public final void deleteWork(int position) {
        RecordEntry entry = works.get(position);
        new File(entry.getImgPath()).delete();
        new File(entry.getTrackPath()).delete();
        new File(entry.getColorPath()).delete();
        if (entry.getChartletPath() != null) new File(entry.getChartletPath()).delete();
        ArtworkRepository helper = new ArtworkRepository();
        helper.delete(entry);
        works.remove(position);
        adapter.notifyItemRemoved(position);
        // The full refresh makes every visible holder rebind, which updates the position each one
        // stores for its click handlers.
        adapter.notifyDataSetChanged();
        // Once the last work is gone, the empty placeholder takes the list's place.
        if (works.size() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public class WorkAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            // the slot after the last work is reserved for an ad view
            if (position == works.size()) {
                // The two view-type constants must match the ones tested in onCreateViewHolder.
                // Any other value makes that method return null.
                return 0x162;
            }
            return 0x20e;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0x162) {
                AdvView adView = new AdvView(MyWorkActivity.this);
                return new RecyclerView.ViewHolder(adView) {
                };
            } else if (viewType == 0x20e) {
                View itemView = getLayoutInflater().inflate(R.layout.work_item_view, parent, false);
                // Fixes each item to an itemSize square, and bindItem applies it again whenever a
                // holder is reused.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
                return new WorkViewHolder(itemView);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only work rows are bound. Any holder at index works.size() is left as created.
            if (position != works.size()) {
                ((WorkViewHolder) holder).bindItem(position);
            }
        }

        @Override
        public int getItemCount() {
            return works.size();
        }
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        /**
         * Adapter index of the bound work. The popup and mask handlers use it to pick the entry in
         * works.
         */
        public int position;
        public View moreButton;
        public ImageView thumbnail;

        public WorkViewHolder(View view) {
            super(view);
            moreButton = view.findViewById(R.id.work_more);
            thumbnail = view.findViewById(R.id.img);
            moreButton.setOnClickListener(this);
            // The mask view covers the thumbnail and takes taps that reopen the work, while
            // moreButton opens the action popup.
            view.findViewById(R.id.mask).setOnClickListener(this);
        }

        public void bindItem(int position) {
            this.position = position;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            itemView.setLayoutParams(params);
            // The two zero arguments are passed to GalleryHelper unchanged, and how it reads them
            // is not visible here.
            imageLoader.displayImage(works.get(position).getImgPath(), thumbnail, 0, 0);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.work_more) {
                MobclickAgent.onEvent(MyWorkActivity.this, "more");
                View moreView = getLayoutInflater().inflate(R.layout.more_popup_layout, null);
                // The final true makes the popup focusable. Together with the outside-touchable
                // flag and the background set below, a tap outside closes it.
                final PopupWindow popupWindow = new PopupWindow(moreView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                OnClickListener onClickListener = new OnClickListener() {

                    // Runs when the confirm dialog reports a button, and only the positive button
                    // does anything. For a save, the code from PermissionsUtil decides the path: 0
                    // saves now, 1 keeps the path for onRequestPermissionsResult, and 2 shows the
                    // failure toast.
                    void onDialogResult(boolean isSave, int result) {
                        if (result == R.id.dialog_positive) {
                            if (isSave) {
                                int permission = PermissionsUtil.checkStoragePermission(MyWorkActivity.this);
                                if (permission == 0) {
                                    // The file name is the module name with spaces removed, an
                                    // underscore, a 14-digit yyyyMMddHHmmss timestamp and .png.
                                    DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                    String fileName = getString(com.fennolor.learn_to_draw.res.R.string.app_module_name).replace(" ", "") + "_" + dateFormat.format(new Date()) + ".png";
                                    MediaSaver.saveToGallery(MyWorkActivity.this, works.get(WorkViewHolder.this.position).getImgPath(), getString(com.fennolor.learn_to_draw.res.R.string.app_module_name), fileName, "image/png");
                                    Toast.makeText(MyWorkActivity.this, R.string.success_save, Toast.LENGTH_SHORT).show();
                                } else if (permission == 1) {
                                    pendingPath = works.get(WorkViewHolder.this.position).getImgPath();
                                } else if (permission == 2) {
                                    Toast.makeText(MyWorkActivity.this, getString(R.string.fail_save), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                deleteWork(WorkViewHolder.this.position);
                            }

                        }
                    }

                    @Override
                    public void onClick(View v) {
                        final int id = v.getId();
                        if (id == R.id.more_share) {
                            MobclickAgent.onEvent(MyWorkActivity.this, "popup_share");
                            Intent shareIntent = new Intent(MyWorkActivity.this, ShareActivity.class);
                            // ShareActivity gets the image path of this holder's work as the
                            // imgPath extra.
                            shareIntent.putExtra("imgPath", works.get(position).getImgPath());

                            MyWorkActivity.this.startActivity(shareIntent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } else if (id == R.id.more_new) {
                            MobclickAgent.onEvent(MyWorkActivity.this, "popup_new");
                            Intent intent = new Intent(MyWorkActivity.this, PaintingActivity.class);
                            // Starts a fresh drawing from the same svg id, with colorMode false.
                            // The mask tap instead passes the work id with colorMode true.
                            intent.putExtra("sId", works.get(position).getSvgId());
                            intent.putExtra("colorMode", false);
                            MyWorkActivity.this.startActivity(intent);
                            // The receiver is registered at most once for the life of the activity
                            // and is unregistered in onDestroy.
                            if (saveReceiver == null) {
                                saveReceiver = new SaveResultReceiver();
                                IntentFilter filter = new IntentFilter();
                                filter.addAction("com.learn_to_draw.save_action");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    registerReceiver(saveReceiver, filter, Context.RECEIVER_EXPORTED);
                                } else {
                                    registerReceiver(saveReceiver, filter);
                                }
                            }
                        } else if (id == R.id.more_save || id == R.id.more_delete) {
                            final boolean isSave = id == R.id.more_save;
                            MobclickAgent.onEvent(MyWorkActivity.this, isSave ? "more_save" : "more_delete");
                            // The dialog is attached under the root ConstraintLayout, which is why
                            // onBackPressed can find it by id to dismiss it.
                            final CustomAdDialogView dialog = new CustomAdDialogView(MyWorkActivity.this, (ConstraintLayout) findViewById(R.id.root));
                            dialog.setHasAD(true);
                            dialog.setActivity(MyWorkActivity.this);
                            dialog.setNegativeText(R.string.cancel);
                            dialog.setPositiveText(isSave ? R.string.save : R.string.delete);
                            dialog.setTitleText(isSave ? R.string.save : R.string.delete);
                            dialog.setMsgText(isSave ? R.string.save_confirm : R.string.remove_confirm);
                            dialog.show();
                            // The listener is set after show(). isSave is captured so that one
                            // callback can handle both save and delete.
                            dialog.setListener(result -> onDialogResult(isSave, result));
                        }
                        // Every option closes the popup, including the ones that open a dialog or
                        // another activity.
                        popupWindow.dismiss();
                    }
                };
                moreView.findViewById(R.id.more_share).setOnClickListener(onClickListener);
                moreView.findViewById(R.id.more_save).setOnClickListener(onClickListener);
                moreView.findViewById(R.id.more_delete).setOnClickListener(onClickListener);
                moreView.findViewById(R.id.more_new).setOnClickListener(onClickListener);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // measure the space below the clicked view to decide how far up to shift the popup
                View contentView = MyWorkActivity.this.findViewById(android.R.id.content);
                View targetView = view;
                // Adds each ancestor's top offset to the clicked view's bottom, up to the content
                // view. This gives the button's bottom edge in the content view's coordinates.
                int y = targetView.getBottom();
                while (targetView != contentView) {
                    targetView = (View) targetView.getParent();
                    y += targetView.getTop();
                }
                Point point = new Point();
                getWindowManager().getDefaultDisplay().getSize(point);
                // Free space below the button compared with the popup height, taken as four 48dp
                // rows. At 3x density that is 576 px, so with a 1920 px display and y at 1800 only
                // 120 px remain, and the popup is raised by 576.
                int remain = point.y - y;
                int height = getResources().getDimensionPixelSize(R.dimen.dimen_48dp) * 4;
                int width = getResources().getDimensionPixelSize(R.dimen.popup_width);
                if (remain > height) {
                    if (point.x - itemView.getRight() > width) {
                        // With enough room, shifting up by the button's height lines the popup's
                        // top up with the button's top.
                        popupWindow.showAsDropDown(view, 0, -view.getHeight());
                    } else {
                        popupWindow.showAsDropDown(view, 0, -view.getHeight());
                    }
                } else {
                    if (point.x - itemView.getRight() > width) {
                        popupWindow.showAsDropDown(view, 0, -height);
                    } else {
                        popupWindow.showAsDropDown(view, 0, -height);
                    }
                }
            } else if (id == R.id.mask) {
                Intent intent = new Intent(MyWorkActivity.this, PaintingActivity.class);
                intent.putExtra("iId", works.get(position).getId());
                intent.putExtra("colorMode", true);
                // Unlike the new-drawing path, this one starts PaintingActivity for a result, with
                // its own request code, and also makes sure the save receiver exists.
                MyWorkActivity.this.startActivityForResult(intent, 0x82);
                if (saveReceiver == null) {
                    saveReceiver = new SaveResultReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.learn_to_draw.save_action");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        registerReceiver(saveReceiver, filter, Context.RECEIVER_EXPORTED);
                    } else {
                        registerReceiver(saveReceiver, filter);
                    }
                }
            }
        }
    }

    public class SaveResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArtworkRepository helper = new ArtworkRepository();
            works = helper.getAllWorks();
            adapter.notifyDataSetChanged();
        }
    }

    public final void checkEvaluateExtra() {
        // The extra is read but its value is not used.
        getIntent().getBooleanExtra("evaluate", false);
    }

    @Override
    public void onAnimateStart(boolean isBack) {
    }

    @Override
    public void onAnimateEnd(boolean isBack) {
        // Shows the real content the AnimatorView snapshot was standing in for. With no works, the
        // empty view is all that is shown and no items are animated.
        findViewById(R.id.main_content).setVisibility(View.VISIBLE);
        if (works.isEmpty()) {
            return;
        }
        // The loop bounds use the last visible adapter position and address children through
        // layoutManager.getChildAt. getChildAt returns null past the attached children, which the
        // start listener checks for.
        final int lastPosition = layoutManager.findLastVisibleItemPosition();
        AnimatorSet animator = new AnimatorSet();
        animator.addListener(new AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Every child is pushed down by the list's height before the list becomes visible,
                // so items with a later start delay don't show briefly in their final place.
                for (int i = 0; i <= lastPosition; i++) {
                    View childView = layoutManager.getChildAt(i);
                    if (childView != null) {
                        childView.setTranslationY(recyclerView.getHeight());
                    }
                }
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Each child slides from the list's height to zero over 500 ms and starts 40 ms after the
        // one before it. With lastPosition 3 the last slide starts at 120 ms and ends at 620 ms.
        for (int i = 0; i <= lastPosition; i++) {
            ObjectAnimator dropAnimator = ObjectAnimator.ofFloat(layoutManager.getChildAt(i),
                    "translationY", recyclerView.getHeight(), 0);
            dropAnimator.setInterpolator(new DecelerateInterpolator(2));
            dropAnimator.setDuration(500);
            animator.play(dropAnimator).after(i * 40);
        }
        animator.start();
    }


    @Override
    public void onBackPressed() {

        // While the confirm dialog is in the view tree, back closes it instead of leaving the
        // activity.
        CustomAdDialogView dialog = findViewById(R.id.custom_ad_dialog_view);
        if (dialog != null) {
            dialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the first item gets the top gap. getChildAdapterPosition returns -1 for a view
            // with no adapter position, which the test also covers.
            if (parent.getChildAdapterPosition(view) < 1) {
                outRect.top = itemTopMargin;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The transition needs a laid-out window, so it waits for focus instead of running in
            // initViews. The content is captured into a drawing-cache bitmap and then hidden, and
            // AnimatorView draws the bitmap from the source rectangle and calls onAnimateEnd when
            // it is done.
            if (startLeft > 0) {
                View contentView = findViewById(R.id.main_content);
                contentView.setDrawingCacheEnabled(true);
                contentView.buildDrawingCache();
                Bitmap bitmap = contentView.getDrawingCache();
                contentView.setVisibility(View.INVISIBLE);
                AnimatorView animatorView = findViewById(R.id.animator_view);
                animatorView.setBitmap(bitmap);
                animatorView.setRect(startLeft, startTop, startRight, startBottom);
                animatorView.setListener(this);
                animatorView.show();
                startLeft = -1;
            } else if (pendingAnimate) {
                // With no source rectangle, the item drop runs directly on the first focus gain.
                onAnimateEnd(true);
            }
            pendingAnimate = false;
        }
    }

    @Override
    public void onBeforeSetContentLayout(@Nullable Bundle savedInstanceState) {
        // Read before the layout is set, so initViews can already tell whether a transition will
        // play.
        startLeft = getIntent().getIntExtra("left", -1);
        startRight = getIntent().getIntExtra("right", -1);
        startTop = getIntent().getIntExtra("top", -1);
        startBottom = getIntent().getIntExtra("bottom", -1);
    }

    @Override
    public void onRestoreInstanceState(@androidx.annotation.NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring state sends the app back to CartoonStartActivity: it marks AppState.restarted,
        // closes any live MainActivity and ends this screen, so no list is rebuilt from saved
        // state.
        AppState.restarted = true;
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        launchActivity(new Intent(this, CartoonStartActivity.class), true);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.adcard) {
            // The ad card's click handling is left entirely to AdHelper.
            AdHelper.INSTANCE.onAdCardClick(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (saveReceiver != null) {
            // Matches the lazy registration in the popup and mask handlers, and is skipped when no
            // receiver was made.
            unregisterReceiver(saveReceiver);
        }
    }

    @Override
    public void onPause() {
        // Reports the session pause and resume to Umeng analytics along with the lifecycle calls.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionsUtil turns the request into a code. 0 or 1 finishes the save held in
        // pendingPath, 2 shows the failure toast, and any other code goes on to the superclass.
        int result = PermissionsUtil.parseRequestResult(requestCode, grantResults);
        if (result == 0 || result == 1) {
            File file = new File(pendingPath);
            // The existence check skips the save when no path was stored or the file has since
            // been removed.
            if (file.exists()) {
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String fileName = getString(com.fennolor.learn_to_draw.res.R.string.app_module_name).replace(" ", "") + "_" + dateFormat.format(new Date()) + ".png";
                MediaSaver.saveToGallery(MyWorkActivity.this, pendingPath, getString(com.fennolor.learn_to_draw.res.R.string.app_module_name), fileName, "image/png");
                Toast.makeText(MyWorkActivity.this, getString(R.string.success_save), Toast.LENGTH_SHORT).show();
            }
        } else if (result == 2) {
            Toast.makeText(MyWorkActivity.this, getString(R.string.fail_save), Toast.LENGTH_SHORT).show();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
