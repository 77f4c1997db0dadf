/*
 * Serializable holder for a note's share data: merchant, title, cover image, raw JSON, selected
 * share id and four star ratings.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import java.io.Serializable;

public final class FoodNotesShareInfo implements Serializable {
    public String coverImage;
    public String merchantId;
    public String title;
    public String rawJson;
    public int shareSelectId;
    public float tasteStar;
    public float envStar;
    public float serviceStar;
    public float overallStar;

    @Override
    public final String toString() {
        // Some labels differ from the field names: merchantId is printed as mMerId and rawJson as
        // json.
        return "FoodNotesShare{mMerId='" + this.merchantId + '\'' + ", overallStar=" + this.overallStar + ", tasteStar=" + this.tasteStar + ", envStar=" + this.envStar + ", serviceStar=" + this.serviceStar + ", title='" + this.title + '\'' + ", shareSelectId=" + this.shareSelectId + ", coverImage='" + this.coverImage + '\'' + ", json='" + this.rawJson + '\'' + '}';
    }
}
