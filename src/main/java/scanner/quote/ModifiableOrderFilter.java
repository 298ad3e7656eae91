/*
 * Selection filter that accepts an item only when it has an order that reports itself modifiable;
 * items with no order are rejected.
 */
package scanner.quote;

import jclient.OpenOrder;

import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionItem;

final class ModifiableOrderFilter implements SelectionFilter
{
    
    @Override
    public boolean accept(SelectionItem i)
    {
        OpenOrder order = i.getOrder();
        return order == null ? false : order.isModifiable();
    }
    
}
