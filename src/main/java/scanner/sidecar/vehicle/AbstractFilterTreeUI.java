package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * The tree of a filter's items in the scanner sidecar, under a switch that turns the selection on.
 * The selection is active while the switch is on and an item of the tree is picked; the switch
 * then shows in the active colors.
 */
@SuppressWarnings("serial")
public class AbstractFilterTreeUI extends JPanel {

	private final JTree m_tree;
	private final JToggleButton m_switch;

	public AbstractFilterTreeUI(String title, TreeModel items) {
		super(new BorderLayout());
		m_tree = new JTree(items);
		m_switch = new JToggleButton(title);
		m_switch.setUI(new AbstractFilterTreeUI$SelectionButtonUI(this, this));
		m_switch.addActionListener(e -> m_switch.repaint());
		m_tree.addTreeSelectionListener(e -> m_switch.repaint());
		add(m_switch, BorderLayout.NORTH);
		add(new JScrollPane(m_tree), BorderLayout.CENTER);
	}

	public boolean isSelectionActive() {
		return m_switch.isSelected() && !m_tree.isSelectionEmpty();
	}
}
