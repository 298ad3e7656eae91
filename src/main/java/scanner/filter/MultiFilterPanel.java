package scanner.filter;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.partitions.Partition;

/**
 * A section panel whose filters apply per strategy key, and per partition once the template's
 * partition is loaded.
 */
@SuppressWarnings("serial")
public class MultiFilterPanel extends JPanel {
	private final JLabel caption = new JLabel();
	private String key;
	private Partition partition;

	public MultiFilterPanel() {
		super(new BorderLayout());
		setOpaque(false);
		add(caption, BorderLayout.NORTH);
	}

	public String getKey() {
		return key;
	}

	/** The strategy (or account default) key the filters apply under. */
	public void setKey(String key) {
		this.key = key;
		refresh();
	}

	public Partition getPartition() {
		return partition;
	}

	public void setPartition(Partition partition) {
		this.partition = partition;
		refresh();
	}

	private void refresh() {
		caption.setText(partition == null ? key : key + " / " + partition.getName());
	}
}
