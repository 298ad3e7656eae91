/*
 * Basket selection handler for an SLB tab. Selection changes are turned into a plain selected flag
 * on the owner's selection model, and row-insert requests are forwarded to the tab's grid.
 */
package feature.slb;

import jbasket.BasketSelectionHandler;

import jclient.ActionContext;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;

import trader.order.OrderDefaults;
import trader.tab.TabSettings;

class SlbBasketAdapter extends BasketSelectionHandler {

    final SlbTab tab;

    SlbBasketAdapter(SlbTab tab, OrderDefaults params, TabSettings tabPrefs) {
        super(params, tabPrefs);
        this.tab = tab;
    }

    @Override
    public void onSelectionChanged(SelectionItem[] items, boolean selected, SelectionProvider source,
                                   ActionContext context) {
        // The passed items and source are not used; only the selected flag and the action context
        // reach the selection model.
        getOwner().getSelectionModel().setSelected(selected, context);
    }

    @Override
    public void onRowInsert(SelectionTarget source) {
        tab.getGrid().onInsertRow();
    }
}
