/*
 * Carries the input for posting a video share: merchant id, four float star ratings, edited text,
 * the video File and a selected share option id. It has no logic; since java.io.File is
 * Serializable, the object can go through Java serialization, which stores the file's path rather
 * than its bytes.
 */
package com.solvitro.groupon.common.bean.share;

import java.io.File;
import java.io.Serializable;

public final class VideoShare implements Serializable{
    //评星
    public String merId;

    public float overallStar;
    public float tasteStar;
    public float envStar;
    public float serviceStar;


    public String editContent;

    public File video;
    public int shareSelectId;

    @Override
    public String toString() {
        return "VideoShare{" +
                "mMerId='" + merId + '\'' +
                ", overallStar=" + overallStar +
                ", tasteStar=" + tasteStar +
                ", envStar=" + envStar +
                ", serviceStar=" + serviceStar +
                ", editContent='" + editContent + '\'' +
                ", mVideo=" + video +
                ", shareSelectId=" + shareSelectId +
                '}';
    }
}
