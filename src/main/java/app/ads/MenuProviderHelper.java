/*
 * Static hooks that take a MenuProvider and a Menu; both bodies are empty and change nothing.
 */
package app.ads;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public abstract class MenuProviderHelper {
   public static void onCreateMenu(MenuProvider provider, Menu menu) {
   }

   public static void onPrepareMenu(MenuProvider provider, Menu menu) {
   }
}
