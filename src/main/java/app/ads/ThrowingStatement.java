/*
 * A JUnit statement that, when evaluated, throws the stored throwable as it is, checked or
 * unchecked, without wrapping it. The unchecked cast in sneakyThrow lets evaluate omit a throws
 * clause.
 */
package app.ads;

import org.junit.runners.model.Statement;

public class ThrowingStatement extends Statement {
    public final Throwable throwable;

    public ThrowingStatement(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public void evaluate() {
        throw sneakyThrow(this.throwable);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
