/*
 * JUnit runner used by every test here. It widens Robolectric's class-loading rule so that the
 * app's com.sun.ac, com.sun.hlper and com.sun.utils classes run inside the sandbox. It also offers
 * static helpers to launch MainAc and read back logged messages. engine() is only the messages
 * under the engine tag, so engine calls are checked as plain strings.
 */
package app;

import com.sun.ac.MainAc;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric never loads classes named com.sun.* into its sandbox; this runner also loads the
 * app's own com.sun packages there, so that they run against Robolectric's Android.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The Builder copies the parent configuration, so every standard setting is kept and only
        // shouldAcquire changes.
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // The configuration is built through an anonymous subclass because shouldAcquire can only
        // be changed by overriding it.
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                // Only these three prefixes are added. Any other com.sun class still follows the
                // parent rule, and any name the parent already acquires is still acquired.
                return name.startsWith("com.sun.ac.") || name.startsWith("com.sun.hlper.")
                        || name.startsWith("com.sun.utils.") || super.shouldAcquire(name);
            }
        };
    }

    /** Launches MainAc as Android does: create, start, resume. */
    public static MainAc launch() {
        // get returns the activity, not the controller, so tests that must pause or destroy it
        // build their own controller.
        return Robolectric.buildActivity(MainAc.class).setup().get();
    }

    /** The messages logged under tag so far, in order. */
    public static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept; level, tag and throwable are dropped, so assertions
            // compare plain strings.
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the engine stand-in has been told so far, in order. */
    public static List<String> engine() {
        return logged("engine");
    }
}
