/*
 * Checks GameHelper's share calls against the activity from AppTestRunner.launch, where each
 * successful share must start a chooser that wraps the real send intent, read back through shared.
 * The app and link shares carry plain text, and the image share carries a file Uri to a PNG
 * written into the cache. The failure cases assert that nothing started: first a missing image
 * file, then a "media" content provider whose query returns null or whose insert is refused. The
 * steps keep this order because started activities queue on the shadow and a provider, once set
 * up, stays registered.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.sun.ac.MainAc;
import com.sun.hlper.game.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Native graphics mode lets Bitmap.compress encode a real PNG, so the shared file has bytes to
 * check.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /** A media store that saves images but whose queries fail. */
    public static class FailingQuery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends id 1 to whatever Uri it gets, so every insert reports success.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every Uri opens the same cache file, and parseMode gives write modes the create
            // flag, so the file need not exist beforehand.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "saved.jpg"), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Inherits the null query but fails one step sooner: insert returns null, so no row Uri is
     * ever handed out.
     */
    public static class RefusingInsert extends FailingQuery {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }

    /**
     * getNextStartedActivity removes what it returns, so each call reads exactly one share; with
     * nothing started it returns null and the next line throws.
     */
    private static Intent shared(ShadowActivity shadow) {
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void linksAndImagesAreShared() throws Exception {
        MainAc activity = AppTestRunner.launch();
        ShadowActivity shadow = shadowOf(activity);

        GameHelper.shareApp();
        Intent app = shared(shadow);
        assertEquals("text/plain", app.getType());
        assertEquals("Game", app.getStringExtra(Intent.EXTRA_SUBJECT));
        // The link is the Play Store page for this test's own package name.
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

        // This file was never written, so the queue of started activities stays empty.
        GameHelper.shareImg(new File(activity.getCacheDir(), "none.png").getPath(), "My score");
        assertNull(shadow.getNextStartedActivity());

        // Kept last because the provider stays registered for the rest of the test, and the file
        // Uri checks above ran without one.
        Robolectric.setupContentProvider(FailingQuery.class, "media");
        GameHelper.shareImg(score.getPath(), "My score");
        assertNull(shadow.getNextStartedActivity());
        Robolectric.setupContentProvider(RefusingInsert.class, "media");
        GameHelper.shareImg(score.getPath(), "My score");
        assertNull(shadow.getNextStartedActivity());
    }
}
