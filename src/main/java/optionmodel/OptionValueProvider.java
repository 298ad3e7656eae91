package optionmodel;

import jclient.Instrument2;
import jclient.TopView;
import jfix.SymbolSnapshot;

/**
 * A named option value. computeValue derives the number from a snapshot and top view, and
 * formatValue renders it for an instrument.
 */
public interface OptionValueProvider {
  public String getName();

  public String formatValue(
      final Instrument2 ins,
      final double value,
      final int fractionDigits);

  /**
   * Compute the option value
   * 
   * @throws PricingException
   *           if value cannot be computed
   */
  public double computeValue(SymbolSnapshot snapshot, TopView topView)
    throws PricingException;
}
