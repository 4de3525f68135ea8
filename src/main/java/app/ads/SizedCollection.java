/*
 * Abstract Kotlin-mapped collection whose final size() returns count(), so subclasses supply count
 * and an iterator.
 */
package app.ads;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SizedCollection extends AbstractCollection implements Collection, KMappedMarker {
   @Override
   public final int size() {
      return this.count();
   }

   public abstract int count();
}
