/*
 * Serializable record of a photo's path, source id, orientation, timestamp, coordinates and an
 * enabled flag. All access goes through private getters and setters, so outside code only builds
 * empty instances with the public constructor.
 */
package com.solvitro.groupon.core.publish.model;

import java.io.Serializable;

public final class PhotoLocation implements Serializable {
    /**
     * An explicit serialVersionUID keeps previously serialized instances readable as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 2685507991821634905L;
    private boolean enabled = true;
    private int orientation;
    private String path;
    private int sourceId;
    private long timestamp;
    /**
     * These are field initializers, so in every constructor the coordinates start at -1.0 rather
     * than 0.0 and enabled starts true.
     */
    private double longitude = -1.0d;
    private double latitude = -1.0d;

    public PhotoLocation() {
    }

    /**
     * Sets only source id and path; orientation and timestamp stay 0.
     */
    private PhotoLocation(int sourceId, String path) {
        this.sourceId = sourceId;
        this.path = path;
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private int getOrientation() {
        return this.orientation;
    }

    private void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    private long getTimestamp() {
        return this.timestamp;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private int getSourceId() {
        return this.sourceId;
    }

    private void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    private String getPath() {
        return this.path;
    }

    private void setPath(String path) {
        this.path = path;
    }

    private double getLatitude() {
        return this.latitude;
    }

    private void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    private double getLongitude() {
        return this.longitude;
    }

    private void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
