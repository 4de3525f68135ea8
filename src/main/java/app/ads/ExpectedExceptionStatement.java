package app.ads;

import org.junit.internal.AssumptionViolatedException;
import org.junit.runners.model.Statement;

/*
* Passes only when the wrapped statement throws an exception of the expected type.
* */
public class ExpectedExceptionStatement extends Statement {
    public final Statement next;

    public final Class expectedType;

    public ExpectedExceptionStatement(Statement next, Class expectedType) {
        this.next = next;
        this.expectedType = expectedType;
    }

    @Override
    public void evaluate() {
        // Set only if next returns normally. It is checked after the try so the AssertionError is
        // not caught by the Throwable handler.
        boolean complete = false;
        try {
            next.evaluate();
            complete = true;
        } catch (AssumptionViolatedException e) {
            throw e;
        } catch (Throwable e) {
            // Subclasses of expectedType also match; the exception is then swallowed and the test
            // passes.
            if (!expectedType.isAssignableFrom(e.getClass())) {
                // The test threw an exception of the wrong type.
                String message = "Unexpected exception, expected<" + expectedType.getName()
                        + "> but was<" + e.getClass().getName() + ">";
                throw sneakyThrow(new Exception(message, e));
            }
        }
        if (complete) {
            throw new AssertionError("Expected exception: " + expectedType.getName());
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
