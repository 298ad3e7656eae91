/*
 * Modal dialog for editing an ordered list of away locations in a table, with buttons that move
 * the selected row up or down or delete it. Edits go to a working copy that always ends with one
 * blank entry for typing a new location; that blank row can never be moved or deleted. OK commits
 * a pending cell edit, drops invalid entries and copies the working list back into the caller's
 * list in place.
 */
package feature.blotter;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

import belvalio.ArAwayLocation;
import belvalio.AwayLocation;

import veldaren.ButtonBar;

import jutils.StandardDialog;

import trader.common.tag.TagButton;

public class AwayDestinationsDialog extends StandardDialog
{
	private final ArAwayLocation saved;
	// edited copy of the settings
	private final ArAwayLocation working;

	private final AwayDestinationsTable table;
	private final AwayDestinationsTableModel tableModel;

	private final JButton upButton = new TagButton("Up");
	private final JButton downButton = new TagButton("Down");
	private final JButton deleteButton = new TagButton("Delete");

	public AwayDestinationsDialog(JFrame owner, ArAwayLocation settings)
	{
		super(owner);
		setTitle(Language.getString("Away_Destinations"));

		saved = settings;

		// The working copy is separate from the saved list, so Cancel leaves the caller's settings
		// untouched.
		working = new ArAwayLocation();
		working.addAll(saved);
		// The blank entry is added after removeInvalidLocations, so the list always ends with it at index
		// size() - 1.
		working.removeInvalidLocations();
		// make it end with an 'empty' one
		working.add(new AwayLocation());

		tableModel = new AwayDestinationsTableModel(this, null);
		table = new AwayDestinationsTable(this, tableModel, null);

		ButtonBar c = new ButtonBar();
		c.addButton(upButton);
		c.addButton(downButton);
		c.addSeparator();
		c.addButton(deleteButton);

		JPanel main = new JPanel(new BorderLayout());
		main.add(c, BorderLayout.EAST);
		main.add(new JScrollPane(table));

		setContent((JComponent) main);

		setSize(400, 400);

		upButton.addActionListener(new AwayUpListener(this));
		downButton.addActionListener(new AwayDownListener(this));
		deleteButton.addActionListener(new AwayDeleteListener(
			this));

		// Puts the cursor in the first column of the trailing blank row, ready for a new entry.
		AwayDestinationsTable.startEditing(table, working.size() - 1, 0);
		// Shown last: the dialog is modal, so showing it waits until it is closed, and the buttons
		// must listen before.
		showDialog();
	}

	/**
	 * Always accepts: stops any open cell edit first so its typed value reaches the working list,
	 * then clears and refills the caller's own list object, which therefore sees the result.
	 */
	@Override
	public boolean onOk()
	{
		boolean ok = true;

		if (table.isEditing())
		{
			table.getCellEditor().stopCellEditing();
		}
		working.removeInvalidLocations();
		saved.clear();
		saved.addAll(working);

		return ok;
	}

	/**
	 * Row 0 cannot go higher and the last row is the blank entry, so both are ignored; with three
	 * locations plus the blank (size 4), selecting row 2 swaps it into row 1 and keeps it
	 * selected.
	 */
	private void onUp()
	{
		int row = table.getSelectedRow();
		if (row <= 0 || row >= working.size() - 1)
		{
			return;
		}

		working.add(row - 1, working.remove(row));
		tableModel.fireTableDataChanged();

		table.setRowSelectionInterval(row - 1, row - 1);
	}

	/**
	 * With size 4, only rows 0 and 1 can move down; row 2 would swap with the blank entry and is
	 * refused, as is no selection (-1).
	 */
	private void onDown()
	{
		int row = table.getSelectedRow();
		// to do not allow to move beyond the end of the list
		if (row < 0 || row >= working.size() - 2)
		{
			return;
		}

		working.add(row + 1, working.remove(row));
		tableModel.fireTableDataChanged();

		table.setRowSelectionInterval(row + 1, row + 1);
	}

	/**
	 * Does nothing with no selection or on the blank last row, so the list never loses its
	 * trailing empty entry.
	 */
	private void onDelete()
	{
		int row = table.getSelectedRow();
		if (row < 0)
		{
			return;
		}

		// guard against last location line
		if (row < working.size() - 1)
		{
			working.remove(row);
			tableModel.fireTableDataChanged();
		}
	}

	/**
	 * Starts the launcher on the Swing event thread.
	 */
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new AwayDestinationsLauncher());
	}

	/**
	 * Package-level entry points that let the button listeners reach the private handlers and
	 * state.
	 */
	static void doUp(AwayDestinationsDialog dialog)
	{
		dialog.onUp();
	}

	static void doDown(AwayDestinationsDialog dialog)
	{
		dialog.onDown();
	}

	static void doDelete(AwayDestinationsDialog dialog)
	{
		dialog.onDelete();
	}

	static ArAwayLocation getLocations(AwayDestinationsDialog dialog)
	{
		return dialog.working;
	}

	static AwayDestinationsTable getTable(AwayDestinationsDialog dialog)
	{
		return dialog.table;
	}

}
