package com.ib.nia.omed.model;

import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.ref.dividend.PaymentAmount;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeEntry;
import com.ib.nia.refstore.ChannelType;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.xy.AbstractXYDataset;

/**
 * The dividends of an underlying as a chart dataset: one series, named by the channel the
 * dividends came from, of the amounts by ex-date (epoch milliseconds).
 */
public class DividendDataset extends AbstractXYDataset {

	private final List<double[]> points = new ArrayList<double[]>();
	private ChannelType channel;

	public DividendDataset(DividendSeries dividends, ChannelType channel) {
		fill(dividends, channel);
	}

	/**
	 * Shows these dividends instead of the ones before. The caller tells the plot.
	 */
	public void update(DividendSeries dividends, ChannelType channel) {
		fill(dividends, channel);
	}

	private synchronized void fill(DividendSeries dividends, ChannelType channel) {
		this.channel = channel;
		points.clear();
		for (TimeEntry<Expiry, PaymentAmount> e : dividends.entries()) {
			points.add(new double[] { e.getKey().cal().getTimeInMillis(), e.getValue().getAmount() });
		}
	}

	public synchronized ChannelType getChannel() {
		return channel;
	}

	@Override
	public int getSeriesCount() {
		return 1;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public synchronized Comparable getSeriesKey(int series) {
		return channel == null ? "" : channel.getName();
	}

	@Override
	public synchronized int getItemCount(int series) {
		return points.size();
	}

	@Override
	public synchronized Number getX(int series, int item) {
		return points.get(item)[0];
	}

	@Override
	public synchronized Number getY(int series, int item) {
		return points.get(item)[1];
	}
}
