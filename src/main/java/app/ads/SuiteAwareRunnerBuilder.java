package app.ads;

public class SuiteAwareRunnerBuilder extends TestRunnerBuilder {

    /**
     * Determines if the specified class has a public suite() method
     */
    public boolean hasSuiteMethod(Class<?> clazz) {
        try {
            // getMethod finds only a public, no-argument suite(), and inherited ones count too.
            clazz.getMethod("suite");
        } catch (NoSuchMethodException e) {
            return false;
        }

        return true;
    }

    @Override
    public TestRunner runnerForClass(Class testClass) {
        if (hasSuiteMethod(testClass))
            return new SuiteRunner(testClass);

        // Classes without such a method get null instead of a runner.
        return null;
    }
}
