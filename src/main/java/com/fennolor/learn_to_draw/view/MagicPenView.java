/*
 * Horizontal strip of pen choices, one item per MagicPenEnum value, that marks the currently
 * selected pen and slides down out of view when one is picked. setPenEnum stores a shared PenEnum
 * object and scrolls to its entry; binding and click handling both read that object, so it must be
 * set before items are bound. A tap writes the chosen entry's class name into that same object,
 * reports an analytics event, rebinds every item to move the selection mark, and slides the view
 * out. When the slide ends, the registered OnHideListener is told.
 */
package com.fennolor.learn_to_draw.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.widget.MagicPenEnum;
import com.fennolor.learn_to_draw.widget.PenEnum;
import com.umeng.analytics.MobclickAgent;

import app.ads.AnimatorEndListener;

/*
 * Description: Show and select pen type
 */
public class MagicPenView extends RecyclerView {
    /**
     * Fields read by the inner adapter, decoration and holder through the outer instance.
     */
    public MagicPenAdapter adapter;
    public MagicPenEnum[] penEnums;
    public PenEnum selectedPen;
    public int itemSpacing;
    public OnHideListener listener;

    public interface OnHideListener {
        void onHidden();
    }

    public MagicPenView(Context context) {
        this(context, null);
    }

    public MagicPenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicPenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    private void initialize() {
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        penEnums = MagicPenEnum.values();
        adapter = new MagicPenAdapter();
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        addItemDecoration(new SpacingDecoration());
    }

    public void slideOut() {
        // Animates from resting position down by the view's own measured height, which moves it
        // out of its slot.
        ObjectAnimator slide = ObjectAnimator.ofFloat(this, "translationY", 0, getMeasuredHeight());

        slide.setDuration(200);
        slide.setInterpolator(new DecelerateInterpolator());
        slide.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(INVISIBLE);

                // Called unconditionally, so setListener must have been called before slideOut
                // runs.
                listener.onHidden();
            }
        });
        slide.start();
    }

    public void slideIn() {
        ObjectAnimator slide = ObjectAnimator.ofFloat(this, "translationY", getMeasuredHeight(), 0);

        slide.setDuration(200);
        slide.setInterpolator(new DecelerateInterpolator());
        slide.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
                // Resets the offset at start so the view becomes visible already at the hidden
                // position and then animates up to 0.
                setTranslationY(getMeasuredHeight());
            }
        });
        slide.start();
    }

    public void setListener(OnHideListener listener) {
        this.listener = listener;
    }

    public void setPenEnum(PenEnum penEnum) {
        selectedPen = penEnum;

        for (int i = 0; i < penEnums.length; i++) {
            // An entry matches when the selected pen's class name ends with the entry's class
            // name; only the first match is scrolled to, and nothing scrolls if none match.
            if (selectedPen.getClsName().endsWith(penEnums[i].getClsName())) {
                scrollToPosition(i);

                break;
            }
        }
    }

    public class MagicPenAdapter extends Adapter<PenViewHolder> {

        @NonNull
        @Override
        public PenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());

            return new PenViewHolder(inflater.inflate(R.layout.magic_pen_item, null));
        }

        @Override
        public void onBindViewHolder(@NonNull PenViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return penEnums.length;
        }
    }

    public class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            int position = parent.getChildAdapterPosition(view);

            // Outer edges get double spacing so every gap matches: with itemSpacing 10, the first
            // item's left edge gets 20, and two neighbours give 10 + 10 = 20 between them.
            if (position == 0) {
                outRect.left = itemSpacing * 2;
            } else {
                outRect.left = itemSpacing;
            }

            if (position == adapter.getItemCount() - 1) {
                outRect.right = itemSpacing * 2;
            } else {
                outRect.right = itemSpacing;
            }

            outRect.top = itemSpacing * 2;
            outRect.bottom = itemSpacing * 2;
        }
    }

    public class PenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public View selectedIcon;
        public int position;

        public PenViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img);
            selectedIcon = itemView.findViewById(R.id.selected_icon);

            itemView.setOnClickListener(this);
        }

        /**
         * Stores the position so onClick knows which entry this recycled holder currently shows.
         */
        public void bind(int position) {
            this.position = position;
            image.setImageResource(penEnums[position].getResId());

            // Uses the same suffix match as setPenEnum to decide whether this entry shows the
            // selection mark.
            if (selectedPen.getClsName().endsWith(penEnums[position].getClsName())) {
                selectedIcon.findViewById(R.id.selected_icon).setVisibility(VISIBLE);
            } else {
                selectedIcon.findViewById(R.id.selected_icon).setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Mutates the shared object passed to setPenEnum instead of replacing it, so the
            // caller holding it sees the new class name.
            selectedPen.setClsName(penEnums[position].getClsName());
            MobclickAgent.onEvent(getContext(), penEnums[position].getUmengId());
            // A full refresh rebinds every item, which hides the old selection mark and shows the
            // new one.
            adapter.notifyDataSetChanged();
            slideOut();
        }
    }
}
