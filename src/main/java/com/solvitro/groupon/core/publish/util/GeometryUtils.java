/*
 * Static 2D helpers on PointF, RectF and {x, y} float arrays: angles and distances between points,
 * rotations about the origin or a pivot, translation, line intersection, interpolation and
 * rectangle growth. Angle helpers return degrees in [0, 360). Rotation helpers mutate the passed
 * points in place, some taking radians and others degrees, so callers must match units per method.
 * Only angleOfPoints and distanceOfPoints are public, and both read indexes 0 and 1 of each array.
 */
package com.solvitro.groupon.core.publish.util;

import android.graphics.PointF;
import android.graphics.RectF;

public final class GeometryUtils {
    private static double angleBetweenPoints(PointF one, PointF two) {
        return angleOfCoords(one.x, one.y, two.x, two.y);
    }

    private static double degreesToRadians(double angle) {
        return angle * 0.0174532925199433D;
    }

    private static double radiansToDegrees(double angle) {
        return angle * 57.29577951308232D;
    }

    private static double distanceBetweenPoints(PointF one, PointF two) {
        return distanceOfCoords(one.x, one.y, two.x, two.y);
    }

    /**
     * Coincident points return 0 instead of an atan2 result. Because atan2 gets the x difference
     * first, the angle is measured from the +y axis toward +x: point (1,0) against (0,0) gives 90,
     * and (0,0) against (0,1) gives 180.
     */
    private static double angleOfCoords(float x1, float y1, float x2, float y2) {
        if ((x1 == x2) && (y1 == y2)) {
            return 0.0D;
        }

        double angle = Math.atan2(x1 - x2, y1 - y2) * 57.29577951308232D;

        // atan2 yields (-180, 180], so a negative result such as -90 becomes -90 + 360 = 270,
        // keeping the range [0, 360).
        if (angle < 0.0D) {
            angle = angle % -360.0D + 360.0D;
        } else {
            angle %= 360.0D;
        }
        return angle;
    }

    private static double angleFromPoints(PointF lastPoint, PointF thisPoint) {
        return angleOfCoords(lastPoint.x, lastPoint.y, thisPoint.x, thisPoint.y);
    }

    public static double angleOfPoints(float[] first, float[] second) {
        return angleOfCoords(first[0], first[1], second[0], second[1]);
    }

    private static double diagonalLength(RectF rect) {
        return Math.sqrt(
                        Math.pow(rect.right - rect.left, 2.0D) + Math.pow(rect.bottom - rect.top,
                                        2.0D));
    }

    public static double distanceOfPoints(float[] first, float[] second) {
        return distanceOfCoords(first[0], first[1], second[0], second[1]);
    }

    private static double distanceOfCoords(float x1, float y1, float x2, float y2) {
        double distance = Math.sqrt(Math.pow(x1 - x2, 2.0D) + Math.pow(y1 - y2, 2.0D));
        return distance;
    }

    /**
     * Same normalization as in angleOfCoords: -450 becomes -90 + 360 = 270, and 450 becomes 90.
     */
    private static double normalizeDegrees(double angle) {
        if (angle < 0.0D) {
            angle = angle % -360.0D + 360.0D;
        } else {
            angle %= 360.0D;
        }
        return angle;
    }

    /**
     * Angle is in radians and each point turns about the origin; x and y are saved first so the
     * new y uses the old x.
     */
    private static void rotatePoints(PointF[] points, double angle) {
        for (int i = 0; i < points.length; i++) {
            PointF point = points[i];
            float x = point.x;
            float y = point.y;
            double cosAngle = Math.cos(angle);
            double sinAngle = Math.sin(angle);
            point.x = (float) (x * cosAngle - y * sinAngle);
            point.y = (float) (y * cosAngle + sinAngle * x);
        }
    }

    /**
     * Angle is in degrees; the point is shifted so the pivot is the origin, rotated, and shifted
     * back. oldX is kept because point.x is overwritten before the y formula needs it.
     */
    private static void rotateAround(PointF point, PointF around, float angle) {
        double radians = angle * 0.0174532925199433D;
        double cosAngle = Math.cos(radians);
        double sinAngle = Math.sin(radians);
        float oldX = point.x;

        point.x = (float) (cosAngle * (point.x - around.x) - sinAngle * (point.y - around.y)
                        + around.x);
        point.y = (float) (sinAngle * (oldX - around.x) + cosAngle * (point.y - around.y)
                        + around.y);
    }

    /**
     * Applies the same rotation direction as rotateAround, but in float precision, by translating
     * to the pivot, rotating and translating back.
     */
    private static void rotateAroundInverse(PointF point, PointF around, float angle) {
        angle = (float) (angle * 0.0174532925199433D);
        float sinAngle = (float) Math.sin(angle);
        float cosAngle = (float) Math.cos(angle);
        point.x -= around.x;
        point.y -= around.y;
        float xnew = point.x * cosAngle - point.y * sinAngle;
        float ynew = cosAngle * point.y + sinAngle * point.x;
        point.x = (xnew + around.x);
        point.y = (ynew + around.y);
    }

    private static void rotatePoint(PointF point, double angle) {
        float x = point.x;
        float y = point.y;
        double cosAngle = Math.cos(angle);
        double sinAngle = Math.sin(angle);
        float xnew = (float) (cosAngle * x - sinAngle * y);
        float ynew = (float) (sinAngle * x + cosAngle * y);
        point.x = xnew;
        point.y = ynew;
    }

    private static void translatePoints(PointF[] points, float tx, float ty) {
        for (int i = 0; i < points.length; i++) {
            PointF point = points[i];
            point.x += tx;
            point.y += ty;
        }
    }

    private static void translatePoint(PointF point, float tx, float ty) {
        point.x += tx;
        point.y += ty;
    }

    /**
     * Intersects the two infinite lines through each pair of points with the determinant formula.
     * Example: the line (0,0)-(0,2) and the line (-1,1)-(1,1) give denominator -4 and result
     * (0,1). Parallel lines make the denominator zero, so the float division yields infinity or
     * NaN rather than an exception.
     */
    private static PointF intersectLines(PointF[] verticalLine, PointF[] diagonalLineP1AndP3) {
        float x1 = verticalLine[0].x;
        float y1 = verticalLine[0].y;
        float x2 = verticalLine[1].x;
        float y2 = verticalLine[1].y;
        float x3 = diagonalLineP1AndP3[0].x;
        float y3 = diagonalLineP1AndP3[0].y;
        float x4 = diagonalLineP1AndP3[1].x;
        float y4 = diagonalLineP1AndP3[1].y;
        PointF newPoint = new PointF(
                        ((x1 * y2 - y1 * x2) * (x3 - x4) - (x1 - x2) * (x3 * y4 - y3 * x4))
                                        / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4)),
                        ((x1 * y2 - y1 * x2) * (y3 - y4) - (y1 - y2) * (x3 * y4 - y3 * x4))
                                        / ((x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4)));
        return newPoint;
    }

    /**
     * Needs at least four points; x comes from points[1] minus points[0] and y from points[3]
     * minus points[0], so corners ordered top-left, top-right, bottom-right, bottom-left give
     * (width, height).
     */
    private static PointF vectorFromPoints(PointF[] points) {
        PointF point = new PointF(points[1].x - points[0].x, points[3].y - points[0].y);
        return point;
    }

    /**
     * Ratio 0 gives fromPoint, 1 gives toPoint, 0.5 the midpoint; the result is written into
     * outPoint.
     */
    private static void interpolatePoint(PointF fromPoint, PointF toPoint, float ratio,
                    PointF outPoint) {
        float dx = (toPoint.x - fromPoint.x) * ratio;
        float dy = (toPoint.y - fromPoint.y) * ratio;

        outPoint.set(fromPoint.x + dx, fromPoint.y + dy);
    }

    /**
     * dx and dy are total growth, split evenly between opposite edges; negative values shrink the
     * rectangle.
     */
    private static void inflateRect(RectF rect, float dx, float dy) {
        rect.left -= dx / 2.0F;
        rect.top -= dy / 2.0F;
        rect.right += dx / 2.0F;
        rect.bottom += dy / 2.0F;
    }
}
