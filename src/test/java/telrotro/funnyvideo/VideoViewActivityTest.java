/*
 * Robolectric tests that drive the app from its launcher list into VideoViewActivity and check the
 * player's visible state, its reaction to network changes, downloading into Appin.strAppFolder,
 * sharing the saved file through FileProvider content URIs and opening the album. Most tests enter
 * through openFromList, so the player receives the intent a real list tap builds. Each test gets a
 * fresh application and external folder, and the @Before method clears the provider's static cache
 * to match. The download test runs a local HTTP server that fails once and then serves the bytes.
 */
package telrotro.funnyvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    /**
     * The payload written to disk and served over HTTP; its length is what the share and download
     * checks compare against.
     */
    private static final byte[] VIDEO = new byte[5000];

    @Before
    public void forgetProviderRoots() throws Exception {
        // FileProvider caches its roots in a static field, while each test has a new external folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be made accessible before its map can be cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Taps the named video in the launcher's list and opens what the tap starts. */
    private static VideoViewActivity openFromList(Class<? extends Videolist> list, String name) {
        Activity activity = Robolectric.setupActivity(list);
        // Matches the first row whose text contains the name, then records the intent the row's
        // click listener starts.
        shadowOf(listOf(activity)).clickFirstItemContainingText(name);
        // Building the player from that recorded intent means its extras come from
        // Videolist.videoPath or a subclass override, not from the test.
        return Robolectric.buildActivity(VideoViewActivity.class, nextStarted(activity)).setup().get();
    }

    private static ListView listOf(Activity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static File saveVideo(String name) throws Exception {
        // Writes into the same folder MyAlbumActivity lists, so a file saved here counts as
        // already downloaded.
        File file = new File(Appin.strAppFolder, name);
        Files.write(file.toPath(), VIDEO);
        return file;
    }

    private static Intent nextStarted(Activity activity) {
        // Removes the intent from the shadow's queue, so a later call returns the next start or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherListsVideosAndTapOpensThePlayer() {
        // Checks the manifest's launcher entry resolves to Videolist itself.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("telrotro.funnyvideo");
        assertEquals(Videolist.class.getName(), launch.getComponent().getClassName());
        Videolist list = Robolectric.buildActivity(Videolist.class, launch).setup().get();
        ListView listView = listOf(list);
        assertEquals(3, listView.getAdapter().getCount());
        assertEquals("funny2.mp4", listView.getAdapter().getItem(1));

        shadowOf(listView).performItemClick(1);
        Intent started = nextStarted(list);
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost:8000/funny2.mp4", started.getStringExtra("video_path"));
        assertEquals("funny2.mp4", started.getStringExtra("video_name"));
    }

    @Test
    public void preparedVideoWaitsForPlayTap() {
        VideoViewActivity activity = openFromList(Videolist.class, "funny1.mp4");
        VideoView video = activity.findViewById(R.id.vd_show);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals("http://localhost:8000/funny1.mp4", shadowVideo.getVideoURIString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, activity.play_video.getVisibility());

        // Simulates the player finishing preparation; before it the spinner shows and the play
        // button stays hidden.
        shadowVideo.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, activity.showmsg.getVisibility());
        assertEquals(View.VISIBLE, activity.play_video.getVisibility());
        // Preparation alone must not start playback; only the play tap does.
        assertFalse(video.isPlaying());

        activity.play_video.performClick();
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, activity.play_video.getVisibility());
    }

    @Test
    public void backButtonAndBackKeyOpenTheList() {
        VideoViewActivity activity = openFromList(Videolist.class, "funny1.mp4");
        activity.findViewById(R.id.Iv_back).performClick();
        assertEquals(Videolist.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = openFromList(Videolist.class, "funny1.mp4");
        // Activity handles back on the key-up that follows a key-down, so both events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Videolist.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectivityChangePausesOfflineAndResumesOnline() {
        VideoViewActivity activity = openFromList(Videolist.class, "funny1.mp4");
        VideoView video = activity.findViewById(R.id.vd_show);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        activity.play_video.performClick();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so connectivity can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();

        // A null active network is how the shadow reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, so idle() must run before the
        // receiver's effects can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Enable your network connnection to Play Video...", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowVideoView.RESUME, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void downloadSavesTheServersVideoOnce() throws Exception {
        final AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, read back when building the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/funny3.mp4", exchange -> {
            // The first request gets a 500 with no body, later ones get the full payload; the
            // count proves how many downloads reached the server.
            if (requests.incrementAndGet() == 1) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, VIDEO.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(VIDEO);
            }
        });
        server.start();
        try {
            Appin.video_url = "http://127.0.0.1:" + server.getAddress().getPort();
            VideoViewActivity activity = openFromList(Videolist.class, "funny3.mp4");
            File saved = new File(Appin.strAppFolder, "funny3.mp4");
            download(activity);
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
            // A failed download must leave no partial file, or later taps would treat it as saved.
            assertFalse(saved.exists());
            activity.findViewById(R.id.Iv_share).performClick();
            assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());

            download(activity);
            assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));
            TextView path = activity.findViewById(R.id.tv_path);
            assertEquals(View.VISIBLE, path.getVisibility());
            // The path label shows the saved file's path after a fixed prefix.
            assertEquals("Path :-  " + saved.getPath(), path.getText().toString());
            assertEquals("Video Successfully Saved.", ShadowToast.getTextOfLatestToast());

            // With the file now on disk the third tap only toasts; requests stays at 2, the
            // failure plus the success.
            activity.download.performClick();
            assertEquals("File Already downloaded...", ShadowToast.getTextOfLatestToast());
            assertEquals(2, requests.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails; 0 means no wait for
            // open exchanges.
            server.stop(0);
        }
    }

    /**
     * Clicks download, then polls up to 1000 times with 10 ms sleeps, about 10 seconds, idling the
     * main looper so results posted from the background work run; the dialog closing marks the
     * end, and the final assert fails if it never closes.
     */
    private static void download(VideoViewActivity activity) throws InterruptedException {
        activity.download.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 1000 && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void appShareSendsTheSavedVideoThroughTheProvider() throws Exception {
        saveVideo("funny1.mp4");
        VideoViewActivity activity = openFromList(Videolist.class, "funny1.mp4");
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a package under this name makes the app see that messaging app as installed;
        // the other two targets stay uninstalled and only toast.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);

        activity.whatsappshare.performClick();
        Intent share = nextStarted(activity);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file must go out as a content URI under the provider's authority and videos path,
        // not as a file path.
        assertEquals("content://telrotro.funnyvideo.provider/videos/funny1.mp4", stream.toString());
        // Without this grant flag the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the resolver returns all the saved bytes, proving the URI maps back to
        // the file saveVideo wrote.
        assertEquals(VIDEO.length, activity.getContentResolver().openInputStream(stream).available());

        activity.twittershare.performClick();
        assertEquals("Install Twitter first", ShadowToast.getTextOfLatestToast());
        activity.hikeshare.performClick();
        assertEquals("Install Hike first", ShadowToast.getTextOfLatestToast());
        // The first share's intent was already consumed, so null shows the two missing-app taps
        // started nothing.
        assertNull(nextStarted(activity));
    }

    @Test
    public void sharesBeforeDownloadAskForIt() {
        VideoViewActivity activity = openFromList(Videolist.class, "funny2.mp4");
        for (View share : new View[]{activity.findViewById(R.id.Iv_share), activity.facebookshare, activity.instragramshare}) {
            // Clearing toasts first ensures each assertion sees the toast from this click, not one
            // left by the previous button.
            ShadowToast.reset();
            share.performClick();
            assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());
        }
        assertNull(nextStarted(activity));
    }

    @Test
    public void shareButtonOffersTheSavedVideoInAChooser() throws Exception {
        saveVideo("funny2.mp4");
        VideoViewActivity activity = openFromList(Videolist.class, "funny2.mp4");
        activity.findViewById(R.id.Iv_share).performClick();
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent, which carries the stream, grant flag and text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://telrotro.funnyvideo.provider/videos/funny2.mp4", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The text joins Glob.app_name, a fixed phrase and Glob.app_link.
        assertEquals("Funny Video Create By : " + Glob.app_link, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void albumListsSavedVideosAndPlaysTheSavedCopy() throws Exception {
        File saved = saveVideo("funny3.mp4");
        VideoViewActivity activity = openFromList(Videolist.class, "funny3.mp4");
        activity.findViewById(R.id.showmyalbum).performClick();
        Intent album = nextStarted(activity);
        assertEquals(MyAlbumActivity.class.getName(), album.getComponent().getClassName());
        // Exactly these two flags: the album starts a fresh task that replaces the player and the
        // list behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, album.getFlags());
        assertTrue(activity.isFinishing());

        VideoViewActivity fromAlbum = openFromList(MyAlbumActivity.class, "funny3.mp4");
        // Opened from the album, the player gets the saved file's path and hands it straight to
        // the VideoView.
        assertEquals(saved.getPath(), fromAlbum.getIntent().getStringExtra("video_path"));
        assertEquals(saved.getPath(), shadowOf((VideoView) fromAlbum.findViewById(R.id.vd_show)).getVideoURIString());
    }

    @Test
    public void albumBeforeDownloadOpensNothing() {
        VideoViewActivity activity = openFromList(Videolist.class, "funny1.mp4");
        // No file named funny1.mp4 exists in this test's fresh folder, so the album button must
        // only toast.
        activity.findViewById(R.id.showmyalbum).performClick();
        assertEquals("Please Download Video First", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
        // The player stays open because nothing was started in its place.
        assertFalse(activity.isFinishing());
    }
}
