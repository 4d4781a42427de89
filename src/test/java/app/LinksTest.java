package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;
import com.sun.utils.pref.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(AppTestRunner.class)
public class LinksTest {

    /**
     * Takes the next started activity off the shadow's queue, fails unless it is ACTION_VIEW, and
     * returns its data URI.
     */
    private static String opened(ShadowActivity shadow) {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Opens each store page; details and developer are what the expected links start with. */
    private static void storePages(ShadowActivity shadow, String details, String developer) {
        // Each call must start exactly one activity, because opened consumes one per call.
        GameHelper.gotoStore("a.b");
        assertEquals(details + "a.b", opened(shadow));
        // rate opens this app's own package, which the test expects to be
        // com.king.slot.vuongquocsun.
        GameHelper.rate();
        assertEquals(details + "com.king.slot.vuongquocsun", opened(shadow));
        GameHelper.openNewGame("c.d");
        assertEquals(details + "c.d", opened(shadow));
        GameHelper.openOtherVersion("e.f");
        assertEquals(details + "e.f", opened(shadow));
        // openDeveloper is an instance method, so it goes through getInstance, unlike the static
        // calls above.
        GameHelper.getInstance().openDeveloper("Dev");
        assertEquals(developer + "Dev", opened(shadow));
    }

    @Test
    public void storePagesOpenInTheStoreAppElseOnTheWeb() {
        MainAc activity = AppTestRunner.launch();
        ShadowActivity shadow = shadowOf(activity);

        GameHelper.openWeb("http://example.com/news");
        assertEquals("http://example.com/news", opened(shadow));
        // openWebUpdate reads the link saved by setLinkUpdate, so the preference must be set
        // first.
        PrefUtil.getInstance(activity).setLinkUpdate("http://example.com/update");
        activity.openWebUpdate();
        assertEquals("http://example.com/update", opened(shadow));

        storePages(shadow, "market://details?id=", "market://developer?id=");

        ComponentName browser = new ComponentName("browser", "browser.Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        shadowOf(activity.getApplication()).checkActivities(true);

        // The web forms differ in scheme: details pages use http and the developer page uses
        // https.
        storePages(shadow, "http://play.google.com/store/apps/details?id=", "https://play.google.com/store/apps/developer?id=");
    }
}
