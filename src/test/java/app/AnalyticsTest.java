/*
 * Drives the analytics helpers and checks, through the log lines under each SDK's tag, what
 * reaches Firebase Analytics and Facebook App Events.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.sun.hlper.frb.FRBLog;
import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

@RunWith(AppTestRunner.class)
public class AnalyticsTest {

    @Test
    public void eventsReachFirebaseAndFacebook() {
        AppTestRunner.launch();
        // Debug mode plus the APP_EVENTS logging behaviour make the Facebook SDK log each event,
        // so its JSON can be searched below.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        GameHelper.logFIREventSelectContent("card", "c1");
        GameHelper.logFIREventPurchaseRefund("USD", 2.5f, "t9");
        GameHelper.logFIREventLevelUp(3, "hero");
        // Expected to log the same select_content event as logFIREventSelectContent, with
        // item_name copied from the content type.
        FRBLog.logContentType("coin", "k2");
        // Expected as tier=vip: the second argument becomes the property name and the first
        // becomes its value.
        GameHelper.FIRSetUserPropertyString("vip", "tier");
        assertEquals(List.of(
                "logEvent select_content content_type=card item_id=c1 item_name=card",
                "logEvent purchase_refund currency=USD transaction_id=t9 value=2.5",
                "logEvent level_up character=hero level=3",
                "logEvent select_content content_type=coin item_id=k2 item_name=coin",
                "setUserProperty tier=vip"), AppTestRunner.logged("FirebaseAnalytics"));

        // Dots in the event name are expected to come out as underscores.
        GameHelper.sendCustomAppEventViaFB("level.1.done");
        // This name is exactly 40 characters long. Besides the dot replacement, it is expected to
        // lose its last character and end in forty_ch.
        GameHelper.sendCustomAppEventViaFB("a.very.long.event.name.that.is.forty.chr");
        String events = String.join("\n", AppTestRunner.logged("FacebookSDK.AppEvents"));
        assertTrue(events.contains("\"_eventName\":\"level_1_done\""));
        assertTrue(events.contains("\"_eventName\":\"a_very_long_event_name_that_is_forty_ch\""));
    }
}
