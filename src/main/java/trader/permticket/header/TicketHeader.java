package trader.permticket.header;

import javax.swing.JPanel;

import jcolumn.Columns;

import veldaren.layout.TableLayout;
import veldaren.wintab.TabOwner;

/**
 * The header row of an order ticket in a tab: its cells are laid out in one row of a table layout,
 * one cell a column of its column set.
 */
public class TicketHeader extends JPanel
{
	private static final int GAP = 4;

	/** The tab's owner the ticket belongs to. */
	private final TabOwner owner;
	private final Columns columnSet = new Columns();
	private final TableLayout tableLayout = new TableLayout(GAP, 0, 1, 1);

	public TicketHeader(TabOwner owner)
	{
		this.owner = owner;
		setLayout(tableLayout);
		setOpaque(false);
	}

	public Columns getColumnSet()
	{
		return columnSet;
	}

	public TableLayout getTableLayout()
	{
		return tableLayout;
	}
}
