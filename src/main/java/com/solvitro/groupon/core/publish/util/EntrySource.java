/*
 * Declares five constant values with no fields or behavior of their own.
 */
package com.solvitro.groupon.core.publish.util;

public enum EntrySource {
    FROM_MERCHANT_FRAGMENT, FROM_PUBLISH_FRAGMENT, FROM_DISCOVER_VIDEO, FROM_DISCOVER_CATEGORY, FROM_DISCOVER_TOPIC;
}
