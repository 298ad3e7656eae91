/*
 * Tracks which cells of a filterable table model are resolved, in a BooleanGrid sized to the
 * model. During that pass it also updates the cached ItemState of each row from the row's quote.
 * Each update() copies the current grid, examines only the rows that are not yet full, and then
 * swaps in the copy. Afterwards, dirty tells whether that pass marked anything new. changed tells
 * whether any examined quote was complete or not valid for its row's key.
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.commands.datamodels.FilterableTableModel;
import jclient.DataNotAvailableRenderer;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.RowBase;
import jclient.SubscriptionHelper;
import jclient.record.BaseRecord;

class SelectionStateTracker {
	private final FilterableTableModel<? extends Position> model;
	
	private final ItemCache cache;
	private final IntFilter filter;
	private BooleanGrid grid;
	private boolean changed;
	private boolean dirty;
	
	/**
	 * True only when the last update left changed false and every grid cell is marked.
	 */
	public boolean hasChanges() {
		int[] flags = BotCommand.getFlags();
		if (flags != null) {
			return changed;
		}
		return !changed && grid.isAllSet();
	}

	public boolean isChanged() {
		return changed;
	}

	public boolean isDirty() {
		return dirty;
	}
	
	SelectionStateTracker(FilterableTableModel<? extends Position> model, ItemCache cache, IntFilter filter) {
		this.model = model;
		this.cache = cache;
		this.filter = filter;
		grid = new BooleanGrid(model.getRowCount(), model.getColumnCount());
	}

	public void update() {
		BooleanGrid newGrid = new BooleanGrid(grid);
		boolean changed = false;
		int[] flags = BotCommand.getFlags();

		if (flags == null) {
			for (int i = 0; i < model.getRowCount(); i++) {
				// rows that are already fully marked need no further checks
				if (newGrid.isRowFull(i)) {
					continue;
				}
				for (int j = 0; j < model.getColumnCount(); j++) {
					Position item = model.getValueAt(i, j);
					ItemState itemState = cache.get(item);
					boolean filterEnabled = filter.isAllowed(model.getColumn(j).getId());
					// Columns that the filter disallows count as resolved without their data being
					// read.
					if (!filterEnabled) {
						newGrid.setCell(i, j, true);
						continue;
					}

					// Rows with no RowBase, or with an invalid instrument, are marked in full, and
					// their remaining columns are skipped.
					if (!(item instanceof RowBase) || Instrument2.isInvalid(item.getInstrument())) {
						newGrid.fillRow(i);
						break;
					}

					RowBase rowBase = (RowBase) item;
					Instrument2 instrument = rowBase.getInstrument();
					OptionQuote quote = instrument.getQuotes().getQuote((BaseRecord) rowBase);
					// A row counts as recently subscribed when its subscription possibility is
					// NOT_SUBSCRIBED and the instrument has no data for the quote yet. Such rows
					// are fully marked and selected.
					boolean recentlySubscribed = SubscriptionHelper.getSubscriptionPossibility(rowBase,
							instrument) == DataNotAvailableRenderer.SubscriptionPossibility.NOT_SUBSCRIBED
									? !SubscriptionHelper.hasData(instrument, quote)
									: false;
					if (recentlySubscribed) {
						newGrid.fillRow(i);
						ItemState.setSelected(itemState, true);
						continue;
					}

					Object value = model.getCellValue(i, j);
					// A cell becomes marked once the model gives it a non-null value. When
					// IntFilter.isEnabledOf is false, a single non-null value marks the whole row.
					newGrid.setCell(i, j, value != null);
					if (value != null && !IntFilter.isEnabledOf(filter)) {
						newGrid.fillRow(i);
					}

					ItemState.setVisible(itemState, quote.isVisible());
					ItemState.setEnabled(itemState, quote.isEnabled());
					ItemState.setSelected(itemState, false);
					// Sets changed to true when the quote is not valid for the row's key, or when
					// it is valid and complete.
					changed |= quote.isValidFor(rowBase.getKey())
							? quote.isComplete()
							: true;
				}
			}

			this.changed = changed;
			// dirty is true when this pass marked any cell that was not marked before.
			this.dirty = !grid.equals(newGrid);
		} else {
			if (model.getRowCount() <= 0) {
				this.changed = changed;
			}
			this.dirty = !grid.equals(newGrid);
		}

		this.grid = newGrid;
	}
	
}
