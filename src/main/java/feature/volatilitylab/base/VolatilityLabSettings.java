package feature.volatilitylab.base;

import java.util.HashMap;
import java.util.Map;

import mivalia.DontObfuscate;

/** The volatility lab's settings of a workspace: the chart type each skew mode starts with. */
public class VolatilityLabSettings implements DontObfuscate {

  private HashMap<Enum<?>, SkewChartDefaults> m_skewChartDefaults = new HashMap<>();

  /** By skew mode; a mode without an entry starts with the strike axis. */
  public Map<Enum<?>, SkewChartDefaults> getSkewChartDefaults() {
    return m_skewChartDefaults;
  }
}
