package jclient.record;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import brokerage.Account;

import feature.combo.position.ComboPositionAggregation;

import jclient.Instrument2;

import portfolio.PortfolioRecord;

/**
 * The portfolio records in use, by account, instrument and combo aggregation.
 */
public final class ActiveRecords {

  private static final Map<Key, PortfolioRecord> RECORDS = new ConcurrentHashMap<Key, PortfolioRecord>();

  private ActiveRecords() {
  }

  public static void put(Account account, Instrument2 instrument, ComboPositionAggregation aggregation, PortfolioRecord record) {
    RECORDS.put(new Key(account, instrument, aggregation), record);
  }

  public static void remove(Account account, Instrument2 instrument, ComboPositionAggregation aggregation) {
    RECORDS.remove(new Key(account, instrument, aggregation));
  }

  /**
   * @return the record, or null
   */
  public static PortfolioRecord find(Account account, Instrument2 instrument, ComboPositionAggregation aggregation) {
    return RECORDS.get(new Key(account, instrument, aggregation));
  }

  private static final class Key {
    final Account account;
    final Instrument2 instrument;
    final ComboPositionAggregation aggregation;

    Key(Account account, Instrument2 instrument, ComboPositionAggregation aggregation) {
      this.account = account;
      this.instrument = instrument;
      this.aggregation = aggregation;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof Key)) {
        return false;
      }
      Key k = (Key) o;
      return Objects.equals(account, k.account) && Objects.equals(instrument, k.instrument)
          && Objects.equals(aggregation, k.aggregation);
    }

    @Override
    public int hashCode() {
      return Objects.hash(account, instrument, aggregation);
    }
  }
}
