/*
 * Describes one entry in the album list: its name, its photos, a cover path and whether it is
 * selected.
 */
package photos.album;

import com.valviria.flashcamera.selectphotos.bean.MyPhoto;

import java.util.ArrayList;

public class AlbumInfo {

    /**
     * 相簿名称
     */
    public  String name;
    /**
     * 封面
     */
    public  String coverPath;

    public ArrayList<MyPhoto> photos;

    public boolean selected;

    public AlbumInfo(String name, ArrayList<MyPhoto> photos) {
        this.name = name;
        this.photos = photos;
        // The cover is the first photo's path, so photos must be non-empty; otherwise get(0)
        // throws.
        this.coverPath = photos.get(0).path;
    }

    public ArrayList<MyPhoto> getPhotos() {
        return photos;
    }
}
