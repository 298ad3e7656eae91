package com.ib.indicators.ttm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.support.indicator.IndicatorCache;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.Series;

import java.util.logging.Level;

import org.junit.jupiter.api.Test;

class WaveCalculatorTest {

   @Test
   void waveIsMacdLessSignalOnceBothAveragesHaveWarmedUp() {
      double[] closes = {1, 1, 1, 1, 9};
      PriceSeries input = new PriceSeries() {
         public int size() { return closes.length; }
         public long getTime(int i) { return 100L * (i + 1); }
         public double getValue(int i) { return closes[i]; }
         public double getRawValue(int i) { return closes[i]; }
         public double getHigh(int i) { return closes[i]; }
         public double getLow(int i) { return closes[i]; }
         public double getOpen(int i) { return closes[i]; }
         public double getClose(int i) { return closes[i]; }
         public double getWap(int i) { return closes[i]; }
         public double getVolume(int i) { return 0; }
         public boolean isValid(int i) { return true; }
         public long getBarSize() { return 100; }
         public IndicatorInfo getInfo() { return null; }
         public Series getSeries() { return null; }
         public void appendTo(StringBuilder sb, Level level) { sb.append(closes.length); }
      };
      OutputSeries wave = new OutputSeries("Wave", 100, 0);
      WaveCalculator calc = new WaveCalculator(wave, input, 2, 3, new IndicatorCache());

      assertEquals(4, calc.getLookback());
      for (int i = 0; i < 4; i++)
         assertEquals(-1, calc.calculate(i));
      int idx = calc.calculate(4);
      // fast EMA 6.333 less slow EMA 5 gives MACD 1.333; its 3-bar EMA over 0, 0, 1.333 is 0.667
      assertEquals(0, idx);
      assertEquals(2.0 / 3, calc.getValue(idx), 1e-9);
      assertEquals(500, wave.getSessionId(idx));
   }
}
