/*
 * Shows one group's drawing templates as a two-column grid, with native ad slots, a full-width
 * footer banner, and a dialog or painting screen when an item is tapped. Control runs from
 * onViewCreated through readItemsFromArguments, reloadItems and setupList. These steps build three
 * structures indexed by adapter position: items, artworks and nativeAds. The adapter and both view
 * holders read them by that position. A rewarded video unlock sets awaitingReward, and the ad
 * listener callbacks clear it. A save broadcast reloads one row's artwork, and the fragment's
 * arguments must be set before any of these methods run.
 */
package com.fennolor.learn_to_draw.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.activity.GroupsActivity;
import com.fennolor.learn_to_draw.activity.PaintingActivity;
import com.fennolor.learn_to_draw.activity.ShareActivity;
import com.fennolor.learn_to_draw.view.AdvView;
import com.ixtafen.sdkx.Ad;
import com.ixtafen.sdkx.AdListener;
import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.SdkxKt;
import com.ixtafen.transmit.TransmitActivity;
import com.ixtafen.util.PermissionsUtil;
import com.umeng.analytics.MobclickAgent;

import app.ads.MediaSaver;
import app.ads.AdManager;
import app.ads.GalleryHelper;
import app.ads.ArtworkRepository;
import app.ads.UnlockDialog;
import app.ads.PictureDialog;
import app.ads.NativeAdManager;
import app.ads.SvgEntity;
import app.ads.Analytics;
import app.ads.AdEventListener;
import app.ads.TemplateRepository;
import app.ads.UnlockSuccessDialog;
import app.ads.RecordEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the unlock dialog's callbacks and the ads SDK listener. It is registered as that
 * listener only between onViewCreated and onDestroyView.
 */
public class SvgListFragment extends Fragment implements UnlockDialog.Listener, AdListener {
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SvgAdapter adapter;
    public boolean colorMode;
    /**
     * Maps an adapter position to the native ad shown there. Each key matches a null entry
     * inserted into items.
     */
    public Map<Integer, NativeAdManager.NativeAd> nativeAds;
    public NativeAdManager adManager;
    public int adPosition = 0;
    public int imageSize;
    public int previewSize;
    public GalleryHelper imageLoader;
    /**
     * Parallel to items, one slot per position. A slot is null for ad slots and for templates with
     * no saved artwork, and non-null means the template was already painted.
     */
    public RecordEntry[] artworks;
    public List<SvgEntity> items;
    public boolean firstLoad = true;
    /**
     * Number of templates before any ad slots were inserted, so it differs from items.size() once
     * ads are present.
     */
    public int itemCount;
    public int topMargin;
    public long groupId = 1;
    public boolean animatingEntry;
    public BroadcastReceiver saveReceiver;
    public int selectedPosition;
    /**
     * True only while an unlock video that this fragment requested is pending.
     */
    public boolean awaitingReward;
    /**
     * @param animatingEntry
     * play the slide-in animation when the list is shown
     */
    public void setInitialState(boolean animatingEntry) {
        // Whether the view exists yet decides if hiding happens now or later: setupList hides the
        // list when the view is built after this call.
        this.animatingEntry = animatingEntry;
        if (animatingEntry && recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        Bundle args = getArguments();
        // Requires arguments to be set, since getArguments() is dereferenced without a check. A
        // missing name becomes the empty string.
        Analytics.groupName = args.getString("name", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the RecyclerView itself is the fragment's root view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recyclerview_layout, null);
        return recyclerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // saveReceiver is only non-null once setupList has run.
        if(saveReceiver != null) {
            try {
                // unregisterReceiver throws when the receiver is not registered. The catch keeps
                // onDestroy from failing in that case.
                getContext().unregisterReceiver(saveReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: items must be read before reloadItems inserts ad slots and builds
        // artworks, and both must exist before setupList attaches the adapter that reads them.
        readItemsFromArguments();
        reloadItems();
        setupList();
        // Pairs with the removal in onDestroyView, so rewards are not delivered to a fragment
        // without a view.
        SdkxKt.getAds().addListener(this);
    }

    @Override
    public void onDestroyView() {
        SdkxKt.getAds().removeListener(this);
        super.onDestroyView();
    }

    public final void reloadItems() {
        ArtworkRepository artworkRepository = new ArtworkRepository();
        // Ads are rebuilt from scratch on each call. The condition passed in answers false to
        // every check, and the manager's use of it is not visible here.
        nativeAds = new HashMap<>();
        adManager = NativeAdManager.Companion.create(new NativeAdManager.Condition() {
            @Override
            public boolean check() {
                return false;
            }
        });

        if (adManager != null) {
            // insert an empty slot into the items for every native ad position
            for (int i = 0; i < items.size(); i++) {
                NativeAdManager.NativeAd ad = adManager.getAdAt(i);
                if (ad != null) {
                    nativeAds.put(i, ad);
                    items.add(i, null);
                }
            }
        }
        // Only the first load of group 1 reports an ad impression, at fixed position 2, and later
        // reloads skip it.
        if (groupId == 1 && firstLoad) {
            showAd(true, 2);
            firstLoad = false;
        }

        // Sized after ad insertion so artworks stays index-aligned with items.
        artworks = new RecordEntry[items.size()];

        for (int i = 0; i < items.size(); i++) {
            // Null items are ad slots, so they get no artwork lookup.
            if(items.get(i) != null)
                artworks[i] = artworkRepository.findBySvgId(items.get(i).getId());
            else
                artworks[i] = null;
        }
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        // Each grid cell's image is half the screen width minus a 12dp gap. Example: a 1080 px
        // wide screen with the dimension at 36 px gives 540 - 36 = 504 px.
        imageSize = size.x / 2 - getResources().getDimensionPixelSize(R.dimen.dimen_12dp);
        previewSize = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
    }

    /**
     * Holder for a native ad cell. The ad is looked up in nativeAds by the position saved at bind
     * time.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView adImage;
        public int position;

        public AdViewHolder(View itemView) {
            super(itemView);
            adImage = itemView.findViewById(R.id.native_ad_image);
            itemView.findViewById(R.id.mask).setOnClickListener(this);
        }

        public void bindAd(int index) {
            position = index;
            // The position must be a key in nativeAds, which holds for every null item the adapter
            // routes here.
            String url = nativeAds.get(index).getImage().getUrl();
            // The ad image is requested at half the cell size on both axes.
            imageLoader.loadUrl(url, adImage, imageSize / 2, imageSize / 2);
        }

        @Override
        public void onClick(View v) {
            // The click may return a different ad for the same slot. That ad then replaces the old
            // one and only that row is rebound.
            NativeAdManager.NativeAd replacement = adManager.click(getContext(), nativeAds.get(position));

            if (replacement != null) {
                nativeAds.put(position, replacement);
                recyclerView.getAdapter().notifyItemChanged(position);
            }
        }
    }

    /**
     * Holder for a template cell. It shows either the saved artwork with a small template preview,
     * or the template outline alone.
     */
    public class SvgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View lockView;
        public ImageView image;
        public ImageView previewImage;
        public int position;

        public SvgViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            previewImage = itemView.findViewById(R.id.preview);
            lockView = itemView.findViewById(R.id.lock);
            itemView.findViewById(R.id.mask).setOnClickListener(this);
        }

        public void bindItem(int index) {
            position = index;
            // A painted item shows its saved image full size, with the template as a previewSize
            // thumbnail beside it.
            if (artworks[index] != null) {
                previewImage.setVisibility(View.VISIBLE);
               imageLoader.loadSvg(items.get(index).getPath(), previewImage, previewSize, previewSize, 0, 0);
               imageLoader.displayImage(artworks[index].getImgPath(), image, imageSize, imageSize);
                lockView.setVisibility(View.INVISIBLE);
            } else {
                // An unpainted item renders the template outline in black at full cell size, and
                // the thumbnail stays hidden.
                imageLoader.loadSvg(items.get(index).getPath(), image, imageSize, imageSize, 1, Color.BLACK);
                previewImage.setVisibility(View.INVISIBLE);
                lockView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while an unlock video is pending; onAdRewarded, or the video's close
            // or failed show, clears the flag.
            if (awaitingReward) {
                return;
            }
            // Records the tapped position for analytics before either branch runs.
            Analytics.itemIndex = position;
            // A painted item opens a picture dialog with actions, while an unpainted one goes
            // straight to painting.
            if (artworks[position] != null) {
                PictureDialog picDialog = new PictureDialog(getContext(), artworks[position].getImgPath());
                picDialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int id = view.getId();
                        // A tap on the mask or on the edit button falls to the else branch below
                        // and edits the existing artwork. The other ids pick new, share or save.
                        if (id != R.id.mask && id != R.id.dialog_edit) {
                            if (id == R.id.dialog_new) {
                                MobclickAgent.onEvent(getContext(), "dialog_new");
                                Intent intent = new Intent(getContext(), PaintingActivity.class);
                                // A new drawing passes the template id under sId, while editing
                                // passes the artwork id under iId. All painting launches use
                                // request code 292.
                                intent.putExtra("sId", items.get(position).getId());
                                intent.putExtra("colorMode", colorMode);
                                startActivityForResult(intent, 292);
                            } else if (id == R.id.dialog_share) {
                                MobclickAgent.onEvent(getContext(), "dialog_share");
                                Intent intent = new Intent(getContext(), ShareActivity.class);
                                intent.putExtra("imgPath", artworks[position].getImgPath());
                                startActivity(intent);
                                // Replaces the default activity transition with a cross-fade.
                                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            } else if (id == R.id.dialog_save) {
                                MobclickAgent.onEvent(getContext(), "dialog_save");
                                int permissionResult = PermissionsUtil.checkStoragePermission(getActivity());
                                // Only the result codes 0, 1 and 2 are handled, and any other
                                // value does nothing.
                                if (permissionResult == 0) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                                    // The file name is the app module name with spaces removed, an
                                    // underscore, a yyyyMMddHHmmss timestamp of the current time
                                    // and .png, so saves made in the same second share a name.
                                    String fileName = getString(com.fennolor.learn_to_draw.res.R.string.app_module_name).replace(" ", "") + "_" + formatter.format(new Date()) + ".png";
                                    MediaSaver.saveToGallery(getActivity(),artworks[position].getImgPath(), getString(com.fennolor.learn_to_draw.res.R.string.app_module_name), fileName, "image/png");
                                    Toast.makeText(getContext(), R.string.success_save, Toast.LENGTH_SHORT).show();

                                } else if (permissionResult == 1) {
                                    // remember the image so it can be saved once the permission is granted
                                    ((GroupsActivity) getActivity()).savePath = artworks[position].getImgPath();
                                } else if (permissionResult == 2) {
                                    // This branch only reports the failure and saves nothing.
                                    Toast.makeText(getActivity(), getString(R.string.fail_save), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            MobclickAgent.onEvent(getContext(), "dialog_edit");
                            Intent intent = new Intent(getContext(), PaintingActivity.class);
                            intent.putExtra("iId", artworks[position].getId());
                            // Editing always opens in color mode, whatever the fragment's
                            // colorMode is.
                            intent.putExtra("colorMode", true);
                            startActivityForResult(intent, 292);
                        }
                    }
                });

                picDialog.show();

            } else {
                // The event name is color_ or learn_ followed by the 1-based position. Ad slots
                // count toward that position.
                MobclickAgent.onEvent(getContext(), (colorMode ? "color_" : "learn_") + (position + 1));
                Intent intent = new Intent(getContext(), PaintingActivity.class);
                intent.putExtra("sId", items.get(position).getId());
                intent.putExtra("colorMode", colorMode);
                startActivityForResult(intent, 292);
            }
        }
    }

    private void setupList() {
        // Space added above the first grid row by ItemSpacingDecoration.
        topMargin=getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
        colorMode=getArguments().getBoolean("colorMode", false);
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Lets the footer span both columns, while every other cell takes one.
        layoutManager.setSpanSizeLookup(new ItemSpanLookup());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration());
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        adapter = new SvgAdapter();
        recyclerView.setAdapter(adapter);
        // Declares that item changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        // imageLoader is assigned after the adapter is attached. Binding reads it, so this relies
        // on binding not happening until after this method returns.
        imageLoader = GalleryHelper.getInstance();
        if (animatingEntry) {
            recyclerView.setVisibility(View.INVISIBLE);
        }

        // A recreated view registers again, so the receiver of the earlier view goes first.
        if (saveReceiver != null) getContext().unregisterReceiver(saveReceiver);
        saveReceiver = new SaveBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.learn_to_draw.save_action");
        // On API 34 and later the receiver is registered as not exported, so only broadcasts from
        // this app reach it. Earlier versions use the two-argument overload.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            getContext().registerReceiver(saveReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(saveReceiver, intentFilter);
        }

    }

    public final void readItemsFromArguments() {
        // The group id comes from the arguments with 0 as the default when absent. It replaces the
        // initial value of 1 before reloadItems checks it.
        groupId = getArguments().getLong("id");
        TemplateRepository svgSource = new TemplateRepository();
        items = svgSource.getByGroup(groupId);
        // Recorded before ad slots are added, which is what reloadIfComplete compares against.
        itemCount = items.size();
    }

    /**
     * Raw adapter that picks one of three holders by position. The type codes are explained below.
     */
    public class SvgAdapter extends RecyclerView.Adapter {
        // 0x162: footer banner, 0x246: native ad slot, 0x20e: svg item
        @Override
        public int getItemViewType(int position) {
            // The position one past the last item is the footer, and a null item is an ad slot.
            return position == items.size() ? 0x162 :
                    (items.get(position) == null ? 0x246 : 0x20e);
        }

        @Override
        public int getItemCount() {
            // The extra row is the footer banner after all items and ad slots.
            return items.size() + 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int itemViewType = getItemViewType(position);

            switch (itemViewType) {
                case 0x20e:
                    ((SvgViewHolder) holder).bindItem(position);
                    break;

                case 0x246:
                    ((AdViewHolder) holder).bindAd(position);
                    break;
                // The footer needs no binding, since its AdvView is self-contained.
                default:
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case 0x162:
                    AdvView ad = new AdvView(getContext());
                    // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                    holder = new RecyclerView.ViewHolder(ad) {
                    };
                    break;

                case 0x20e:
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.svg_item_view, parent, false);
                    holder = new SvgViewHolder(view);
                    break;

                case 0x246:
                    View adView = LayoutInflater.from(getContext()).inflate(R.layout.ad_item_view, parent, false);
                    holder = new AdViewHolder(adView);
                    break;
                default:
            }

            return holder;
        }
    }

    public class ItemSpanLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // Only the last adapter position, the footer, takes both of the two spans.
            return position == recyclerView.getAdapter().getItemCount() - 1 ? 2 : 1;
        }

    }

    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Positions 0 and 1 form the first grid row. They alone get the top margin, so the
            // rows keep no extra gap between them.
            if (position < 2) {
                outRect.top = topMargin;
            }
        }

    }

    @Override
    public void onBuyAll() {
        MobclickAgent.onEvent(getContext(), "buy_all");
        ((GroupsActivity) getActivity()).unlockVip();
    }

    @Override
    public void onUnlockByAd() {
        MobclickAgent.onEvent(getContext(), "unlock_by_ad");
        // Skipped entirely when detached, so no ad is shown and no event is logged.
        if (getActivity() != null) {
            HashMap<String, String> params = new HashMap<>();
            // Whether a video is available decides the flags value. Both cases still log an
            // ad_call event, with ad_type video.
            if (AdManager.hasAd(AdType.VIDEO)) {
                AdEventListener.setAdId("\u89e3\u9501\u56fe\u7247");
                params.put("flags", "has_ad");
                // Taps wait only for a video that is being shown.
                awaitingReward = true;
                AdManager.showAd(AdType.VIDEO);
            } else {
                params.put("flags", "no_ad");
            }
            params.put("ad_type", "video");
            params.put("ad_id", "\u89e3\u9501\u56fe\u7247");
            // Logged after the ad request, with the same id string as the one set on the listener.
            Analytics.logEvent("ad_call", params);
        }
    }

    public void refreshAdapter() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Slides the visible cells up from the bottom of the list in a staggered sequence. With
     * nothing to animate, it just shows the list.
     */
    public void playEntryAnimation() {
        if (animatingEntry && layoutManager != null) {
            // Only cells up to the last visible position are animated. The loops use
            // layout-manager child indexes, which line up with these positions while the list is
            // at its top.
            final int lastVisible = layoutManager.findLastVisibleItemPosition();
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    for (int i = 0; i <= lastVisible; i++) {
                        // Cells are moved down by the list height before it is made visible, so
                        // they do not flash at their final spots.
                        layoutManager.getChildAt(i).setTranslationY(recyclerView.getHeight());
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clearing the flag stops later calls from animating again.
                    animatingEntry = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            for (int i = 0; i <= lastVisible; i++) {
                // Each cell moves from the list height to 0 over 500 ms, starting 40 ms after the
                // previous one. Example: cell 3 starts at 120 ms and settles at 620 ms.
                ObjectAnimator move = ObjectAnimator.ofFloat(layoutManager.getChildAt(i), "translationY", recyclerView.getHeight(), 0);
                move.setInterpolator(new DecelerateInterpolator(2));
                move.setDuration(500);
                animatorSet.play(move).after(40 * i);
            }
            animatorSet.start();
        } else if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // With no view yet, visibility is retried once on the next pass of the main looper. It
            // is skipped if the view still does not exist.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public final void unlockSelected() {
        // selectedPosition must index a template, not an ad slot or the footer, since the entry is
        // dereferenced.
        final SvgEntity svgEntity = items.get(selectedPosition);
        // Marks the template free and saves it through the repository, then rebinds only that row.
        svgEntity.setFree(1);
        TemplateRepository svgSource = new TemplateRepository();
        svgSource.update(svgEntity);
        adapter.notifyItemChanged(selectedPosition);
        UnlockSuccessDialog unlockDialog = new UnlockSuccessDialog(getContext());
        unlockDialog.setSvgPath(svgEntity.getPath());
        // The success dialog can open the painting screen for the item just unlocked.
        unlockDialog.setOnPaintListener(() -> openPainting(svgEntity));

        unlockDialog.show();
    }

    public final void openPainting(SvgEntity svgEntity) {
        Intent intent = new Intent(getContext(), PaintingActivity.class);
        intent.putExtra("sId", svgEntity.getId());
        intent.putExtra("colorMode", colorMode);

        // Unlike the grid taps, this launch does not request a result.
        startActivity(intent);
    }

    /**
     * Reloads the list only while no native ad slots have been inserted into the items yet.
     */
    public void reloadIfComplete() {
        if (items != null && items.size() == itemCount) {
            reloadItems();
            refreshAdapter();
        }
    }

    /**
     * Reports an ad impression to the ad manager, doing nothing when no native ads were placed.
     */
    public void showAd(boolean fromTop, int position) {

        if (nativeAds != null && nativeAds.size() > 0) {
            if (fromTop) {
                // With fromTop, the ad at the given position is reported as is, and may be absent
                // there.
                adManager.trackEvent("ad_show", nativeAds.get(position));
            } else {
                // Scans from the last visible position down to 2 for the nearest ad. Example: last
                // visible 7 with ads at 2 and 5 reports position 5. If none is found, adPosition
                // keeps its earlier value.
                for (int i = layoutManager.findLastVisibleItemPosition(); i > 1; i--) {
                    if (nativeAds.get(i) != null) {
                        adPosition = i;
                        break;
                    }
                }
                adManager.trackEvent("ad_show", nativeAds.get(adPosition));
            }
        }
    }

    @Override
    public void onAdLoaded(@NonNull Ad ad) {

    }

    @Override
    public void onAdFailedToLoad(Ad ad, Exception e) {

    }

    @Override
    public void onAdRequest(@NonNull Ad ad) {

    }

    @Override
    public void onAdRewarded(@NonNull Ad ad) {
        // The pager keeps the neighbouring page's view, so only the page that asked takes the reward.
        if (!awaitingReward) return;
        awaitingReward = false;
        unlockSelected();
    }

    @Override
    public void onAdFailedToShow(Ad ad, Exception e) {
        // Only video failures clear the flag, since only videos set it.
        if (ad.getType() == AdType.VIDEO) awaitingReward = false;

    }

    @Override
    public void onAdShown(@NonNull Ad ad) {

    }

    @Override
    public void onAdRevenue(@NonNull Ad ad) {

    }

    @Override
    public void onAdClicked(@NonNull Ad ad) {

    }

    @Override
    public void onAdClosed(@NonNull Ad ad) {
        // Closed without a reward: the reward, when earned, comes before the close.
        if (ad.getType() == AdType.VIDEO) awaitingReward = false;

    }

    public class SaveBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no rate extra, the broadcast is a save notice. Any rate value takes the else
            // branch instead.
            int code = intent.getIntExtra("rate", -1);
            long svgGroup = intent.getLongExtra("cId", -1);
            long svgId = intent.getLongExtra("sId", -1);
            if (code == -1) {
                long bundleId = getArguments().getLong("id", -2);
                // The group id -1 means no group was given, so the notice applies to any group.
                // Otherwise it must match this fragment's id, which defaults to -2 when the
                // argument is missing.
                if (svgGroup != bundleId && svgGroup != -1) {
                    return;
                }
                // reload the saved artwork of the matching item and refresh its row
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) != null) {
                        if (svgId == items.get(i).getId()) {
                            int dIndex = i;
                            // Counts dIndex down from i, so its body runs only when j equals i.
                            // Example: a match at i = 3 reloads artworks[3] and rebinds row 3.
                            for (int j = 0; j < items.size(); j++) {
                                if (dIndex == 0) {
                                    ArtworkRepository artworkRepository = new ArtworkRepository();
                                    artworks[i] = artworkRepository.findBySvgId(svgId);
                                    adapter.notifyItemChanged(j);
                                }
                                dIndex--;
                            }
                        }
                    }
                }
            } else {
                ((TransmitActivity) getActivity()).setFlag(16384, true);
            }
        }
    }

}
