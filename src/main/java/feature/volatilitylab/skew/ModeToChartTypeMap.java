package feature.volatilitylab.skew;

import java.util.EnumMap;

/** The chart type (x axis) a skew content keeps for each of its modes. */
class ModeToChartTypeMap extends EnumMap<OptionSkewMode, ChartType> {

  private static final long serialVersionUID = 1L;

  ModeToChartTypeMap() {
    super(OptionSkewMode.class);
  }
}
