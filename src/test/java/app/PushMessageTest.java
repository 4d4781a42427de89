/*
 * Starts FirMsgService with a body extra and checks the notification it posts. The body is split
 * on #, giving the title, the content and a link passed to MainAc when the notification is tapped.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.king.slot.vuongquocsun.R;
import com.sun.ac.MainAc;
import com.welretor.FirMsgService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class PushMessageTest {

    private static void push(String body) {
        // Builds, creates and starts the service with one command, so each call handles exactly
        // one message.
        Robolectric.buildService(FirMsgService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheGame() {
        MainAc activity = AppTestRunner.launch();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notes = shadowOf(manager);

        // Three #-separated parts are expected to give title a, content b and link c.
        push("a#b#c");
        Notification notification = notes.getAllNotifications().get(0);
        View view = notification.contentView.apply(activity, null);
        assertEquals("a", text(view, R.id.noti_title));
        assertEquals("b", text(view, R.id.noti_content));
        // The tap intent targets MainAc and carries the link in a bundle extra, under the key
        // link.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainAc.class.getName(), tap.getComponent().getClassName());
        assertEquals("c", tap.getBundleExtra("bundle").getString("link"));

        // Cleared so that get(0) below sees only the next notification.
        manager.cancelAll();
        // With a single part, the title falls back to Game and the whole body becomes the content.
        push("a");
        view = notes.getAllNotifications().get(0).contentView.apply(activity, null);
        assertEquals("Game", text(view, R.id.noti_title));
        assertEquals("a", text(view, R.id.noti_content));

        manager.cancelAll();
        // A null body must post nothing, and handling it must not throw.
        push(null);
        assertEquals(0, notes.size());
    }
}
