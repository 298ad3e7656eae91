/*
 * Builds and updates the right-click items for portfolio tables. The constructor creates the items
 * and wires each to a listener that finds the PortfolioTable behind the event through findTable.
 * refreshState then sets each item's visibility, label and enabled state from the rows selected in
 * a table, using canAdjustPosition for the adjust item. The items are reached through the getters,
 * and showPosItem and portfolioPageItem may be null.
 */
package jclient.popup;

import jalrotor.PortfolioType;
import jalrotor.portfolio.AggregatedPosition;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.SectionType;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import jclient.ClientApp;

import jfix.SecurityType;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionTarget;

import ji18n.Language;

import trader.common.tag.TagMenuItem;
import trader.common.tag.TagType;
import trader.tab.TabPlacement;

public class PortfolioPopupMenu {
	private final JMenuItem sortBySecTypeItem = new JMenuItem(Language.get("Sort_By_Sec_Type_Txt"));
	private final JMenuItem sortByPageOrderItem;
	private final JMenuItem transferItem;
	private final JMenuItem showPosItem;
	private final JMenuItem checkCusipItem;
	private final JMenuItem tickerItem;
	private final JMenuItem adjustPositionItem;
	private JMenuItem portfolioPageItem;

	public PortfolioPopupMenu() {
		int flag = ModeFlags.getFlag();
		sortByPageOrderItem = new JMenuItem(Language.get("Sort_By_Page_Order_Txt"));
		transferItem = new JMenuItem(Language.get("Transfer") + "...");
		checkCusipItem = new TagMenuItem(TagType.CHECK_CUSIP);
		tickerItem = new JMenuItem(Language.get("Create_Ticker"));
		adjustPositionItem = new JMenuItem();
		// With a nonzero flag the portfolio page item always exists, and the show-positions item
		// only when the app can show positions and that is not blocked; with a zero flag both stay
		// null.
		if (flag != 0) {
			portfolioPageItem = new JMenuItem(Language.get("Portfolio_Page_Txt"));
			if (getInstance().canShowPositions() && !getInstance().isShowPositionsBlocked()) {
				showPosItem = new JMenuItem(Language.get("Show_Pos") + "...");
				showPosItem.addActionListener(new ShowPosListener(this));
			} else {
				showPosItem = null;
			}
		} else {
			portfolioPageItem = null;
			showPosItem = null;
		}

		sortBySecTypeItem.addActionListener(new SortBySecTypeListener(this));
		sortByPageOrderItem.addActionListener(new SortByPageOrderListener(
				this));
		transferItem.addActionListener(new TransferListener(this));
		checkCusipItem.addActionListener(new CheckCusipListener(this));
		adjustPositionItem.addActionListener(new AdjustPositionListener(this));
		tickerItem.addActionListener(new TickerListener(this));
		if (portfolioPageItem != null) {
			// showPosItem got its listener when it was created, so only portfolioPageItem needs a
			// guard here.
			portfolioPageItem.addActionListener(new PortfolioPageListener(this));
		}
	}

	/**
	 * With a nonzero state the answer is only whether target is a PortfolioTable; with a zero
	 * state any other target counts, and a PortfolioTable counts only when its type is IB. For
	 * example, a non-IB PortfolioTable gives true under a nonzero state and false under a zero
	 * one.
	 */
	public static boolean isIbTable(SelectionTarget target) {
		int state = ModeFlags.getState();
		boolean isTable = target instanceof PortfolioTable;
		if (state != 0) {
			return isTable;
		}
		return !isTable || ((PortfolioTable) target).type() == PortfolioType.IB;
	}

	// Updates the items for the rows selected in the given table
	public void refreshState(SelectionTarget target) {
		AggregatedPosition[] positions;
		AggregatedPosition position = null;
		int flag = ModeFlags.getFlag();
		PortfolioTable table = null;
		PortfolioType portfolioType = null;
		SectionType sectionType = null;
		
		// A nonzero flag takes a position only when exactly one row is selected, so a two-row
		// selection leaves position null and hides the position items; a zero flag takes the first
		// row of any non-empty selection.
		if (flag != 0) {
			if (target instanceof PortfolioTable) {
				table = (PortfolioTable) target;
				portfolioType = table.type();
				sectionType = table.sectionType();
				positions = table.getSelectedRowObjects();
				if (positions.length == 1) {
					position = positions[0];
				}
			}
		} else if (target instanceof PortfolioTable) {
			table = (PortfolioTable) target;
			portfolioType = table.type();
			sectionType = table.sectionType();
			positions = table.getSelectedRowObjects();
			if (positions.length > 0) {
				position = positions[0];
			}
		}

		// Transfer needs a USD cash eligible position, and with a nonzero flag the position must
		// also be open.
		if (flag != 0) {
			transferItem.setVisible(position != null
				&& position.isUsdCashEligible() && !position.isClosed());
		} else {
			transferItem.setVisible(position != null && position.isUsdCashEligible());
		}
		// With a nonzero flag, show positions needs an open position that cannot be expanded, and
		// check CUSIP needs a special contract.
		if (flag != 0) {
			if (showPosItem != null) {
				showPosItem.setVisible(!(position == null || position.isClosed())
					&& !position.isExpandable());
			}
			checkCusipItem.setVisible(position != null
					&& position.isSpecialContract());
		} else if (showPosItem != null) {
			showPosItem.setVisible(position.isSpecialContract());
		}

		// The label follows the table's section, visibility needs a selected position in an IB
		// portfolio, and enablement is decided separately by canAdjustPosition.
		adjustPositionItem.setText(labelFor(sectionType));
		adjustPositionItem.setVisible(position != null
				&& portfolioType == PortfolioType.IB);
		adjustPositionItem.setEnabled(canAdjustPosition(position, portfolioType));

		if (portfolioPageItem != null) {
			portfolioPageItem.setVisible(!getInstance().session().isLimited()
					&& portfolioType == PortfolioType.IB);
		}
		
		// The ticker item shows for a limited session under a zero flag and for a non-limited
		// session under a nonzero flag; a limited session with a nonzero flag gives true, inverted
		// to false, so it is hidden.
		boolean tickerVisible = getInstance().session().isLimited();
		if (flag != 0) {
			tickerVisible = !tickerVisible;
		}
		
		tickerItem.setVisible(tickerVisible);

	}

	/**
	 * MAIN gets the main adjust label; any other section, null included, gets the other label.
	 */
	private String labelFor(SectionType sectionType) {
		return sectionType == SectionType.MAIN ? TagType.ADJUST_MAIN.text()
				: TagType.ADJUST_OTHER.text();
	}

	/**
	 * Needs a position with a contract in an IB portfolio, else false. With a nonzero flag, an
	 * enabled account check whose filter matches the current account blocks it, then
	 * ALWAYS_ADJUSTABLE positions pass and others follow isIncluded; with a zero flag the result
	 * is just whether the account check is enabled.
	 */
	public static boolean canAdjustPosition(AggregatedPosition page,
			PortfolioType portfolioType) {
		int flag = ModeFlags.getFlag();
		
		if (page != null && portfolioType == PortfolioType.IB && page.getContract() != null) {
			if (flag != 0) {
				if (getInstance().isAccountCheckEnabled()
						&& getInstance().accountFilter().matches(getInstance().currentAccount())) {
					return false;
				}
				
				if (page.getCalc() == SecurityType.ALWAYS_ADJUSTABLE) {
					return true;
				}

				return page.isIncluded();
			}
			return getInstance().isAccountCheckEnabled();
		}
		
		return false;
	}

	/**
	 * Returns the PortfolioTable that HotkeyAction locates for the event; the sort, transfer,
	 * ticker, CUSIP and adjust listeners skip their action when it is null.
	 */
	PortfolioTable findTable(ActionEvent e) {
		return (PortfolioTable) HotkeyAction.findComponent(PortfolioTable.class, e);
	}

	public JMenuItem getSortBySecTypeItem() {
		return sortBySecTypeItem;
	}

	public JMenuItem getSortByPageOrderItem() {
		return sortByPageOrderItem;
	}

	public JMenuItem getTransferItem() {
		return transferItem;
	}

	/**
	 * Null when the constructor did not create the show-positions item.
	 */
	public JMenuItem getShowPosItem() {
		return showPosItem;
	}

	public JMenuItem getCheckCusipItem() {
		return checkCusipItem;
	}

	public JMenuItem getTickerItem() {
		return tickerItem;
	}

	public JMenuItem getAdjustPositionItem() {
		return adjustPositionItem;
	}

	/**
	 * Null when the flag was zero at construction.
	 */
	public JMenuItem getPortfolioPageItem() {
		return portfolioPageItem;
	}
	
	/**
	 * Shorthand for ClientApp.instance(), used for the session, position and account checks
	 * throughout the class.
	 */
	public static ClientApp getInstance() {
		return ClientApp.instance();
	}
	
	void openPortfolioTab() {
		int flag = ModeFlags.getFlag();
		// A nonzero flag with a limited session leaves things as they are; otherwise a tab opens
		// with the configured placement.
		if (flag != 0) {
			if (getInstance().session().isLimited()) {
				return;
			}
		}
		
		getInstance().tabs().open(true, TabPlacement.configured);
	}
}
