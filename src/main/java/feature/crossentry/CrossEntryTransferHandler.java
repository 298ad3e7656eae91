/*
 * Accepts positions or instruments dropped on a cross-entry component and opens a cross entry for
 * the first one, exporting nothing itself since createTransferable returns null. openCrossEntry
 * prefers the enclosing EmbeddedTicketPanel, falls back to a standalone cross-entry window when
 * CrossType is enabled, and otherwise only logs; a contract whose details are unsupported gets an
 * error dialog instead.
 */
package feature.crossentry;

import norrivio.attribs.CrossType;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionRowNode;

import pelbetec.selection.Context;

import belvalio.WindowGroup;

import jtable.row.RowTable;

import jutils.Log;

import trader.common.data.ScannerSection;
import trader.common.tag.TagType;
import trader.permticket.embed.EmbeddedTicketPanel;
import trader.tab.TabWindowHost;

public class CrossEntryTransferHandler extends ScannerSection
{

	@Override
	protected Transferable createTransferable(JComponent c)
	{
		return null;
	}

	@Override
	public int getSourceActions( JComponent unused )
	{
		return DnDConstants.ACTION_COPY_OR_MOVE;
	}

	@Override
	protected void importPositions( JComponent component,
			Position[] positionArray )
	{
		String[] checks = Gate.check();

		if( checks != null )
		{
			// Only a non-empty drop whose first position is a PositionRowNode is taken; a first
			// position without an instrument is ignored.
			if( positionArray.length <= 0 )
				return;
			if( !( positionArray[0] instanceof PositionRowNode ) )
				return;
		}
		else if( positionArray.length == 0 )
			return;

		Position position = positionArray[0];
		if( null != position.getInstrument() )
		{
			Instrument2 instrument = positionArray[0].getInstrument();
			openCrossEntry( component, instrument );
		}
	}

	/**
	 * Every table reports the CROSS_ENTRY context, whatever table is passed.
	 */
	@Override
	public pelbetec.selection.Context getSelectionContext( final RowTable table )
	{
		return pelbetec.selection.Context.CROSS_ENTRY;
	}

	@Override
	protected void importInstruments( JComponent component,
			Instrument2[] instrumentArray,
			Context context )
	{
		String[] checks = Gate.check();

		if( checks != null )
			if( context == null )
				return;

		// Drops from a cross-entry context are ignored; the array must hold at least one
		// instrument.
		if( ! context.isCrossEntry() )
		{
			openCrossEntry(component, instrumentArray[0] );
		}
	}

	private void openCrossEntry(Component component, Instrument2 instrument)
	{

		String[] checks = Gate.check();

		EmbeddedTicketPanel ticketPanel;

		// getAncestorOfClass returns null when no EmbeddedTicketPanel encloses the component,
		// which sends the open to the standalone window path.
		if( checks != null && ! ( component instanceof EmbeddedTicketPanel ) )
			ticketPanel = (EmbeddedTicketPanel)
			SwingUtilities
			.getAncestorOfClass( EmbeddedTicketPanel
					.class,
					component );
		else
			ticketPanel = (EmbeddedTicketPanel) component;

		if( ! instrument.getContractDetails().isSupported() )
		{
			if( ticketPanel != null )
			{
				// The error is parented to the component's window when a ticket panel exists,
				// otherwise to the main frame.
				Log.showError(
						SwingUtilities.getWindowAncestor( component ),
						TagType.CROSS_NOT_SUPPORTED
						.format( new String[] { instrument.getContractDetails().getDescription() } ) );

				if( checks != null )
					return;
			}

			Log.showError(
					ClientApp.getMainFrame(),
					TagType.CROSS_NOT_SUPPORTED
					.format( new String[] { instrument.getContractDetails().getDescription() } ) );
			return;
		}

		if( checks == null || ticketPanel != null )
		{
			ticketPanel
			.open( instrument );
			if( checks != null )
				return;
		}

		if( CrossType.isEnabled() )
		{
			// Opened in no window group with the default tab host.
			getClient()
			.getWindowManager().getCrossEntryWindows().openCrossEntryForContract(
					instrument,
					WindowGroup.GROUP_NONE,
					TabWindowHost.DEFAULT );

			if( checks != null )
				return;
		}

		Log.logError( "Cannot open" + " Cross Entry window" );
	}

}
