package telrotro.funnyvideo;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * Holds where downloaded videos are saved and the address of the video server.
 */
public class Appin extends Application {

    public static String strAppFolder;
    public static String video_url;

    @Override
    public void onCreate() {
        super.onCreate();
        // The app's own external files folder needs no storage permission.
        File folder = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        folder.mkdirs();
        strAppFolder = folder.getAbsolutePath();
        video_url = getString(R.string.video_url);
    }
}
