// Stand-in for a RecyclerView library's horizontal divider decoration (obfuscated name): a line of a
// colour and size below each row.
package com.marshalchen.ultimaterecyclerview.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class j extends RecyclerView.ItemDecoration {

	/** Builds the decoration. */
	public static class a_2 {
		private int color;
		private int size = 1;

		/**
		 * The context is ignored in this stub.
		 */
		public a_2(Context context) {
		}

		public a_2 a(int color) {
			this.color = color;
			return this;
		}

		public a_2 b(int sizePx) {
			this.size = sizePx;
			return this;
		}

		public j b() {
			return new j(color, size);
		}
	}

	private final Paint paint = new Paint();
	private final int size;

	j(int color, int size) {
		paint.setColor(color);
		this.size = size;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, size);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int n = 0; n < parent.getChildCount(); n++) {
			View child = parent.getChildAt(n);
			int top = child.getBottom() + (int) child.getTranslationY();
			c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
		}
	}
}
