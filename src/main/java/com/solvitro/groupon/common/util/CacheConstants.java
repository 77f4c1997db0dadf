package com.solvitro.groupon.common.util;

/**
 * Cache Constants
 */
public final class CacheConstants {
    /**
     * 图片
     */
    public static final String IMAGE_DIR = "image";
}
