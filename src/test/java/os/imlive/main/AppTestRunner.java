package os.imlive.main;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.TestEnvironment;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric's runner, for every test of the project. The application starts as on a phone, after the content
 * providers that the manifest declares (Robolectric's switch for them is off by default). When a test has ended
 * (its @After methods too), while its application still stands, it waits until no request the test sent is on
 * its way and each answer has reached the screens (FakeApi.settle), so that no request or answer outlives the
 * test and runs in the next test's set-up.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        TestEnvironment environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // FakeApi as the test's sandbox loaded it
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(FakeApi.class.getName())
                    .getMethod("settle").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
