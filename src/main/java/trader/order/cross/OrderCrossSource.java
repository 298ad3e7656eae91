package trader.order.cross;

import jclient.OpenOrder;

/**
 * The order side of a cross: the order that is crossed, its side and the limit price entered for
 * it (Double.MAX_VALUE when none is entered).
 */
public interface OrderCrossSource {

	OpenOrder getTrader();

	char getSide();

	double getLimitPrice();
}
