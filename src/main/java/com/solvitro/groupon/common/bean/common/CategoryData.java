/*
 * Holds one category entry as seven string fields. parseData fills them from a JSON object, or the
 * protected constructor rebuilds them from a Parcel. writeToParcel writes them back in the same
 * order, categoryId first and sortId last, so adding or moving a field means changing both in
 * step. CREATOR gives Android a CategoryDataCreator, which calls the Parcel constructor.
 */
package com.solvitro.groupon.common.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvitro.groupon.core.ApiResponse;
import com.solvitro.groupon.common.json.JsonException;
import com.solvitro.groupon.common.json.JsonObjectReader;

/**
 * 分类数据
 */
public class CategoryData extends ApiResponse implements Parcelable {

    /**
     * Read by parseData from the categoryId key; it is the first string in the parcel layout.
     */
    public String categoryId;

    /**
     *  分类名称
     */
    public String categoryName;

    /**
     * 分类Icon
     */
    public String categoryIcon;

    /**
     * 分类小Icon
     */
    public String smallIcon;

    /**
     * regionId
     */
    public String regionId;

    /**
     * Kept as the raw JSON string; it stays null when parseData does not see the key.
     */
    public String isActivity;

    public String sortId;


    public CategoryData() {
    }

    /**
     * Sets every field except categoryId, which keeps its default null.
     */
    private CategoryData(String categoryName, String categoryIcon, String smallIcon, String regionId, String isActivity, String sortId) {
        this.categoryName = categoryName;
        this.categoryIcon = categoryIcon;
        this.smallIcon = smallIcon;
        this.regionId = regionId;
        this.isActivity = isActivity;
        this.sortId = sortId;
    }

    /**
     * Must read in exactly the order writeToParcel writes, because Parcel strings are positional;
     * a mismatch shifts every later field into the wrong slot.
     */
    protected CategoryData(Parcel in) {
        categoryId = in.readString();
        categoryName = in.readString();
        categoryIcon = in.readString();
        smallIcon = in.readString();
        regionId = in.readString();
        isActivity = in.readString();
        sortId = in.readString();
    }

    private String getCategoryName() {
        return categoryName;
    }

    private void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    private String getCategoryIcon() {
        return categoryIcon;
    }

    private void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }
    private String getCategoryId() {
        return categoryId;
    }

    private void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(categoryIcon);
        dest.writeString(smallIcon);
        dest.writeString(regionId);
        dest.writeString(isActivity);
        dest.writeString(sortId);
    }

    /**
     * Android finds this static field by name when it unparcels, so it must stay public, static
     * and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CategoryData> CREATOR = new CategoryDataCreator();

    @Override
    public String toString() {
        return "MercMenuHolderData{" +
                "menuId='" + categoryId + '\'' +
                ", menuTitle='" + categoryName + '\'' +
                ", menuUri='" + categoryIcon + '\'' +
                '}';
    }

    /**
     * categoryId, categoryName and categoryIcon are read with getString and smallIcon with
     * optString. The last three are assigned only when has reports the key, so otherwise they keep
     * whatever value they held before.
     */
    @Override
    public final void parseData(JsonObjectReader data) throws JsonException {
        categoryId = data.getString("categoryId");
        categoryName = data.getString("categoryName");
        categoryIcon = data.getString("categoryIcon");
        smallIcon = data.optString("smallIcon");
        if (data.has("regionId")) {
            regionId = data.optString("regionId");
        }
        if (data.has("isActivity")) {
            isActivity = data.optString("isActivity");
        }
        if (data.has("sortId")) {
            sortId = data.optString("sortId");
        }
    }
}
