/*
 * Saves a loaded image as a JPEG in an "image" folder under the app's storage root, then tells the
 * user and asks the media scanner to index the file. A SavePictureClickListener starts the load;
 * onLoadComplete is the only callback that does anything.
 */
package com.solvitro.groupon.core.timeline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.util.FileCache;
import com.solvitro.groupon.ui.CenterToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveImageCallback implements ImageLoader.ImageLoadListener {
  final SavePictureClickListener owner;

  SaveImageCallback(SavePictureClickListener owner) {
    this.owner = owner;
  }

  @Override public final void onLoadStarted() {
  }

  @Override public final void onLoadCancelled() {
  }

  @Override public final void onLoadComplete(String uri, Bitmap bitmap) {
    String fileName = "download";
    // The name comes from the URI's hash, so the same URI always writes the same file: a hash of
    // -42 gives "download-42.jpg".
    fileName += uri.hashCode();
    String dirPath;
    String storageRoot = FileCache.getInstance().getStorageRoot();
    if (storageRoot == null || storageRoot.length() <= 0) {
      dirPath = "";
    } else {
      // Adds the "image" folder with exactly one slash: "/data/app" and "/data/app/" both become
      // "/data/app/image".
      if (!storageRoot.endsWith("/")) {
        storageRoot += "/image";
      } else {
        storageRoot += "image";
      }

      File dir = new File(storageRoot);
      // Anything at that path that is not a directory is deleted so the folder can be created in
      // its place.
      if (!dir.exists() || !dir.isDirectory()) {
        dir.delete();
        dir.mkdirs();
      }
      dirPath = dir.getAbsolutePath();
    }

    // With no storage root, dirPath is empty and nothing is written.
    if (dirPath != null && dirPath.length() > 0) {
      String filePath = (!dirPath.endsWith("/") ? dirPath + "/" : dirPath) + fileName + ".jpg";
      FileOutputStream fos = null;

      try {
        fos = new FileOutputStream(filePath, false);

        if (bitmap != null) {
          // Compresses at JPEG quality 80 out of 100.
          bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
          fos.flush();
          fos.close();
          CenterToast.makeCenterToast(owner.fragment.getActivity(), "图片保存成功 : "
              + filePath, Toast.LENGTH_LONG).show();
        }

        // The scan request goes out once the file has been opened, even when bitmap is null.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri scanedUri = Uri.parse("file://" + filePath);
        intent.setData(scanedUri);
        owner.fragment.getActivity().sendBroadcast(intent);
      } catch (Throwable fe) {
        fe.printStackTrace();
      } finally {
        // This close covers the failure paths; after a successful save the stream is already
        // closed.
        if (fos != null) {
          try {
            fos.close();
          } catch (IOException ignored) {
          }
        }
      }
    }
  }

  @Override public final void onLoadFailed() {
  }
}
