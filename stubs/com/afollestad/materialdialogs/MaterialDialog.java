// Stand-in for a material dialog library's dialog and builder (obfuscated member names), on the support
// AlertDialog: title, content, positive/negative buttons, a progress spinner or bar and a single-choice list.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

public class MaterialDialog extends AlertDialog {

	/** Button callbacks: b on the positive button, c on the negative one (p's callbacks are these too). */
	public abstract static class b_2 {
		public void b(MaterialDialog dialog) {
		}

		public void c(MaterialDialog dialog) {
		}
	}

	public static class Builder {
		final Options options;
		private b_2 callback;

		public Builder(Context context) {
			options = new Options(context);
		}

		public Builder a(CharSequence title) {
			options.title = title;
			return this;
		}

		public Builder b(CharSequence content) {
			options.content = content;
			return this;
		}

		public Builder c(CharSequence positiveText) {
			options.positive = positiveText;
			return this;
		}

		public Builder e(CharSequence negativeText) {
			options.negative = negativeText;
			return this;
		}

		/** Shows an indeterminate progress spinner. */
		public Builder a(boolean indeterminate) {
			return a(indeterminate, 0);
		}

		/** Shows a progress spinner, or a bar up to max. */
		public Builder a(boolean indeterminate, int max) {
			options.progress = true;
			options.indeterminate = indeterminate;
			options.max = max;
			return this;
		}

		public Builder a(b_2 callback) {
			this.callback = callback;
			return this;
		}

		public Builder b(boolean cancelable) {
			options.cancelable = cancelable;
			return this;
		}

		/** Kept for the callers' chains; the callbacks are always called. */
		public Builder d() {
			return this;
		}

		public MaterialDialog e() {
			final MaterialDialog dialog = new p(options.context);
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
			return dialog;
		}

		public MaterialDialog f() {
			MaterialDialog dialog = e();
			dialog.show();
			return dialog;
		}
	}

	/** What a builder collected, applied to the dialog. */
	static final class Options {
		final Context context;
		CharSequence title;
		CharSequence content;
		CharSequence positive;
		CharSequence negative;
		boolean cancelable = true;
		boolean progress;
		boolean indeterminate;
		int max;
		CharSequence[] items;
		int selected = -1;
		AdapterView.OnItemClickListener itemListener;

		Options(Context context) {
			this.context = context;
		}

		void apply(MaterialDialog dialog, DialogInterface.OnClickListener buttons) {
			if (title != null) {
				dialog.setTitle(title);
			}
			if (content != null) {
				dialog.setMessage(content);
			}
			if (positive != null) {
				dialog.setButton(BUTTON_POSITIVE, positive, buttons);
			}
			if (negative != null) {
				dialog.setButton(BUTTON_NEGATIVE, negative, buttons);
			}
			dialog.setCancelable(cancelable);
			if (progress) {
				ProgressBar bar = indeterminate ? new ProgressBar(context)
						: new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
				if (!indeterminate) {
					bar.setMax(max);
				}
				dialog.setView(bar);
			} else if (items != null) {
				ListView list = new ListView(context);
				list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_single_choice, items));
				list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				if (selected >= 0) {
					list.setItemChecked(selected, true);
				}
				list.setOnItemClickListener(itemListener);
				dialog.setView(list);
			}
		}
	}

	MaterialDialog(Context context) {
		super(context);
	}
}
