/*
 * A dialog around the ColorPicker widget. The caller sets the starting colour and the callback,
 * then shows the dialog, and the confirm button reports the picker's colour and closes it.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.fennolor.learn_to_draw.R;
import com.fennolor.learn_to_draw.widget.ColorPicker;

/** Edits one colour: the picker starts from the given colour; confirm hands the picked one back. */
public class ColorPickerDialog extends Dialog {

    public interface Callback {
        void onColorPicked(int color);
    }

    private int color;
    private Callback callback;

    public ColorPickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker_dialog);
        final ColorPicker picker = findViewById(R.id.color_picker);
        // onCreate runs only on the first show, so setColor must be called before that; a later
        // call does not move the picker.
        picker.setPrevColor(color);
        findViewById(R.id.confirm).setOnClickListener(v -> {
            // The callback is read at click time and may be null, in which case confirm only
            // closes the dialog.
            if (callback != null) {
                callback.onColorPicked(picker.getColor());
            }
            dismiss();
        });
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
