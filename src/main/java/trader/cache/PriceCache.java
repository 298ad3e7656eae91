package trader.cache;

import brokerage.ExportablePortfolioPosition;
import brokerage.PositionUpdateListener;

import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jfix.PortfolioValueUpdate;

/**
 * Double.MAX_VALUE marks an instrument with no cached price, the same value the formatters treat
 * as empty.
 */
class PriceCache implements PositionUpdateListener {

  private final ConcurrentHashMap<String, Double> prices = new ConcurrentHashMap<String, Double>();

  public double getPrice(String instrument) {
    if (ClientConfig.bypassFlag() == 0 && !prices.containsKey(instrument)) return Double.MAX_VALUE;
    Double price = prices.get(instrument);
    return price == null ? Double.MAX_VALUE : price;
  }

  @Override
  public void updatePrices(PortfolioValueUpdate instruments) {
    boolean on = ClientConfig.activeFlag() != 0;
    for (Iterator it = instruments.iterator(); it.hasNext();) {
      PortfolioCashPosition position = (PortfolioCashPosition) it.next();
      // Hidden positions are not cached, and a later position with the same name replaces the
      // earlier price.
      if (on && !position.isHidden()) prices.put(position.getName(), position.getPrice());
      if (!on) break;
    }
  }

  @Override 
  public void updatePositions(List<ExportablePortfolioPosition> positions) { }

  @Override
  public void removeAccount(final AccountSpec aspec) { }
}
