/*
 * A single-method callback that receives a newly chosen colour as an int.
 */
package app.ads;

public interface ColorListener {
    void onColorChanged(int color);
}
