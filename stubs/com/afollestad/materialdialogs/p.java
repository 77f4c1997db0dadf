// Stand-in for a material dialog library's dialog and builder (obfuscated names); see MaterialDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public class p extends MaterialDialog {

	/** Button callbacks: b on the positive button, c on the negative one. */
	public abstract static class b_2 extends MaterialDialog.b_2 {
		public void b(p dialog) {
		}

		public void c(p dialog) {
		}

		@Override
		public void b(MaterialDialog dialog) {
			b((p) dialog);
		}

		@Override
		public void c(MaterialDialog dialog) {
			c((p) dialog);
		}
	}

	/** Single-choice list callback; returning true closes the dialog. */
	public interface g {
		boolean a(p dialog, int which, CharSequence text);
	}

	public static class a_2 {
		private final Options options;
		private b_2 callback;
		private g listCallback;

		public a_2(Context context) {
			options = new Options(context);
		}

		public a_2 a(CharSequence title) {
			options.title = title;
			return this;
		}

		public a_2 b(CharSequence content) {
			options.content = content;
			return this;
		}

		public a_2 c(CharSequence positiveText) {
			options.positive = positiveText;
			return this;
		}

		public a_2 e(CharSequence negativeText) {
			options.negative = negativeText;
			return this;
		}

		public a_2 a(b_2 callback) {
			this.callback = callback;
			return this;
		}

		public a_2 b(boolean cancelable) {
			options.cancelable = cancelable;
			return this;
		}

		public a_2 a(CharSequence[] items) {
			options.items = items;
			return this;
		}

		/** Marks the selected item; a tap on an item calls the callback. */
		public a_2 a(int selectedIndex, g callback) {
			options.selected = selectedIndex;
			this.listCallback = callback;
			return this;
		}

		public p f() {
			final p dialog = new p(options.context);
			options.itemListener = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (listCallback == null || listCallback.a(dialog, position, options.items[position])) {
						dialog.dismiss();
					}
				}
			};
			options.apply(dialog, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					if (callback != null) {
						if (which == BUTTON_POSITIVE) {
							callback.b(dialog);
						} else {
							callback.c(dialog);
						}
					}
				}
			});
			dialog.show();
			return dialog;
		}
	}

	p(Context context) {
		super(context);
	}
}
