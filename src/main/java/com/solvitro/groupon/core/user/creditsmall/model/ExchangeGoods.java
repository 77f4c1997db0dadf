/*
 * Plain holder for one goods card in ExchangeHome; point and left are kept as strings.
 */
package com.solvitro.groupon.core.user.creditsmall.model;

public final class ExchangeGoods {
    public String goodsId;
    public String smallImage;
    public String title;
    public String point;
    public String left;

    public ExchangeGoods() {
    }
}
