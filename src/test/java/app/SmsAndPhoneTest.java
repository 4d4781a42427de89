/*
 * Checks that GameHelper.gtin opens an SMS composer for a number and body and expects a result
 * under request code 8002, that callPhone opens the dialer, and that gtin shows a failure toast
 * when no activity can take its intent.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class SmsAndPhoneTest {

    @Test
    public void smsComposerAndDialerOpen() {
        MainAc activity = AppTestRunner.launch();
        ShadowActivity shadow = shadowOf(activity);

        GameHelper.gtin("0901234567", "code 42");
        ShadowActivity.IntentForResult sms = shadow.getNextStartedActivityForResult();
        assertEquals(8002, sms.requestCode);
        assertEquals(Intent.ACTION_SENDTO, sms.intent.getAction());
        assertEquals("smsto:0901234567", sms.intent.getDataString());
        assertEquals("code 42", sms.intent.getStringExtra("sms_body"));
        assertTrue(sms.intent.getBooleanExtra("exit_on_sent", false));

        GameHelper.callPhone("1900");
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1900", dial.getDataString());

        // From here on, startActivity throws ActivityNotFoundException for intents nothing
        // resolves, which drives gtin into its toast; it comes last since it holds for the rest of
        // the test.
        shadowOf(activity.getApplication()).checkActivities(true);
        GameHelper.gtin("0901234567", "code 42");
        assertEquals("Your sms has failed...", ShadowToast.getTextOfLatestToast());
    }
}
