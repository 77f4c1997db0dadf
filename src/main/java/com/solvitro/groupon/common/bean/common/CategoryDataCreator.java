/*
 * Raw Parcelable.Creator for CategoryData. createFromParcel rebuilds one entry through the
 * protected Parcel constructor, which it can reach because both classes share a package. newArray
 * returns a typed CategoryData array of the requested size.
 */
package com.solvitro.groupon.common.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

final class CategoryDataCreator implements Parcelable.Creator  {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new CategoryData(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CategoryData[size];
    }

    private static CategoryData createCategoryFromParcel(Parcel in) {
        return new CategoryData(in);
    }

    private static CategoryData[] newCategoryArray(int size) {
        return new CategoryData[size];
    }
}
