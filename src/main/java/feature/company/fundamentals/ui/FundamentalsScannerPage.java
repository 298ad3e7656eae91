package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;

import trader.common.data.ContractQueryListener;
import trader.common.hotkey.HotkeyContext;
import trader.common.hotkey.HotkeyHandler;

/**
 * The scanner page of the fundamentals window: the contracts that the contract queries of the page
 * resolve (through its query listener) are listed once each, in the order they came.
 */
class FundamentalsScannerPage extends JPanel {
	private final Scanner scanner = new Scanner();
	private final ContractQueryListener queryListener = new DataUpdateListener(this);
	private final ParentView parentView = new ParentView();
	private final HotkeyContext hotkeyContext = new HotkeyContext(FundamentalsScannerPage.class) {
		@Override
		public javax.swing.JFrame getFrame() {
			java.awt.Window window = SwingUtilities.getWindowAncestor(FundamentalsScannerPage.this);
			return window instanceof javax.swing.JFrame ? (javax.swing.JFrame) window : null;
		}

		@Override
		public HotkeyMgr getHotkeyMgr() {
			return FundamentalsScannerPage.this.getHotkeyMgr();
		}

		@Override
		public Context getPrimaryContext() {
			return Context.NON_TRADING_PAGE;
		}
	};
	private SelectionProvider selectionProvider;

	FundamentalsScannerPage() {
		super(new BorderLayout());
		add(new JScrollPane(new JList<Instrument2>(scanner.contracts)), BorderLayout.CENTER);
	}

	/** Takes the answers of the page's contract queries. */
	ContractQueryListener getQueryListener() {
		return queryListener;
	}

	/** The view that holds the page; frozen, the page's scanners keep the rows they show. */
	ParentView getParentView() {
		return parentView;
	}

	/** Makes the page's selection provider on first use: the hotkeys act in the page's context. */
	void ensureSelection() {
		if (selectionProvider == null) {
			selectionProvider = new SelectionProvider() {
				@Override
				public Context getContext() {
					return Context.NON_TRADING_PAGE;
				}
			};
		}
	}

	SelectionProvider getSelectionProvider() {
		return selectionProvider == null ? SelectionProvider.NONE : selectionProvider;
	}

	HotkeyMgr getHotkeyMgr() {
		return HotkeyHandler.DEFAULT.hotkeyMgr();
	}

	HotkeyContext getHotkeyContext() {
		return hotkeyContext;
	}

	/** Where the page's rows read the display settings from. */
	static ClientApp getDisplaySource(FundamentalsScannerPage page) {
		return ClientApp.getInstance();
	}

	static Scanner getScanner(FundamentalsScannerPage page) {
		return page.scanner;
	}

	/** The contracts the page lists. */
	static class Scanner {
		private final DefaultListModel<Instrument2> contracts = new DefaultListModel<Instrument2>();

		/** Lists the contract on the event dispatch thread, unless it is listed already. */
		void addContract(final Instrument2 contract) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					if (!contracts.contains(contract)) {
						contracts.addElement(contract);
					}
				}
			});
		}
	}

	/** Whether the view that holds the page is frozen. */
	static class ParentView {
		private volatile boolean frozen;

		boolean isFrozen() {
			return frozen;
		}

		void setFrozen(boolean frozen) {
			this.frozen = frozen;
		}
	}
}
