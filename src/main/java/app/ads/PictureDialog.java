/*
 * Shows a saved picture with five tap targets. Each tap passes the tapped view to the caller's
 * listener and then dismisses, so the listener tells the choices apart by view id.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fennolor.learn_to_draw.R;

/**
 * A saved work with its choices: continue it (the picture itself or edit), start anew, share, save
 * to the gallery. A choice goes to the click listener and closes the dialog.
 */
public class PictureDialog extends Dialog {
    private View.OnClickListener listener;

    public PictureDialog(Context context, String imagePath) {
        super(context);
        setContentView(R.layout.new_or_continue);
        GalleryHelper.getInstance().displayImage(imagePath, (ImageView) findViewById(R.id.img), 0, 0);
        for (int id : new int[]{R.id.mask, R.id.dialog_edit, R.id.dialog_new, R.id.dialog_share, R.id.dialog_save}) {
            findViewById(id).setOnClickListener(v -> {
                // setClickListener must be called before the dialog can be tapped. The listener is
                // read at tap time, so a later set still takes effect.
                listener.onClick(v);
                dismiss();
            });
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
