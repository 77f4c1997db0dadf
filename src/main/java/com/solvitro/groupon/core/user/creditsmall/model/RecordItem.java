/*
 * Plain holder for one exchange record row from RecordList: title, time text and goods id.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

public final class RecordItem {
    public String title;
    public String time;
    public String goodsId;

    public RecordItem() {
    }
}
