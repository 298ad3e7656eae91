package trader.permticket;

import veldaren.wintab.TabContainer;

/**
 * A tab container that shows an order ticket and holds the controller that drives it.
 */
public interface TicketPanel extends TabContainer {

    Object getController();
}
