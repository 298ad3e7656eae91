package jclient.page;

import feature.combo.position.ComboPositionAggregation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.PositionEntry;
import jclient.Position;
import jclient.PositionRowNode;
import jclient.PositionModel;

import jcolumn.portfolio.PositionView;

import jfix.SecurityType;

import jutils.Log;

import jutils.thread.RequestQueue;

import talrenex.RefreshType;

import brokerage.PriceUtils;

import jtable.row.AccountSummaryLookup;

import veldaren.table.HighlightRow;

import portfolio.PortfolioChangeEvent;
import portfolio.PortfolioManager;
import portfolio.PortfolioRecord;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Keeps table selection, highlight rows and child rows in step with refreshes and portfolio
 * changes; refresh types and row changes are queued rather than handled inline.
 */
public class PortfolioTableModel
	implements PortfolioPage, AccountSearchListener {
	private final PositionModel positionModel;
	private final PageFactory pageFactory;
	private final RequestQueue<RefreshType> refreshQueue = new RequestQueue<>(200, new ExecPageListener(this));
	private final RequestQueue<RowIndex> pageQueue = new RequestQueue<>(200, new PageEventListener(this));

	
	/** -=Constructors=- **/
	public PortfolioTableModel(PositionModel positionModel) {
		this.positionModel = positionModel;
		this.pageFactory = new PageFactory(this.positionModel);
	}
	
	@Override
	public void destroy() {
		// Both queues are stopped so no listener runs against this model after teardown.
		this.refreshQueue.destroy();
		this.pageQueue.destroy();
	}
	
	
	/** -=Protected=- **/
	protected Position applyChange(RowIndex old, RowIndex nu) {
		
		// Get the old index
		int oldIndex = (old == null) 
							? -1
							: old.index();

		// Get the new index
		int newIndex = (nu == null) 
							? -1
							: nu.index();

		// Get the old position
		Position oldPosition = (old == null) 
									? null
									: old.position();
			
		// Get the new position
		Position newPosition = (nu == null) 
									? null
									: nu.position();
										
		// Entry whose detail was removed for the old row; reused for the new row and refreshed
		// once at the end, so a detail moved between rows takes one refresh.
		PositionEntry empty = null;

		// The same row stays selected
		if (oldPosition != null && oldPosition == newPosition) {
			Instrument2 instrument = old.instrument();
			if (this.positionModel.isGrouped() && !Instrument2.isNull(instrument)) {
				PositionEntry existing = this.positionModel.findEntry(instrument.key());
				ComboPositionAggregation aggregation = app().services().portfolio().comboAggregation();
				// Without aggregation the summary is looked up unaggregated even if the portfolio
				// has a combo aggregation set.
				if (!this.positionModel.isAggregated()) {
					aggregation = ComboPositionAggregation.NONE;
				}
				// Summaries are updated before the lookup so the value reflects the current rows.
				this.positionModel.updateSummaries();
				double value = AccountSummaryLookup.lookup(instrument, old.accountKey(), old.modelKey(), aggregation);
				
				// Create the record if there's a value to show
				if (existing == null && PriceUtils.isValid(value)) {
					PositionEntry created = this.positionModel.createEntry(instrument.key(), instrument);
					if (created != null && this.positionModel.isExpandedView()) {
						created.addDetail(instrument.detailKey());
						created.refresh();
					}
					this.positionModel.fireEntriesChanged();
				}
			}
			
			// Check if parent
			if (this.positionModel.isParentRow(newPosition)) {
				this.refreshNode((PositionRowNode)newPosition, false);
			}
			
			// Get any highlight row and set it
			HighlightRow row = findRowNode(oldIndex);
			if (row != null && newPosition instanceof PositionRowNode) {
				row.highlight((PositionRowNode)newPosition, this.positionModel.isExpandedView());
			}
			if (this.positionModel instanceof PortfolioManager) {
				((PortfolioManager)this.positionModel).setCurrent(newPosition);
			}
			return newPosition;
		}
		
		// Set when the old row was a node with child rows, so the new parent row is refreshed even
		// if it has none yet.
		boolean needsRefresh = false;
		if (oldPosition != null) {
			
			// Clear the old position
			oldPosition.setSelected(false);	
			
			// Fire away!
			this.positionModel.fireTableRowsUpdated(oldIndex, oldIndex);
			
			// If we don't have an instrument, we have a problem
			Instrument2 instrument = old.instrument();
			// A null instrument is logged, and no detail is removed from any entry.
			if (Instrument2.isNull(instrument)) {
				Log.error("EC is null on old row index:" + oldIndex + " new:" + newIndex + " row:" + oldPosition);

			// Get the old record
			} else if ((empty = this.positionModel.findEntry(instrument.key())) != null) {
				empty.removeDetail(instrument.detailKey());
			}

			// Check if we have a parent to update
			if (oldPosition.isNode()) {
				PositionRowNode node = (PositionRowNode)oldPosition;
				needsRefresh = node.hasChildRows();
				this.pageFactory.rebuild(node);
			}
			
			// Get any highlight row and clear it
			HighlightRow row = findRowNode(oldIndex);
			if (row != null && oldPosition instanceof PositionRowNode) {
				row.clear((PositionRowNode)oldPosition);
			}
		}
		
		// A null new row leaves nothing selected; only the old row is cleared.
		if (newPosition != null) {
			
			// Set the new position
			newPosition.setSelected(true);	
			
			// Fire away!
			this.positionModel.fireTableRowsUpdated(newIndex, newIndex);
			
			Instrument2 instrument = nu.instrument();
			
			if (this.positionModel.isGrouped() && !Instrument2.isNull(instrument)) {

				// Create the record if the position has a summary
				if (empty == null && AccountSummaryLookup.hasSummary(newPosition)) {
					empty = this.positionModel.createEntry(instrument.key(), instrument);
				}
					
				if (empty != null && this.positionModel.isExpandedView()) {
					empty.addDetail(instrument.detailKey());
					empty.refresh();
				}
			} else if (newPosition.getInstrument() == null) {
				Log.warning("EC is null on new row index:" + newIndex + " old:" + oldIndex + " row:" + newPosition);
			}
				
			// Check if parent
			if (this.positionModel.isParentRow(newPosition)) {
				this.refreshNode((PositionRowNode)newPosition, needsRefresh);
			}
						
			// Rows without an instrument are selected but get no highlight.
			if (!Instrument2.isNull(instrument)) {
				
				// Get any highlight row and set it
				HighlightRow row = findRowNode(newIndex);
				if (row != null && newPosition instanceof PositionRowNode) {
					row.highlight((PositionRowNode)newPosition, this.positionModel.isExpandedView());
				}
			}
		}
		
		// Check if we have a record to update
		if (empty != null) {
			empty.refresh();
		}
		
		// Return the position
		return newPosition;	
	}
	 
	/**
	 * Scans upward from the row above the given index and returns the nearest highlight row; an
	 * index of 0 or -1 gives null.
	 */
	private HighlightRow findRowNode(int oldIndex) {
		for (int i = oldIndex - 1; i >= 0; i--) {
			
			// Check if we have a highlight
			Position curPos = this.rowAt(i);
			if (curPos instanceof HighlightRow) {
				return (HighlightRow)curPos;
			}
		}
		
		// We were unsuccessful
		return null;
	}
	
	
	/** -=Events=- **/
	@Override
	public void rowChanged(int index) {
		this.rowChanged(null, index);
	}

	/**
	 * A null key is resolved from the index; expanded parents with child rows are rebuilt before
	 * the change is queued.
	 */
	@Override
	public void rowChanged(Position key, int index) {
		
		// Check the key
		key = (key == null)
				? this.rowAt(index)
				: key;
				
		// Check if the key's a parent
		if (key != null && key.isParent() && key.isExpandable() && 
				app().services().portfolio().showChildren()) {
			PositionRowNode node = (PositionRowNode)key;
			
			// Check if we have to update the node
			if (node.hasChildRows()) {
				this.pageFactory.rebuild(node);
			}
		}
		
		// Queue it then...
		this.pageQueue.enqueue(new RowIndex(key, index));
	}
	
	private void refreshRow(RowIndex rowIndex) {
		Position position = rowIndex.position();
		if (position != null) {
			
			// Only rows that need to move with a usable instrument
			if (!rowIndex.needsRelocation() || Instrument2.isEmpty(rowIndex.instrument())) {
				return;
			}
			RowIndex target = this.findRowFor(rowIndex.instrument().refreshType(), position);
			this.applyChange(rowIndex, target);
		}
	}
	
	
	/** -=Notifications=- **/
	protected void onRefresh(RefreshType type) {
		
		// Reset the current row
		if (type == RefreshType.RESET) {
			// RESET only clears the current row; the selection is not moved.
			if (this.positionModel instanceof PortfolioManager) {
				((PortfolioManager)this.positionModel).setCurrent((Position) null);
			}
			return;
		}
		
		// Get the first row
		RowIndex firstRow = this.firstRowFor(type);
		RowIndex bestRow = this.findRowFor(type, null);
		this.applyChange(firstRow, bestRow);
	}
		
	/**
	 * The third flag enables implicit matching of derived, non-synthetic instruments whose related
	 * keys contain the refresh key; callers pass the show-children setting here.
	 */
	private boolean isAffected(RefreshType type, Instrument2 instrument, boolean posIsCombo) {
		
		// Unusable instruments are never affected
		if (Instrument2.isEmpty(instrument)) {
			return false;
			
		// If the instrument is explicit
		} else if (Log.equal(instrument.refreshType(), type)) {
			return true;
			
		// Check if the instrument is implicitly affected
		} else if (posIsCombo && instrument.isDerived() && !instrument.isSynthetic()
						&& type.key() != null && instrument.relatedKeys().matches(type.key(), true)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Collects every visible parent or child row affected by the refresh type, in table order.
	 */
	protected List<RowIndex> rowsFor(RefreshType type) {
		List<RowIndex> rows = new ArrayList<RowIndex>(this.positionModel.getRowCount());
		boolean wantChild = app().services().portfolio().showChildren();
		for (int i = 0; i < this.positionModel.getRowCount(); i++) {
			
			// Get the actual row
			Position pos = this.rowAt(i);
			if (pos == null) {
				continue;
			}
			
			// Check for Parent/child
			if (!pos.isParent() && !pos.isChild()) {
				continue;
			}
			Instrument2 instrument = pos.getInstrument();
			if (!this.isAffected(type, instrument, wantChild)) {
				continue;
			} else if (!pos.isVisible()) {
				continue;
			}
			rows.add(new RowIndex(pos, i));
		}			
		return rows;
	}
	
	/**
	 * Same filter as rowsFor, but stops at the first match; null when no row matches.
	 */
	private RowIndex firstRowFor(RefreshType type) {
		RowIndex firstRow = null;
		boolean wantsChild = app().services().portfolio().showChildren();
		for (int i = 0; i < this.positionModel.getRowCount(); i++) {
			
			// Get the actual row
			Position pos = this.rowAt(i);
			if (pos == null) {
				continue;
			}
			
			// Check for Parent/child
			if (!pos.isParent() && !pos.isChild()) {
				continue;
			}
			Instrument2 instrument = pos.getInstrument();
			if (!this.isAffected(type, instrument, wantsChild)) {
				continue;
			} else if (!pos.isVisible()) {
				continue;
			}
			firstRow = new RowIndex(pos, i);;
			break;
		}		
		return firstRow;	
	}
	
	/**
	 * Explicit matches win over implicit ones. Among matches, a row whose underlying is in the
	 * selection replaces any earlier one, so the last selected match wins; otherwise the first
	 * match is kept. The row being updated and placeholders are never chosen.
	 */
	private RowIndex findRowFor(RefreshType type, Position updatedPos) {
		RowIndex currencyRow = null;
		RowIndex dropRow = null;
		boolean wantsChild = app().services().portfolio().showChildren();
		for (int i = 0; i < this.positionModel.getRowCount(); i++) {
			
			// Skip the position being updated
			Position pos = this.rowAt(i);
			if (Log.equal((Object) pos, (Object) updatedPos)) {
				continue;
			} else if (pos == null) {
				continue;
			}
			
			// Only parents and children count
			if (!pos.isParent() && !pos.isChild()) {
				continue;
			}
			
			// Placeholders are ignored
			else if (pos.isPlaceholder()) {
				continue;
			}
		
			// Get the instrument
			Instrument2 instrument = pos.getInstrument();
			
			// Non-group refresh types accept explicit and implicit matches alike.
			if (!type.isGroup()) {
				
				// Check if the instrument is affected
				if (!this.isAffected(type, instrument, wantsChild)) {
					continue;
				}
				boolean checked = app().services().selection().contains(instrument.underlyingKey());
				if (checked || currencyRow == null) {
					currencyRow = new RowIndex(pos, i);
				}
				
			// Check if the instrument is explicitly affected
			} else if (this.isAffected(type, instrument, false)) {
				boolean checked = app().services().selection().contains(instrument.underlyingKey());
				if (checked || currencyRow == null) {
					currencyRow = new RowIndex(pos, i);
				}
			} else if (wantsChild && this.isAffected(type, instrument, wantsChild)) {
				boolean checked = app().services().selection().contains(instrument.underlyingKey());
				if (checked || dropRow == null) {
					dropRow = new RowIndex(pos, i);
				}
			}
		}
		
		// Check if we found a row or not
		if (currencyRow != null) {
			return currencyRow;
		}
		
		// Fall back to the implicitly affected row
		return dropRow;
	}
	
	@Override
	public void portfolioChanged(PortfolioChangeEvent.EventType type, PortfolioRecord record) {
		
		// Find the row for the record
		PositionRowNode rowNode = null;
		for (int i = 0; i < this.positionModel.getRowCount(); i++) {
			Position pos = this.rowAt(i);
			if (Position.matches(record.getInstrument(), pos)) {
				if (!pos.isVisible()) {
					continue;
				} else if (pos.isParent()) {
					rowNode = (PositionRowNode)pos;
					break;
				}
			}
		}
		
		// Check if we should refresh them
		if (type != PortfolioChangeEvent.EventType.s_MODIFY || 
				!record.isIncremental() || rowNode == null) {
			this.refreshNode(rowNode, record, false);
		}
	}
	
	@Override
	public void portfolioModified(PortfolioChangeEvent.EventType type, PortfolioRecord record) {
		
		// Only incremental modifications with an instrument
		if (type == PortfolioChangeEvent.EventType.s_MODIFY && 
				record.isIncremental() && !Instrument2.isNull(record.getInstrument())) {
			PositionRowNode rowNode = null;
			for (int i = 0; i < this.positionModel.getRowCount(); i++) {
				Position pos = this.rowAt(i);
				if (Position.matches(record.getInstrument(), pos)) {
					if (pos.isParent()) {
						rowNode = (PositionRowNode)pos;
						break;
					}
					continue;
				}
			}
		
			// We don't have one?
			if (rowNode == null) {
				return;
			}
				
			// Rows without an instrument are left alone
			Instrument2 instrument = rowNode.getInstrument();
			if (Instrument2.isNull(instrument)) {
				return;
				
			// We have instruments, check if we need to be replaced
			} else if (instrument != record.getInstrument()) {
				rowNode.setInstrument(record.getInstrument());
				rowNode.setSelected(true);
			}
		}
	}
	
	private void refreshNode(PositionRowNode node, boolean wasRefresh) {
		PortfolioRecord record = app().services().portfolio().record(node.getInstrument(), PositionView.TRADES);
		this.refreshNode(node, record, wasRefresh);
	}
	
	private void refreshNode(PositionRowNode node, PortfolioRecord record, boolean wasRefresh) {
		// Runs only for nodes that already have child rows unless a refresh is forced.
		if (node != null && record != null && (node.hasChildRows() || wasRefresh)) {
			// The row list is snapshotted before the rebuild and restored after it.
			Position[] copyOfRows = this.positionModel.copyRows();
			
			// We have no children to clear
			if (!record.hasMultiple(node.getInstrument())) {
				this.pageFactory.rebuild(node);
				
			// Otherwise we refresh the record
			} else {
				
				// Rebuild now and populate later
				this.pageFactory.rebuild(node);
				// Population runs later on the Swing event thread, after the rebuild has taken
				// effect.
				SwingUtilities.invokeLater(new PortfolioNotifyTask(this, record, node));
			}
			this.positionModel.restoreRows(copyOfRows);
		}
	}	
		
	public void populate(PortfolioRecord record, PositionRowNode node) {
		this.pageFactory.populate(record, node);
	}
	
	@Override
	public void rebuild(PositionRowNode node) {
		this.pageFactory.rebuild(node);
	}

	@Override
	public List<Position> relatedRows(Position key) {
		List<Position> rows = new LinkedList<Position>();
		// Rows outside a group, and hidden group members, relate only to themselves.
		if (!key.isGroupHeader() && (!key.isGroupMember() || !key.isVisible())) {
			rows.add(key);
			return rows;
		}
		for (int i = 0; i < this.positionModel.getRowCount(); i++) {
			Position pos = this.rowAt(i);
			if (Position.matches(key.getInstrument(), pos)) {
				
				// See if we've matched a visible row
				if (pos.isVisible()) {
					rows.add(pos);
					
				// Otherwise take group headers
				} else if (pos.isGroupHeader()) {
					rows.add(pos);
				}
			}
		}
		return rows;
	}
	
	private static ClientApp app() {
		return ClientApp.instance();
	}

	@Override
	public void refreshChildren(Position position) {
		
		// Must have an instrument
		Instrument2 instrument = position.getInstrument();
		// Only visible, non-placeholder nodes with an instrument and a record holding multiple
		// entries get children.
		if (Instrument2.isNull(instrument) || !position.isNode() || 
				position.isPlaceholder() || !position.isVisible()) {
			return;
		}
		PortfolioRecord record = app().services().portfolio().record(instrument, PositionView.TRADES);
		if (record == null ) {
			return;
		} else if (!record.hasMultiple(instrument)) {
			return;
		}
		
		// Refresh the child
		PositionRowNode node = (PositionRowNode)position;
		// Existing child rows are rebuilt; rows without children are populated only when the owner
		// is grouped.
		if (node.hasChildRows()) {
			this.rebuild(node);
			return;
		}
		
		// Check if we should replace the row
		if (this.positionModel.owner().isGrouped()) {
			this.populate(record, node);
		}
	}
	
	@Override
	public void refresh(RefreshType type) {
		this.refreshQueue.enqueue(type);
	}
	
	@Override
	public void recordUpdated(PortfolioRecord record) {
		
		// Check if the record is valid
		int showNews = 0;
		if (record == null || record.getInstrument() == null) {
			showNews = 0;
			
		// Check if the record is a currency pair
		} else if (record.getSecurityType() == SecurityType.CURRENCY_PAIR) {
			showNews = 1;
		}
		
		// Check which currencies are given
		int hasFirst = (showNews == 0) ? 0 : (Log.hasText(record.getFirstCurrency())) ? 1 : 0;
		int hasSecond = (showNews == 0) ? 0 : (Log.hasText(record.getSecondCurrency())) ? 1 : 0;
		
		// Check if we're valid
		if (hasFirst == 0 && hasSecond == 0) {
			return;
		}
		
		// Look for matching rows
		for (int i = 0; i < this.positionModel.getRowCount(); i++) {
			Position pos = this.rowAt(i);
			// Hidden rows are skipped only when the first currency is missing.
			if (hasFirst == 0 && !pos.isVisible()) {
				continue;
			} else if (!pos.isParent()) {
				continue;
			} else {
				
				// Check if it matches the record
				Instrument2 instrument = pos.getInstrument();
				if (instrument == null) {
					continue;
				} else if (instrument.underlyingId() == record.getInstrument().id()) {
					this.positionModel.fireTableRowsUpdated(i, i);
				}
			}
		}
	}
	
	private Position rowAt(int index) {
		return this.positionModel.getPosition(index);
	}

	/**
	 * True as soon as one non-placeholder parent with an instrument has a record holding multiple
	 * entries.
	 */
	public static boolean hasUnmatched(PositionModel model) {
		int rowCount = model.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			Position pos = model.getPosition(i);
			if (!pos.isParent()) {
				continue;
			} else if (pos.isPlaceholder()) {
				continue;
			}
			
			// Check if the record should be shown
			Instrument2 instrument = ((PositionRowNode)pos).getInstrument();
			if (Instrument2.isNull(instrument)) {
				continue;
			}
			PortfolioRecord record = app().services().portfolio().record(instrument, PositionView.TRADES);
			if (record == null) {
				continue;
			} else if (record.hasMultiple(instrument)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Lets same-package listeners reach the private row refresh.
	 */
	static void refreshRowOf(PortfolioTableModel model, RowIndex rowIndex) {
		model.refreshRow(rowIndex);
	}

	static PageFactory pageFactoryOf(PortfolioTableModel model) {
		return model.pageFactory;
	}
}
