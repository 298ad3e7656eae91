package jcolumn;

import java.util.List;

import jclient.Position;
import jclient.record.MarketDataUnit;

import torlerel.TorleRelBase;

/**
 * A column fed by generic ticks: it names the ticks and market data units it needs.
 */
public interface TorleRelColumn {

    TorleRelBase[] genericTicks();

    List<MarketDataUnit> marketDataUnits();

    Object getValue(Position position);
}
