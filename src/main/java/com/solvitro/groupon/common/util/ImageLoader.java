/*
 * Every overload that takes a view forwards to show, which fills the view; the listener loads and
 * the blocking loads hand over a bitmap instead. All of them build their Glide request in
 * request(), which maps the uri to a Glide model or gives null when there is nothing to load. The
 * singleton keeps the application context set by init. Init has to run before any load or
 * clearCache, because both read that context.
 */
package com.solvitro.groupon.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.solvitro.groupon.common.image.loader.DisplayOptions;
import com.solvitro.groupon.common.image.loader.ImageConstants;
import com.solvitro.groupon.common.imageloader.core.imageaware.ImageViewAware;

import java.io.File;

/**
 * The app's image loader, on Glide. A uri is an http(s) url, a file path, "file://...",
 * "content://...", "assets://name" (a file under assets/) or "drawable://name" (a drawable by name
 * or id). The int after the placeholder is a corner radius in px; a radius of half the view's
 * shorter side or more gives a circle. While allowLoadImage is off (the Settings switch), network
 * images are not fetched and the placeholder stays.
 */
public final class ImageLoader {
    /**
     * Preferences file and key of the saved switch; init reads it with true as the default, so a
     * switch that was never saved means images load.
     */
    private static final String PREFS = "share_prefer_image_config";
    private static final String KEY_LOAD_IMAGE = "share_prefer_delay_load_image_key";

    /** The "load images" switch of Settings. */
    public static boolean allowLoadImage = true;

    private static ImageLoader instance;
    /**
     * The application context from init, null until then; because it belongs to the application,
     * it ties the singleton to no single screen.
     */
    private Context context;

    /** Called back by the loads that hand over a bitmap instead of filling a view. */
    public interface ImageLoadListener {
        void onLoadStarted();

        void onLoadFailed();

        /**
         * uri is the one the load was given, so one listener can tell several loads apart.
         */
        void onLoadComplete(String uri, Bitmap bitmap);

        void onLoadCancelled();
    }

    /** The disk cache, as read by the Settings screen. */
    public final class Cache {
        public Storage getStorage() {
            return new Storage();
        }
    }

    public final class Storage {
        /** The cache directory; its size is the sum of the files below it. */
        public File getSize() {
            // Glide's default disk cache directory, which clearCache empties.
            return Glide.getPhotoCacheDir(context);
        }
    }

    private ImageLoader() {
    }

    /**
     * Synchronized so that concurrent first calls create one instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Keeps the application context and reads back the saved "load images" switch. */
    public final void init(Context context) {
        this.context = context.getApplicationContext();
        // Mode 0 is MODE_PRIVATE, a file that only this app reads.
        allowLoadImage = this.context.getSharedPreferences(PREFS, 0).getBoolean(KEY_LOAD_IMAGE, true);
    }

    public final ImageLoader getLoader() {
        return this;
    }

    public final Cache getCache() {
        return new Cache();
    }

    /** Empties the memory cache now and the disk cache in the background. */
    public final void clearCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split; call this from the main thread.
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /**
     * Placeholder 0 means none and radius 0 means square corners; every view-taking overload below
     * passes its arguments on to show in the same way.
     */
    public final void display(String uri, ImageView view) {
        show(uri, view, 0, 0, null, null);
    }

    public final void display(String uri, ImageView view, int placeholder) {
        show(uri, view, placeholder, 0, null, null);
    }

    public final void display(String uri, ImageView view, int placeholder, int radius) {
        show(uri, view, placeholder, radius, null, null);
    }

    public final void display(String uri, ImageViewAware imageAware, DisplayOptions options,
                              ImageLoadListener listener, Object progressListener) {
        // The wrapped ImageView is filled; options choose the format and video decoding, and the
        // listener hears start, failure and completion.
        show(uri, imageAware.getWrappedView(), 0, 0, options, listener);
    }

    public final void displayImage(String uri, ImageView view) {
        show(uri, view, 0, 0, null, null);
    }

    public final void displayImage(String uri, ImageView view, int placeholder) {
        show(uri, view, placeholder, 0, null, null);
    }

    public final void displayImage(String uri, ImageView view, int placeholder, int radius) {
        show(uri, view, placeholder, radius, null, null);
    }

    public final void displayImage(String uri, ImageView view, DisplayOptions options) {
        show(uri, view, 0, 0, options, null);
    }

    public final void displayAvatar(String uri, ImageView view, int placeholder, int radius) {
        show(uri, view, placeholder, radius, null, null);
    }

    public final void displayRoundImage(String uri, ImageView view, int placeholder, int radius) {
        show(uri, view, placeholder, radius, null, null);
    }

    public final void loadStyledImage(String uri, ImageView view, int placeholder, int radius) {
        show(uri, view, placeholder, radius, null, null);
    }

    public final void loadImage(String uri, ImageView view) {
        show(uri, view, 0, 0, null, null);
    }

    public final void loadImage(String uri, ImageView view, int placeholder) {
        show(uri, view, placeholder, 0, null, null);
    }

    public final void loadImage(String uri, ImageView view, int placeholder, int radius) {
        show(uri, view, placeholder, radius, null, null);
    }

    public final void loadImage(String uri, ImageLoadListener listener) {
        // No options: the default format and no video decoding.
        loadImage(uri, null, listener);
    }

    /** Loads the whole picture and hands it to the listener. Call on the main thread. */
    public final void loadImage(final String uri, DisplayOptions options, final ImageLoadListener listener) {
        BitmapRequestBuilder<?, Bitmap> request = request(uri, options);
        if (request == null) {
            // Reported at once, before returning; listener must not be null.
            listener.onLoadFailed();
            return;
        }
        request.into(new SimpleTarget<Bitmap>() {
            // Each Glide target callback maps to one listener method.
            @Override
            public void onLoadStarted(android.graphics.drawable.Drawable placeholder) {
                listener.onLoadStarted();
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                listener.onLoadFailed();
            }

            @Override
            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                // When Glide clears this target, its load is reported as cancelled.
                listener.onLoadCancelled();
            }

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                listener.onLoadComplete(uri, bitmap);
            }
        });
    }

    /** Loads the whole picture and waits for it; null on failure. Not on the main thread. */
    public final Bitmap loadBitmap(String uri) {
        BitmapRequestBuilder<?, Bitmap> request = request(uri, null);
        if (request == null) {
            return null;
        }
        try {
            // Blocks until the decode ends; interruption, failure and cancellation all end up
            // logged and returned as null.
            return request.into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void show(final String uri, ImageView view, int placeholder, int radius, DisplayOptions options,
                      final ImageLoadListener listener) {
        BitmapRequestBuilder<?, Bitmap> request = request(uri, options);
        if (request == null) {
            // Cancels any earlier load into this view, so a late result cannot replace the
            // placeholder or blank that is set next.
            Glide.clear(view);
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            } else {
                // A reused view must not keep its previous image.
                view.setImageDrawable(null);
            }
            if (listener != null) {
                // Only failure is reported on this path; onLoadStarted is not called.
                listener.onLoadFailed();
            }
            return;
        }
        if (placeholder != 0) {
            // The same drawable shows while loading and after an error.
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (radius > 0) {
            // Rounding runs only for positive radii; see RoundTransformation for the crop and the
            // circle case.
            request = request.transform(new RoundTransformation(context, radius));
        }
        if (listener != null) {
            // Called before the load begins, so started comes before failed or complete.
            listener.onLoadStarted();
            request = request.listener(new RequestListener<Object, Bitmap>() {
                @Override
                public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirst) {
                    listener.onLoadFailed();
                    // Returning false leaves Glide to set the error drawable or the bitmap on the
                    // view as usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                                               boolean fromMemory, boolean isFirst) {
                    listener.onLoadComplete(uri, bitmap);
                    return false;
                }
            });
        }
        // Glide replaces any earlier request bound to this view.
        request.into(view);
    }

    /** The request for a uri, or null when there is nothing to load (or network images are off). */
    private BitmapRequestBuilder<?, Bitmap> request(String uri, DisplayOptions options) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        // Only http(s) uris obey the switch; files, assets, content uris and drawables still load
        // while it is off.
        boolean remote = uri.startsWith("http://") || uri.startsWith("https://");
        if (remote && !allowLoadImage) {
            return null;
        }
        RequestManager manager = Glide.with(context);
        BitmapTypeRequest<?> request;
        if (uri.startsWith("drawable://")) {
            String name = uri.substring("drawable://".length());
            int id = TextUtils.isDigitsOnly(name) ? Integer.parseInt(name)
                    : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            if (id == 0) {
                return null;
            }
            // asBitmap makes every branch yield a Bitmap request, so show and the listeners deal
            // with a single type.
            request = manager.load(id).asBitmap();
        } else if (uri.startsWith("assets://")) {
            request = manager.load(Uri.parse("file:///android_asset/" + uri.substring("assets://".length()))).asBitmap();
        } else if (uri.startsWith("/")) {
            request = manager.load(new File(uri)).asBitmap();
        } else if (uri.startsWith("file://") || uri.startsWith("content://")) {
            request = manager.load(Uri.parse(uri)).asBitmap();
        } else {
            // http(s) urls and any other text go to Glide as a string model.
            request = manager.load(uri).asBitmap();
        }
        // Returns before options are applied, so a captcha url ignores the format and video
        // settings.
        if (uri.contains("_c=captcha")) {
            // Each captcha load is a new code: neither cache may answer it.
            return request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (options == null) {
            return request;
        }
        // Anything but RGB_565, null included, prefers ARGB_8888; Glide treats both as
        // preferences.
        DecodeFormat format = options.bitmapConfig == Bitmap.Config.RGB_565
                ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888;
        BitmapRequestBuilder<?, Bitmap> builder = request.format(format);
        if (options.displayType == ImageConstants.ImageDisplayType.VIDEO_THUMBNAIL) {
            // A video file gives the frame that its file descriptor decodes to.
            builder = builder.videoDecoder(new FileDescriptorBitmapDecoder(context, format));
        }
        return builder;
    }

    /** Crops to the target size and rounds the corners; a large radius gives a circle. */
    private static final class RoundTransformation extends BitmapTransformation {
        private final int radius;

        RoundTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // A non-positive size, as with Target.SIZE_ORIGINAL, falls back to the source's own
            // size.
            int width = outWidth > 0 ? outWidth : source.getWidth();
            int height = outHeight > 0 ? outHeight : source.getHeight();
            // Reuses a bitmap of this size from Glide's pool when one is free.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            // A pooled bitmap may hold old pixels, which this clears to transparent.
            result.eraseColor(0);
            // Center crop: scale to cover the target, then center.
            float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
            // Example: a 400×300 source drawn into 100×100 gives scale max(0.25, 0.333) = 0.333
            // and a 133×100 image, so dx = -16.7 and dy = 0, trimming both sides equally.
            float dx = (width - source.getWidth() * scale) / 2f;
            float dy = (height - source.getHeight() * scale) / 2f;
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(dx, dy);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            // Capped at half the shorter side: radius 80 on 100×100 gives r = 50, a circle, while
            // radius 10 keeps rounded corners.
            float r = Math.min(radius, Math.min(width, height) / 2f);
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached transformed bitmaps by this id, so each radius gets its own cache
            // entries.
            return "ImageLoader.RoundTransformation" + radius;
        }
    }
}
