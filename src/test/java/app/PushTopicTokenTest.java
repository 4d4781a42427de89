/*
 * Checks that topic subscription is logged under the FirebaseMessaging tag, and that getGCMID
 * returns a non-empty token.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PushTopicTokenTest {

    @Test
    public void topicIsSubscribedAndTokenStaysTheSame() {
        AppTestRunner.launch();

        GameHelper.FIRscribeToTopic("news");
        assertEquals("subscribeToTopic news", AppTestRunner.logged("FirebaseMessaging").get(0));

        String token = GameHelper.getGCMID();
        assertFalse(token.isEmpty());
        // A second call must return the same token, not a different one.
        assertEquals(token, GameHelper.getGCMID());
    }
}
