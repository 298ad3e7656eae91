/*
 * Exposes one price of a wrapped series as its value. getValue picks close, high, low, volume, WAP
 * or the high-low midpoint according to the InputPrice given at construction. All other accessors
 * forward to the wrapped series.
 */
package com.ib.support.data;

import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.InputPrice;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.Series;
import com.ib.support.indicator.ValueChecks;

import jutils.Log;

/**
 * Price series whose value is the price selected by {@code InputPrice}
 */
public class PriceInput extends DelegatingInput<PriceSeries> {

  private final InputPrice inputPrice;

  public PriceInput(PriceSeries wrapped, InputPrice inputPrice) {
    super(wrapped);
    this.inputPrice = inputPrice;
  }

  @Override
  public IndicatorInfo getInfo() {
    return getWrapped().getInfo();
  }

  @Override
  public Series getSeries() {
    return getWrapped().getSeries();
  }

  @Override
  public double getValue(final int index) {
    // Returned when the price kind is not supported or an HL2 price is invalid, so callers get
    // Double.MAX_VALUE rather than an exception.
    double retVal = Double.MAX_VALUE;

    switch (inputPrice) {
      case Close:
        retVal = super.getClose(index);
        return retVal;
      case High:
        retVal = super.getHigh(index);
        return retVal;
      case Low:
        retVal = super.getLow(index);
        return retVal;
      case Volume:
        retVal = super.getVolume(index);
        return retVal;
      case Wap:
        retVal = super.getWap(index);
        return retVal;
      case HL2: {
        // For example, a high of 12 and a low of 10 give 11.
        double high = super.getHigh(index);
        double low = super.getLow(index);
        // midpoint only when both prices are valid
        retVal = ValueChecks.allValid(new double[]{high, low}) ? (high + low) / 2d : retVal;
        return retVal;
      }
      // Any other constant logs a warning on every call and returns Double.MAX_VALUE.
      default:
        Log.warning("Input: " + inputPrice + "is not supported");
        break;
    }
    return retVal;
  }


}
