/*
 * Checks how MainAc handles activity results. The result of the activity started by
 * GameHelper.gtin is reported to the engine, while a result for any other request adds nothing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(AppTestRunner.class)
public class ActivityResultTest {

    @Test
    public void smsResultTellsTheEngineAndOtherResultsPassOn() {
        MainAc activity = AppTestRunner.launch();
        ShadowActivity shadow = shadowOf(activity);

        // gtin is expected to start an activity for result; its cancelled result is expected to
        // appear as ongtinpt(1).
        GameHelper.gtin("0901234567", "hi");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Request code 42 has nothing to do with gtin, so its OK result must leave the engine log
        // unchanged.
        activity.startActivityForResult(new Intent("other"), 42);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        // onChangeNetwork(2) comes from launch itself, before any result arrives.
        assertEquals(List.of("onChangeNetwork(2)", "ongtinpt(1)"), AppTestRunner.engine());
    }
}
