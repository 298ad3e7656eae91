/*
 * Combo of RFQ usage modes for the entry blotter. setActive acts only when the active flag really
 * changes: on activation it reads the RFQ-side contract from the row keyed by rowListener and
 * rebuilds the items, and on deactivation it drops the contract. rowListener repeats that read and
 * rebuild on every row update, while the price listener only schedules a repaint.
 */
package feature.blotter.entry;

import norrivio.attribs.CrossType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ExtendedContract;
import jclient.PriceUpdateListener;
import jclient.Position;

import jutils.thread.StateChangeDetector;

import trader.common.data.table.ContentRow;

public class UsageModeCombo extends JComboBox {
	/**
	 * The items are shared static instances, and each rebuild adds the same objects back, so an
	 * earlier selection can be matched again.
	 */
	private static final UsageModeItem ticketOnlyUsage = new UsageModeItem(RfqUsageMode.TICKET);
	
	private static final UsageModeItem ticketModeUsage = new UsageModeItem(RfqUsageMode.RFQ_TICKET);
	private static final UsageModeItem orderModeUsage = new UsageModeItem(RfqUsageMode.RFQ_TICKET_AND_ORDER);
	private static final UsageModeItem crossModeUsage = new UsageModeItem(RfqUsageMode.RFQ_TICKET_AND_CROSS);

	private EntryTableModel table;
	private final StateChangeDetector selectionListener = new StateChangeDetector();
	
	public UsageModeCombo(final EntryTableModel table) {
		this.table = table;
	}
	
	public void setActive(final boolean active) {
		// The detector returns false when the flag is unchanged, so repeated calls with the same
		// value do nothing.
		if(!selectionListener.change(active)) return;
		if(active) {
			// get row change
			final Position rfqSidePos = table.findRow(rowListener);
			if(rfqSidePos != null) {
				rfqSide = (ExtendedContract)rfqSidePos.getContract();
			}

			//populate items
			rebuildItems();
		} else {
			rfqSide = null;
		}
	}
	
	public void detach() {
		// Deactivation runs before the table reference is dropped.
		setActive(false);
		this.table = null;
	}
	
	private ExtendedContract rfqSide;

	private final ContentRow rowListener = new ContentRow() {
		public void updateRow() {
			// get row change
			final Position rfqSidePos = table.findRow(rowListener);
			if(rfqSidePos != null) {
				rfqSide = (ExtendedContract)rfqSidePos.getContract();
			} else {
				rfqSide = null;
			}
			
			rebuildItems();
		}
	};
	
	private final Runnable refreshRunnable = new Runnable() {
		public void run() {
			repaint();
		}
	};
	
	private final PriceUpdateListener priceListener = new PriceUpdateListener() {
		public void priceUpdated(int type, long timestamp) {
			// The repaint is posted to the Swing event thread instead of running on the caller's
			// thread.
			SwingUtilities.invokeLater(refreshRunnable);
		}		
	};
	
	/**
	 * Three modes are always listed, and cross is added when the contract may cross with its own
	 * cross side. Otherwise, a contract with a linked future subscribes it to the price listener
	 * on each rebuild. The selection is read before removeAllItems, which would clear it, and is
	 * then restored, falling back to the RFQ ticket mode when nothing is selected.
	 */
	private void rebuildItems() {
		final List<UsageModeItem> items = new ArrayList<UsageModeItem>();
		items.add(ticketOnlyUsage);
		items.add(ticketModeUsage);
		items.add(orderModeUsage);
		
		UsageModeItem oldItem = null;
		if(rfqSide != null) {
			// check if can show cross usage
			if(CrossType.isAllowed(rfqSide, rfqSide.getCrossSide())) {
				items.add(crossModeUsage);
				oldItem = (UsageModeItem)getSelectedItem();
			} else {
				Object onLink = rfqSide.getLinkedFuture();
				if (onLink != null) {
					ClientApp.getInstance().getRfqManager().getRfqAction().subscribe(rfqSide.getLinkedFuture(), priceListener);
				}				
				oldItem = (UsageModeItem)getSelectedItem();
			}
		} else {
			oldItem = (UsageModeItem)getSelectedItem();
		}
		
		removeAllItems();
		for (final Iterator iter = items.iterator(); iter.hasNext();) {
			addItem((UsageModeItem)iter.next());
		}

		// restore selection
		this.setSelectedItem(oldItem);
		if(getSelectedItem() == null) {
			setSelectedItem(ticketModeUsage);
		}		
	}
}
