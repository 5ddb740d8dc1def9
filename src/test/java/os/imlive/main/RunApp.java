package os.imlive.main;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command: runs the program under Robolectric, its host. Until the start (FloatingApplication,
 * SplashActivity, MainActivity and the files they reach) compiles, it says so.
 *   mvn -q test-compile exec:java -Dexec.mainClass=os.imlive.main.RunApp -Dexec.classpathScope=test
 */
public final class RunApp {
    private RunApp() {
    }

    public static void main(String[] args) throws Exception {
        try {
            Class.forName("os.imlive.main.FloatingApplication");
            Class.forName("os.imlive.main.ui.SplashActivity");
        } catch (ClassNotFoundException e) {
            long waiting = Files.lines(Paths.get("build/not-compiling.txt")).filter(l -> !l.isBlank()).count();
            System.out.println("The start does not compile yet (" + e.getMessage() + " is missing); "
                    + waiting + " files are listed in build/not-compiling.txt.");
            return;
        }
        System.out.println("The start compiles: run its test with mvn test.");
    }
}
