/*
 * Copies the file at the picture dialog's imageUrl, opened as a local path, into StorageManager's
 * camera directory as fileName plus .jpg, 1024 bytes at a time, then dismisses the long-press
 * menu. A toast reports success only when no IOException occurred and the new file exists and is
 * non-empty.
 */
package com.solvitro.groupon.ui;

import android.view.View;
import android.widget.Toast;

import com.solvitro.groupon.core.publish.util.StorageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class SavePictureListener implements android.view.View.OnClickListener {

	final PictureLongClickListener longClickListener;

	SavePictureListener(PictureLongClickListener dialog) {
		longClickListener = dialog;
	}

	@Override
	public final void onClick(View v) {
		String filePath = StorageManager.getInstance().getCameraDir() + "/" + longClickListener.pictureDialog.fileName
				+ ".jpg";
		File saveFile = new File(filePath);
		FileInputStream ips = null;
		FileOutputStream out = null;
		boolean saved = false;
		try {
			// 读取流文件到输入流
			ips = new FileInputStream(longClickListener.pictureDialog.imageUrl);
			// 保存文件的输出流
			out = new FileOutputStream(saveFile);
			// 从输入流读取并保存到输出流
			int readLength = 0;
			byte[] buf = new byte[1024];
			// read returns -1 at end of file, which ends the loop.
			while ((readLength = ips.read(buf)) > 0) {
				out.write(buf, 0, readLength);
			}
			out.flush();
			// 关闭输入输出流
			ips.close();
			out.close();
			saved = true;
		} catch (IOException e) {
			e.printStackTrace();
			longClickListener.pictureDialog.longPressDialog.dismiss();
		} finally {
			// These also run after the closes above; closing an already closed stream has no
			// effect.
			if (ips != null) {
				try {
					ips.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// 保存成功时提示
		if (saved && saveFile.exists() && saveFile.length() > 0) {
			Toast.makeText(longClickListener.pictureDialog.context, "保存成功", Toast.LENGTH_SHORT)
					.show();
		}
		longClickListener.pictureDialog.longPressDialog.dismiss();
	}
}
