/*
 * Plays one video named by the launching Intent, lets the user save it into the app folder, and
 * shares or opens the saved copy. onCreate reads the path and name extras and builds outputFile
 * from Appin.strAppFolder and the name. Bind then routes every button to onClick, which dispatches
 * on the view id. The download button runs DownloadingTask, which streams Appin.video_url plus the
 * name into outputFile; each share and album action first checks that this file exists. A network
 * receiver active between onResume and onPause pauses or resumes playback, and an interstitial ad
 * is loaded at start, reloaded after each close and shown when opening the album.
 */
package telrotro.funnyvideo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoViewActivity extends AppCompatActivity implements View.OnClickListener {

    private VideoView vd_show;
    /**
     * strVideoPath is only used as the streaming URI; strVideoName serves both as the local file
     * name and as the last segment of the download URL.
     */
    private String strVideoPath, strVideoName, link,video_namelink;
    private ProgressBar progress;
    public TextView showmsg;
    private TextView tv_song_name;
    private ImageView Iv_back, Iv_share, showmyalbum;
    private NetworkChangeReceiver networkChangeReceiver;
    private IntentFilter filter;
    public static final String TAG = "VideoViewActivity";
    public ImageView whatsappshare, facebookshare, instragramshare, hikeshare, twittershare, download;
    /**
     * Whether this file exists is the only test for "downloaded" in onClick, Bind and
     * onPostExecute.
     */
    private File outputFile;
    /**
     * Running byte count of the current download, reset to zero when each download starts.
     */
    private long downloadedBytes;
    /**
     * Spinner in the activity layout, hidden once the video is prepared; DownloadingTask has its
     * own progress bar in the dialog.
     */
    private ProgressBar progress1;
    private TextView tv_path;
    public RecyclerView recentvideo;
    /**
     * Content-Length reported by the server, or -1 when the server gives none.
     */
    private int fileLength;
    private MediaController mediaController;
    static int id;
    ImageView play_video;

    private InterstitialAd mInterstitialAdMob;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_view);

        // Hides the status bar for the whole activity window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The ad must be created before loadAdmobAd runs, because loadAdmobAd reads
        // mInterstitialAdMob; swapping these two lines would dereference a null field.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        strVideoPath = getIntent().getStringExtra("video_path");
        Log.e("Video_path", "" + strVideoPath);
        strVideoName = getIntent().getStringExtra("video_name");
        video_namelink= getIntent().getStringExtra("video_namelink");

        // outputFile depends on strVideoName, so it must be built before Bind, which calls
        // outputFile.exists().
        outputFile = new File(Appin.strAppFolder + "/" + strVideoName);

        filter = new IntentFilter();
        // All three actions (Wi-Fi on or off, Wi-Fi connection state, general connectivity) go to
        // the same receiver and the same online check.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // onResume registers the receiver, so it is registered once while the screen shows.
        networkChangeReceiver = new NetworkChangeReceiver();
        // Bind assigns vd_show, so it must run before setVideoURI below.
        Bind();

        // Loading starts here, but playback waits for the play button, which onPrepared reveals.
        vd_show.setVideoURI(Uri.parse(strVideoPath));

        play_video=findViewById(R.id.play_video);
        play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The controller is created and attached only on the tap, so no playback controls
                // appear while the video is still preparing.
                mediaController = new MediaController(VideoViewActivity.this);
                mediaController.setAnchorView(vd_show);
                mediaController.setMediaPlayer(vd_show);
                vd_show.setMediaController(mediaController);
                vd_show.start();
                play_video.setVisibility(View.GONE);

            }
        });

        // Once the player is ready, the loading spinner and message give way to the play button.
        vd_show.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {

                Log.e("onPrepared", "onPrepared");
                progress1.setVisibility(View.GONE);
                showmsg.setVisibility(View.GONE);
                play_video.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Looks up the views and makes this activity the click listener for nine buttons, so all their
     * taps go through onClick.
     */
    private void Bind() {
        vd_show = findViewById(R.id.vd_show);
        progress1 = findViewById(R.id.progress);
        tv_song_name = findViewById(R.id.tv_song_name);
        showmyalbum = findViewById(R.id.showmyalbum);
        showmyalbum.setOnClickListener(this);

        Iv_share = findViewById(R.id.Iv_share);
        Iv_share.setOnClickListener(this);

        Iv_back = findViewById(R.id.Iv_back);
        Iv_back.setOnClickListener(this);

        tv_path = findViewById(R.id.tv_path);
        // Selected state is what lets a marquee-ellipsized TextView scroll, in case the layout
        // uses that mode.
        tv_path.setSelected(true);

        download = findViewById(R.id.download);
        download.setOnClickListener(this);

        whatsappshare = findViewById(R.id.whatsappshare);
        whatsappshare.setOnClickListener(this);

        facebookshare = findViewById(R.id.facebookshare);
        facebookshare.setOnClickListener(this);

        instragramshare = findViewById(R.id.instragramshare);
        instragramshare.setOnClickListener(this);

        hikeshare = findViewById(R.id.hikeshare);
        hikeshare.setOnClickListener(this);

        twittershare = findViewById(R.id.twittershare);
        twittershare.setOnClickListener(this);

        showmsg = findViewById(R.id.showmsg);

        // For a file already on disk the path text is filled in but left hidden; only
        // onPostExecute makes it visible after a fresh download.
        if (outputFile.exists()) {
            tv_path.setVisibility(View.GONE);
            tv_path.setText("Path :-  " + Appin.strAppFolder + "/" + strVideoName);
        }
    }



    /**
     * One ACTION_SEND Intent is created up front and filled in only by the share branches; the
     * back, download and album branches ignore it.
     */
    public void onClick(View view) {
        Intent intShare = new Intent(Intent.ACTION_SEND);
        Uri uriSharePath;
        switch (view.getId()) {

            case R.id.Iv_back:

                // Back returns to Videolist and finishes, so this screen does not stay on the back
                // stack.
                startActivity(new Intent(this, Videolist.class));
                finish();
                break;


            case R.id.Iv_share:
                if (outputFile.exists()) {
                    intShare.setType("video/*");
                    intShare.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Create By : " + Glob.app_link);
                    intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority string must match a FileProvider declared for the app, or
                    // getUriForFile throws; the content URI plus the read grant lets the receiving
                    // app open the file.
                    intShare.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "telrotro.funnyvideo.provider", outputFile));
                    startActivity(Intent.createChooser(intShare, "Share Video using"));
                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.download:
                // An existing file blocks a second download, so a saved copy is never overwritten.
                if (outputFile.exists()) {
                    Toast.makeText(VideoViewActivity.this, "File Already downloaded...", Toast.LENGTH_SHORT).show();
                } else {
                    // Playback pauses while the non-cancelable download dialog covers the screen.
                    vd_show.pause();
                    new DownloadingTask().execute();
                }
                break;

            // This and the next four branches follow one pattern: build the content URI, check the
            // file, check the target package is installed, pin the Intent to that package and
            // start it.
            case R.id.whatsappshare:
                uriSharePath = FileProvider.getUriForFile(this, "telrotro.funnyvideo.provider", outputFile);
                intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (outputFile.exists()) {
                    // The install check avoids sending to a missing app; the catch below still
                    // covers an installed package that has no activity for this Intent.
                    if (appInstalledOrNot("com.whatsapp")) {
                        intShare.setPackage("com.whatsapp");
                        intShare.setType("video/*");
                        intShare.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Create By : " + Glob.app_link);

                        intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intShare.putExtra(Intent.EXTRA_STREAM, uriSharePath);
                        } else {
                            intShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
                        }
                        try {
                            startActivity(intShare);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;


            // Same steps as the branch above, with a different target package and install message.
            case R.id.facebookshare:
                uriSharePath = FileProvider.getUriForFile(this, "telrotro.funnyvideo.provider", outputFile);
                intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (outputFile.exists()) {
                    if (appInstalledOrNot("com.facebook.katana")) {
                        intShare.setPackage("com.facebook.katana");
                        intShare.setType("video/*");
                        intShare.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Create By : " + Glob.app_link);

                        intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intShare.putExtra(Intent.EXTRA_STREAM, uriSharePath);
                        } else {
                            intShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
                        }
                        try {
                            startActivity(intShare);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same steps as the branch above, with a different target package and install message.
            case R.id.instragramshare:
                uriSharePath = FileProvider.getUriForFile(this, "telrotro.funnyvideo.provider", outputFile);
                intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (outputFile.exists()) {
                    if (appInstalledOrNot("com.instagram.android")) {
                        intShare.setPackage("com.instagram.android");
                        intShare.setType("video/*");
                        intShare.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Create By : " + Glob.app_link);

                        intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intShare.putExtra(Intent.EXTRA_STREAM, uriSharePath);
                        } else {
                            intShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
                        }
                        try {
                            startActivity(intShare);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(this, "Install Instragram first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Install Instragram first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same steps as the branch above, with a different target package and install message.
            case R.id.hikeshare:
                uriSharePath = FileProvider.getUriForFile(this, "telrotro.funnyvideo.provider", outputFile);
                intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (outputFile.exists()) {
                    if (appInstalledOrNot("com.bsb.hike")) {
                        intShare.setPackage("com.bsb.hike");
                        intShare.setType("video/*");
                        intShare.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Create By : " + Glob.app_link);

                        intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intShare.putExtra(Intent.EXTRA_STREAM, uriSharePath);
                        } else {
                            intShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
                        }
                        try {
                            startActivity(intShare);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(this, "Install Hike first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Install Hike first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;

            // Same steps as the branch above, with a different target package and install message.
            case R.id.twittershare:
                uriSharePath = FileProvider.getUriForFile(this, "telrotro.funnyvideo.provider", outputFile);
                intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                if (outputFile.exists()) {
                    if (appInstalledOrNot("com.twitter.android")) {
                        intShare.setPackage("com.twitter.android");
                        intShare.setType("video/*");
                        intShare.putExtra(Intent.EXTRA_TEXT, Glob.app_name + " Create By : " + Glob.app_link);

                        intShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intShare.putExtra(Intent.EXTRA_STREAM, uriSharePath);
                        } else {
                            intShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
                        }
                        try {
                            startActivity(intShare);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.showmyalbum:
                if (outputFile.exists()) {
                    Intent intVideo = new Intent(this, MyAlbumActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so the
                    // album becomes the only screen.
                    intVideo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intVideo);
                    finish();
                    // The interstitial appears only if one has already finished loading; otherwise
                    // nothing is shown and nothing is retried.
                    showAdmobInterstitial();

                } else {
                    Toast.makeText(this, "Please Download Video First", Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    /**
     * Presence is decided by which branch runs: getPackageInfo returns for a known package and
     * throws NameNotFoundException otherwise, and its returned info is discarded.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Runs on the main thread for each broadcast matching filter and applies the same check
     * whichever of the three actions arrived.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {
        public void onReceive(final Context context, final Intent intent) {
            if (isOnline()) {
                vd_show.resume();
            } else {
                Toast.makeText(context, "Please Enable your network connnection to Play Video...", Toast.LENGTH_SHORT).show();
                // Pausing only when playing avoids acting on a player that was never started.
                if (vd_show.isPlaying()) {
                    vd_show.pause();
                }
            }
        }
    }

    /**
     * Connecting counts as online, so playback resumes as soon as a network starts coming up; a
     * null active network means no connection.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * onPreExecute shows a progress dialog on the main thread, doInBackground streams the file on
     * a worker thread and publishes percentages, onProgressUpdate moves the bar, and onPostExecute
     * reports the result and dismisses the dialog. The String parameters are not read; the URL and
     * target come from activity fields.
     */
    private class DownloadingTask extends AsyncTask<String, String, String> {
        private Dialog dialog;
        TextView progress_text;
        ProgressBar progress;
        AdView adView;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(VideoViewActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_processdialog);
            // The user cannot dismiss the dialog mid-download; only onPostExecute closes it.
            dialog.setCancelable(false);
            // A transparent window background leaves only the custom layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            progress_text = dialog.findViewById(R.id.progress_text);
            progress = dialog.findViewById(R.id.progress);

            adView = dialog.findViewById(R.id.adView);
            // The banner is requested only when a network is available, and hidden otherwise.
            if (isOnline()) {
                adView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                adView.setVisibility(View.GONE);
            }
            // A maximum of 100 matches the percentage values published by doInBackground.
            progress.setMax(100);
            dialog.show();
        }

        /**
         * values[0] is always the whole-number percentage string published by doInBackground.
         */
        protected void onProgressUpdate( String... values) {
            super.onProgressUpdate(values);
            // Label and bar take the same parsed value, so "25" shows "25%" and fills a quarter of
            // the bar.
            progress_text.setText(Integer.parseInt(values[0]) + "%");
            progress.setProgress(Integer.parseInt(values[0]));
        }

        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // A failed download leaves no file, see doInBackground.
            if (outputFile.exists()) {
                tv_path.setVisibility(View.VISIBLE);
                tv_path.setText("Path :-  " + Appin.strAppFolder + "/" + strVideoName);
                Toast.makeText(VideoViewActivity.this, "Video Successfully Saved.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VideoViewActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
            }
            // The dialog closes in both outcomes.
            dialog.dismiss();
        }

        /**
         * Always returns null; success is signalled only by outputFile remaining on disk.
         */
        protected String doInBackground( String... aurl) {
            // Declared here, so that the error path can close them.
            HttpURLConnection urlConnection = null;
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            try {
                // A malformed URL or a failed connection throws straight into the catch block
                // below.
                URL url = new URL(Appin.video_url + "/" + strVideoName);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // getContentLength gives -1 when the header is absent or the value does not fit an
                // int.
                fileLength = urlConnection.getContentLength();
                // A non-OK status is only logged here; for codes of 400 or more, getInputStream
                // below throws, which reaches the catch block and removes the file.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("Videoview server", "Server returned HTTP " + urlConnection.getResponseCode()
                            + " " + urlConnection.getResponseMessage());
                }
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                }
                // Opening the stream truncates any earlier content, so each download starts with
                // an empty file.
                fileOutputStream = new FileOutputStream(outputFile);
                inputStream = urlConnection.getInputStream();
                // Each read may fill less than 1024 bytes, so only readBytes bytes are written and
                // counted.
                byte data[] = new byte[1024];
                downloadedBytes = 0;
                int readBytes;
                while ((readBytes = inputStream.read(data)) != -1) {
                    fileOutputStream.write(data, 0, readBytes);
                    downloadedBytes = downloadedBytes + readBytes;
                    // downloadedBytes is a long, so downloadedBytes * 100 cannot overflow for large
                    // files. For example, 1536 bytes read of 6144 gives 153600 / 6144 = 25, which
                    // is published as "25". Without a known length (-1) or with 0, no percentage is
                    // published.
                    if (fileLength > 0) {
                        publishProgress(String.valueOf((int) (downloadedBytes * 100 / fileLength)));
                    }
                }
                // Both streams are closed before onPostExecute checks the file on the main thread.
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception exception) {
                // Any failure, at any step from URL building to writing, lands here.
                exception.printStackTrace();
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (Exception ignored) {
                }
                if (urlConnection != null) urlConnection.disconnect();
                // The partial or empty file is removed, so that it is never taken as downloaded.
                outputFile.delete();
            }
            return null;
        }

    }

    /**
     * Builds the interstitial from the ad unit id in resources; the local variable is the same
     * object onCreate stores in the field. A shown interstitial cannot be shown again, so
     * onAdClosed starts loading the next one.
     */
    private InterstitialAd createAdmobFullAd() {


        final InterstitialAd mInterstitialAdMob = new InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(getString(R.string.interstitial_full_screen));

        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();

            }
        });

        return mInterstitialAdMob;


    }

    /**
     * Needs mInterstitialAdMob to be set first; each call starts a fresh load on that same ad
     * object.
     */
    private void loadAdmobAd() {
        AdRequest adRequestAdmob = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequestAdmob);
    }

    private void showAdmobInterstitial() {

        // The null and isLoaded guard means a tap before an ad arrives simply shows no ad.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; Videolist is then started, the same target as the back
        // icon.
        super.onBackPressed();
        Intent i = new Intent(this, Videolist.class);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so broadcasts reach the receiver only while the
        // activity is in the foreground.
        registerReceiver(networkChangeReceiver, filter);

    }
}
