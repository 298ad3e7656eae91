package feature.volatilitylab.base;

import java.io.Serializable;

import feature.volatilitylab.skew.ChartType;

import mivalia.DontObfuscate;

/** The chart type a new skew chart of a mode starts with (a workspace setting). */
public class SkewChartDefaults implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  private ChartType m_chartType;

  public SkewChartDefaults() { }

  public SkewChartDefaults(ChartType chartType) {
    m_chartType = chartType;
  }

  public ChartType getChartType() {
    return m_chartType;
  }

  public void setChartType(ChartType chartType) {
    m_chartType = chartType;
  }
}
