/*
 * Checks which network type reaches the engine on connectivity broadcasts. Broadcasts are acted on
 * only while the receiver is registered, and registering twice does not double delivery.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

@RunWith(AppTestRunner.class)
public class NetworkChangeTest {

    private static void connectivityChanged(Context context) {
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // Idling the main looper delivers the broadcast and runs onReceive before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityChangesReachTheEngineWhileRegistered() {
        MainAc activity = AppTestRunner.launch();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));

        // A connected Wi-Fi network is expected to be reported as 1; launch has already reported
        // 2.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        connectivityChanged(activity);
        // With no Wi-Fi or mobile network info, the reported type is expected to be 0.
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivityChanged(activity);
        // The receiver is already registered from launch, yet the next broadcast must add one
        // onChangeNetwork(0), not two.
        GameHelper.getInstance().registerNetworkChange(activity);
        connectivityChanged(activity);
        // After unregistering, the last broadcast must add nothing to the engine log.
        GameHelper.getInstance().unRegisterNetworkChange(activity);
        connectivityChanged(activity);

        assertEquals(List.of("onChangeNetwork(2)", "onChangeNetwork(1)", "onChangeNetwork(0)", "onChangeNetwork(0)"),
                AppTestRunner.engine());
    }
}
