// Stand-in for an image picker library's picker (obfuscated names): asks the system for images from the
// device's media, copies each one to a cache file and hands the paths to the listener.
package net.yazeed44.imagepicker.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import net.yazeed44.imagepicker.a.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class d {

	/** Receives the picked images, or d() when nothing was picked. */
	public interface b_2 {
		void a(ArrayList<net.yazeed44.imagepicker.a.b_2> images);

		void d();
	}

	public enum c {
		SINGLE_IMAGE, MULTIPLE_IMAGES
	}

	public static class a_2 {
		private final Context context;
		private final b_2 listener;
		private c mode = c.SINGLE_IMAGE;
		private int limit = Integer.MAX_VALUE;

		public a_2(Context context, b_2 listener, byte theme) {
			this.context = context;
			this.listener = listener;
		}

		public a_2 a(c mode) {
			this.mode = mode;
			return this;
		}

		/** The most images one pick returns. */
		public a_2 a(int limit) {
			this.limit = limit;
			return this;
		}

		public d a() {
			return new d(this);
		}
	}

	private final a_2 builder;

	d(a_2 builder) {
		this.builder = builder;
	}

	/** Opens the system's image chooser; the listener gets the result. */
	public void a() {
		PickFragment fragment = new PickFragment();
		fragment.picker = this;
		((FragmentActivity) builder.context).getSupportFragmentManager().beginTransaction()
				.add(fragment, "image-picker").commitAllowingStateLoss();
	}

	void deliver(Context context, List<Uri> uris) {
		ArrayList<net.yazeed44.imagepicker.a.b_2> images = new ArrayList<net.yazeed44.imagepicker.a.b_2>();
		for (Uri uri : uris) {
			if (images.size() >= builder.limit) {
				break;
			}
			try {
				File file = File.createTempFile("picked", ".jpg", context.getCacheDir());
				InputStream in = context.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
					out.close();
				}
				images.add(new net.yazeed44.imagepicker.a.b_2(file.getAbsolutePath()));
			} catch (IOException | RuntimeException e) {
				// An image that can't be read is left out.
			}
		}
		if (images.isEmpty()) {
			builder.listener.d();
		} else {
			builder.listener.a(images);
		}
	}

	/** Starts the chooser and takes its result. */
	public static class PickFragment extends Fragment {
		d picker;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (picker == null) {
				return;
			}
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
			intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.builder.mode == c.MULTIPLE_IMAGES);
			startActivityForResult(intent, 1);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (picker == null) {
				// The picker did not outlive a restart of the activity.
			} else if (resultCode != FragmentActivity.RESULT_OK || data == null) {
				picker.builder.listener.d();
			} else {
				List<Uri> uris = new ArrayList<Uri>();
				ClipData clip = data.getClipData();
				if (clip != null) {
					for (int n = 0; n < clip.getItemCount(); n++) {
						uris.add(clip.getItemAt(n).getUri());
					}
				} else if (data.getData() != null) {
					uris.add(data.getData());
				}
				picker.deliver(getActivity(), uris);
			}
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			picker = null;
		}
	}
}
