package trader.permticket.header;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

import feature.company.fundamentals.logic.ContractListener;

import jclient.Instrument2;

import jcolumn.Columns;

import veldaren.contract.QuoteElementCombo;
import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;
import veldaren.layout.TableSpec;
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
	private QuoteElementCombo combo;
	private TicketPanel panel;
	private KeyListener editorHook;
	private boolean simplified;
	private boolean active;

	public TicketHeader(TabOwner owner)
	{
		this.owner = owner;
		setLayout(tableLayout);
		setOpaque(false);
	}

	/** The symbol combo of the header, made by createCombo on first use; it stands beside the label column. */
	public QuoteElementCombo getCombo()
	{
		if (combo == null) {
			combo = createCombo(new ContractListener() {
				@Override
				public void actionPerformed(ActionEvent e)
				{
					onContractSelected(combo.getSelection());
				}
			});
			add(combo, new TableConstraints(0, 1, 1, 1));
		}
		return combo;
	}

	/** Makes the symbol combo; the listener is told of each contract the trader picks. */
	protected QuoteElementCombo createCombo(ContractListener listener)
	{
		return new QuoteElementCombo(listener, null, false, Color.BLACK, Color.WHITE);
	}

	/** Called when the trader picks a contract in the combo. */
	protected void onContractSelected(Instrument2 contract)
	{
		firePropertyChange("contract", null, contract);
	}

	/** Called when the model's contract changed: shows it in the combo. */
	public void onModelContractUpdated()
	{
		if (panel != null && panel.getModel() instanceof Instrument2 contract) {
			getCombo().setInstrument(contract);
		}
	}

	public TicketPanel getPanel()
	{
		return panel;
	}

	public void setPanel(TicketPanel panel)
	{
		this.panel = panel;
	}

	public KeyListener getEditorHook()
	{
		return editorHook;
	}

	public void setEditorHook(KeyListener editorHook)
	{
		this.editorHook = editorHook;
	}

	/** In simplified mode the trader enters the contract by its ticker alone. */
	public boolean isTickerEntry()
	{
		return simplified;
	}

	public void setSimplified(boolean simplified)
	{
		this.simplified = simplified;
	}

	/** Whether the header's ticket is the one the trader works in. */
	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	/** Sizes the label column of the row. */
	public void setLabelWidth(int labelWidth)
	{
		tableLayout.getColumns().set(0, TableSpec.FIXED, labelWidth);
		revalidate();
	}

	/** Sizes the column beside the label, where the symbol combo stands. */
	public void setColumnWidth(int columnWidth)
	{
		tableLayout.getColumns().set(1, TableSpec.FIXED, columnWidth);
		revalidate();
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
