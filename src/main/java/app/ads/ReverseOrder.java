package app.ads;

import java.util.Comparator;

/**
 * A comparator that orders comparable objects in reverse natural order.
 *
 * @see Comparable natural order
 */
public final class ReverseOrder implements Comparator {

  public static final ReverseOrder INSTANCE = new ReverseOrder();

  /**
   * Operands are swapped, so larger values sort first. For example, a=1 and b=2 gives
   * 2.compareTo(1), which is positive.
   */
  public int compareDescending(Comparable a, Comparable b) {
    Intrinsics.checkNotNullParameter(a, "a");
    Intrinsics.checkNotNullParameter(b, "b");
    return b.compareTo(a);
  }

  @Override
  public int compare(Object o1, Object o2) {
    // Arguments that are not Comparable throw ClassCastException.
    return compareDescending((Comparable) o1, (Comparable) o2);
  }

  @Override
  public final Comparator reversed() {
    return ReverseOrderHolder.INSTANCE;
  }

}
