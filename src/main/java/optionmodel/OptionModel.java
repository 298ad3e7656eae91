package optionmodel;

import java.util.Calendar;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jutils.CalendarWrapper;

/**
 * The option model service: the currencies it holds interest and dividend data for, and the day
 * its curves start from.
 */
public class OptionModel {

  private final Set<String> currencies = new CopyOnWriteArraySet<String>();

  /**
   * @return the start of today, the date the model's curves are built as of
   */
  public static Calendar today() {
    return CalendarWrapper.today();
  }

  /**
   * @return true when the model holds data for the currency
   */
  public boolean contains(String currency) {
    return currency != null && currencies.contains(currency);
  }

  /**
   * Sets the currencies the model holds data for.
   */
  public void setCurrencies(Collection<String> modelCurrencies) {
    currencies.clear();
    currencies.addAll(modelCurrencies);
  }
}
