/*
 * Pairs a title with a FilterEffect filter type and a retry count that starts at 0. Only the
 * filter type has a public getter, and no method changes the count.
 */
package com.solvitro.groupon.core.publish.model;

import com.solvitro.groupon.core.publish.FilterEffect;

public final class PublishRecord {
    private FilterEffect.FilterType detail;
    private int retryCount;
    private String title;

    public PublishRecord(String title, FilterEffect.FilterType filterType) {
        this.detail = filterType;
        this.retryCount = 0;
        this.title = title;
    }

    public final FilterEffect.FilterType getDetail() {
        return this.detail;
    }

    private String getTitle() {
        return this.title;
    }

    private int getRetryCount() {
        return this.retryCount;
    }
}
