/*
 * collect returns a raw List of the problems found, so an empty list means none.
 */
package app.ads;

import java.util.List;

/**
 * Checks a scanned class and returns the problems it finds.
 */
public interface TargetValidator {
    List collect(ScannedClass cl);
}
