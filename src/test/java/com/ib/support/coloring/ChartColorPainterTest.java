package com.ib.support.coloring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorArgs;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;
import com.ib.support.indicator.Series;

import java.awt.Color;
import java.util.logging.Level;

import cybezo.settings.ChartColorMgr;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

/** The chart-colour painter colours indicator bars with the user's up, down and neutral bar colours. */
class ChartColorPainterTest {

   /** Bars given as open, close pairs. */
   private static Indicator indicatorOver(double... openClose) {
      PriceSeries bars = new PriceSeries() {
         public int size() { return openClose.length / 2; }
         public long getTime(int i) { return i; }
         public double getValue(int i) { return getClose(i); }
         public double getRawValue(int i) { return getClose(i); }
         public double getHigh(int i) { return Math.max(getOpen(i), getClose(i)); }
         public double getLow(int i) { return Math.min(getOpen(i), getClose(i)); }
         public double getOpen(int i) { return openClose[2 * i]; }
         public double getClose(int i) { return openClose[2 * i + 1]; }
         public double getWap(int i) { return getClose(i); }
         public double getVolume(int i) { return 0; }
         public boolean isValid(int i) { return true; }
         public long getBarSize() { return 1; }
         public IndicatorInfo getInfo() { return null; }
         public Series getSeries() { return null; }
         public void appendTo(StringBuilder sb, Level level) { sb.append(size()); }
      };
      return new Indicator() {
         public void initialize(IndicatorArgs argz, PriceSeries[] inputArr, OutputSeries[] outputArr) { }
         public PriceSeries[] getInputs() { return new PriceSeries[] {bars}; }
         public OutputSeries[] getOutputs() { return new OutputSeries[0]; }
         public int getMaxLookback() { return 0; }
         public void reset() { }
         public void destroy() { }
      };
   }

   @Test
   void barsTakeTheUsersUpDownAndNeutralColours() {
      belvalio.Settings settings = new belvalio.Settings();
      ClientApp.create().register(belvalio.Settings.class, settings);
      ChartColorMgr colors = settings.getChartSettings().getDisplaySettings().getChartColorMgr();
      colors.getUpColor().setColor(Color.CYAN);

      ColorPainter painter = ColorPainter.createPainter(indicatorOver(10, 11, 10, 12, 12, 11, 11, 11),
            OutputPainter.Type.ChartColor, new PainterSettings());

      assertEquals(Color.CYAN, painter.colorAt(1, 1));
      assertEquals(colors.getDownColor().getColor(), painter.colorAt(1, 2));
      assertEquals(colors.getNeutralColor().getColor(), painter.colorAt(1, 3));
      assertNull(painter.colorAt(0, 1));
   }
}
