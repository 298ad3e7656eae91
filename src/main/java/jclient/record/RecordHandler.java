package jclient.record;

import java.util.Set;

/**
 * Told how the user chose to go on when some market data was not subscribed.
 */
public interface RecordHandler {

  /**
   * Go on with the symbols that have data.
   *
   * @param symbols the symbols that have data
   */
  void proceed(Set<String> symbols);

  /**
   * Use delayed data where there is no real-time data.
   *
   * @param groups the records that get delayed data
   * @param symbols the symbols that have data
   * @param missing the symbols without data
   */
  void useDelayed(Set<RecordGroup> groups, Set<String> symbols, Set<String> missing);
}
