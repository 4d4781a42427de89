/*
 * Checks that launch falls back to the secure ANDROID_ID as the device id when the phone-state
 * permission is missing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.ac.MainAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class DeviceIdFallbackTest {

    @Test
    public void withoutPhoneStateTheAndroidIdIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // Both values are set before launch because the id is expected to be chosen during
        // MainAc's startup; changes made afterwards would come too late.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");

        AppTestRunner.launch();

        assertEquals("a1b2c3d4e5f6", MainAc.getDeviceId_2());
    }
}
