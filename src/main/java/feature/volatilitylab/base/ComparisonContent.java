package feature.volatilitylab.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import mivalia.DontObfuscate;

/** The underlyings (contract keys) a volatility chart compares with its own one. */
public class ComparisonContent implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  private ArrayList<String> m_underlyings;

  public List<String> getUnderlyings() {
    ensureDefaults();
    return m_underlyings;
  }

  public void setUnderlyings(List<String> underlyings) {
    m_underlyings = new ArrayList<>(underlyings);
  }

  public void ensureDefaults() {
    if (m_underlyings == null) {
      m_underlyings = new ArrayList<>();
    }
  }

  public void copyFrom(ComparisonContent other) {
    m_underlyings = other.m_underlyings == null ? null : new ArrayList<>(other.m_underlyings);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ComparisonContent && Objects.equals(m_underlyings, ((ComparisonContent) o).m_underlyings);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(m_underlyings);
  }

  @Override
  public String toString() {
    return String.valueOf(m_underlyings);
  }
}
