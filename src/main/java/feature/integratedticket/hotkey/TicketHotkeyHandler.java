package feature.integratedticket.hotkey;

import jclient.ClientApp;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;

/**
 * The hotkeys of an integrated ticket: those of its configuration's manager, under the ticket's
 * tag. An order that a hotkey or the ticket's order entry hands on is transmitted.
 */
public class TicketHotkeyHandler extends HotkeyHandler
{
   public TicketHotkeyHandler(HotkeyMgr hotkeyMgr)
   {
      super(TagType.INTEGRATED_TICKET, hotkeyMgr);
      setOrderAction(order -> ClientApp.getInstance().getOrderService().transmit(order));
   }
}
