/*
 * Builds rolling pivot levels from the five calendar days before the current one. Each bar's high,
 * low and close are folded into a per-day HlcData held in a map sorted by day key. On the first
 * bar of a new day, with at least five earlier days stored, those five days are merged and seven
 * levels, S3 to R3, are written at that bar's time. Outputs are addressed by
 * TTMRollingWeeklyPivotsIndicator.Bands ordinal, so that enum's order fixes the output slots.
 */
package com.ib.indicators.pivot;

import com.ib.indicators.IndicatorCategory;
import com.ib.indicators.basic.IndicatorBase;
import com.ib.indicators.pivot.TTMRollingWeeklyPivotsIndicator.Bands;
import com.ib.support.indicator.IncrementalIndicator;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceMath;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.IndicatorArgs;

import solleza.settings.ChartPeriod;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

import jutils.Log;
import jutils.collection.IteratorUtils;

public class RollingPivotsIndicator extends IndicatorBase<IndicatorCategory> implements IncrementalIndicator {

	/**
	 * Holds one entry per day key; keys ascend chronologically, which headMap and descendingMap
	 * below depend on.
	 */
	private final ConcurrentSkipListMap<Integer, HlcData> entries = new ConcurrentSkipListMap<Integer, HlcData>();

	private final ArrayList<Integer> keys = new ArrayList<Integer>();
	private final HlcData[] window = new HlcData[5];
	private final List<HlcData> windowList = new ArrayList<HlcData>();

	private OutputSeries getBandOutput(Bands band) {
		return getOutput(band.ordinal());
	}

	@Override
	public int getWarmupCount() {
		return getInput(0).size();
	}

	@Override
	public int calculate(int counted) {
		int lastIndex = -1;

		PriceSeries input = getInput(0);
		Integer key = getDayKey(input, counted);

		double H = input.getHigh(counted);
		double L = input.getLow(counted);
		double C = input.getClose(counted);
		long E = getInput(0).getTime(counted);

		// A later bar of a known day widens that day's high and low and replaces its close.
		final HlcData data = entries.get(key);
		boolean isFirstEntry = data == null;
		HlcData dataEntry;
		if (data != null) {
			dataEntry = data;
			dataEntry.update(H, L, C);
		} else {
			dataEntry = new HlcData(this, H, L, C);
			entries.put(key, dataEntry);
		}

		// Only days strictly before the current day, so its own partial prices never enter the
		// window.
		ConcurrentNavigableMap<Integer, HlcData> monthEntries = entries.headMap(key, false);
		keys.clear();

		// on the first bar of a day, combine the five preceding days
		if (isFirstEntry && monthEntries.size() >= 5) {
			windowList.clear();
			// Takes up to five of the newest earlier days and reverses them to oldest-first, so
			// the merged close in data4 is the most recent day's close.
			Collections.reverse(IteratorUtils.copy(monthEntries.descendingMap().values().iterator(), windowList, 0, 5));

			windowList.toArray(window);
			HlcData data4 = new HlcData(this, window);
			// Example: merged H=120, L=100, C=110 gives pp=110, r1=120, r2=130, r3=140, s1=100,
			// s2=90, s3=80; each outer band steps by H-L.
			double pp = PriceMath.multiply(PriceMath.sum(data4.getHigh(), data4.getLow(), data4.getClose()), 1.0 / 3.0);
			double r1 = PriceMath.subtract(PriceMath.multiply(pp, 2.0), data4.getLow());
			double r2 = PriceMath.add(pp, PriceMath.subtract(data4.getHigh(), data4.getLow()));
			double r3 = PriceMath.add(r1, PriceMath.subtract(data4.getHigh(), data4.getLow()));
			double s1 = PriceMath.subtract(PriceMath.multiply(pp, 2.0), data4.getHigh());
			double s2 = PriceMath.subtract(pp, PriceMath.subtract(data4.getHigh(), data4.getLow()));
			double s3 = PriceMath.subtract(s1, PriceMath.subtract(data4.getHigh(), data4.getLow()));

			lastIndex = getBandOutput(Bands.PP).setValue(false, E, pp);
			getBandOutput(Bands.R1).setValue(false, E, r1);
			getBandOutput(Bands.R2).setValue(false, E, r2);
			getBandOutput(Bands.R3).setValue(false, E, r3);
			getBandOutput(Bands.S1).setValue(false, E, s1);
			getBandOutput(Bands.S2).setValue(false, E, s2);
			getBandOutput(Bands.S3).setValue(false, E, s3);
		}

		// Stays -1 on every bar that is not the first of a day or that has fewer than five earlier
		// days stored.
		return lastIndex;
	}

	@Override
	public int getBarsPerPeriod(long period) {
		return (int) (getLookback() * ChartPeriod.DAILY.getMillis() / (period * 1000L));
	}

	@Override
	public int getLookback() {
		// Five days of lookback, which getBarsPerPeriod turns into a bar count.
		return 5;
	}

	@Override
	public boolean isDailyOnly() {
		return false;
	}

	@Override
	protected IndicatorCategory createSettings(IndicatorArgs settings) {
		return IndicatorCategory.OVERLAY;
	}

	@Override
	protected void configure(IndicatorCategory type, PriceSeries[] inputs, OutputSeries[] outputs) {
	}

	protected int getDayKey(PriceSeries input, int index) {
		long time = input.getTime(index);

		TimeZone timezone = input.getInfo().getTimeZone();
		if (timezone == null) {
			Log.warn("Time zone is undefined, reverting to default timezone.");
		}
		// A null zone falls back to the JVM default zone after the warning, which can move day
		// boundaries.
		final Calendar calendar = timezone == null ? Calendar.getInstance() : Calendar.getInstance(timezone);
		calendar.setTimeInMillis(time);
		// year * 1000 + day of year identifies a single day
		int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
		// Day of year never exceeds 366, so year * 1000 + day is unique per day and sorts
		// chronologically; for example, day 45 of year Y gives Y*1000+45.
		int key = calendar.get(Calendar.YEAR) * 1000 + dayOfYear;
		return key;
	}

	@Override
	public void reset() {
		super.reset();

		// Clearing the day map restarts the five-day history from scratch.
		entries.clear();
	}

}
