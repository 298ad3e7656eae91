/*
 * Hotkey parameters for the order ticket. The hotkey manager comes from the host's configuration.
 * The primary context is the ticket's quote table and there is no secondary context or parent
 * frame. Quote columns are taken from the first quote table of the host's content, and onReset
 * does nothing.
 */
package trader.order.entry;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.ChangeParameters;
import trader.order.HotkeyCategory;

public class OrderTicketHotkeys extends ChangeParameters {
	private OrderPanelHost owner;

	OrderTicketHotkeys(OrderPanelHost owner) {
		super(HotkeyCategory.ORDER_TICKET);
		this.owner = owner;
	}

      @Override
      public HotkeyMgr getHotkeyMgr( ) {
    	  return owner.getConfig().getHotkeyMgr();
      }

	@Override
	public JFrame getParentFrame() {
		return null; // no main frame for order ticket
	}

	/**
	 * Override parent
	 */
	  @Override 
	  public Context getPrimaryContext() {
		  return Context.ORDER_TICKET_QUOTE_TABLE;
	  }

	  /**
	   * Override parent
	   */
	  @Override 
	  public Context getSecondaryContext() {
		  return Context.UNKNOWN; // no additional context for order ticket
	  }

	  /**
	   * Override parent
	   */
	  public void onReset() {}	  

      @Override
      public Columns getQuoteColumns( ) {
			// Needs at least one quote table in the content; an empty list throws here.
			return owner.getContent().getQuoteTables( ).get( 0 ).getColumns( );
      }
}
