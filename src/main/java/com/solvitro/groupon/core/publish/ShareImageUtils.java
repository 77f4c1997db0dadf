/*
 * Decodes images from a file path or a content Uri at reduced size, crops them to thumbnails,
 * draws a translucent watermark and red text onto a copy, and writes bitmaps as PNG files under
 * shareImageDir. Thumbnails made from a file path go straight to saveBitmap, which names each file
 * by the current time. The only shared state is the mutable static directory path, which
 * saveBitmap reads on every call. Bitmaps given to saveBitmap are recycled there, so callers must
 * not draw them afterwards.
 */
package com.solvitro.groupon.core.publish;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.format.DateFormat;

import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.core.publish.util.IoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

public final class ShareImageUtils {
    /**
     * saveBitmap appends file names to this path by plain concatenation, so it must end with a
     * slash.
     */
    public static String shareImageDir = Environment.getExternalStorageDirectory() + "/zhuzhu/share_images/";

    /**
     * 对指定图片进行缩略图处理
     */
    private static String saveThumbnail(String url) {
        String savedThumbnailFile = null;
        Bitmap thumbnail;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, opt);
        int thumbnailSize = DensityUtil.dpToPx(95.0F);
        // Uses the smaller of the two integer ratios and divides it by 1.5; with a 190 px
        // thumbnail size, a 1900x3800 image gives ratios 20 and 10, so ratio = (int)(10 / 1.5) =
        // 6.
        int heightRatio = opt.outHeight / thumbnailSize;
        int widthRatio = opt.outWidth / thumbnailSize;
        int ratio;
        if (heightRatio > widthRatio) {
            ratio = (int) (widthRatio / 1.5);
        } else {
            ratio = (int) (heightRatio / 1.5);
        }
        if (ratio <= 0) {
            ratio = 1;
        }
        opt.inJustDecodeBounds = false;
        // inSampleSize is not set, so this decodes at full size and outWidth and outHeight keep
        // the full dimensions used below.
        Bitmap bitmap = BitmapFactory.decodeFile(url, opt);
        // For the 1900x3800 case the result is cropped to 316x633.
        thumbnail = ThumbnailUtils.extractThumbnail(bitmap, (int) (opt.outWidth / ratio), opt.outHeight / ratio);
        savedThumbnailFile = saveBitmap(thumbnail);
        return savedThumbnailFile;
    }

    /**
     * 保存图片
     */
    private static String saveBitmap(Bitmap bitmap) {
        FileOutputStream fos = null;
        Bitmap saveBitmap = bitmap;
        // Names use millisecond resolution and a 24-hour clock, so calls landing on the same name
        // overwrite each other's file.
        Calendar now = Calendar.getInstance(Locale.CHINA);
        // The milliseconds are zero-padded to three digits, so millisecond 7 becomes "007".
        String savedFileName = DateFormat.format("yyyyMMdd_kkmmss", now) + "_" + String.format(Locale.US, "%03d", now.get(Calendar.MILLISECOND)) + ".png";
        String fullFilePath = shareImageDir + savedFileName;
        File file = new File(shareImageDir);
        if (!file.isDirectory())      //检查此路径名的文件夹是否存在。
        {
            // The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
            // below throws and the empty path is returned.
            file.mkdirs();// 创建文件夹
        }
        try {
            fos = new FileOutputStream(fullFilePath);
            saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // An empty string tells the caller that nothing was written.
            fullFilePath = "";
        } finally {
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                // Recycling happens on success and failure alike.
                saveBitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fullFilePath;
    }

    /**
     * 加载的缩略图，根据指定的宽高像素
     */
    private static Bitmap loadThumbnail(Context context, Uri uri, int width, int height) {
        Bitmap initBitmap = null, thumbnail = null;
        int ratio = 1;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        ContentResolver cr = context.getContentResolver();
        InputStream in = null;
        try {
            in = cr.openInputStream(uri);
            // With inJustDecodeBounds set this only fills outWidth and outHeight.
            initBitmap = BitmapFactory.decodeStream(in, null, opt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        opt.inJustDecodeBounds = false;
        // width and height must be positive or these divisions throw; for a 4000x3000 source and
        // 200x200, widthRatio 20 and heightRatio 15 give a sample size of 15.
        int heightRatio = opt.outHeight / height;
        int widthRatio = opt.outWidth / width;
        if (widthRatio >= heightRatio) {
            ratio = heightRatio;
        } else {
            ratio = widthRatio;
        }
        opt.inSampleSize = ratio > 0 ? ratio : 1;
        in = null;
        try {
            in = cr.openInputStream(uri);
            // For 4000x3000 this decodes to about 266x200.
            initBitmap = BitmapFactory.decodeStream(in, null, opt);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        // Center-crops to exactly width x height and recycles the decoded bitmap.
        thumbnail = ThumbnailUtils.extractThumbnail(initBitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return thumbnail;
    }

    /**
     * 加载指定大小的缩略图
     *
     * @param path 指定图片的全路径
     * @return 缩略图
     */
    private static Bitmap decodeSampledBitmap(String path, int width) {
        Bitmap bitmap;
        int ratio = 1;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // width must be at least 10, or perPixelValue is 0 and the division below throws.
        int perPixelValue = width / 10;
        int widthRatio = opt.outWidth / perPixelValue;
        // Rounds up; with width 400 and a 1000 px wide image, 25 becomes 35 and the ratio is 3,
        // while 800 px gives exactly 20 and a ratio of 2.
        if (widthRatio % 10 != 0) {
            widthRatio += 10;
        }
        ratio = widthRatio / 10;
        if (ratio <= 0) {
            ratio = 1;
        }
        // BitmapFactory may lower this to a power of two.
        opt.inSampleSize = ratio;
        opt.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, opt);
        return bitmap;
    }

    private static Bitmap addWatermark(Bitmap source, Bitmap watermark, String appellation) {
        if (source == null) {
            return null;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Drawing onto a new ARGB_8888 copy leaves source unchanged, and neither input is
        // recycled.
        Bitmap result = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(source, 0, 0, null);

        Paint p = new Paint();
        if (watermark != null) {
            int watermarkWidth = watermark.getWidth();
            int watermarkHeight = watermark.getHeight();
            // 50 out of 255, so the watermark stays faint over the image.
            p.setAlpha(50);
            //原图合成,可看见原图
            canvas.drawBitmap(watermark, sourceWidth - watermarkWidth - 5, sourceHeight - watermarkHeight - 5, p);
        }

        if (appellation != null) {
            Typeface font = Typeface.create("宋体", Typeface.BOLD);
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(Color.RED);
            textPaint.setTypeface(font);
            textPaint.setTextSize(22);
            // The text wraps at the image width and starts at the top-left corner.
            StaticLayout layout = new StaticLayout(appellation, textPaint, sourceWidth, Layout.Alignment.ALIGN_NORMAL, (float) 1.0, (float) 0.0, true);
            layout.draw(canvas);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return result;
    }


}
