/*
 * Checks, within one launched MainAc, the device facts that GameHelper and MainAc read from
 * shadowed Android services. These are the carrier index from the SIM operator, the emulator and
 * root flags, the installed-package checks, the keep-screen-on flag, the Wi-Fi MAC and the
 * signing-key hash. Each section sets a shadow value first and then calls the code, so order
 * within a section matters; sections share only the activity.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

@RunWith(AppTestRunner.class)
public class DeviceFactsTest {

    @Test
    public void deviceFactsAreRead() throws Exception {
        MainAc activity = AppTestRunner.launch();
        String pkg = activity.getPackageName();

        ShadowTelephonyManager sim = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        int[] carriers = new int[5];
        String[] operators = {"45204", "45201", "45202", "45205", null};
        // xdloainmang is read after each setSimOperator call, so each slot records the index for
        // that operator. The last two, an unlisted code and null, both give -1.
        for (int i = 0; i < operators.length; i++) {
            sim.setSimOperator(operators[i]);
            carriers[i] = GameHelper.xdloainmang();
        }
        assertEquals("[0, 1, 2, -1, -1]", Arrays.toString(carriers));

        // The assertFalse shows that the default Build values match no emulator marker. The
        // fingerprint set next starts with generic, which alone makes the check true.
        assertFalse(GameHelper.isDeviceEmulation());
        ShadowBuild.setFingerprint("generic/sdk_gphone/generic:9/PSR1/1:userdebug/test-keys");
        assertTrue(GameHelper.isDeviceEmulation());
        // The test-keys text inside the fingerprint is not enough. isDeviceRoot is expected to
        // turn true only once Build.TAGS holds test-keys, matching the TAGS check in
        // DeviUtil.isDeviceRooted.
        assertFalse(GameHelper.isDeviceRoot());
        ShadowBuild.setTags("test-keys");
        assertTrue(GameHelper.isDeviceRoot());

        // The app's own package counts as installed for both checks, and a name that no package
        // has fails both.
        assertTrue(GameHelper.checkInstallStep1(pkg));
        assertTrue(GameHelper.checkInstallStep2(pkg));
        assertFalse(GameHelper.checkInstallStep1("not.installed"));
        assertFalse(GameHelper.checkInstallStep2("not.installed"));

        // setSleepMode(false) is expected to set FLAG_KEEP_SCREEN_ON and setSleepMode(true) to
        // clear it, so the argument is the inverse of the flag.
        GameHelper.setSleepMode(false);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        GameHelper.setSleepMode(true);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:11:22:33:44:55");
        // The connection info is set on the application context's WifiManager, and getMac is
        // expected to return that address unchanged.
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("02:11:22:33:44:55", MainAc.getMac());

        byte[] certificate = {1, 2, 3, 4};
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Replaces the package's signatures with one made from four known bytes, so the expected
        // hash can be computed here.
        packages.getInternalMutablePackageInfo(pkg).signatures = new Signature[] {new Signature(certificate)};
        String sha1 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate));
        // The expected value is the Base64 of the SHA-1 digest of those bytes. java.util.Base64
        // adds no line end, hence the explicit newline printKeyHash is expected to append.
        assertEquals(sha1 + "\n", activity.printKeyHash());
        packages.removePackage(pkg);
        // With the package removed, printKeyHash is expected to return null rather than throw.
        assertNull(activity.printKeyHash());
    }
}
