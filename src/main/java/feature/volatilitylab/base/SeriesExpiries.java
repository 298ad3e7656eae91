package feature.volatilitylab.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

/**
 * The expiries (yyyyMMdd) one series of a volatility chart covers, and the keys its series are
 * named by: the contract's symbol followed by the expiries.
 */
public class SeriesExpiries {
  private final List<String> m_expiries;

  public SeriesExpiries(List<String> expiries) {
    m_expiries = Collections.unmodifiableList(new ArrayList<>(expiries));
  }

  /** Empty: every expiry. */
  public List<String> getExpiries() {
    return m_expiries;
  }

  public boolean covers(String expiry) {
    return m_expiries.isEmpty() || (expiry != null && m_expiries.contains(expiry));
  }

  /** The key of the contract's series over all the expiries. */
  public String getSeriesKey(Instrument2 contract) {
    StringBuilder sb = new StringBuilder(contract.getSymbol());
    for (String expiry : m_expiries) {
      sb.append(' ').append(expiry);
    }
    return sb.toString();
  }

  /** One key for each of the expiries. */
  public String[] getSeriesKeys(Instrument2 contract, List<String> expiries) {
    String[] keys = new String[expiries.size()];
    for (int i = 0; i < keys.length; i++) {
      keys[i] = contract.getSymbol() + " " + expiries.get(i);
    }
    return keys;
  }
}
