package trader.alert.data;

import java.util.ArrayList;

import jclient.OpenOrder;

/**
 * The orders that the alerts of a session place when they trigger, in the order they were added.
 */
public class AlertOrderList extends ArrayList<OpenOrder> {

    private static final long serialVersionUID = 1L;
}
