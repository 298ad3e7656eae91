package com.ib.chart.spreadanalyzer;

import com.ib.jolt.util.Holder;

/**
 * A value that the spread analyzer computes on one thread and draws on another, such as the
 * distribution of the underlying's price.
 *
 * @param <T> the value type
 */
public class ValueHolder<T> extends Holder.AtomicReferenceHolder<T> {

	public ValueHolder() {
		super();
	}

	public ValueHolder(T initial) {
		super(initial);
	}
}
