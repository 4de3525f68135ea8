/*
 * A dialog with a colour swatch and a confirm button. onCreate reads offset, colour and listener
 * only once, when the dialog is first created, so the caller must set all three before showing it.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.view.ColorView;

/**
 * Shown once on the first pick of a colour: tapping the colour again opens the picker. The swatch
 * is shifted by the colour strip's scroll offset; tapping it tells the listener, OK just closes.
 */
public class TipDialog extends Dialog {

    public interface OnTipClickListener {
        void onClick();
    }

    private int offset;
    private int color;
    private OnTipClickListener listener;

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker_tip_dialog);
        ColorView colorView = findViewById(R.id.color_view);
        colorView.setColor(color);
        // Negated so that a positive scroll offset moves the swatch left by the same number of
        // pixels.
        colorView.setTranslationX(-offset);
        // A null listener is skipped; the dialog is dismissed either way.
        colorView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }

    /**
     * Stored only for onCreate; a call made after the dialog has been created does not move the
     * swatch.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        this.listener = listener;
    }
}
