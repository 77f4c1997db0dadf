// Stand-in for a RecyclerView library's item click listener adapter (obfuscated name).
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class e_2 implements RecyclerView.OnItemTouchListener {

	/** Item click and long press callbacks. */
	public interface a_2 {
		void a(int position);

		void a();
	}

	private final GestureDetector detector;

	public e_2(final RecyclerView recyclerView, final a_2 listener) {
		detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
				if (child != null) {
					listener.a(recyclerView.getChildAdapterPosition(child));
				}
				return child != null;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (recyclerView.findChildViewUnder(e.getX(), e.getY()) != null) {
					listener.a();
				}
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		detector.onTouchEvent(e);
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
