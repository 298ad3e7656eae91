package com.ib.chart.data;

import java.util.Collection;
import java.util.TreeMap;

import jutils.Log;
import trader.common.tag.TagType;
import trader.common.tag.TimeSpanTag;

/**
 * Builds a text listing the labels of the given time spans.
 */
public class TimeSpanFormatter {

	private static TreeMap<Long, String> labels = null; // created on first use

	/** Lists the labels of <code>values</code>, given in milliseconds, separated by commas. */
	public static String format(Collection<Long> values) {
		if (labels == null) {
			labels = new TreeMap<>();
			// Keys are span lengths in milliseconds, e.g. one day = 24 × 60 × 60 × 1000 =
			// 86,400,000.
			labels.put(86400000L, TimeSpanTag.DAY.getText()); // one day
			labels.put(604800000L, TimeSpanTag.WEEK.getText()); // seven days
			// 31 days = 2,678,400,000 ms, which exceeds the int range, hence the long literal.
			labels.put(2678400000L, TimeSpanTag.MONTH.getText()); // 31 days
		}
		StringBuilder tooltip = new StringBuilder();
		if (values != null) {
			tooltip.append(TagType.TIME_SPAN_TITLE + "\n");
			tooltip.append(TagType.TIME_SPAN_LABEL + " ");
			for (Long value : values) {
				// A value is labelled only if it equals one of the keys exactly.
				String label = labels.get(value);
				if (label != null) {
					tooltip.append(label + ", ");
				}
			}
			if (tooltip.toString().endsWith(", ")) {
				tooltip.replace(tooltip.length() - 2, tooltip.length(), ""); // remove ", " at end
			}
		} else {
			// A null collection yields Log.NO_VALUE instead of a listing.
			return Log.NO_VALUE;
		}
		return tooltip.toString();
	}
}
