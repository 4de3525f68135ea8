/*
 * A marker annotation with no elements. It is retained at runtime, so it can be read through
 * reflection.
 */
package app.ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker2 {
}
