package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a skew series is loaded from: the underlying's symbol, the expiries its options are listed
 * for (from the contract's option group), and the series' name.
 */
public class SkewInput {
  private final String m_symbol;
  private final List<String> m_expiries;
  private final String m_seriesName;

  public SkewInput(String symbol, List<String> expiries, String seriesName) {
    m_symbol = symbol;
    m_expiries = Collections.unmodifiableList(new ArrayList<>(expiries));
    m_seriesName = seriesName;
  }

  public String getSymbol() {
    return m_symbol;
  }

  public List<String> getExpiries() {
    return m_expiries;
  }

  public String getSeriesName() {
    return m_seriesName;
  }

  @Override
  public String toString() {
    return m_seriesName + " " + m_symbol + " " + m_expiries;
  }
}
