/*
 * Selection filter that accepts only items whose order is in FIX state P, compared by identity;
 * items with no order are rejected.
 */
package scanner.quote;

import jclient.OpenOrder;

import jfix.FixOrderState;

import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionItem;

final class PendingOrderFilter implements SelectionFilter
{
    
    @Override
    public boolean accept(SelectionItem i)
    {
        OpenOrder order = i.getOrder();
        return order == null ? false : order.getState() == FixOrderState.P;
    }
    
}
