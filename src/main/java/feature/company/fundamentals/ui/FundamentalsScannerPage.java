package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.Instrument2;

import trader.common.data.ContractQueryListener;

/**
 * The scanner page of the fundamentals window: the contracts that the contract queries of the page
 * resolve (through its query listener) are listed once each, in the order they came.
 */
class FundamentalsScannerPage extends JPanel {
	private final Scanner scanner = new Scanner();
	private final ContractQueryListener queryListener = new DataUpdateListener(this);

	FundamentalsScannerPage() {
		super(new BorderLayout());
		add(new JScrollPane(new JList<Instrument2>(scanner.contracts)), BorderLayout.CENTER);
	}

	/** Takes the answers of the page's contract queries. */
	ContractQueryListener getQueryListener() {
		return queryListener;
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
}
