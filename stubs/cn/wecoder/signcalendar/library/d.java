// Stand-in for a sign-in calendar library's month record (obfuscated name): a month and its signed dates.
package cn.wecoder.signcalendar.library;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class d {

	int year;
	int month;
	List<Date> signed = new ArrayList<Date>();

	public void b(int year) {
		this.year = year;
	}

	/** Sets the month, 0-based. */
	public void a(int month) {
		this.month = month;
	}

	public void a(List<Date> signedDates) {
		this.signed = signedDates;
	}
}
