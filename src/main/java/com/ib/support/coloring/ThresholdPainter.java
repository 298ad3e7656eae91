/*
 * Colors indicator values with the upper color when they are strictly above a threshold and with
 * the lower color otherwise. The colors and the threshold mode are read from the painter settings
 * once, at construction, and so is the fixed level. In dynamic mode the threshold is taken on each
 * call from the first input's high, low, open or close at the shifted index. Dynamic mode reads
 * the output given through setOutput, so that call must come before colorAt.
 */
package com.ib.support.coloring;

import com.ib.support.indicator.Indicator;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Colors values above the threshold with the upper color and the others with the lower color.
 * The threshold is either a fixed level or, if dynamic, a price of the first input.
 */
public final class ThresholdPainter extends ColorPainter {

    public static String dynamicThresholdKey = "dynamicThreshold";
    public static String dynamicThresholdLevelKey = "dynamicThresholdLevel";
    public static String thresholdLevelKey = "thresholdLevel";
    public static String lowerKey = "lower";
    public static String upperKey = "upper";

    public static boolean defaultDynamicThreshold = false;
    public static OutputPainter.AboveBelowPainter.DynThreshold defaultDynThreshold = OutputPainter.AboveBelowPainter.DynThreshold.CLOSE;
    public static double defaultThresholdLevel = 0.;
    public static Color defaultUpperColor = darkGreen;
    public static Color defaultLowerColor = darkRed;

    /**
     * Field initializers run after the super constructor, so settings is already assigned here.
     */
    private Color upperColor = (Color) getSetting(upperKey, defaultUpperColor);
    private Color lowerColor;

    private boolean dynamicThreshold;

    private double thresholdLevel;
    private double thresholdValue;

    ThresholdPainter(Indicator indicator, PainterSettings settings) {
        super(indicator, settings);
    lowerColor = (Color)  getSetting(lowerKey ,defaultLowerColor);

    // The stored value must be a Boolean, because the cast unboxes it; any other type throws
    // ClassCastException.
    dynamicThreshold = (boolean) getSetting(dynamicThresholdKey ,defaultDynamicThreshold);
    if (!dynamicThreshold) {
        // Stays at 0 in dynamic mode, where it is not read.
        thresholdLevel = (double) getSetting(thresholdLevelKey, defaultThresholdLevel);
    }
}

    @Override
    public Set<Color> getColors() {
    return new HashSet<>(Arrays.asList(new Color[] { upperColor, lowerColor }));
    }

    @Override
    public Color colorAt(int seriesIndex, int i) {
    if (dynamicThreshold) {
        // The offset shifts i for both the input and the output; for example, i=5 with an offset
        // of 20 reads index 25.
        int index = i + indicator.getOffset();

      	OutputPainter.AboveBelowPainter.DynThreshold dynThr
              = (OutputPainter.AboveBelowPainter.DynThreshold)getSetting(dynamicThresholdLevelKey, defaultDynThreshold);
      	switch(dynThr) {
            case HIGH:  thresholdValue = getFirstInput().getHigh(index);
              break;
            case LOW:   thresholdValue = getFirstInput().getLow(index);
              break;
            case OPEN:  thresholdValue = getFirstInput().getOpen(index);
              break;
            case CLOSE: thresholdValue = getFirstInput().getClose(index);
              break;
            default:
        }
      double value = output.getValue(index);
      // Equality counts as below, so a value of 100 against a threshold of 100 gets the lower
      // color.
      Boolean greater = value > thresholdValue;
      return greater ? upperColor : lowerColor;
    }

        thresholdValue = thresholdLevel;
        // Fixed mode reads the indicator's output by series index at the unshifted position.
        double value = indicator.getOutputs()[seriesIndex].getValue(i);
        Boolean greater = value > thresholdValue;
         return greater ? upperColor : lowerColor;
    }


}
