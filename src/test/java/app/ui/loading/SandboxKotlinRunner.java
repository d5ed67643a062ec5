package app.ui.loading;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, letting its sandbox load the classes of the kotlin package too: the app's
 * view helpers live in kotlin.reflect.p_2, and loaded outside the sandbox they link against another
 * copy of android.view.View than the views they are handed (a LinkageError).
 */
public class SandboxKotlinRunner extends RobolectricTestRunner {
    public SandboxKotlinRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("kotlin.");
        return builder.build();
    }
}
