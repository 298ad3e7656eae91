package com.ib.support.coloring;

import com.ib.chart.charting.ChartDisplayColors;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.PriceSeries;

import java.awt.Color;
import java.util.Set;

import cybezo.settings.ChartDisplayColor;

import jutils.Log;

import twslaunch.jutils.ObjectChecks;

/**
 * Helper class that computes colors for indicator output.
 */
public abstract class ColorPainter {

  /**
   * noColor is null, so callers of colorAt must handle a null result.
   */
  public static final Color noColor = null;
  public static final Color darkRed = Color.RED.darker();
  protected static final Color darkerRed = darkRed.darker();
  protected static final Color darkBlue = Color.BLUE.darker();
  protected static final Color darkerBlue = darkBlue.darker();
  public static final Color darkGreen = Color.GREEN.darker();
  protected static final Color grayWhite = Color.WHITE.darker();
  protected static final Color yellow = Color.YELLOW;

  protected final Indicator indicator;
  protected final PainterSettings settings;
  protected OutputSeries output;

  /**
   * Create painter for series of indicator
   *
   * @param indicator indicator for which output color is requested
   */
  protected ColorPainter(Indicator indicator) {
    // Settings stay null here, so painters built this way must not call getSetting.
    this(indicator, null);
  }

  ColorPainter(Indicator indicator, PainterSettings settings) {
    this.indicator = indicator;
    this.settings = settings;
  }

  /**
   * Setting output that must be set through this interface because may not exist at moment of creation
   *
   * @param output for which color is being queried
   */
  public void setOutput(OutputSeries output) {
    // output may be null until this is called; the dynamic ThresholdPainter path reads it in
    // colorAt.
    this.output = output;
  }

  public abstract Set<Color> getColors();

  /**
   * Gets color for value so indicator output {@code seriesIndex} at position {@code i}
   *
   * @param seriesIndex output series index for which color is being queried
   * @param i           - position in seriesIndex
   * @return color for {@code i}
   */
  public abstract Color colorAt(int seriesIndex, int i);

  /**
   * Creates the painter for the given output type.
   *
   * @param indicator Indicator Series will be used for painting
   * @param outputType Type of painter used for painting output
   * @param painterSettings settings of the painter
   * @return created  painter
   */
  public static ColorPainter createPainter(Indicator indicator, OutputPainter.Type outputType, PainterSettings painterSettings) {
    // A null outputType throws NullPointerException; any unlisted type gets a Bar built without
    // indicator or settings.
    switch (outputType) {
      case YellowRed:
        return new YellowRedPainter(indicator, painterSettings);
      case AboveBelow:
        return new ThresholdPainter(indicator, painterSettings);
      case ChartColor:
        return new ChartColorPainter(indicator, painterSettings);
      default:
        return new Bar();
    }
  }

  /**
   * @return the indicator owning this painter
   */
  protected Indicator getIndicator() {
    return indicator;
  }

  protected PriceSeries getFirstInput() {
    // Requires the indicator to have at least one input.
    return indicator.getInputs()[0];
  }

  private static Color convertColor(ChartDisplayColor cdColor) {
    return ChartDisplayColors.instance.toColor(cdColor);
  }

  /**
   * Returns the stored value when the key is present, otherwise defaultValue. Callers cast the
   * result, so a stored value of another type makes their cast fail.
   */
  protected Object getSetting(String key, Object defaultValue) {
    Object value = settings;
    if (ObjectChecks.isNull(value)) {
      Log.error("PainterSettings is null");
    }
    value = settings.getSettingOrDefault(key, defaultValue);
    return value;
  }

  /**
   * Converts ChartDisplayColor to Color
   *
   * @param cdColor chart display color
   * @return   color
   */
  static Color toColor(ChartDisplayColor cdColor) {
    return convertColor(cdColor);
  }
}
