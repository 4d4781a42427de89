/*
 * Checks the scheduled notification path. GameHelper.addNotify keeps one RTC_WAKEUP alarm. The
 * fired alarm makes NotiRcv post the custom-layout notification. cancelAlarm removes a pending
 * alarm. NotiRcv posts nothing for an intent with no bundle or an empty one.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixranix.NotiRcv;
import com.king.slot.vuongquocsun.R;
import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(AppTestRunner.class)
public class NotificationTest {

    @Test
    public void alarmPostsTheCustomNotification() {
        MainAc activity = AppTestRunner.launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notes = shadowOf(manager);

        // Taken before scheduling so the trigger time can be bounded from both sides.
        long before = System.currentTimeMillis();
        GameHelper.addNotify(60000, "First");
        // The second addNotify replaces the first, so only one alarm remains, with the later delay
        // and the later text.
        GameHelper.addNotify(120000, "Come back");
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        long at = scheduled.get(0).getTriggerAtMs();
        // The trigger is the wall clock plus the delay in milliseconds. For a 120000 delay, it
        // must lie between before+120000 and now+120000.
        assertTrue(at >= before + 120000 && at <= System.currentTimeMillis() + 120000);

        alarms.fireAlarm(scheduled.get(0));
        // Idling lets the broadcast from the fired alarm reach NotiRcv.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notes.size());
        Notification notification = notes.getAllNotifications().get(0);
        assertEquals(R.mipmap.ic_launcher, notification.icon);
        // The ticker and the title are expected to be Game, not the message; the message only
        // fills noti_content.
        assertEquals("Game", notification.tickerText.toString());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.layout.layout_custome_notify, notification.contentView.getLayoutId());
        // Inflating the RemoteViews against the activity is how the text set into them is read
        // back.
        View view = notification.contentView.apply(activity, null);
        assertEquals("Game", ((TextView) view.findViewById(R.id.noti_title)).getText().toString());
        assertEquals("Come back", ((TextView) view.findViewById(R.id.noti_content)).getText().toString());

        GameHelper.addNotify(1000, "Later");
        // Called on a new NotiRcv instance, so cancelling depends on no state kept by whoever
        // scheduled the alarm.
        new NotiRcv().cancelAlarm(activity);
        assertEquals(0, alarms.getScheduledAlarms().size());

        // Clears the earlier notification, so the count below reflects only the two onReceive
        // calls.
        manager.cancelAll();
        // Neither an intent without extras nor one whose bundle is empty may post a notification.
        new NotiRcv().onReceive(activity, new Intent());
        new NotiRcv().onReceive(activity, new Intent().putExtra("bundle", new Bundle()));
        assertEquals(0, notes.size());
    }
}
