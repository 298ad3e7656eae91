package trader.order.newfa;

import feature.clearing.AccountContext;
import feature.clearing.AccountResolver;
import feature.font.FontType;

import jclient.Instrument2;

import jfix.FixOrderState;

/**
 * The state of the order that an allocation view shows: its account and position information,
 * instrument, side, state flags and the font to show it in.
 */
public interface OrderStateProvider {

	AccountContext getAccountInfo();

	AccountResolver getPositionInfo();

	Instrument2 getSummary();

	char getSideCode();

	boolean isRouted();

	boolean isTransmitted();

	boolean isFlagged();

	String getSymbol();

	FixOrderState getOrderState();

	boolean isPending();

	FontType getDisplayFont();

	boolean isEditable();
}
