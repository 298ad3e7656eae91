package jclient.record;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import brokerage.PortfolioView;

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

  public static void put(PortfolioView account, Instrument2 instrument, ComboPositionAggregation aggregation, PortfolioRecord record) {
    RECORDS.put(new Key(account, instrument, aggregation), record);
  }

  public static void remove(PortfolioView account, Instrument2 instrument, ComboPositionAggregation aggregation) {
    RECORDS.remove(new Key(account, instrument, aggregation));
  }

  /**
   * @return the record put for the portfolio, else the portfolio's own position in the
   *         instrument, or null
   */
  public static PortfolioRecord find(PortfolioView account, Instrument2 instrument, ComboPositionAggregation aggregation) {
    PortfolioRecord record = RECORDS.get(new Key(account, instrument, aggregation));
    if (record == null && account != null && instrument != null) {
      record = account.getPosition(instrument.getConid());
    }
    return record;
  }

  private static final class Key {
    final PortfolioView account;
    final Instrument2 instrument;
    final ComboPositionAggregation aggregation;

    Key(PortfolioView account, Instrument2 instrument, ComboPositionAggregation aggregation) {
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
