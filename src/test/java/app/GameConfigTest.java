/*
 * Feeds game_config JSON to FRBDBHelper.getConfig through a temporary database file. It checks
 * what reaches the engine's onGetConfig and the stored rate_4_emu and status_write_did
 * preferences, including how missing keys are treated.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.ac.MainAc;
import com.sun.hlper.frb.FRBDBHelper;
import com.sun.utils.pref.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(AppTestRunner.class)
public class GameConfigTest {

    /**
     * Writes the JSON, asks for the config, then runs the main looper, so callbacks posted there
     * have finished before the caller asserts.
     */
    private static void config(File database, String json) throws Exception {
        Files.write(database.toPath(), json.getBytes("UTF-8"));
        FRBDBHelper.getConfig();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameConfigReachesTheEngineAndPreferences() throws Exception {
        File database = File.createTempFile("database", ".json");
        // Set before launch so that the file path is in place before any config is read.
        System.setProperty("firebase.database.file", database.getPath());
        MainAc activity = AppTestRunner.launch();
        PrefUtil prefs = PrefUtil.getInstance(activity);

        String config = "{\"game_config\": {\"header_forgot\": \"Forgot?\", \"syntax_forgot\": \"FG\","
                + " \"use_domain\": \"https://a.example\", \"status_write_did\": 1, \"rate_4_emu\": 3,"
                + " \"hot_num\": \"1900\", \"phan_url\": \"https://b.example\"}}";
        Files.write(database.toPath(), config.getBytes("UTF-8"));
        // The same config is requested twice, once without idling and once through config(), yet
        // the engine log expects a single onGetConfig for it.
        FRBDBHelper.getConfig();
        config(database, config);
        assertEquals(3, prefs.getRate4Emu());
        assertEquals(1, prefs.getStatusWritedid());

        config(database, "{\"game_config\": {\"header_forgot\": \"H\"}}");
        // Missing keys reset rate_4_emu to 1 and status_write_did to 0. Missing strings reach the
        // engine as empty and hot_num as null.
        assertEquals(1, prefs.getRate4Emu());
        assertEquals(0, prefs.getStatusWritedid());

        prefs.setRate4Emu(5);
        // An empty game_config object, or no game_config at all, changes nothing: rate_4_emu keeps
        // 5 and the engine log gains no entry.
        config(database, "{\"game_config\": {}}");
        config(database, "{}");
        assertEquals(5, prefs.getRate4Emu());

        // onGetConfig's arguments come in the order header_forgot, syntax_forgot, use_domain,
        // hot_num, phan_url. status_write_did and rate_4_emu go only to preferences.
        assertEquals(List.of("onChangeNetwork(2)", "onGetConfig(Forgot?, FG, https://a.example, 1900, https://b.example)",
                "onGetConfig(H, , , null, )"), AppTestRunner.engine());
    }
}
