/*
 * Colors the bars of every series after the first by comparing the first input's open and close at
 * the same position, using the neutral, up and down colors from the chart color settings. Series 0
 * gets no color.
 */
package com.ib.support.coloring;

import com.ib.support.indicator.Indicator;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jclient.ClientApp;

import cybezo.settings.ChartColorMgr;

/**
 * Colors bars with the chart's up, down and neutral colors; the first series is not colored.
 */
final class ChartColorPainter extends ColorPainter {

  /**
   * Looked up once per painter, when the object is built, through the application singleton.
   */
  private final ChartColorMgr colorMgr = ClientApp.instance().getSettings().getChartSettings().getDisplaySettings().getChartColorMgr();

  ChartColorPainter(Indicator indicator, PainterSettings settings) {
    super(indicator, settings);
  }

  @Override
  public Set<Color> getColors() {
    // Chart colors that are equal collapse in the set, so it can hold fewer than three entries.
    Set<Color> retVal = new HashSet<>(Arrays.asList(new Color[]{
    	toColor(colorMgr.getNeutralColor()), toColor(colorMgr.getUpColor()), toColor(colorMgr.getDownColor())
    }));
    return retVal;
  }

  @Override
  public Color colorAt(int seriesIndex, int i) {
    if (seriesIndex == 0) {
      return noColor;
    }
    // Position 0 and negative positions fall through to gray-white. For example, open 10 and close
    // 12 give the up color, and close 8 gives the down color.
    if (i > 0) {
      double open = getFirstInput().getOpen(i);
      double close = getFirstInput().getClose(i);
      if (open == close) {
        return toColor(colorMgr.getNeutralColor());
      }
      return close > open ? toColor(colorMgr.getUpColor()) : toColor(colorMgr.getDownColor());
    }
    return grayWhite;
  }
}
