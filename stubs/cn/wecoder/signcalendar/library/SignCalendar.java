// Stand-in for a sign-in calendar library's view (obfuscated member names): draws a month grid, marks
// the signed dates and today, and moves between months with a fling or a tap on the header's arrows.
package cn.wecoder.signcalendar.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignCalendar extends View {

	/** Called with "year-month", month 1-based, when the shown month changes. */
	public interface d {
		void a(String yearMonth);
	}

	private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestures;
	private List<cn.wecoder.signcalendar.library.d> months = new ArrayList<cn.wecoder.signcalendar.library.d>();
	private d listener;
	private Date today;
	private int startYear;
	private int year;
	private int month;

	public SignCalendar(Context context) {
		this(context, null);
	}

	public SignCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Calendar now = Calendar.getInstance();
		startYear = now.get(Calendar.YEAR) - 1;
		year = now.get(Calendar.YEAR);
		month = now.get(Calendar.MONTH);
		paint.setTextAlign(Paint.Align.CENTER);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				if (Math.abs(vx) > Math.abs(vy)) {
					step(vx < 0 ? 1 : -1);
				}
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (e.getY() < cell()) {
					if (e.getX() < getWidth() / 3f) {
						step(-1);
					} else if (e.getX() > getWidth() * 2 / 3f) {
						step(1);
					}
				}
				return true;
			}
		});
	}

	/** Sets the first year of the range (three years long) and shows the month (0-based). */
	public void a(int startYear, int year, int month) {
		this.startYear = startYear;
		this.year = year;
		this.month = month;
		invalidate();
	}

	public void a(d listener) {
		this.listener = listener;
	}

	/** Sets the month records; index names the one that changed. */
	public void a(List<cn.wecoder.signcalendar.library.d> months, boolean init, int index) {
		this.months = months;
		invalidate();
	}

	public void a(Date today) {
		this.today = today;
		invalidate();
	}

	private void step(int delta) {
		int target = year * 12 + month + delta;
		if (target < startYear * 12 || target >= (startYear + 3) * 12) {
			return;
		}
		year = target / 12;
		month = target % 12;
		invalidate();
		if (listener != null) {
			listener.a(year + "-" + (month + 1));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	private float cell() {
		return getWidth() / 7f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, resolveSize(width * 8 / 7, heightMeasureSpec));
	}

	private boolean isSigned(int day) {
		for (cn.wecoder.signcalendar.library.d record : months) {
			if (record.year == year && record.month == month && record.signed != null) {
				for (Date date : record.signed) {
					if (date.getYear() + 1900 == year && date.getMonth() == month && date.getDate() == day) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = cell();
		float rowHeight = (getHeight() - cell) / 7f;
		paint.setTextSize(cell * 0.36f);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.DKGRAY);
		canvas.drawText("<", cell / 2, cell * 0.62f, paint);
		canvas.drawText(">", getWidth() - cell / 2, cell * 0.62f, paint);
		canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, cell * 0.62f, paint);
		for (int n = 0; n < 7; n++) {
			canvas.drawText(WEEKDAYS[n], cell * (n + 0.5f), cell + rowHeight * 0.62f, paint);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, 1);
		int first = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		float radius = Math.min(cell, rowHeight) * 0.4f;
		for (int day = 1; day <= days; day++) {
			int slot = first + day - 1;
			float x = cell * (slot % 7 + 0.5f);
			float y = cell + rowHeight * (slot / 7 + 1.5f);
			boolean signed = isSigned(day);
			if (signed) {
				paint.setColor(0xFFFF8A00);
				canvas.drawCircle(x, y, radius, paint);
			}
			if (today != null && today.getYear() + 1900 == year && today.getMonth() == month && today.getDate() == day) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(radius / 8);
				paint.setColor(0xFF2196F3);
				canvas.drawCircle(x, y, radius, paint);
				paint.setStyle(Paint.Style.FILL);
			}
			paint.setColor(signed ? Color.WHITE : Color.BLACK);
			canvas.drawText(String.valueOf(day), x, y + paint.getTextSize() / 3, paint);
		}
	}
}
