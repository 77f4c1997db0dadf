/*
 * Singleton helper for file storage, image decoding and timestamp formatting. Storage paths come
 * from external storage when it is mounted and fall back to the app's internal files directory
 * through the stored Context, so setContext must run before any path lookup that may need that
 * fallback. Byte helpers move whole files to and from memory in 8 KB chunks, and Codec turns file
 * bytes into a string and a string back into a file. Bitmap helpers read image bounds first and
 * then decode a downsampled copy. The date helpers treat their input as epoch milliseconds and
 * format it in the default locale and time zone.
 */
package com.solvitro.groupon.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileCache {
    /**
     * Set through setContext and used only when external storage is unmounted or missing; calling
     * a path lookup before setContext then fails with a NullPointerException.
     */
    private Context context;
    private static FileCache instance;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void setContext(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static FileCache getInstance() {
        if (instance == null)
            synchronized (FileCache.class) {
                if (instance == null)
                    instance = new FileCache();
            }
        return instance;
    }


    /**
     * Appends the image folder to the storage root and adds a slash only when the root lacks one,
     * so "/sdcard" and "/sdcard/" both give "/sdcard/image"; an empty root gives "".
     */
    private String getImageDir() {
        String result = "";
        File dirs;
        String rootDir = getStorageRoot();
        if (rootDir != null && rootDir.length() > 0) {
            if (rootDir.endsWith("/"))
                rootDir = rootDir + CacheConstants.IMAGE_DIR;
            else
                rootDir = rootDir + "/" + CacheConstants.IMAGE_DIR;

            dirs = new File(rootDir);
            // A plain file sitting at the path is deleted first so mkdirs can create the directory
            // there; the mkdirs result is not checked, so the returned path may not exist.
            if (!dirs.exists() || !dirs.isDirectory()) {
                dirs.delete();
                dirs.mkdirs();
            }
            result = dirs.getAbsolutePath();
        }
        return result;
    }

    /**
     * External storage is used only when its state is "mounted" and its directory exists;
     * otherwise the internal files directory is used, and "" is returned only if both are null.
     */
    public final String getStorageRoot() {
        File rootFile = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            rootFile = Environment.getExternalStorageDirectory();
        }
        if (rootFile == null || !rootFile.exists()) {
            rootFile = this.context.getFilesDir();
        }
        return rootFile == null ? "" : rootFile.getAbsolutePath();
    }

    //获取sdcard路径
    private String resolveStorageRoot() {
        // Applies the same external-then-internal fallback as getStorageRoot.
        File localFile = null;
        if (Environment.getExternalStorageState().equals("mounted"))
            localFile = Environment.getExternalStorageDirectory();
        if ((localFile == null) || (!localFile.exists()))
            localFile = this.context.getFilesDir();
        return localFile == null ? "" : localFile.getAbsolutePath();
    }

    /**
     * Returns null on any failure, including a missing file; the error is printed rather than
     * thrown.
     */
    private static byte[] readFileBytes(File paramFile) {
        byte[] result = null;
        FileInputStream fileInStream = null;
        try {
            fileInStream = new FileInputStream(paramFile);
            result = readStream(fileInStream);
        } catch (Exception localException) {
            localException.printStackTrace();
        } finally {
            if (fileInStream != null) {
                try {
                    fileInStream.close();
                } catch (IOException f) {
                    // Nothing
                }
            }
        }
        return result;
    }

    /**
     * Reads until the stream reports end of data (-1), then closes the input stream itself, so the
     * close in readFileBytes runs a second time on a closed stream.
     */
    private static byte[] readStream(InputStream paramInputStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len = 0;
        while ((len = paramInputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.flush();
        byte[] data = outStream.toByteArray();
        paramInputStream.close();
        outStream.close();

        return data;
    }

    /**
     * The file needs a parent path, because getParentFile is dereferenced before the try. Returns
     * true only after every byte has been written and flushed, and an existing file is
     * overwritten.
     */
    private static boolean writeFileBytes(File file, byte[] bytes) {
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        boolean result = false;
        ByteArrayInputStream byteArrayIns = new ByteArrayInputStream(bytes);
        FileOutputStream fileOutStream = null;
        try {
            fileOutStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int num;
            while ((num = byteArrayIns.read(buffer)) != -1) {
                fileOutStream.write(buffer, 0, num);
            }
            fileOutStream.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutStream != null) {
                try {
                    fileOutStream.close();
                } catch (Exception f) {
                    // Nothing
                }
            }
        }

        return result;
    }

    private static String audioDir;

    /**
     * The path is cached in a static field only once storage is mounted; while storage is not
     * mounted the field stays null, null is returned, and the next call tries again.
     */
    private static String getAudioDir() {
        if (audioDir == null) {
            if (Environment.getExternalStorageState().equals("mounted"))
                audioDir = Environment.getExternalStorageDirectory().toString() + "/zhuzhu/chat/audio/";
        }
        File localFile = null;

        if (!TextUtils.isEmpty(audioDir)) {
            localFile = new File(audioDir);
        }

        if (localFile != null && !localFile.exists())
            localFile.mkdirs();
        return audioDir;
    }

    //读取文件并编码为字符串
    private static String readDecodedFile(String paramString) throws IOException {
        Codec.Encoder encoder = new Codec.Encoder();
        String localObject2;
        String str = null;
        FileInputStream localFileInputStream = null;
        try {
            localFileInputStream = new FileInputStream(new File(paramString));
            // The buffer is sized from available() and filled by one read call. Only
            // FileNotFoundException is caught and turned into a null result; other IOExceptions
            // reach the caller.
            byte[] bArr = new byte[localFileInputStream.available()];
            localFileInputStream.read(bArr);
            localFileInputStream.close();
            localObject2 = encoder.encode(bArr);
        } catch (FileNotFoundException f) {
            f.printStackTrace();
            localObject2 = str;
        } finally {
            if (localFileInputStream != null) {
                try {
                    localFileInputStream.close();
                } catch (IOException e) {
                    // Nothing
                }
            }
        }
        return localObject2;
    }

    /**
     * Decodes paramString1 with Codec and writes the bytes to the path paramString2. Returns false
     * for a null string or on an IOException.
     */
    private static boolean decodeToFile(String paramString1, String paramString2) {
        boolean flag = false;
        Codec.Decoder decoder = new Codec.Decoder();
        if (paramString1 != null) {
            OutputStream outputStream = null;
            try {
                byte[] bs = decoder.decode(paramString1);
                for (int loop = 0; loop < bs.length; ++loop) {
                    if (bs[loop] < 0) {
                        bs[loop] += 256;
                    }
                }
                outputStream = new FileOutputStream(paramString2);
                outputStream.write(bs);
                outputStream.flush();
                outputStream.close();
                flag = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException f) {
                        // Nothing
                    }
                }
            }
        }
        return flag;
    }

    private static Bitmap decodeSampledBitmap(String paramString, int paramInt1, int paramInt2) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paramString, options);

        options.inSampleSize = calculateInSampleSize(options, paramInt1, paramInt2);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(paramString, options);
    }

    //根据合适的宽高，计算压缩比
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Works from half the real size and doubles the factor while both halved sides still
        // exceed the request. Example: a 4000x3000 image with a 500x500 request gives 2000x1500;
        // at 1 both sides exceed 500, at 2 we have 1000 and 750, at 4 the width is 500, which is
        // not above 500, so the result is 4.
        int origHeight = options.outHeight / 2;
        int origWidth = options.outWidth / 2;

        int compressation = 1;
        if (origWidth > reqWidth || origHeight > reqHeight) {
            while ((origWidth / compressation > reqWidth) && (origHeight / compressation > reqHeight))
                compressation *= 2;
        }
        return compressation;
    }

    private static String formatChineseDateTime(String paramString) {
        // paramString must be decimal epoch milliseconds; Long.valueOf throws
        // NumberFormatException for anything else.
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                .format(new Date(Long.valueOf(paramString)));
    }

    public static String formatDateTime(long paramLong) {
        // Uses the default locale and time zone, as the other formatters do.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(paramLong));
    }

    public static String formatShortDateTime(long time) {
        return new SimpleDateFormat("MM/dd HH:mm").format(new Date(time));
    }

    //返回实际格式化的日期
    private static String formatRelativeTime(String paramString) {
        String resultString;
        long paramLong = Long.valueOf(paramString);
        Calendar localCalendar1 = Calendar.getInstance();
        localCalendar1.setTimeInMillis(paramLong);
        // Adding the zone and DST offsets before dividing by 86,400,000 ms makes day numbers
        // change at local midnight. For example, at UTC+8 the time 20:00 UTC falls in the next
        // day's number, matching 04:00 local time.
        int beforeDay = (int) ((paramLong + localCalendar1.get(Calendar.ZONE_OFFSET) + localCalendar1.get(Calendar.DST_OFFSET)) / 86400000L);
        localCalendar1.get(Calendar.HOUR_OF_DAY);
        localCalendar1.get(Calendar.MINUTE);
        Calendar localCalendar2 = Calendar.getInstance();
        localCalendar2.setTimeInMillis(System.currentTimeMillis());
        int nowDay = (int) ((localCalendar2.getTimeInMillis() + localCalendar2.get(Calendar.ZONE_OFFSET) + localCalendar2.get(Calendar.DST_OFFSET)) / 86400000L);
        localCalendar2.get(Calendar.HOUR_OF_DAY);
        localCalendar2.get(Calendar.MINUTE);
        // Days are counted in local time, so month and year ends count too. A difference of 2 to
        // 5 gives the weekday form, 0 or 1 gives hours and minutes, and anything else, including
        // negative values, gives the full date.
        int minusDays = nowDay - beforeDay;
        String smartFormat = null;

        if ((minusDays > 1) && (minusDays < 6))
            smartFormat = "E hh:mm";
        else if (minusDays == 1)
            smartFormat = "HH:mm";
        else if (minusDays == 0)
            smartFormat = "HH:mm";
        else
            smartFormat = "yyyy年MM月dd日 HH:mm";

        // The weekday form uses hh, a 12-hour clock with no AM/PM marker, so a message sent three
        // days ago at 15:30 shows the short weekday name followed by 03:30.
        resultString = new SimpleDateFormat(smartFormat).format(new Date(paramLong));

        // Only the "yesterday" case gets a prefix; same-day times show the bare HH:mm.
        if (minusDays == 1) {
            resultString = "昨天 " + resultString;
        }
        return resultString;
    }

    //获取图片的一半尺寸
    private static String getHalfImageSize(String paramString) {
        // Reads bounds only, without decoding pixels, and divides each side by 2 with integer
        // division, so a 1001x600 image gives "500,300".
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paramString, options);
        return (options.outWidth / 2 + "," + options.outHeight / 2);
    }

    private static void deleteRecursively(String paramString) {
        // Deletes depth-first, children before the directory, because File.delete removes only
        // empty directories. An empty directory is deleted at once, the loop then has nothing to
        // do, and the final delete simply returns false.
        File localFile = new File(paramString);
        if (localFile.isDirectory()) {
            File[] files = localFile.listFiles();
            if (files.length == 0) {
                localFile.delete();
            }
            for (File localFile2 : files) {
                if (localFile2.isDirectory())
                    deleteRecursively(localFile2.getAbsolutePath());
                else
                    localFile2.delete();
            }
            localFile.delete();
        } else {
            localFile.delete();
        }
    }
}
