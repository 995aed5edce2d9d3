package com.example.ningpeng.goldnews.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and empties the app's cache folders (internal and, when present, external).
 */
public class DataCleanUtil {

    /**
     * Total size of both cache folders as text: "512Byte", "12.35KB", "1.20MB" or "1.02GB".
     */
    public static String getCacheToSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Deletes the contents of both cache folders; the folders themselves stay.
     */
    public static void deleteCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * Deletes file, or a folder with all it contains. A missing file is ignored.
     */
    public static void deleteFileCache(File file) {
        deleteChildren(file);
        file.delete();
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileCache(child);
            }
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB"};
        BigDecimal value = new BigDecimal(size);
        BigDecimal k = new BigDecimal(1024);
        int unit = -1;
        do {
            value = value.divide(k);
            unit++;
        } while (value.compareTo(k) >= 0 && unit < units.length - 1);
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
