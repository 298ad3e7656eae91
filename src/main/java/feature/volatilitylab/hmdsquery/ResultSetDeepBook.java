package feature.volatilitylab.hmdsquery;

import java.util.function.Supplier;

import solleza.xml.ResultSet;

/**
 * A result set of the deep-book table of the historical data service: the values of the market
 * data fields of a contract, one tick event per field and time.
 */
public class ResultSetDeepBook extends ResultSet {
  public static final Supplier<ResultSetDeepBook> FACTORY = ResultSetDeepBook::new;
}
