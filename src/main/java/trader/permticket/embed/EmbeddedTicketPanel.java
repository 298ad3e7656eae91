package trader.permticket.embed;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * The panel an embedded order ticket is shown in. A contract dropped or opened on it goes to the
 * ticket.
 */
public class EmbeddedTicketPanel extends JPanel
{
	private final EmbeddedOrderTicket ticket;

	public EmbeddedTicketPanel(EmbeddedOrderTicket ticket)
	{
		super(new BorderLayout());
		this.ticket = ticket;
	}

	/** The ticket takes up the contract. */
	public void open(Instrument2 instrument)
	{
		ticket.onContractChanged(instrument);
	}
}
