package feature.volatilitylab.base;

import java.io.Serializable;
import java.util.Objects;

import mivalia.DontObfuscate;

/**
 * Which strikes a skew chart shows: all of them, or those within three standard deviations of the
 * underlying price (which needs the underlying's volatility).
 */
public class StrikeSelectionSetting implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  public enum StrikeType {
    ALL,
    THREE_SIGMA
  }

  private StrikeType m_strikeType = StrikeType.ALL;

  public StrikeType getStrikeType() {
    return m_strikeType;
  }

  public void setStrikeType(StrikeType strikeType) {
    m_strikeType = strikeType;
  }

  /** A missing type (an old saved setting) means all strikes. */
  public void normalize() {
    if (m_strikeType == null) {
      m_strikeType = StrikeType.ALL;
    }
  }

  public void copyFrom(StrikeSelectionSetting other) {
    m_strikeType = other.m_strikeType;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof StrikeSelectionSetting && m_strikeType == ((StrikeSelectionSetting) o).m_strikeType;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(m_strikeType);
  }

  @Override
  public String toString() {
    return String.valueOf(m_strikeType);
  }
}
