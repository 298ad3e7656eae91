package feature.volatilitylab.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mivalia.DontObfuscate;

/** The option expiries (yyyyMMdd) a volatility chart shows, in the order they were picked. */
public class OptionExpiresSetting implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  private ArrayList<String> m_expiries;

  public List<String> getExpiries() {
    ensureDefaults();
    return m_expiries;
  }

  public void setExpiries(List<String> expiries) {
    m_expiries = new ArrayList<>(expiries);
  }

  public boolean isEmpty() {
    return m_expiries == null || m_expiries.isEmpty();
  }

  /** Creates the list when it is missing; kept expiries stay. */
  public void ensureDefaults() {
    if (m_expiries == null) {
      m_expiries = new ArrayList<>();
    }
  }

  /** Back to no expiry picked. */
  public void reset() {
    m_expiries = new ArrayList<>();
  }

  public void copyFrom(OptionExpiresSetting other) {
    m_expiries = other.m_expiries == null ? null : new ArrayList<>(other.m_expiries);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof OptionExpiresSetting && Objects.equals(m_expiries, ((OptionExpiresSetting) o).m_expiries);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(m_expiries);
  }

  @Override
  public String toString() {
    return String.valueOf(m_expiries);
  }
}
