package app.ads;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class SizedCollection extends AbstractCollection implements Collection, CollectionMarker {
   @Override
   public final int size() {
      return this.count();
   }

   public abstract int count();
}
