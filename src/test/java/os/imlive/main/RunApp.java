package os.imlive.main;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the program under Robolectric, its host (Robolectric needs its JUnit runner and
 * sandbox class loader, so this runs StartTest through JUnitCore). It starts FloatingApplication and the
 * launcher activity, prints what each screen shows and saves screenshots under target/screens.
 *   mvn -q test-compile exec:java -Dexec.mainClass=os.imlive.main.RunApp -Dexec.classpathScope=test
 * With -Dimlive.screen=MainActivity it starts that screen behind the check instead, as tests do.
 */
public final class RunApp {
    private RunApp() {
    }

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (System.getProperty("robolectric.graphicsMode") == null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE"); // screenshots drawn as a device draws them
        }
        String screen = args.length > 0 ? args[0] : System.getProperty("imlive.screen", "");
        String test = screen.equals("MainActivity")
                ? "mainActivityShowsItsFiveTabsAndCreatesEachTabsFragmentWhenChosen"
                : "launcherAsksForConsentAndTheSignatureCheckStopsAStrangeBuild";
        Result result = new JUnitCore().run(Request.method(StartTest.class, test));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        System.out.println((result.getRunCount() - result.getFailureCount()) + " passed, "
                + result.getFailureCount() + " failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
