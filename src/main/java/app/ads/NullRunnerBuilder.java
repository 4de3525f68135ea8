package app.ads;

public class NullRunnerBuilder extends TestRunnerBuilder {

    @Override
    public TestRunner runnerForClass(Class testClass) {
        // Returns null for every class passed in, without inspecting it.
        return null;
    }

}
