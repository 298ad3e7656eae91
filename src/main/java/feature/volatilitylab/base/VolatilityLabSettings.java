package feature.volatilitylab.base;

import ia.optmodview.OptModViewConfig;
import ia.opttermstruct.OptTermConfig;

import java.util.HashMap;
import java.util.Map;

import mivalia.DontObfuscate;

/** The volatility lab's settings of a workspace: the chart type each skew mode starts with,
 * and what the model viewer's windows start from. */
public class VolatilityLabSettings implements DontObfuscate {

  private HashMap<Enum<?>, SkewChartDefaults> m_skewChartDefaults = new HashMap<>();
  private OptModViewConfig m_optModViewConfig = new OptModViewConfig();
  private OptTermConfig m_optTermConfig = new OptTermConfig();

  /** By skew mode; a mode without an entry starts with the strike axis. */
  public Map<Enum<?>, SkewChartDefaults> getSkewChartDefaults() {
    return m_skewChartDefaults;
  }

  /** What a new IV viewer of the model viewer starts from. */
  public OptModViewConfig getOptModViewConfig() {
    return m_optModViewConfig;
  }

  /** What a new term-structure window of the model viewer starts from. */
  public OptTermConfig getOptTermConfig() {
    return m_optTermConfig;
  }
}
