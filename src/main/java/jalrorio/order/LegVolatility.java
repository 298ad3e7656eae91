/*
 * Holds one volatility per leg of a combo instrument; an unset leg falls back to a caller-supplied
 * default when read. Arrays are sized from the instrument's leg count, or to zero when the
 * instrument is not a combo or its order type does not support legs. The static helpers copy or
 * rebuild instances to fit a given leg set. Changes carrying a positive request id notify
 * registered VolatilityChangeListeners with that id, while plain setValue calls stay silent.
 */
package jalrorio.order;

import java.util.Arrays;

import jclient.Instrument2;
import jclient.VolatilityFormat;

import jalrorio.Flags;

import jfix.VolType;

import jibtypes.OrderType;

import jutils.ArString;
import jutils.ListenerList;
import jutils.Log;

import optionmodel.OptionPricer;

import trader.common.tag.TagType;

public class LegVolatility {
  /**
   * Shared instance with zero legs.
   */
  public static final LegVolatility EMPTY = new LegVolatility(new double[0]);
  // Double.MAX_VALUE marks a leg without a volatility
  private final double[] volatilities;
  private ListenerList listeners;

  public int size() {
    return volatilities.length;
  }

  public LegVolatility(final Instrument2 instrument) {
    // Zero-length when the instrument is not a combo or legs are unsupported; otherwise one entry
    // per leg, all unset.
    this.volatilities = new double[!instrument.isCombo() || !OrderType.supportsLegs(instrument) ? 0 : instrument.getLegs().count()];

    for (int i = 0; i < this.volatilities.length; ++i) {
      this.volatilities[i] = Double.MAX_VALUE;
    }

  }

  public LegVolatility(ArString varargs) {
    this.volatilities = new double[varargs.size()];

    for (int i = 0; i < this.volatilities.length; ++i) {
      // Values arrive as percentages and are stored as fractions, so 25 becomes 0.25, while the
      // marker value is kept as is; a non-numeric entry throws NumberFormatException.
      double cfgValue = Double.parseDouble(varargs.get(i));
      this.volatilities[i] = cfgValue == Double.MAX_VALUE ? Double.MAX_VALUE : cfgValue / 100.0;
    }

  }

  private LegVolatility(final double[] volatilities) {
    this.volatilities = volatilities;
  }

  public LegVolatility copy() {
    // The new instance starts without listeners.
    return copyResized(this, null);
  }

  public static LegVolatility copyResized(final LegVolatility source, final Flags legs) {
    if (source == null) {
      return null;
    }
    double[] newVols = Log.copyOf(source.volatilities);
    // Only an empty source is resized: a zero-length source with three legs yields three unset
    // entries, while a two-entry source keeps its two entries whatever legs holds.
    if (newVols.length == 0 && legs != null && legs.count() > 0) {
      newVols = new double[legs.count()];
      Arrays.fill(newVols, Double.MAX_VALUE);
    }

    return new LegVolatility(newVols);
  }

  public static LegVolatility ensureSized(final LegVolatility source, final Instrument2 instrument) {
    // Keeps the source when it is non-null and either the instrument takes no leg volatilities or
    // the sizes match; otherwise it returns a new all-unset instance, so any set values are
    // dropped.
    if (source != null && (!instrument.isCombo() || !OrderType.supportsLegs(instrument) || source.volatilities.length == instrument.getLegs().count())) {
      return source;
    } else {
      return new LegVolatility(instrument);
    }
  }

  public double getOrDefault(final int index, final double paramValue) {
    // Substitutes paramValue only for the marker; the index must be in range.
    double value = this.volatilities[index];
    if (value == Double.MAX_VALUE) {
      value = paramValue;
    }

    return value;
  }

  public double getPercent(final int index, final double paramValue) {
    double val = this.getOrDefault(index, paramValue);
    // Turns a fraction back into a percentage, so 0.25 gives 25; the marker passes through when
    // both the stored value and the default are unset.
    return val == Double.MAX_VALUE ? Double.MAX_VALUE : val * 100.0;
  }

  // True only when no leg is left without a volatility.
  public boolean isUnset() {
    // An empty array has no unset leg, so this returns true for zero legs.
    for (int i = 0; i < this.volatilities.length; ++i) {
      if (this.volatilities[i] == Double.MAX_VALUE) {
        return false;
      }
    }

    return true;
  }

  public void setValue(final int index, final double value) {
    // Request id -1 skips notification, because notifyListeners fires only for positive ids.
    this.setValueAndNotify(index, value, -1L);
  }

  public void setValueAndNotify(final int index, final double value, final long requestId) {
    this.volatilities[index] = value;
    this.notifyListeners(requestId);
  }

  public void copyFrom(final LegVolatility other, final long requestId) {
    if (other == null) {
      // A null source unsets every leg and still notifies.
      this.reset();
      this.notifyListeners(requestId);
      return;
    }

    if (other.volatilities.length == this.volatilities.length) {
      for (int i = 0; i < this.volatilities.length; ++i) {
        this.volatilities[i] = other.volatilities[i];
      }

      this.notifyListeners(requestId);
    } else {
      // On a length mismatch nothing is copied and no listener is told.
      Log.error("Unable to update leg volatility - size mismatch: expected=" + this.volatilities.length + " received=" + other.volatilities.length);
    }
  }

  /**
   * Does not notify; copyFrom notifies after calling it.
   */
  public void reset() {
    for (int i = 0; i < this.volatilities.length; ++i) {
      this.volatilities[i] = Double.MAX_VALUE;
    }

  }

  public boolean hasAnyValue() {
    for (int i = 0; i < this.volatilities.length; ++i) {
      if (this.volatilities[i] != Double.MAX_VALUE) {
        return true;
      }
    }

    return false;
  }

  /**
   * Overwrites only unset legs, keeps values already set, and notifies no listener.
   */
  public void fillUnset(final double paramValue) {
    for (int i = 0; i < this.volatilities.length; ++i) {
      if (this.volatilities[i] == Double.MAX_VALUE) {
        this.volatilities[i] = paramValue;
      }
    }

  }

  public String toHtml(final char symbolParamName, final int priceColTitle, final double paramValue, final VolType volumeColTitle, final Flags legs) {
    StringBuffer sb = new StringBuffer();
    sb.append("<html><table>");
    sb.append("<tr><th>");
    sb.append(TagType.LEG.getText());
    sb.append("</th><th>");
    sb.append(TagType.VOLATILITY.getText());
    sb.append("</th></tr>");

    // Writes one row per stored leg, so legs must describe at least size() legs; unset legs show
    // paramValue formatted in the given volatility unit.
    for (int i = 0; i < this.size(); ++i) {
      double vol = this.getOrDefault(i, paramValue);
      String volText = VolatilityFormat.format(vol, volumeColTitle, VolatilityFormat.createFormat(false));
      sb.append("<tr><td>");
      sb.append(legs.getLeg(i).describe(symbolParamName, priceColTitle));
      sb.append("</td><td align=right><b>");
      sb.append(volText);
      sb.append("</b></td></tr>");
    }

    sb.append("</html></table>");
    return sb.toString();
  }

  private void notifyListeners(final long requestId) {
    // Ids of zero or less, or an instance with no listeners yet, produce no event.
    if (requestId > 0L && this.listeners != null) {
      this.listeners.fire(new Long(requestId));
    }
  }

  public void convertUnits(final VolType volatilityUnitBeforeEdit, final VolType volatilityUnitAfterEdit, final long requestId) {
    // Does nothing when the unit is unchanged. Otherwise each valid set value is rescaled:
    // multiplied by OptionPricer.VOL_CONVERSION_FACTOR when converting from DAILY, divided by it
    // from any other unit, and left alone if either unit is NONE. Listeners hear one event at the
    // end, even when no value changed.
    if (volatilityUnitBeforeEdit != volatilityUnitAfterEdit) {
      if (this.hasAnyValue()) {
        for (int i = 0; i < this.size(); ++i) {
          double vol = this.getOrDefault(i, Double.MAX_VALUE);
          if (Log.isValid(vol) && volatilityUnitAfterEdit != VolType.NONE && volatilityUnitBeforeEdit != VolType.NONE) {
            this.setValue(i, volatilityUnitBeforeEdit == VolType.DAILY ? vol * OptionPricer.VOL_CONVERSION_FACTOR : vol / OptionPricer.VOL_CONVERSION_FACTOR);
          }
        }
      }

      this.notifyListeners(requestId);
    }
  }

  public void addListener(final VolatilityChangeListener listener) {
    // The listener list is created on first registration.
    if (this.listeners == null) {
      this.listeners = new ListenerList();
    }

    this.listeners.add(listener);
  }

  public void removeListener(final VolatilityChangeListener listener) {
    if (this.listeners != null) {
      this.listeners.remove(listener);
    }
  }
}
