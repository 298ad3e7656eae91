package feature.rss.tabable;

import jfix.ArConidExchangePair;

/**
 * A news tab as its stored page content reads it back: the instruments whose news it shows, as
 * contract and exchange pairs.
 */
public interface NewsTabInstruments {

    ArConidExchangePair getPairs();
}
