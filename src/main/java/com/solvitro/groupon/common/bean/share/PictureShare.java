/*
 * Carries the input for posting a picture share: merchant id, four float star ratings, edited
 * text, a tags string and a selected share option id. It has no parsing logic; callers fill the
 * public fields and can pass it along through Java serialization.
 */
package com.solvitro.groupon.common.bean.share;

import java.io.Serializable;

public final class PictureShare implements Serializable{

    //评星
    public String merId;

    public float overallStar;
    public float tasteStar;
    public float envStar;
    public float serviceStar;

    public String editContent;
    public String tags;

    public int shareSelectId;

    @Override
    public String toString() {
        return "PictureShare{" +
                "mMerId='" + merId + '\'' +
                ", overallStar=" + overallStar +
                ", tasteStar=" + tasteStar +
                ", envStar=" + envStar +
                ", serviceStar=" + serviceStar +
                ", editContent='" + editContent + '\'' +
                ", shareSelectId=" + shareSelectId +
                ", tags='" + tags + '\'' +
                '}';
    }
}
