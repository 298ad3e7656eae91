package feature.volatilitylab.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mivalia.DontObfuscate;

/** The exchanges whose quotes a volatility view uses; none picked means every exchange. */
public class ExchangeSelectionSetting implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  private ArrayList<String> m_exchanges;

  public List<String> getExchanges() {
    if (m_exchanges == null) {
      reset();
    }
    return m_exchanges;
  }

  public void setExchanges(List<String> exchanges) {
    m_exchanges = new ArrayList<>(exchanges);
  }

  public boolean isSelected(String exchange) {
    return getExchanges().isEmpty() || getExchanges().contains(exchange);
  }

  /** Back to every exchange. */
  public void reset() {
    m_exchanges = new ArrayList<>();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ExchangeSelectionSetting && Objects.equals(m_exchanges, ((ExchangeSelectionSetting) o).m_exchanges);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(m_exchanges);
  }
}
