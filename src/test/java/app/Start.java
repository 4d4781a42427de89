/*
 * Drives MainAc under Robolectric through its full lifecycle and prints each phase; it asserts
 * nothing, so it fails only if a lifecycle step throws.
 */
package app;

import com.sun.ac.MainAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app: MainAc through its whole life, with the log on standard output. Run it with
 * mvn test -Dtest=Start (README).
 */
@RunWith(AppTestRunner.class)
public class Start {

    @Test
    public void run() {
        // Set before the activity is built, so log lines from onCreate onward are printed.
        ShadowLog.stream = System.out;
        ActivityController<MainAc> app = Robolectric.buildActivity(MainAc.class);
        System.out.println("MainAc: create, start, resume");
        app.create().start().resume().visible();
        System.out.println("MainAc: pause, stop, destroy");
        app.pause().stop().destroy();
    }
}
