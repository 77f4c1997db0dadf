/*
 * Pairs a section name with a list of PhotoLocation items. The public constructor leaves both
 * null, and the private one keeps the given list by reference.
 */
package com.solvitro.groupon.core.publish.model;

import java.util.List;

public final class PhotoSection {
    private String name;
    private List<PhotoLocation> items;

    public PhotoSection() {
    }

    private PhotoSection(List<PhotoLocation> items, String name) {
        this.name = name;
        this.items = items;
    }

    private List<PhotoLocation> getItems() {
        return this.items;
    }

    private void setItems(List<PhotoLocation> items) {
        this.items = items;
    }

    private String getName() {
        return this.name;
    }

    private void setName(String name) {
        this.name = name;
    }
}
