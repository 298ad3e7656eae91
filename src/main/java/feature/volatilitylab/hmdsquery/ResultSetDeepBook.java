package feature.volatilitylab.hmdsquery;

import solleza.xml.ResultSet;

/**
 * A result set of the deep-book table of the historical data service: the values of the market
 * data fields of a contract, one tick event per field and time.
 */
public class ResultSetDeepBook extends ResultSet {
}
