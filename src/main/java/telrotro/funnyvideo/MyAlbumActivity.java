package telrotro.funnyvideo;

import java.io.File;

/**
 * Lists the videos saved in Appin.strAppFolder. A tap plays the saved copy in VideoViewActivity.
 */
public class MyAlbumActivity extends Videolist {

    @Override
    protected String[] videoNames() {
        return new File(Appin.strAppFolder).list();
    }

    @Override
    protected String videoPath(String videoName) {
        return Appin.strAppFolder + "/" + videoName;
    }
}
