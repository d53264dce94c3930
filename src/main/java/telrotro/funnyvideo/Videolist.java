/*
 * Shows a one-column list of video names and, on a tap, starts VideoViewActivity with the tapped
 * name and a path built from it. Names and path come from two overridable methods, so a subclass
 * that lists a folder reuses the same list and tap handling unchanged.
 */
package telrotro.funnyvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the videos on the server by name. A tap plays one in VideoViewActivity.
 */
public class Videolist extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Held in a final local so the listener indexes the exact array the adapter shows;
        // position 1 of the three bundled names gives funny2.mp4.
        final String[] videoNames = videoNames();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, videoNames));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intVideo = new Intent(Videolist.this, VideoViewActivity.class);
                // VideoViewActivity reads both extras, and videoPath lets a subclass pass a file
                // path instead of a server address.
                intVideo.putExtra("video_path", videoPath(videoNames[position]));
                intVideo.putExtra("video_name", videoNames[position]);
                startActivity(intVideo);
            }
        });
        // The ListView is the whole content view, so it is the first child of
        // android.R.id.content.
        setContentView(list);
    }

    protected String[] videoNames() {
        return getResources().getStringArray(R.array.videos);
    }

    /**
     * The address VideoViewActivity streams from; the download reads the same one.
     */
    protected String videoPath(String videoName) {
        return Appin.video_url + "/" + videoName;
    }
}
