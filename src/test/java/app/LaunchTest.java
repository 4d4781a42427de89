/*
 * Checks what MainAc's launch and teardown leave behind. The telephony device id ends up in
 * PrefUtil and the notification resource ids in PrefHelper. The engine hears the network type
 * once. A NetChangeRcv is registered while the activity lives and is gone after destroy.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixranix.NetChangeRcv;
import com.king.slot.vuongquocsun.R;
import com.sun.ac.MainAc;
import com.sun.utils.pref.PrefHelper;
import com.sun.utils.pref.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

@RunWith(AppTestRunner.class)
public class LaunchTest {

    /**
     * Looks only for receivers of type NetChangeRcv, so other receivers the app registers do not
     * affect the result.
     */
    private static boolean networkReceiverRegistered(Application app) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof NetChangeRcv) return true;
        }
        return false;
    }

    @Test
    public void launchStoresDeviceIdAndNotifyIdsAndTellsTheEngineTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, since the id is expected to be read during launch.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

        // Built here instead of with launch() so that the controller stays available for pause,
        // stop and destroy.
        ActivityController<MainAc> controller = Robolectric.buildActivity(MainAc.class).setup();

        // A plain launch is expected to send the engine only this one message.
        assertEquals(List.of("onChangeNetwork(2)"), AppTestRunner.engine());
        assertEquals("356938035643809", PrefUtil.getInstance(app).getdeviceId());
        PrefHelper prefs = PrefHelper.getInstance(app);
        // Each R_ key holds a resource id from this app's R class. R_tickerTextId and R_tv_tvtId
        // both hold app_name.
        assertEquals(R.mipmap.ic_launcher, prefs.getInt("R_icon", 0));
        assertEquals(R.string.app_name, prefs.getInt("R_tickerTextId", 0));
        assertEquals(R.layout.layout_custome_notify, prefs.getInt("R_layoutId", 0));
        assertEquals(R.id.noti_iv, prefs.getInt("R_noti_ivId", 0));
        assertEquals(R.string.app_name, prefs.getInt("R_tv_tvtId", 0));
        assertEquals(R.id.noti_content, prefs.getInt("R_noti_contentId", 0));
        assertEquals(R.id.noti_title, prefs.getInt("R_noti_titleId", 0));
        assertTrue(networkReceiverRegistered(app));

        // After the full pause, stop and destroy sequence, the static appActivity must be null and
        // no NetChangeRcv may remain registered.
        controller.pause().stop().destroy();
        assertNull(MainAc.appActivity);
        assertEquals(false, networkReceiverRegistered(app));
    }
}
