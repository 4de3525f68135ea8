/*
 * A dialog whose VIP button text gets one price for each added item. addItem must run before init,
 * which builds the view and wires the clicks and the dismissal to the listener. setListener must
 * be called before the user can tap or close the dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.fennolor.learn_to_draw.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The shop: one VIP (no ads) button, priced by the items added before init().
 */
public class ShopDialog extends Dialog {

    public interface Listener {
        void onVipClick();

        void onDismiss();
    }

    private final List<Long> prices = new ArrayList<>();
    private Listener listener;

    public ShopDialog(Activity activity) {
        super(activity);
    }

    public void addItem(long priceMicros) {
        prices.add(priceMicros);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void init() {
        setTitle(R.string.shop);
        setContentView(R.layout.shop_dialog);
        TextView vip = findViewById(R.id.shop_vip);
        for (long priceMicros : prices) {
            // Prices are in micros: 4990000 / 1e6 appends " 4.99", and Locale.US keeps the dot as
            // the separator.
            vip.append(String.format(Locale.US, " %.2f", priceMicros / 1e6));
        }
        vip.setOnClickListener(v -> {
            // Calling dismiss after onVipClick also fires the dismiss listener, so a VIP tap
            // reaches both callbacks.
            listener.onVipClick();
            dismiss();
        });
        setOnDismissListener(d -> listener.onDismiss());
    }
}
