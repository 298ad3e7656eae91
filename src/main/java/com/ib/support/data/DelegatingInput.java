/*
 * Base for price series that forward the accessors here to one wrapped series given at
 * construction. A subclass overrides only what it changes, as PriceInput does with getValue.
 * PriceSeries methods not implemented here, such as getInfo and getSeries, are left to subclasses.
 */
package com.ib.support.data;

import com.ib.support.indicator.PriceSeries;

import java.util.logging.Level;

/**
 * Simple Adapter with fields and methods for wrapping Adaptee
 *
 * @param <TInput> Adaptee type
 */
public abstract class DelegatingInput<TInput extends PriceSeries> implements PriceSeries {

  /**
   * Set once and never replaced, so every forwarded call reads the same series.
   */
  private final TInput wrapped;

  protected final TInput getWrapped() {
    return wrapped;
  }

  public DelegatingInput(TInput wrapped) {
    this.wrapped = wrapped;
  }

  @Override
  public int size() {
    return this.wrapped.size();
  }

  @Override
  public long getTime(final int i) {
    return this.wrapped.getTime(i);
  }

  @Override
  public double getValue(final int i) {
    return this.wrapped.getValue(i);
  }

  @Override
  public double getRawValue(int i) {
    return this.wrapped.getRawValue(i);
  }

  @Override
  public double getHigh(final int i) {
    return this.wrapped.getHigh(i);
  }

  @Override
  public double getLow(final int i) {
    return this.wrapped.getLow(i);
  }

  @Override
  public double getOpen(final int i) {
    return this.wrapped.getOpen(i);
  }

  @Override
  public double getClose(final int i) {
    return this.wrapped.getClose(i);
  }

  @Override
  public double getWap(final int i) {
    return this.wrapped.getWap(i);
  }

  @Override
  public double getVolume(final int i) {
    return this.wrapped.getVolume(i);
  }

  @Override
  public boolean isValid(final int i) {
    return this.wrapped.isValid(i);
  }

  @Override
  public long getBarSize() {
    return this.wrapped.getBarSize();
  }

  @Override
  public String toString() {
    // Appends the wrapped series' text to this object's default identity string.
    return super.toString() + " wraps: " + wrapped.toString();
  }

  @Override
  public void appendTo(StringBuilder stringBuilder, Level level) {
    // A null wrapped series is written as "wrapped:null" instead of being forwarded. Otherwise the
    // output comes entirely from the wrapped series.
    PriceSeries wr = wrapped;
    if (wr == null) {
      stringBuilder.append("wrapped:").append(wrapped);
      return;
    }
    wr.appendTo(stringBuilder, level);
  }
}
