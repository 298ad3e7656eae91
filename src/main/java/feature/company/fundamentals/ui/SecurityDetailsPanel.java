package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ContractMeta;
import jclient.Instrument2;
import jclient.TickData;
import jclient.record.RecordBatch;

import pelbetec.selection.SelectionItem;

import trader.common.ContractHolder;
import trader.common.MarketDataListener;

/**
 * The security details of the fundamentals window: the security selected among the company's
 * contracts, named in its header. Market data of the security that comes in through
 * getMarketDataListener reaches the listeners of the panel's update listener.
 */
class SecurityDetailsPanel extends JPanel {
	private final Model model = new Model();
	private final UpdateListener updateListener = new UpdateListener();
	private final ContractHolder contractHolder = new ContractProvider(this);
	private final MarketDataListener marketDataListener = new MarketDataUpdateForwarder(this);
	private final JLabel header = new JLabel();

	SecurityDetailsPanel() {
		super(new BorderLayout());
		add(header, BorderLayout.NORTH);
	}

	/** Shows the security. */
	void select(Instrument2 instrument) {
		model.select(instrument);
		header.setText(Instrument2.isValid(instrument) ? instrument.getDisplayName() : "");
	}

	/** The selected security, read at each call. */
	ContractHolder getContractHolder() {
		return contractHolder;
	}

	/** Where the market data of the selected security is handed in. */
	MarketDataListener getMarketDataListener() {
		return marketDataListener;
	}

	static Model getModel(SecurityDetailsPanel panel) {
		return panel.model;
	}

	static UpdateListener getUpdateListener(SecurityDetailsPanel panel) {
		return panel.updateListener;
	}

	/** The selected security. */
	static class Model {
		private volatile SelectionItem selection = new SelectionItem(Instrument2.NONE, null, null);

		SelectionItem getSelection() {
			return selection;
		}

		void select(Instrument2 instrument) {
			selection = new SelectionItem(instrument, null, null);
		}
	}

	/** The listeners told of each market data update of the selected security. */
	static class UpdateListener {
		private final List<MarketDataListener> listeners = new CopyOnWriteArrayList<MarketDataListener>();

		void addListener(MarketDataListener listener) {
			listeners.add(listener);
		}

		void removeListener(MarketDataListener listener) {
			listeners.remove(listener);
		}

		void dispatch(Instrument2 subject, Instrument2 derivative, Set<Instrument2> added, Set<Instrument2> removed,
				RecordBatch<ContractMeta> meta, RecordBatch<TickData> ticks) {
			for (MarketDataListener listener : listeners) {
				listener.onMarketDataUpdate(subject, derivative, added, removed, meta, ticks);
			}
		}
	}
}
