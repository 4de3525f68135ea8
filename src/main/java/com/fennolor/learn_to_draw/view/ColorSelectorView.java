/*
 * Horizontal color palette built on RecyclerView. Colors and their ids come from ColorDao for the
 * chosen mode and sit in parallel arrays; adapter position 0 is a multicolor entry and position i
 * shows colors[i - 1]. btnIndex holds the checked position, and every created holder is kept so
 * selection changes can repaint check marks without rebinding. Tapping an unchecked entry selects
 * it and reports the color, and tapping the checked color opens ColorPickerDialog. A picked color
 * is written back to the array, persisted through ColorDao and reported as a change.
 */
package com.fennolor.learn_to_draw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennolor.learn_to_draw.R;

import app.ads.ColorItem;
import app.ads.ColorPickerDialog;
import app.ads.ColorDao;
import app.ads.PrefsHelper2;
import app.ads.TipDialog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ColorSelectorView extends RecyclerView implements ColorPickerDialog.Callback {
    public RecyclerView.Adapter adapter;
    /**
     * Adapter position of the checked entry: 0 is the multicolor entry, and i from 1 maps to
     * colors[i - 1].
     */
    public int btnIndex;
    /**
     * Either 0 or 1, passed to ColorDao to pick which color list is loaded and updated.
     */
    public int colorMode;
    public OnColorChangeListener colorChangeListener;
    /**
     * colorIds[i] is the stored id of colors[i], and both arrays always have the same length.
     */
    public long[] colorIds;
    public int[] colors;
    public int gridHeight;
    public boolean linearGrid;
    public LayoutManager layoutManager;
    /**
     * Every holder ever created is added and none is removed, so updateChecked also reaches
     * recycled and off-screen holders.
     */
    public Set<ColorHolder> holders;
    public ColorDao colorProvider;

    public interface OnColorChangeListener {
        void onColorChanged(int oldColor, int newColor);

        void onColorSelected(int color);
    }

    public ColorSelectorView(Context context) {
        this(context, null);
    }

    public ColorSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSelectorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.colors = new int[0];
        this.colorIds = new long[0];
        this.btnIndex = 1;
        this.linearGrid = false;
        readAttributes(context, attrs, defStyle);
    }

    public final void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Defaults to mode 0 when the draw_color attribute is absent.
        this.colorMode = 0;
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ColorSelectorView, defStyle, 0);
        if (arr != null) {
            int n = arr.getIndexCount();
            for (int i = 0; i < n; i++) {
                if (arr.getIndex(i) == R.styleable.ColorSelectorView_linear_grid) {
                    this.linearGrid = arr.getBoolean(arr.getIndex(i), false);
                } else if (arr.getIndex(i) == R.styleable.ColorSelectorView_draw_color) {
                    // draw_color true selects mode 0, and false selects mode 1.
                    this.colorMode = arr.getBoolean(arr.getIndex(i), false) ? 0 : 1;
                }
            }
        }
        arr.recycle();
        this.colorProvider = new ColorDao();
        // Copies the stored list into the parallel arrays in list order.
        List<ColorItem> colorItems = this.colorProvider.getColorList(this.colorMode);
        this.colors = new int[colorItems.size()];
        this.colorIds = new long[colorItems.size()];
        for (int j = 0; j < colorItems.size(); j++) {
            this.colors[j] = colorItems.get(j).getColor();
            this.colorIds[j] = colorItems.get(j).getId();
        }
        if (this.linearGrid) {
            LinearLayoutManager linearManager = new LinearLayoutManager(getContext());
            // Horizontal for both managers. The grid variant lays the colors out in two rows.
            linearManager.setOrientation(RecyclerView.HORIZONTAL);
            this.layoutManager = linearManager;
            setLayoutManager(linearManager);
        } else {
            // Two rows scrolled sideways, so items fill top to bottom and then move right.
            GridLayoutManager gridManager = new GridLayoutManager(getContext(), 2);
            gridManager.setSpanCount(2);
            gridManager.setOrientation(RecyclerView.HORIZONTAL);
            this.layoutManager = gridManager;
            setLayoutManager(gridManager);
        }
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.holders = new HashSet<>(this.colors.length);
        // The holders set is created before the adapter, since onCreateViewHolder adds to it.
        Adapter colorAdapter = new Adapter();
        this.adapter = colorAdapter;
        setAdapter(colorAdapter);
    }

    /**
     * Returns the checked position. Color 0 checks the multicolor entry, while a color not in the
     * palette clears every check mark but keeps and returns the old btnIndex. Example: with colors
     * {red, blue}, blue gives btnIndex 2.
     */
    public int selectWithScroll(int color, int offset) {
        boolean hasSelected = false;
        if (color != 0) {
            int i = 0;
            while (true) {
                if (i >= this.colors.length) {
                    break;
                } else if (color == this.colors[i]) {
                    this.btnIndex = i + 1;
                    hasSelected = true;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            this.btnIndex = 0;
            hasSelected = true;
        }
        Iterator<ColorHolder> it = this.holders.iterator();
        while (it.hasNext()) {
            it.next().updateChecked(hasSelected ? this.btnIndex : -1);
        }
        ((LinearLayoutManager) this.layoutManager).scrollToPositionWithOffset(0, -offset);
        return this.btnIndex;
    }

    public void selectSmooth(int color) {
        boolean hasSelected = false;
        if (color != 0) {
            int i = 0;
            while (true) {
                if (i >= this.colors.length) {
                    break;
                } else if (color == this.colors[i]) {
                    this.btnIndex = i + 1;
                    hasSelected = true;
                    break;
                } else {
                    i++;
                }
            }
        } else {
            this.btnIndex = 0;
            hasSelected = true;
        }
        // Scrolls only when the color was found, so an unknown color just clears the marks.
        if (hasSelected) {
            smoothScrollToPosition(this.btnIndex);
        }
        Iterator<ColorHolder> it = this.holders.iterator();
        while (it.hasNext()) {
            it.next().updateChecked(hasSelected ? this.btnIndex : -1);
        }
    }

    public final void selectIndex(int index) {
        this.btnIndex = index;
        Iterator<ColorHolder> it = this.holders.iterator();
        while (it.hasNext()) {
            it.next().updateChecked(index);
        }
        if (this.colorChangeListener != null) {
            // Position 0 reports color 0, which selectWithScroll and selectSmooth map back to
            // position 0.
            this.colorChangeListener.onColorSelected(index == 0 ? 0 : this.colors[index - 1]);
        }
    }

    public void showColorPicker() {
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(getContext());
        int index = this.btnIndex;
        int color;
        // The multicolor entry starts the dialog at the first palette color, which needs a
        // non-empty palette.
        if (index == 0) {
            color = this.colors[0];
        } else {
            color = this.colors[index - 1 >= 0 ? index - 1 : 0];
        }
        colorPickerDialog.setColor(color);
        colorPickerDialog.setCallback(this);
        colorPickerDialog.show();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.linearGrid) {
            // The linear layout keeps the size measured by super and only records the height.
            this.gridHeight = MeasureSpec.getSize(heightMeasureSpec);
            return;
        }
        // Grid mode sizes itself to fit every color in two rows of square buttons. Example: 12
        // colors with 100 px buttons give 600 x 200.
        int btnWidth = getResources().getDimensionPixelSize(R.dimen.dimen_44dp);
        setMeasuredDimension((this.colors.length * btnWidth) / 2, btnWidth * 2);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.colorChangeListener = listener;
    }

    @Override
    public void onColorPicked(int pickedColor) {
        int index = this.btnIndex;
        if (index - 1 >= 0) {
            int[] colorArray = this.colors;
            if (index <= colorArray.length) {
                int oldColor = colorArray[index - 1];
                colorArray[index - 1] = pickedColor;
                // Persists the change by the color's id, so the edit survives a new ColorDao.
                this.colorProvider.updateColor(this.colorMode, this.colorIds[index - 1], pickedColor);
                // btnIndex is the adapter position, one more than the array index just changed.
                this.adapter.notifyItemChanged(this.btnIndex);
                if (this.colorChangeListener != null) {
                    this.colorChangeListener.onColorChanged(oldColor, pickedColor);
                }
            }
        }
    }

    public class Adapter extends RecyclerView.Adapter<ColorHolder> {
        public Adapter() {
        }

        @Override
        public ColorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(ColorSelectorView.this.getContext()).inflate(R.layout.color_item, parent, false);
            v.setLayoutParams(ColorSelectorView.this.linearGrid ? new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT) : new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Type 2 is position 0, which hides the color swatch and shows the ic_colors image
            // instead.
            if (viewType == 2) {
                ((ImageView) v.findViewById(R.id.colorful_view)).setImageBitmap(BitmapFactory.decodeResource(ColorSelectorView.this.getResources(), R.drawable.ic_colors));
                v.findViewById(R.id.color_view).setVisibility(View.INVISIBLE);
                v.findViewById(R.id.colorful_view).setVisibility(View.VISIBLE);
            }
            ColorHolder holder = new ColorHolder(v);
            // Registered here so selection updates reach it; see holders.
            ColorSelectorView.this.holders.add(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(ColorHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 2 : 1;
        }

        @Override
        public int getItemCount() {
            // One extra item for the multicolor entry at position 0.
            return ColorSelectorView.this.colors.length + 1;
        }
    }

    public class ColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ColorView colorView;
        public View colorfulView;
        public ImageView checkedView;
        /**
         * Last bound adapter position, used by clicks and check updates.
         */
        public int position;

        public ColorHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            this.colorView = view.findViewById(R.id.color_view);
            this.colorfulView = view.findViewById(R.id.colorful_view);
            this.checkedView = view.findViewById(R.id.color_checked);
        }

        public void bind(int pos) {
            this.position = pos;
            // Position 0 has no palette color, so its swatch is left as it is.
            if (pos != 0) {
                this.colorView.setColor(ColorSelectorView.this.colors[pos - 1]);
            }
            this.checkedView.setVisibility(pos == ColorSelectorView.this.btnIndex ? View.VISIBLE : View.INVISIBLE);
        }

        public void updateChecked(int btnIndex) {
            this.checkedView.setVisibility(this.position == btnIndex ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Tapping the already checked color opens the picker, while tapping the checked
            // multicolor entry does nothing.
            if (this.position == ColorSelectorView.this.btnIndex) {
                if (this.position != 0) {
                    ColorSelectorView.this.showColorPicker();
                }
            } else {
                ColorSelectorView.this.selectIndex(this.position);
                // The tip shows on the first color selection only, since the flag is cleared right
                // after, and clicking the tip also opens the picker.
                if (this.position != 0 && PrefsHelper2.getBoolean(ColorSelectorView.this.getContext(), "showPickTip", true)) {
                    TipDialog dialog = new TipDialog(ColorSelectorView.this.getContext());
                    dialog.setOffset(ColorSelectorView.this.computeHorizontalScrollOffset());
                    dialog.setColor(ColorSelectorView.this.colors[this.position - 1]);
                    dialog.show();
                    dialog.setOnTipClickListener(new TipDialog.OnTipClickListener() {
                        @Override
                        public void onClick() {
                            ColorSelectorView.this.showColorPicker();
                        }
                    });
                    PrefsHelper2.putBoolean(ColorSelectorView.this.getContext(), "showPickTip", false);
                }
            }
        }
    }
}
