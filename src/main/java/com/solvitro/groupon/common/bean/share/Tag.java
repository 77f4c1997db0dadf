package com.solvitro.groupon.common.bean.share;

/**
 * One hot share tag: its name, the name shown for it and how many shares carry it.
 */
public final class Tag {
    public String name;
    public String showName;
    public int count;

    public Tag(String name, String showName, int count) {
        this.name = name;
        this.showName = showName;
        this.count = count;
    }
}
