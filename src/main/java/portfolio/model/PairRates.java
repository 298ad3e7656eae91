package portfolio.model;

import java.util.LinkedHashMap;

import jclient.PairRate;

/**
 * The rates that a model's currency pairs got, by pair.
 */
class PairRates extends LinkedHashMap<String, PairRate> {
}
