package trader.common.data;

import jalrotor.CurrencyValue;

/**
 * Follows the cash of a portfolio: told of each new value, and asked to show the balances again.
 */
public interface PortfolioCashListener {

    void onUpdate(CurrencyValue value);

    void refresh2();
}
