package com.solvitro.groupon.common.bean.user.points;

/**
 * One row of the points ledger. points is a signed whole number as text; extraPoints "0" means no
 * bonus.
 */
public final class PointsRecord {
    public String imageUrl;
    public String content;
    public String points;
    public String time;
    public String extraPoints;
    public String subContent;
}
