/*
 * Media-store record passed between screens as a Parcelable. The Parcel constructor and
 * writeToParcel share one field order, and equality and hashing use only the path.
 */
package com.valviria.flashcamera.selectphotos.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image or video from the media store. Two photos are equal when their paths are, so a
 * selection still matches after the albums are loaded again.
 */
public class MyPhoto implements Parcelable {
    public String name;
    public String path;
    public long time;
    public int width;
    public int height;
    public long size;
    public long duration;
    public String type;
    /**
     * Not set by the main constructor and ignored by equals, so two records for the same path can
     * differ here.
     */
    public boolean selected;

    public MyPhoto(String name, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    protected MyPhoto(Parcel in) {
        // Values are read back in writeToParcel's order: name, path, time, width, height, size,
        // duration, type; the flag follows as a byte.
        this(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt(), in.readLong(), in.readLong(), in.readString());
        selected = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        // A record with a null path equals nothing, not even itself.
        return o instanceof MyPhoto && path != null && path.equals(((MyPhoto) o).path);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same path gives the same hash, which hash-based collections rely
        // on.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(type);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyPhoto> CREATOR = new Creator<MyPhoto>() {
        @Override
        public MyPhoto createFromParcel(Parcel in) {
            return new MyPhoto(in);
        }

        @Override
        public MyPhoto[] newArray(int size) {
            return new MyPhoto[size];
        }
    };
}
