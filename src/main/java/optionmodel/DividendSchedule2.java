/*
 * A sorted, duplicate-free list of dividend payments that can be turned into a rate curve. The
 * curve runs from today, with one point per payment.
 */
package optionmodel;

import com.ib.jolt.ref.interest.RateCurve;

import feature.dividends.DividendPayment;

import java.util.Collections;
import java.util.Vector;

/** 
 * Wraps a set of dividend payments, kept sorted.
 * <p>
 * Dividends can be added incrementally.
 */
public class DividendSchedule2 extends Vector<DividendPayment> { 
	private String name;
	
	public DividendSchedule2(String name) { 
		this.name = name; 
	}

	public void copyFrom(DividendSchedule2 ds0) { 
		clear();
		this.name = ds0.name;
		// Each payment is copied and then re-added through addPayment, so the copy is sorted and
		// drops equal entries.
		for (int i=0; i<ds0.size(); i++) addPayment(ds0.elementAt(i).copy());
	}

	public void addPayment(DividendPayment dpmt) {
		// The duplicate check uses equals, and an equal payment is silently skipped.
		if (!contains(dpmt)) { 
				add(dpmt);	
				// keep the schedule sorted
				Collections.sort(this);
		}
	}
	
	public RateCurve getCurve() {
		return toRateCurve();
	}

	public RateCurve toRateCurve() { 
		RateCurve crv = new RateCurve(OptionModel.today());
		for (DividendPayment div : this) { 
			long date = div.getDate().getTime();
			// The x value is the payment date in epoch milliseconds. The y value is the amount
			// divided by 100, so an amount of 50 becomes 0.5.
			crv.addPoint(new Double(date), Double.valueOf(div.getAmount()/100d));
		}
		return crv;
	}
}
