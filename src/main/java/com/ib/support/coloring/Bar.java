package com.ib.support.coloring;

import java.awt.Color;
import java.util.Collections;
import java.util.Set;

/**
 * The painter of outputs drawn in the plain series colour: it paints no value itself.
 */
final class Bar extends ColorPainter {

  Bar() {
    super(null);
  }

  @Override
  public Set<Color> getColors() {
    return Collections.emptySet();
  }

  @Override
  public Color colorAt(int seriesIndex, int i) {
    return noColor;
  }
}
