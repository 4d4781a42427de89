/*
 * Walks GameHelper.checkDeviceId through combinations of the kept file, the preference id, the
 * status_write_did flag and the storage permission. Each step checks the 1 or 0 result and what
 * ends up in the kept file. Every step builds on the state the previous one left, so the order
 * must stay as it is.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;
import com.sun.utils.DeviUtil;
import com.sun.utils.pref.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class DeviceIdCheckTest {

    @Test
    public void keptIdWinsAndMissingIdIsSavedUnlessTheConfigNeedsPermission() throws Exception {
        MainAc activity = AppTestRunner.launch();
        PrefUtil prefs = PrefUtil.getInstance(activity);
        prefs.setdeviceId("356938035643809");

        DeviUtil.writeDeviceId("356938035643809", true);
        // A kept id equal to the preference id gives 1.
        assertEquals(1, GameHelper.checkDeviceId());

        DeviUtil.writeDeviceId("KEPT-ID", true);
        // A different kept id still gives 1 and becomes MainAc's id. Later steps show it is also
        // the id written back.
        assertEquals(1, GameHelper.checkDeviceId());
        assertEquals("KEPT-ID", MainAc.getDeviceId_2());

        DeviUtil.writeDeviceId("", true);
        prefs.setStatusWritedid(1);
        // An empty file, status flag 1 and no storage permission give 0, and nothing is written.
        assertEquals(0, GameHelper.checkDeviceId());
        assertEquals("", DeviUtil.getDeviceId());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once permission is granted, the missing id is saved. The saved value is KEPT-ID, the id
        // adopted earlier, not the original preference id.
        assertEquals(1, GameHelper.checkDeviceId());
        assertEquals("KEPT-ID", DeviUtil.getDeviceId());

        prefs.setdeviceId("356938035643809");
        DeviUtil.writeDeviceId("", true);
        prefs.setStatusWritedid(0);
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the flag back at 0, the preference id is written and 1 is returned even though
        // permission is denied.
        assertEquals(1, GameHelper.checkDeviceId());
        assertEquals("356938035643809", DeviUtil.getDeviceId());
    }
}
