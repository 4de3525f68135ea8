package app.ads;

import org.junit.runner.Runner;
import org.junit.runners.model.RunnerBuilder;

public class NullRunnerBuilder extends RunnerBuilder {

    @Override
    public Runner runnerForClass(Class testClass) {
        // Returns null for every class passed in, without inspecting it.
        return null;
    }

}
