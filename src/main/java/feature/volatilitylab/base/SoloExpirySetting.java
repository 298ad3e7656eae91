package feature.volatilitylab.base;

import java.io.Serializable;
import java.util.Objects;

import mivalia.DontObfuscate;

/** The one expiry (yyyyMMdd) a time-lapse chart follows over its days; empty until one is picked. */
public class SoloExpirySetting implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  private String m_expiryName;

  public String getExpiryName() {
    return m_expiryName;
  }

  public void setExpiryName(String expiryName) {
    m_expiryName = expiryName;
  }

  public void ensureDefaults() {
    if (m_expiryName == null) {
      m_expiryName = "";
    }
  }

  public void copyFrom(SoloExpirySetting other) {
    m_expiryName = other.m_expiryName;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SoloExpirySetting && Objects.equals(m_expiryName, ((SoloExpirySetting) o).m_expiryName);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(m_expiryName);
  }

  @Override
  public String toString() {
    return m_expiryName;
  }
}
