/*
 * Plain holder for one entry of ExchangeHome's activities array: title, icon and status.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

public final class ActivityItem {
    public String title;
    public String icon;
    public int status;

    public ActivityItem() {
    }
}
