package feature.yieldoptimizer.details;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.yieldoptimizer.tables.OptimizerRow;

import jclient.Instrument2;

/**
 * The details of an optimizer row: each contract of its list with its rank and weight.
 */
public class OptimizerDetails extends JPanel {
	private final OptimizerRow row;
	private final DefaultListModel<String> lines = new DefaultListModel<String>();

	public OptimizerDetails(OptimizerRow row) {
		super(new BorderLayout());
		this.row = row;
		add(new JScrollPane(new JList<String>(lines)), BorderLayout.CENTER);
	}

	/** Shows the row's contracts anew. */
	public void refresh() {
		lines.clear();
		java.util.List<Instrument2> contracts = row.getContractList();
		if (contracts == null) {
			return;
		}
		java.util.List<Double> weights = row.getWeightList();
		for (int i = 0; i < contracts.size(); i++) {
			Instrument2 contract = contracts.get(i);
			String rank = row.formatRank(contract, true);
			StringBuilder line = new StringBuilder(contract.getSymbol());
			line.append("  ").append(rank == null ? "" : rank);
			if (weights != null && i < weights.size()) {
				line.append("  x").append(weights.get(i));
			}
			lines.addElement(line.toString());
		}
	}

	public int getLineCount() {
		return lines.size();
	}

	public String getLine(int index) {
		return lines.get(index);
	}
}
