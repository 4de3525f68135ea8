/*
 * The layout is built in the constructor, so setSvgPath can load the image before the dialog is
 * shown. The positive button calls the paint listener and then dismisses.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.fennolor.learn_to_draw.R;

/** Tells that a template is unlocked, shows it, and offers to paint it. */
public class UnlockSuccessDialog extends Dialog {

    public interface OnPaintListener {
        void onPaint();
    }

    private OnPaintListener listener;

    public UnlockSuccessDialog(Context context) {
        super(context);
        setContentView(R.layout.unlock_success_dialog);
        findViewById(R.id.dialog_positive).setOnClickListener(v -> {
            listener.onPaint();
            dismiss();
        });
    }

    public void setSvgPath(String svgPath) {
        // The same pixel size is used for width and height, so the image is loaded into a square.
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_182dp);
        GalleryHelper.getInstance().loadSvg(svgPath, (ImageView) findViewById(R.id.img), size, size, 1, android.graphics.Color.BLACK);
    }

    /**
     * Must be set before the positive button is tapped, because the click handler calls the
     * listener directly.
     */
    public void setOnPaintListener(OnPaintListener listener) {
        this.listener = listener;
    }
}
