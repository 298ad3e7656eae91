package com.ib.indicators.wellesasi.algo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.indicators.wellesasi.SwingIndexAlgo;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.Series;

import java.util.logging.Level;

import org.junit.jupiter.api.Test;

class AccumulationSwingIndexAlgoTest {

   /** Bars given as open, high, low, close quadruples. */
   private static PriceSeries bars(double... ohlc) {
      return new PriceSeries() {
         public int size() { return ohlc.length / 4; }
         public long getTime(int i) { return 10L * (i + 1); }
         public double getValue(int i) { return getClose(i); }
         public double getRawValue(int i) { return getClose(i); }
         public double getOpen(int i) { return ohlc[4 * i]; }
         public double getHigh(int i) { return ohlc[4 * i + 1]; }
         public double getLow(int i) { return ohlc[4 * i + 2]; }
         public double getClose(int i) { return ohlc[4 * i + 3]; }
         public double getWap(int i) { return getClose(i); }
         public double getVolume(int i) { return 0; }
         public boolean isValid(int i) { return true; }
         public long getBarSize() { return 10; }
         public IndicatorInfo getInfo() { return null; }
         public Series getSeries() { return null; }
         public void appendTo(StringBuilder sb, Level level) { sb.append(size()); }
      };
   }

   @Test
   void eachBarsSwingIndexIsAddedOnce() {
      PriceSeries bars = bars(10, 11, 9, 10, 10, 12, 10, 11, 11, 13, 11, 12, 12, 13, 10, 11);
      SwingIndexAlgo swing = new SwingIndexAlgo();
      OutputSeries swings = new OutputSeries("SI", 10, 1);
      swing.initialize(new IndicatorArgs(), new PriceSeries[] {bars}, new OutputSeries[] {swings});
      AccumulationSwingIndexAlgo asi = new AccumulationSwingIndexAlgo();
      OutputSeries totals = new OutputSeries("ASI", 10, 1);
      asi.initialize(new IndicatorArgs(), new PriceSeries[] {bars}, new OutputSeries[] {totals});
      double sum = 0;
      for (int i = 1; i < bars.size(); i++) {
         sum += swings.getValue(swing.computeAt(i));
         assertEquals(sum, totals.getValue(asi.computeAt(i)), 1e-9);
      }
   }
}
