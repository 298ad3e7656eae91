/*
 * Defines a fixed set of shared display-mode constants, each tagged with an int code, that decide
 * how the order wizard is shown. Each constant can override chooseDisplayMode, which picks the
 * next mode from Settings, and handleOrder, which reacts to an order on a page. Equality is
 * identity, so readResolve maps a deserialized copy back to the shared constant with the same
 * code.
 */
package belvalio;

import javax.swing.SwingUtilities;

import feature.messages.MessageKeys;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.PositionModel;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.WindowGroups;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

import trader.tab.TabEvent;
import trader.tab.Tabable;

public class OrderWizardDisplayMode implements DontObfuscate, IReadResolvable {

	private static final int V_UNKNOWN = 0;
	private static final int V_MANUAL = 1;
	private static final int V_ORDER_AUTO = 2;
	
	public static final OrderWizardDisplayMode UNKNOWN = new OrderWizardDisplayMode(V_UNKNOWN);
	
	/**
	 * Switches to ORDER_AUTO once, when the upgrade history is complete and not yet marked as seen.
	 */
	public static final OrderWizardDisplayMode MANUAL = new OrderWizardDisplayMode(V_MANUAL) {

		// Stays MANUAL until the upgrade history is complete.
		@Override
		public OrderWizardDisplayMode chooseDisplayMode(Settings settings) {
			boolean completed = settings.getOrderWizardSettings().hasCompletedHistory(settings.getUpgradeHistory());
			if (!completed) {
				return MANUAL;
			}
			
			UpgradeHistory history = settings.getUpgradeHistory();
			boolean seen = history.isSeen();
			if (seen) {
				return MANUAL;
			}
			
			history = settings.getUpgradeHistory();
			// Marking the history seen before returning makes later calls stop at the seen check
			// above and return MANUAL.
			history.setSeen(true);
			return ORDER_AUTO;
		}
	};
	
	public static final OrderWizardDisplayMode ORDER_AUTO = new OrderWizardDisplayMode(V_ORDER_AUTO) {

		@Override
		public OrderWizardDisplayMode chooseDisplayMode(Settings settings) {
			// ORDER_AUTO only survives while the message-key flag is enabled; otherwise it falls
			// back to MANUAL.
			if (MessageKeys.orderAutoFlag.isEnabled()) {
				return ORDER_AUTO;
			} else {
				return MANUAL;
			}
		}

		@Override
		public void handleOrder(final PositionModel page, final OpenOrder order) {
			// Runs later on the Swing event thread, so each check below returns early if the page,
			// its tab, the tab event or a non-empty selection no longer matches by then.
			SwingUtilities.invokeLater(new Runnable() {
				@Override public void run() {
					final PositionModel page1 = ClientApp.getInstance().getCurrentPage();
					if (page1 != page) {
						return;
					}
					
					Tabable currentTab = ClientApp.getInstance().getTabManager().getTab(page1);
					if (currentTab == null) {
						return;
					}
					if (!currentTab.isCurrentPage()) {	
						return;
					}
					final TabEvent event = currentTab.getEvent();
					if (event == null) {
						return;
					}
					if(currentTab.getEvent().getTabState().getSelection().isEmpty()) {
						return;
					}
					
					// only a single selected row holding this order is re-selected
					SelectionItem[] selectedItems = WindowGroups.toSelectionItems(page1.getTable().getSelectedRowObjects(), SelectionProvider.DEFAULT);
					if (selectedItems.length != 1) {
						return;
					}
					if (selectedItems[0].getOrder() != order) {
						return;
					}
					// Re-applies the single matching item to the tab state's selection.
					currentTab.getEvent().getTabState().getSelection().select(selectedItems);
				}
			});
		}
	};
	
	/**
	 * Integer code that toString prints and readResolve switches on.
	 */
	private int m_value;
	
	private OrderWizardDisplayMode() {
		m_value = 0;
	}
	
	private OrderWizardDisplayMode(int value) {
		m_value = value;
	}

	@Override
	public boolean equals(Object obj) {
		// Identity comparison holds across serialization only because readResolve swaps in the
		// shared constant.
		return this == obj;
	}
	
	@Override
	public String toString() {
		return "OrderWizardOpeningMode=" + m_value;
	}

	/**
	 * Used by UNKNOWN: returns the mode stored in the order wizard settings and ignores the
	 * upgrade history.
	 */
	public OrderWizardDisplayMode chooseDisplayMode(Settings settings) {
		final OrderWizardSettings wizard = settings.getOrderWizardSettings();
		return wizard.getDisplayMode();

	}
	
	/**
	 * Hook for handling an order under this display mode; does nothing by default.
	 */
	public void handleOrder(PositionModel page, OpenOrder order) {
		
	}
	
	// maps deserialized instances to the shared constants
	@Override
	public Object readResolve() {
		// For example, a stored code of 2 resolves to ORDER_AUTO; any code outside 0 to 2 resolves
		// to null.
		switch (m_value) {
		case V_UNKNOWN:
			return UNKNOWN;
		case V_MANUAL:
			return MANUAL;
		case V_ORDER_AUTO: 
			return ORDER_AUTO;
		default:
			return null;
		}
	}
	
}
