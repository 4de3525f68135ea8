/*
 * A JUnit RunnerBuilder that returns a SuiteMethod runner for classes with a public no-argument
 * suite() method, and null for all others.
 */
package app.ads;

import org.junit.internal.runners.SuiteMethod;
import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

public class SuiteAwareRunnerBuilder extends RunnerBuilder {

    /**
     * Determines if the specified class has a public suite() method
     */
    public boolean hasSuiteMethod(Class<?> clazz) {
        try {
            // getMethod also finds public suite() methods inherited from superclasses.
            clazz.getMethod("suite");
        } catch (NoSuchMethodException e) {
            return false;
        }

        return true;
    }

    @Override
    public Runner runnerForClass(Class testClass) throws Throwable {
        if (hasSuiteMethod(testClass))
            return new SuiteMethod(testClass);

        return null;
    }
}
