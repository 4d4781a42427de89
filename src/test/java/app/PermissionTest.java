/*
 * Checks the storage permission request and how MainAc handles its answer. A grant writes the
 * preference device id to the kept file and reports 1. A denial or an empty result resets the
 * stored ids and reports 0.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;
import com.sun.utils.DeviUtil;
import com.sun.utils.pref.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(AppTestRunner.class)
public class PermissionTest {

    @Test
    public void storageAnswerWritesOrResetsTheDeviceId() {
        MainAc activity = AppTestRunner.launch();
        PrefUtil prefs = PrefUtil.getInstance(activity);
        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        GameHelper.showDiaRequestPermissionWrite();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must use code 8976 and ask only for write storage; the answers below are
        // delivered with that same code.
        assertEquals(8976, request.requestCode);
        assertArrayEquals(write, request.requestedPermissions);

        prefs.setdeviceId("356938035643809");
        // A grant copies the preference id into the kept file.
        activity.onRequestPermissionsResult(8976, write, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("356938035643809", DeviUtil.getDeviceId());

        activity.onRequestPermissionsResult(8976, write, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial overwrites both deviceMem and deviceId with fifteen zeros.
        assertEquals("000000000000000", prefs.getDeviceMem());
        assertEquals("000000000000000", prefs.getdeviceId());

        prefs.setdeviceId("356938035643809");
        // An empty result array, which Android sends when the request is interrupted, is handled
        // like a denial.
        activity.onRequestPermissionsResult(8976, write, new int[0]);
        assertEquals("000000000000000", prefs.getdeviceId());

        // Each answer sends exactly one onCheckDeviceId, after the onChangeNetwork(2) from launch.
        assertEquals(List.of("onChangeNetwork(2)", "onCheckDeviceId(1)", "onCheckDeviceId(0)", "onCheckDeviceId(0)"),
                AppTestRunner.engine());
    }
}
