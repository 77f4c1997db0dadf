/*
 * Lets the Parcelable framework rebuild PhotoItem objects through the Parcel constructor and
 * allocate PhotoItem arrays of the requested size. The private static helpers repeat the same two
 * operations.
 */
package com.solvitro.groupon.core.publish.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoItemCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new PhotoItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PhotoItem[i];
    }

    private static PhotoItem createPhoto(Parcel parcel) {
        return new PhotoItem(parcel);
    }

    private static PhotoItem[] newPhotoArray(int i) {
        return new PhotoItem[i];
    }
}
