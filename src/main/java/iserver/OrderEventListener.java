/*
 * Callback interface for order events keyed by an OpenOrder. It covers order ids, section ids,
 * summaries and their updates, process state, order arrival and completion, and scheduling a later
 * refresh. IServer.getOrderEventListener exposes it, and DefaultIServer returns null there.
 */
package iserver;

import java.util.List;

import jclient.OpenOrder;

import ixnorel.OrderSymbolSummary;

import trader.order.proc.OrderProcessInfo;
import trader.order.proc.OrderState;

public interface OrderEventListener {

    void onOrderIds(OpenOrder order, List<Long> orders, OrderSymbolSummary m);

    void onSection(OpenOrder o, String sectionId);

    public void onSummary(OpenOrder order, OrderSymbolSummary summary);

    public void onSummaryUpdate(OpenOrder order, OrderSymbolSummary summary);

    public void onProcessState(OpenOrder order, OrderProcessInfo info, OrderState state);

    public void onOrder(OpenOrder o);

    public void onOrderDone(OpenOrder o);

    /**
     * Asks for the order to be refreshed after the given number of milliseconds.
     */
    void scheduleRefresh(OpenOrder order, long refreshInMillis);

}
