package feature.integratedticket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.integratedticket.hotkey.TicketHotkeyHandler;

import jclient.Instrument2;
import jclient.OpenOrder;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.WindowGroups;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of an integrated ticket: its contract, with the order in its order entry. The
 * ticket's hotkeys and buttons act on it, and its listeners (the button bars, the order strip, the
 * window group) hear each change.
 */
public class TicketSelectionProvider implements SelectionProvider
{
   private final TicketHotkeyHandler hotkeyHandler;
   private final IntegratedTicketWindow window;
   private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();

   public TicketSelectionProvider(TicketHotkeyHandler hotkeyHandler, IntegratedTicketWindow window)
   {
      this.hotkeyHandler = hotkeyHandler;
      this.window = window;
   }

   public void register(SelectionListener listener)
   {
      listeners.add(listener);
   }

   public void unregister(SelectionListener listener)
   {
      listeners.remove(listener);
   }

   /** Tells the listeners the selection as it stands now. */
   public void fireSelectionChanged()
   {
      pelbetec.selection.OrderSelection selection = getOrderSelection();
      for (SelectionListener listener : listeners)
      {
         listener.selectionChanged(selection);
      }
   }

   @Override
   public SelectionItem[] getSelections()
   {
      Instrument2 contract = window.getContract();
      if (Instrument2.isEmpty(contract))
      {
         return WindowGroups.EMPTY;
      }
      OpenOrder order = window.getOrderEntry() == null ? null : window.getOrderEntry().getCurrentOrder();
      return new SelectionItem[] { new SelectionItem(contract, order, this) };
   }

   @Override
   public Context getContext()
   {
      return Context.ORDER_TICKET_QUOTE_TABLE;
   }

   @Override
   public HotkeyHandler getHotkeyHandler()
   {
      return hotkeyHandler == null ? HotkeyHandler.DEFAULT : hotkeyHandler;
   }
}
