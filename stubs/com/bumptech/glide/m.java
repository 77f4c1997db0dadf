// Stand-in for an image loading library's entry point (obfuscated name); hands on to Glide.
package com.bumptech.glide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

public final class m {

	/** Starts loads for a context or a fragment. */
	public static final class Loads {
		private final RequestManager manager;

		Loads(RequestManager manager) {
			this.manager = manager;
		}

		/** Loads the image at the url. */
		public Load a(String url) {
			return new Load(manager.load(url));
		}
	}

	/** One image load. */
	public static final class Load {
		private final DrawableRequestBuilder<String> request;

		Load(DrawableRequestBuilder<String> request) {
			this.request = request;
		}

		/** Crops the image to fill the view. */
		public Load i() {
			request.centerCrop();
			return this;
		}

		/** Shows the image in the view. */
		public void a(ImageView view) {
			request.into(view);
		}
	}

	private m() {
	}

	public static Loads b(Context context) {
		return new Loads(Glide.with(context));
	}

	public static Loads a(Fragment fragment) {
		return new Loads(Glide.with(fragment));
	}
}
