package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

@RunWith(AppTestRunner.class)
public class PushTopicTokenTest {

    @Test
    public void topicIsSubscribedAndTokenStaysTheSame() {
        AppTestRunner.launch();

        GameHelper.FIRscribeToTopic("news");
        assertEquals("subscribeToTopic news", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);

        String token = GameHelper.getGCMID();
        assertFalse(token.isEmpty());
        assertEquals(token, GameHelper.getGCMID());
    }
}
