/*
 * Exercises the package's JUnit 4 and Hamcrest pieces the way a runner or test calls them. The
 * pieces are a two-matcher conjunction, a statement wrapper that demands a given exception, and
 * runner builders that do or do not recognise a static suite() method. The last is an annotation
 * collector that sends class, method and field elements to the validator named by a ValidatedBy
 * annotation. The nested WithSuite, Checked, NameValidator and Target types exist only as fixtures
 * for the runner-builder and annotation tests.
 */
package app.ads;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import junit.framework.TestSuite;

import org.hamcrest.Matcher;
import org.hamcrest.StringDescription;
import org.junit.Test;
import org.junit.internal.runners.SuiteMethod;
import org.junit.runner.Runner;
import org.junit.runners.model.Statement;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The JUnit 4 / Hamcrest pieces, used the way a test runner or test uses them. */
public class JUnitPiecesTest {

    @Test
    public void allOfMatchesAndDescribesTheFirstMismatch() {
        // Both matchers must pass. "abc" does start with "ab", so the mismatch description names
        // only containsString, the first matcher that fails.
        Matcher matcher = AllOfMatcher.allOfTwo(startsWith("ab"), containsString("z"));
        assertTrue(matcher.matches("abz"));
        assertFalse(matcher.matches("abc"));
        StringDescription mismatch = new StringDescription();
        matcher.describeMismatch("abc", mismatch);
        assertEquals("a string containing \"z\" was \"abc\"", mismatch.toString());
        // The full description joins both matcher descriptions with "and" inside parentheses.
        assertEquals("(a string starting with \"ab\" and a string containing \"z\")", StringDescription.toString(matcher));
    }

    @Test
    public void expectedExceptionPassesWhenThrownAndFailsWhenNot() throws Throwable {
        // The wrapped statement throws the expected type, so evaluate returns normally.
        new ExpectedExceptionStatement(new ThrowingStatement(new IOException("disk")), IOException.class).evaluate();
        Statement quiet = new Statement() {
            @Override
            public void evaluate() {
            }
        };
        try {
            // A statement that throws nothing makes the wrapper fail with an AssertionError naming
            // the expected class.
            new ExpectedExceptionStatement(quiet, IOException.class).evaluate();
            fail();
        } catch (AssertionError e) {
            assertEquals("Expected exception: java.io.IOException", e.getMessage());
        }
        try {
            // An exception of another type is reported as unexpected, and the message names the
            // expected class.
            new ExpectedExceptionStatement(new ThrowingStatement(new IllegalStateException()), IOException.class).evaluate();
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("Unexpected exception, expected<java.io.IOException>"));
        }
    }

    public static class WithSuite {
        /**
         * SuiteAwareRunnerBuilder looks for this static suite() method, and the TestSuite's name
         * becomes the runner's display name.
         */
        public static junit.framework.Test suite() {
            return new TestSuite("old style");
        }
    }

    @Test
    public void runnerBuildersAnswerForASuiteAndForNone() throws Throwable {
        Runner runner = new SuiteAwareRunnerBuilder().runnerForClass(WithSuite.class);
        assertTrue(runner instanceof SuiteMethod);
        assertEquals("old style", runner.getDescription().getDisplayName());
        // A class without suite() gets null. NullRunnerBuilder answers null even for a class that
        // has one.
        assertNull(new SuiteAwareRunnerBuilder().runnerForClass(JUnitPiecesTest.class));
        assertNull(new NullRunnerBuilder().runnerForClass(WithSuite.class));
    }

    /**
     * Runtime retention is what lets the collector see the annotation by reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @ValidatedBy(NameValidator.class)
    public @interface Checked {
    }

    /** Reports every element it is handed, by name. */
    public static class NameValidator extends ElementValidator {
        @Override
        public List validateClass(ScannedClass cl) {
            // Each hook returns a one-element list, so the collected results show exactly which
            // elements reached the validator and in what order.
            return Collections.singletonList("class " + cl.cls.getSimpleName());
        }

        @Override
        public List validateMethod(ReflectMethod method) {
            return Collections.singletonList("method " + method.getName());
        }

        @Override
        public List validateField(ReflectField field) {
            return Collections.singletonList("field " + field.getName());
        }
    }

    @Checked
    static class Target {
        @Checked
        int count;
        /**
         * Unannotated members such as plain and skip are left out of the collected results.
         */
        int plain;

        @Checked
        void run() {
        }

        void skip() {
        }
    }

    /** The validator a ValidatedBy names gets each element: class first, then methods, then fields. */
    @Test
    public void annotationCollectorRunsTheNamedValidator() {
        List results = new AnnotationCollector().collect(new ScannedClass(Target.class));
        assertEquals(Arrays.asList("class Target", "method run", "field count"), results);
    }
}
