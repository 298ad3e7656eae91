package com.ib.support.coloring;

import com.ib.support.indicator.Indicator;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jutils.Log;

/**
 * Colors a value yellow when it is at or above the value before it and red when it is below.
 */
final class YellowRedPainter extends ColorPainter {

  YellowRedPainter(Indicator indicator, PainterSettings settings) {
    super(indicator, settings);
  }

  @Override
  public Set<Color> getColors() {
    return new HashSet<>(Arrays.asList(yellow, darkRed));
  }

  @Override
  public Color colorAt(int seriesIndex, int i) {
    double value = indicator.getOutputs()[seriesIndex].getValue(i);
    double previous = indicator.getOutputs()[seriesIndex].getValue(i - 1);
    // the first value, or one next to a gap, has nothing to compare with
    if (!Log.isValid(value) || !Log.isValid(previous)) {
      return noColor;
    }
    return value < previous ? darkRed : yellow;
  }
}
