package com.solvitro.groupon.core.publish.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.Toast;

import com.solvitro.groupon.core.publish.LabelView;
import com.solvitro.groupon.core.publish.MyImageViewDrawableOverlay;
import com.solvitro.groupon.core.publish.model.PasteDraft;
import com.solvitro.groupon.core.publish.model.PasteImage;
import com.solvitro.groupon.core.publish.ui.LabelItem;
import com.solvitro.groupon.core.publish.ui.PreImageView;

import java.util.List;

/**
 * Stickers and labels of the photo editor: the sticker catalogue (model), putting a sticker or a
 * label on a page, and drawing a page's stickers into the saved picture.
 */
public final class LabelUtils {

    /** Told when a sticker put on a page is deleted again. */
    public interface DeleteCallback {
        void onDelete();
    }

    /** The sticker groups the server sent, or the copy cached on this device. */
    public static PasteDraft model = new PasteDraft();

    private LabelUtils() {
    }

    /** A position as a share of the size it lies in: 540 of 1080 gives 0.5; no size gives 0. */
    public static float designToScreen(int position, float size) {
        return size > 0 ? position / size : 0;
    }

    /**
     * Puts the downloaded sticker image in the middle of the page, a third of the page wide, and
     * adds it to the page's sticker list. A sticker that is not on this device yet is refused.
     */
    public static void addLabel(List<LabelItem> pageItems, MyImageViewDrawableOverlay overlay, Context context,
                                PasteImage image, DeleteCallback callback) {
        Bitmap bitmap = image.pathUrl == null ? null : BitmapFactory.decodeFile(image.pathUrl);
        if (bitmap == null) {
            Toast.makeText(context, "贴纸尚未下载", Toast.LENGTH_SHORT).show();
            return;
        }
        float scale = overlay.getWidth() > 0 ? overlay.getWidth() / 3f / bitmap.getWidth() : 1f;
        LabelItem item = new LabelItem(bitmap, overlay.getWidth() / 2f, overlay.getHeight() / 2f, scale, callback);
        pageItems.add(item);
        overlay.addLabelItem(item);
    }

    /** Draws a page's stickers on a canvas the size of its overlay. */
    public static void drawLabels(Canvas canvas, List<LabelItem> pageItems, MyImageViewDrawableOverlay overlay) {
        float scaleX = overlay.getWidth() > 0 ? (float) canvas.getWidth() / overlay.getWidth() : 1f;
        float scaleY = overlay.getHeight() > 0 ? (float) canvas.getHeight() / overlay.getHeight() : 1f;
        canvas.save();
        canvas.scale(scaleX, scaleY);
        for (LabelItem item : pageItems) {
            item.draw(canvas);
        }
        canvas.restore();
    }

    /** Shows a label on the page at left, top of the page. */
    public static void attachLabel(MyImageViewDrawableOverlay overlay, PreImageView page, LabelView label, int left, int top) {
        label.showAt(page, left, top);
        overlay.invalidate();
    }
}
