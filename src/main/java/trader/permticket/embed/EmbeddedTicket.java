package trader.permticket.embed;

import veldaren.plaf.buttons.StyledButton;

/**
 * An order ticket embedded in another window: its two side buttons (buy and sell), and whether
 * it is locked against edits.
 */
public interface EmbeddedTicket
{
	StyledButton getFirstButton();

	StyledButton getSecondButton();

	boolean isLocked();
}
