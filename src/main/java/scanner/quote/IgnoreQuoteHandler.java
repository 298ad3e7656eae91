/*
 * Hotkey handler that gathers the orders held by the selected items and asks the scanner table
 * behind the selection to ignore them. Null entries are logged and skipped, and items without an
 * order are passed over. If the selection's provider is not a tabbed panel wrapping a scanner
 * table, the collected orders are dropped with no message. When no order was found, including when
 * the array is null, it sets a translated prompt on the hotkey context and throws.
 */
package scanner.quote;

import java.awt.Component;
import java.util.LinkedList;
import java.util.List;

import jclient.OpenOrder;
import jclient.TabablePanel;

import pelbetec.HotkeyArrayHandler;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import ji18n.Language;

import jutils.Log;

import scanner.ScannerTable;

import trader.common.hotkey.HotkeyHandler;

class IgnoreQuoteHandler
        implements HotkeyArrayHandler
{
    
    final Component         component;
    
    final IgnoreQuoteAction action;
    
    
    IgnoreQuoteHandler(IgnoreQuoteAction action, Component component)
    {
        this.action = action;
        this.component = component;
    }
    
    
    @Override
    public void handle(HotkeyHandler d1, SelectionItem[] items)
                       throws HotkeyException
    {
        // This stays false unless at least one order was collected, and false triggers the prompt
        // and exception at the end.
        boolean single = false;
        if (items != null)
        {
            List<OpenOrder> oo = new LinkedList<>();
            SelectionItem first = null;
            for (int i = 0; i < items.length; i++)
            {
                if (items[i] == null)
                {
                    Log.warn("selection can't be null, source [" + component + "]");
                } else if (items[i].getOrder() != null)
                {
                    if (first == null)
                    {
                        first = items[i];
                    }
                    oo.add(items[i].getOrder());
                }
            }
            // A non-empty list guarantees that first is set, since first is assigned before the
            // first add.
            if (oo.size() > 0)
            {
                // The first item carrying an order decides which table receives all collected orders.
                SelectionProvider p = first.getProvider();
                // This is set before the provider checks, so a selection holding orders never
                // raises the prompt, even when no table receives them.
                single = true;
                if (p instanceof TabablePanel)
                {
                    TabablePanel tabable = (TabablePanel) p;
                    if (tabable.getContent() instanceof ScannerTable)
                    {
                        ScannerTable table = (ScannerTable) tabable.getContent();
                        table.tabable()
                             .ignoreOrders(oo);
                    }
                }
            }
        }
        if (!single)
        {
            d1.setMessage(Language.translate("Please_select_an_order"));
            throw HotkeyException.create();
        }
    }
    
}
