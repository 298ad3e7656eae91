package trader.configuration.data.button;

/**
 * The price bump buttons of the integrated ticket: each sends a limit order priced off the bid,
 * ask or last price.
 */
public class ISWPriceBumpButtonsMgr extends BumpButtonsMgr {
}
