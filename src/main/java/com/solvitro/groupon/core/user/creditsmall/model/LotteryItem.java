/*
 * Plain holder for one lottery history row filled by LotteryList: title, code, time text and
 * status.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

public final class LotteryItem {
    public String title;
    public String lotteryCode;
    public String dateTime;
    public int status;

    public LotteryItem() {
    }
}
