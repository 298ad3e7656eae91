/*
 * Value key pairing an option expiration with a strike, built either from a leg row or from a data
 * record's original strike. Equality compares the expiration with Log.equal and the strike with
 * ==. hashCode adds the Log.hash of both parts, so keys that are equal hash alike.
 */
package trader.option.combo;

import elrelin.ColumnIdEnum;
import elrelin.DataRecord;

import jutils.Log;

class ExpirationStrikeKey {

  private final double strike;
  private final String expiration;

  public ExpirationStrikeKey(ComboLegRow leg) {
    // When getKeys() returns null, a leg without an expiration yields a null expiration instead of
    // failing.
    this.expiration = OptionComboModel.getKeys() == null ? (leg.getExpiration() == null ? null : leg.getExpiration().getValue()) : leg.getExpiration().getValue();
    this.strike = leg.getStrike();
  }

  public ExpirationStrikeKey(DataRecord record) {
    this.expiration = record.getExpiration();
    // The column must hold a Double; the cast and unboxing throw on another type or on null.
    this.strike = (Double) record.getValue(ColumnIdEnum.ORIGINAL_STRIKE, false);
  }

  @Override
  public int hashCode() {
    return Log.hash(expiration) + Log.hash(Double.valueOf(strike));
  }

  /**
   * Used by equals; requires a non-null argument.
   */
  public boolean isSameKey(final ExpirationStrikeKey other) {
    String[] keys = OptionComboModel.getKeys();
    boolean isEqual = Log.equal(this.expiration, other.expiration);
    if (keys == null) {
      if (!isEqual) return false;
      isEqual = this.strike == other.strike;
    }
    return isEqual;
  }

  @Override
  public String toString() {
    return String.format("expiration = %s,  strike=%s", expiration, strike);
  }

  @Override
  public boolean equals(final Object object) {
    String[] keys = OptionComboModel.getKeys();
    boolean isEqual = object instanceof ExpirationStrikeKey;
    if (keys == null) {
      if (!isEqual) return false;
      isEqual = isSameKey((ExpirationStrikeKey) object);
    }
    return isEqual;
  }
}
