package belvalio;

/**
 * The underlyings (conid and exchange) that an option content shows.
 */
public class UnderlyingPairs extends ListOfConidExchangePairs {
}
