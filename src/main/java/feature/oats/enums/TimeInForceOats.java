/*
 * Defines time-in-force constants whose code and label are the same text, plus NONE as the
 * findByKey fallback. fromCode and toCode map between a constant and a one-character code.
 * timeInForceTextOf picks the best order of a report through ReportRanking.selectBest and returns
 * an end time string chosen by that order's time in force. toCode and timeInForceTextOf read
 * AccountType.getCache to choose their paths.
 */
package feature.oats.enums;

import feature.oats.data.ReportTimes;
import feature.oats.data.OatsReport;
import feature.oats.data.SubmitOrModifyFields;
import feature.oats.data.OrderWrapper;
import feature.oats.data.ReportRanking;

import javax.swing.JComboBox;

import jutils.Log;

public class TimeInForceOats extends OatsEnum {

	public static TimeInForceOats NONE = new TimeInForceOats("?");
	public static TimeInForceOats DAY = new TimeInForceOats("DAY");
	public static TimeInForceOats GTD = new TimeInForceOats("GTD");
	public static TimeInForceOats GTT = new TimeInForceOats("GTT");
	public static TimeInForceOats GTC = new TimeInForceOats("GTC");
	public static TimeInForceOats GTM = new TimeInForceOats("GTM");
	
	/**
	 * NONE is left out, so combo boxes and findByKey only see the five real values.
	 */
	public static TimeInForceOats[] VALUES =
		{DAY, GTD, GTT, GTC, GTM};

	private TimeInForceOats(String description) {
		super(description, description);
	}

	public static TimeInForceOats findByKey(String oatsCode) {
		return (TimeInForceOats) lookup(VALUES, NONE, oatsCode);
	}

	public static void populateCombo(JComboBox comboBox) {
		fillCombo(VALUES, comboBox);
	}

	/**
	 * '0' and 'r' give DAY, '1' gives GTC and '6' gives GTD; every other character also falls back
	 * to DAY, so GTT and GTM never come out of this decode.
	 */
	public static TimeInForceOats fromCode(char oatsCode) {
		switch(oatsCode) {
		case '0':
			return DAY;
		case '1':
			return GTC;
		case '6':
			return GTD;
		case 'r':
			return DAY;
		default:
			return DAY;
		}
		
	}
	
	/**
	 * With the cache null, DAY gives '0', GTC gives '1' and GTD gives '6'; GTT, GTM and NONE fall
	 * through to '0', the DAY code.
	 */
	public static char toCode(TimeInForceOats timeInForce) {
		Log[] cache = AccountType.getCache();
		TimeInForceOats expected = DAY;
		if(cache == null) {
			if(timeInForce == expected) {
				return '0';
			}
			expected = GTC;
		}
		if(cache == null) {
			if(timeInForce == expected) {
				return '1';
			}
			expected = GTD;
		}
		if(timeInForce == expected) {
			return '6';
		}
		return '0';
	}

	public static String timeInForceTextOf(OatsReport report) {
		Log[] cache = AccountType.getCache();
		OrderWrapper selectedOrder;
		// With the cache null, a null report yields no selected order instead of being passed to
		// selectBest.
		if(cache == null) {
			selectedOrder = report == null ? null : ReportRanking.selectBest(report);
		} else {
			selectedOrder = ReportRanking.selectBest(report);
		}
		TimeInForceOats timeInForce;
		// A missing order or missing fields leave the time in force null, which makes the end time
		// null below.
		if(cache == null) {
			if(selectedOrder == null) {
				timeInForce = null;
			} else {
				SubmitOrModifyFields fields = selectedOrder.getFields();
				if(fields == null) {
					timeInForce = null;
				} else {
					fields = selectedOrder.getFields();
					timeInForce = fields.getTimeInForce();
				}
			}
		} else {
			timeInForce = selectedOrder.getFields().getTimeInForce();
		}
		String endTime = null;
		// With the cache null, DAY and GTT use the default time from ReportTimes. GTD uses the
		// order's own end time, and the others give null.
		if(cache == null && timeInForce == DAY) {
			endTime = ReportTimes.getDefaultTime();
		} else if(cache == null && timeInForce == GTT) {
			endTime = ReportTimes.getDefaultTime();
		} else {
			// With the cache set, expected is DAY, so only a DAY order with a non-null report
			// returns its own end time.
			TimeInForceOats expected = cache == null ? GTD : DAY;
			if(timeInForce == expected && report != null) {
				endTime = selectedOrder.getFields().getEndTime();
			}
		}
		// When the cache is set, a new two-slot Log array is passed to Log.setCache before
		// returning.
		if(cache != null) Log.setCache(new Log[2]);
		return endTime;
	}
}
