/*
 * Ignores the given factory and always returns the shared empty CreationExtras instance.
 */
package app.ads;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ViewModelExtras {
   public static CreationExtras emptyCreationExtras(HasDefaultViewModelProviderFactory factory) {
      return CreationExtras.Empty.INSTANCE;
   }
}
