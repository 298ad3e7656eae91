package com.ib.support.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorUtils;
import com.ib.support.indicator.InputPrice;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.Series;

import java.util.logging.Level;

import org.junit.jupiter.api.Test;

/** The price an indicator reads through PriceInput, and where its results land in an output. */
class PriceInputTest {

   /** Bars at times 100, 200, 300...; bar 1 has no high. */
   private static PriceSeries bars(double[] highs, double[] lows) {
      return new PriceSeries() {
         public int size() { return highs.length; }
         public long getTime(int i) { return 100L * (i + 1); }
         public double getValue(int i) { return getClose(i); }
         public double getRawValue(int i) { return getClose(i); }
         public double getHigh(int i) { return highs[i]; }
         public double getLow(int i) { return lows[i]; }
         public double getOpen(int i) { return lows[i]; }
         public double getClose(int i) { return highs[i] - 1; }
         public double getWap(int i) { return lows[i] + 1; }
         public double getVolume(int i) { return 1000; }
         public boolean isValid(int i) { return true; }
         public long getBarSize() { return 60; }
         public IndicatorInfo getInfo() { return IndicatorInfo.getDefault(); }
         public Series getSeries() { return null; }
         public void appendTo(StringBuilder sb, Level level) { sb.append("bars"); }
      };
   }

   @Test
   void midpointNeedsBothPrices() {
      PriceSeries input = bars(new double[] {10, Double.MAX_VALUE}, new double[] {6, 4});
      PriceInput hl2 = new PriceInput(input, InputPrice.HL2);
      assertEquals(8.0, hl2.getValue(0));
      assertEquals(Double.MAX_VALUE, hl2.getValue(1));
      assertEquals(9.0, new PriceInput(input, InputPrice.SOURCE_CLOSE).getValue(0));
      assertSame(IndicatorInfo.getDefault(), hl2.getInfo());
   }

   @Test
   void resultsAreStoredUnderTheBarKey() {
      PriceInput close = new PriceInput(bars(new double[] {10, 12, 14}, new double[] {6, 7, 8}), InputPrice.Close);
      OutputSeries out = new OutputSeries("avg", 60, 0);
      // written out of order, the values are kept in bar order
      assertEquals(0, IndicatorUtils.locate(close, out, 2, close.getValue(2)));
      assertEquals(0, IndicatorUtils.locate(close, out, 0, close.getValue(0)));
      assertEquals(-1, IndicatorUtils.locate(close, out, 1, Double.MAX_VALUE));
      assertEquals(2, out.getCount());
      assertEquals(300L, out.getSessionId(1));
      assertEquals(1, out.indexAbove(false, close.getKey(1), 10));
      assertEquals(0, out.indexBelow(true, close.getKey(1), 10));
      assertEquals(-1, out.indexAbove(true, close.getKey(1), 10));
      assertEquals(2, IndicatorUtils.searchIndex(close, 250, 1));
      assertEquals(0, IndicatorUtils.searchIndex(close, 150, -1));
   }
}
