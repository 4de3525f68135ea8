/*
 * Base of every debug panel row: the adapters make its view with createView and fill it with
 * onBindView, and saveTo writes it to JSON.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * A row of the debug panel at some depth in its group tree.
 */
public abstract class Item {
    /**
     * ItemAdapter uses it as the click only when it is a (View) -> Unit.
     */
    public final Object clickHandler;
    private int depth;

    public Item(Object clickHandler) {
        this.clickHandler = clickHandler;
    }

    public final int getDepth() {
        return depth;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    /** The kind of view the row makes (a layout's rows share one). */
    public int getViewType() {
        return 0;
    }

    public abstract View createView(ViewGroup parent);

    public abstract void onBindView(View view);

    /** Writes the row's settings into parent. */
    public abstract void saveTo(JSONObject parent);
}
