package jcolumn;

import java.util.List;

import jclient.record.MarketDataUnit;

import torlerel.TorleRelBase;

/**
 * A column whose values depend on ticks and market data units it names.
 */
public interface TickDependentColumn {

    TorleRelBase[] getGenericTicks();

    List<MarketDataUnit> getMarketDataUnits();
}
