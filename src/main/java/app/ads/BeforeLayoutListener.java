/*
 * Single-method callback that receives the saved-state Bundle, which may be null.
 */
package app.ads;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface BeforeLayoutListener {

    void onBeforeSetContentLayout(@Nullable Bundle savedInstanceState);
}
