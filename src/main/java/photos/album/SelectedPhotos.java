/*
 * Holds the photos the user has selected in one static list shared by the whole app. count returns
 * how many are selected at the moment.
 */
package photos.album;

import com.valviria.flashcamera.selectphotos.bean.MyPhoto;

import java.util.ArrayList;

public class SelectedPhotos {
    public static ArrayList<MyPhoto> photos = new ArrayList<>();

    public static int count() {
        return photos.size();
    }
}
