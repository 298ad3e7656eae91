package feature.volatilitylab.base;

import java.io.Serializable;
import java.util.Objects;

import javax.swing.JComponent;

import jclient.ClientApp;

import mivalia.DontObfuscate;

/**
 * The saved settings of a volatility lab window. A content makes the snapshot its chart is drawn
 * from and the editor its settings are changed in; the settings that every lab window has are its
 * common settings.
 *
 * @param <S> the snapshot the charts of this content read
 */
public abstract class VolatilityLabContent<S> implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  /** The settings every lab window has: the underlying (its contract key) it is opened for. */
  public static class CommonSettings implements Serializable, DontObfuscate {

    private static final long serialVersionUID = 1L;

    private String m_underlying;

    public String getUnderlying() {
      return m_underlying;
    }

    public void setUnderlying(String underlying) {
      m_underlying = underlying;
    }

    public void copyFrom(CommonSettings other) {
      m_underlying = other.m_underlying;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof CommonSettings && Objects.equals(m_underlying, ((CommonSettings) o).m_underlying);
    }

    @Override
    public int hashCode() {
      return Objects.hashCode(m_underlying);
    }
  }

  private CommonSettings m_commonSettings = new CommonSettings();

  public CommonSettings getCommonSettings() {
    return m_commonSettings;
  }

  /** The application the lab window belongs to. */
  public ClientApp getOwner() {
    return ClientApp.instance();
  }

  /** Creates the settings objects that are missing (a content read from an older file). */
  public void initDefaults() {
    if (m_commonSettings == null) {
      m_commonSettings = new CommonSettings();
    }
  }

  public abstract boolean isEnabled();

  public abstract S createSnapshot();

  public abstract JComponent createEditor(S snapshot);
}
