/*
 * Represents a photo by path and timestamp that can travel in a Parcel and be sorted by time. Only
 * path and time are parceled, so checked, selected and name come back at their defaults after a
 * round trip. compareTo and compareTime both put newer items first.
 */
package com.solvitro.groupon.core.publish.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable, Comparable {
    public static final Parcelable.Creator<PhotoItem> CREATOR = new PhotoItemCreator();
    private boolean checked;
    private String name;
    private String path;
    private boolean selected;
    private long time;

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        PhotoItem photoItem = (PhotoItem) obj;
        // A null argument returns 1, placing this item after it.
        if (photoItem == null) {
            return 1;
        }
        // The time difference is divided by 1000 and then cast. With this 5000 and other 2000 the
        // result is -3, so this sorts first. With 1500 against 2000 it is 0, so times less than
        // 1000 apart count as equal.
        return (int) ((photoItem.time - this.time) / 1000);
    }

    public PhotoItem(String path, long time) {
        this.path = path;
        this.time = time;
        this.checked = false;
    }

    private boolean isChecked() {
        return this.checked;
    }

    private void setChecked(boolean checked) {
        this.checked = checked;
    }

    private boolean isSelected() {
        return this.selected;
    }

    private void setSelected(boolean selected) {
        this.selected = selected;
    }

    private String getPath() {
        return this.path;
    }

    private void setPath(String path) {
        this.path = path;
    }

    private long getTime() {
        return this.time;
    }

    private void setTime(long time) {
        this.time = time;
    }

    private String getName() {
        return this.name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private int compareTime(PhotoItem photoItem) {
        if (photoItem == null) {
            return 1;
        }
        return (int) ((photoItem.time - this.time) / 1000);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.path);
        parcel.writeLong(this.time);
    }

    public PhotoItem(Parcel parcel) {
        this.path = parcel.readString();
        this.time = parcel.readLong();
    }
}
