package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import feature.company.fundamentals.logic.FundamentalsLogic;

import jclient.Instrument2;

/**
 * The fundamentals window's pages under a header that names their contract. The contract comes
 * in by UnderlyingQueryCallback once its ultimate underlying is known.
 */
class FundamentalsTabbedPane extends JPanel {
	private final Header header = new Header();
	private final Tabs tabs;

	FundamentalsTabbedPane(FundamentalsLogic logic) {
		super(new BorderLayout());
		tabs = new Tabs(logic);
		add(header, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	static Tabs getTabs(FundamentalsTabbedPane pane) {
		return pane.tabs;
	}

	static Header getHeader(FundamentalsTabbedPane pane) {
		return pane.header;
	}

	/** Names the contract on display. */
	static class Header extends JLabel {
		void showContract(Instrument2 contract) {
			setText(Instrument2.isValid(contract) ? contract.getDisplayName() : "");
		}
	}

	/** The pages; they show the fundamentals of their logic's contract. */
	static class Tabs extends JTabbedPane {
		private final FundamentalsLogic logic;

		Tabs(FundamentalsLogic logic) {
			this.logic = logic;
		}

		/** Shows the contract; the same contract is loaded again only when refresh is asked. */
		void setContract(Instrument2 contract, boolean refresh) {
			if (refresh || contract == null || !contract.equals(logic.getContract())) {
				logic.setContract(contract);
			}
		}
	}
}
