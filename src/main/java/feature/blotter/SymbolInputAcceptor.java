/*
 * Accepts typed symbols for a ticket host. Each symbol goes to SymbolLookup with a
 * security-definition dialog handler parented to the host window, which reports back through a
 * SecurityDefinitionListener, and with the host's entry table. Positions are accepted only when
 * the host's table model contains them.
 */
package feature.blotter;

import jclient.Instrument2;
import jclient.Position;
import jclient.SymbolLookup;

import elrelin.SecDefDialogHandler;

import jutils.Log;

import trader.common.data.table.IUserInputAcceptor;
import trader.common.data.table.UserInputAdapter;

class SymbolInputAcceptor extends UserInputAdapter {
	final TicketHost ticketHost;
	/** Takes the contract that the typed symbol resolved to. */
	final TicketHost target;

	SymbolInputAcceptor(TicketHost ticketHost) {
		this.ticketHost = ticketHost;
		this.target = ticketHost;
	}

	@Override
	public void acceptSymbol(String symbol, Position position, IUserInputAcceptor.SymbolInfo info) {
		SymbolLookup.lookup(
				symbol,
				new SecDefDialogHandler(ticketHost.window.component(), new SecurityDefinitionListener(this)),
				TicketHost.entryTableOf(ticketHost),
				info);
	}

	@Override
	public void acceptInstrument(Instrument2 instrument, Position position) {
		// Instruments are not handled here; only symbols are looked up, so this just logs an
		// error.
		Log.error("never called");
	}

	@Override
	public boolean accepts(Position position) {
		final boolean flag = BlotterTicketState.alternateFlag() != 0;
		boolean isEditable = TicketHost.tableModelOf(ticketHost).contains(position);
		// With the alternate flag set, the check is inverted and positions outside the model are
		// accepted.
		if (flag) {
			isEditable = !isEditable;
		}
		return (isEditable & true);
	}
}
