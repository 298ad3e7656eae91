package feature.models.checkbalance;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Shows the outcome of the balance check and the models that it lists.
 */
public class BalanceStatusPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel m_status = new JLabel();
	private final DefaultListModel<BalanceEntry> m_entries = new DefaultListModel<BalanceEntry>();

	public BalanceStatusPanel() {
		super(new BorderLayout());
		add(m_status, BorderLayout.NORTH);
		add(new JList<BalanceEntry>(m_entries), BorderLayout.CENTER);
	}

	/** Shows the status, and this panel with it. */
	public void display(BalanceCheckStatus status) {
		m_status.setText(status.getText());
		setVisible(true);
	}

	public void setEntries(List<BalanceEntry> entries) {
		m_entries.clear();
		if (entries != null) {
			for (BalanceEntry entry : entries) {
				m_entries.addElement(entry);
			}
		}
	}
}
