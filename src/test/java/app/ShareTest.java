package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;

import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    public static class FailingQuery extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }
    }

    public static class RefusingInsert extends MediaStoreProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    private static Intent shared(ShadowActivity shadow) {
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void linksAndImagesAreShared() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MainAc activity = AppTestRunner.launch();
        ShadowActivity shadow = shadowOf(activity);

        GameHelper.shareApp();
        Intent app = shared(shadow);
        assertEquals("text/plain", app.getType());
        assertEquals("Game", app.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                app.getStringExtra(Intent.EXTRA_TEXT));
        GameHelper.shareLinkApp("http://example.com/invite");
        assertEquals("http://example.com/invite", shared(shadow).getStringExtra(Intent.EXTRA_TEXT));

        File score = new File(activity.getCacheDir(), "score.png");
        try (FileOutputStream out = new FileOutputStream(score)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GameHelper.shareImg(score.getPath(), "My score");
        Intent image = shared(shadow);
        assertEquals(Intent.ACTION_SEND, image.getAction());
        assertEquals("image/*", image.getType());
        assertEquals("My score", image.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        assertTrue(new File(stream.getPath()).length() > 0);

        GameHelper.shareImg(new File(activity.getCacheDir(), "none.png").getPath(), "My score");
        assertNull(shadow.getNextStartedActivity());

        Robolectric.setupContentProvider(FailingQuery.class, "media");
        GameHelper.shareImg(score.getPath(), "My score");
        assertNull(shadow.getNextStartedActivity());
        Robolectric.setupContentProvider(RefusingInsert.class, "media");
        GameHelper.shareImg(score.getPath(), "My score");
        assertNull(shadow.getNextStartedActivity());
    }
}
