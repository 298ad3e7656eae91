/*
 * Selection filter that accepts an item only when it carries an order whose state reports itself
 * active; items without an order are rejected.
 */
package scanner.quote;

import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionItem;

final class ActiveOrderFilter implements SelectionFilter
{
    
    @Override
    public boolean accept(SelectionItem i)
    {
        return i.getOrder() == null ? false : i.getOrder()
                           .getState()
                           .isActive();
    }
    
}
