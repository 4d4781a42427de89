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

    private static String opened(ShadowActivity shadow) {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void storePagesOpenInTheStoreAppElseOnTheWeb() {
        MainAc activity = AppTestRunner.launch();
        ShadowActivity shadow = shadowOf(activity);
        String pkg = activity.getPackageName();

        GameHelper.openWeb("http://example.com/news");
        assertEquals("http://example.com/news", opened(shadow));
        PrefUtil.getInstance(activity).setLinkUpdate("http://example.com/update");
        activity.openWebUpdate();
        assertEquals("http://example.com/update", opened(shadow));

        GameHelper.gotoStore("a.b");
        assertEquals("market://details?id=a.b", opened(shadow));
        GameHelper.rate();
        assertEquals("market://details?id=" + pkg, opened(shadow));
        GameHelper.openNewGame("c.d");
        assertEquals("market://details?id=c.d", opened(shadow));
        GameHelper.openOtherVersion("e.f");
        assertEquals("market://details?id=e.f", opened(shadow));
        GameHelper.getInstance().openDeveloper("Dev");
        assertEquals("market://developer?id=Dev", opened(shadow));

        ComponentName browser = new ComponentName("browser", "browser.Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        shadowOf(activity.getApplication()).checkActivities(true);

        GameHelper.gotoStore("a.b");
        assertEquals("http://play.google.com/store/apps/details?id=a.b", opened(shadow));
        GameHelper.rate();
        assertEquals("http://play.google.com/store/apps/details?id=" + pkg, opened(shadow));
        GameHelper.openNewGame("c.d");
        assertEquals("http://play.google.com/store/apps/details?id=c.d", opened(shadow));
        GameHelper.openOtherVersion("e.f");
        assertEquals("http://play.google.com/store/apps/details?id=e.f", opened(shadow));
        GameHelper.getInstance().openDeveloper("Dev");
        assertEquals("https://play.google.com/store/apps/developer?id=Dev", opened(shadow));
    }
}
