/*
 * Supplies the order history for a CompletedOrdersPage2. It takes the history from the parent
 * model's history owner when the page's model has a parent, and from the model's own owner
 * otherwise. The result is cast to OrderHistory.
 */
package jclient.page;

import talrenex.history.HistorySource;
import talrenex.history.OrderHistory;

class HistoryProvider implements HistorySource {

    final CompletedOrdersPage2 instance;

    HistoryProvider(CompletedOrdersPage2 instance) {
        this.instance = instance;
    }

    @Override
    public OrderHistory getHistory() {
        return (OrderHistory) (CompletedOrdersPage2.getContext(instance).getParentModel() != null
                ? CompletedOrdersPage2.getContext(instance).getParentModel().getHistoryOwner() : CompletedOrdersPage2.getContext(instance).getHistoryOwner());
    }

}
