/*
 * Fixed set of size display modes: each constant is a singleton subclass that builds a
 * MarketDataProvider for an instrument and says whether it applies to it. Callers compare modes by
 * identity, which is why every subclass's readResolve returns its constant and the constructor is
 * package-private. NULL is the only subclass that ignores the base isAvailable filter.
 */
package belvalio;

import feature.market.MarketDataProvider;

import java.io.Serializable;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import mivalia.ISetting;

import trader.common.OrderClassifier;

public abstract class SizeDisplayType implements ISetting, Serializable {

  SizeDisplayType(String name) {
    m_name = name;
  }

  @Override
  public String toString() {
    return m_name;
  }

  public static final SizeDisplayType NORMAL = new SizeDisplayType$NomalSizeType();

  public static final SizeDisplayType FACE_VALUE_LONG = new SizeDisplayType$FaceValueLongType();

  public static final SizeDisplayType FACE_VALUE_SHORT = new SizeDisplayType$FaceValueShortType();

  public static final SizeDisplayType SLB_REBATE_RATE = new SizeDisplayType$SLBRebateRateType();

  public static final SizeDisplayType SLB_FEE_RATE = new SizeDisplayType$SLBFeeRateType();

  public static final SizeDisplayType FACTOR_COMBO = new SizeDisplayType$FactorComboType();

  public static final SizeDisplayType FX_MK_MODE = new SizeDisplayType$FxMkDisplayType();

  public static final SizeDisplayType FX_NORMAL_MODE = new SizeDisplayType$FxNormalDisplayType();

  public static final SizeDisplayType NULL = new SizeDisplayType$NullSizeType();

  public abstract MarketDataProvider createDisplay(Instrument2 instrument, KeepAlivePreference keepalive);

  public abstract MarketDataProvider createDisplay(Instrument2 instrument, KeepAlivePreference keepalive, TopView topview);

  /**
   * Identity comparison is valid only because instances are the shared constants.
   */
  public final boolean isFaceValue() {
    return (this == FACE_VALUE_LONG || this == FACE_VALUE_SHORT);
  }

  public final boolean isFactorCombo() {
    return (this == FACTOR_COMBO);
  }
  
  public final boolean isSlbRate() {
	    return (this == SLB_FEE_RATE || this == SLB_REBATE_RATE);
	  }

  public final boolean isFxMode() {
    return (this == FX_MK_MODE || this == FX_NORMAL_MODE);
  }

  public String getName() {
    return m_name;
  }

  public boolean isAvailable(Instrument2 instrument) {
    // An instrument is available by default unless OrderClassifier.FILTER matches it.
    return !OrderClassifier.FILTER.matches(instrument);
  }

  /**
   * Transient, so a deserialized instance has no name until readResolve swaps in the constant.
   */
  private final transient String m_name;
}
