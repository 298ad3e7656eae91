package com.ib.nia.omed.model;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.TimeSeriesEntry;

import java.util.List;

/**
 * The active series of an expiry series table model as a chart dataset of one series: an item per
 * expiry, at the expiry's time, with the model's number for the value. Each item spans the day of
 * its expiry.
 */
class ExpirySeriesDataset extends XYDatasetSource {

	private static final long DAY_MILLIS = 86400000L;

	private final ExpirySeriesTableModel<?, ?> model;

	ExpirySeriesDataset(ExpirySeriesTableModel<?, ?> model) {
		this.model = model;
	}

	@Override
	public int getSeriesCount() {
		return 1;
	}

	@Override
	public Comparable<?> getSeriesKey(int series) {
		return model.getPrefix();
	}

	@Override
	public int getItemCount(int series) {
		return model.getSeries().size();
	}

	private TimeSeriesEntry<Expiry, ?> entry(int item) {
		List<? extends TimeSeriesEntry<Expiry, ?>> entries = model.getSeries().getEntries();
		return entries.get(item);
	}

	@Override
	public Number getX(int series, int item) {
		return Long.valueOf(entry(item).getKey().cal().getTimeInMillis());
	}

	@Override
	public Number getY(int series, int item) {
		return numberOf(model, entry(item).getValue());
	}

	@SuppressWarnings("unchecked")
	private static <V> Number numberOf(ExpirySeriesTableModel<?, V> model, Object value) {
		return value == null ? null : model.toNumber((V) value);
	}

	@Override
	public Number getStartX(int series, int item) {
		return getX(series, item);
	}

	@Override
	public Number getEndX(int series, int item) {
		return Long.valueOf(getX(series, item).longValue() + DAY_MILLIS);
	}

	@Override
	public Number getStartY(int series, int item) {
		return getY(series, item);
	}

	@Override
	public Number getEndY(int series, int item) {
		return getY(series, item);
	}
}
