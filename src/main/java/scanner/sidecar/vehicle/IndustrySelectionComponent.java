package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;

/**
 * The industry selection of the scanner sidecar: a list of industries to pick from, under a switch
 * that turns the selection on. The selection is active while the switch is on and at least one
 * industry is picked; the switch then shows in the active colors.
 */
@SuppressWarnings("serial")
public class IndustrySelectionComponent extends JPanel {

	private final DefaultListModel<String> m_industries = new DefaultListModel<>();
	private final JList<String> m_list = new JList<>(m_industries);
	private final JToggleButton m_switch;

	public IndustrySelectionComponent(String title, List<String> industries) {
		super(new BorderLayout());
		for (String industry : industries) {
			m_industries.addElement(industry);
		}
		m_list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		m_switch = new JToggleButton(title);
		m_switch.setUI(new IndustrySelectionComponent$SelectionButtonUI(this));
		m_switch.addActionListener(e -> m_switch.repaint());
		m_list.addListSelectionListener(e -> m_switch.repaint());
		add(m_switch, BorderLayout.NORTH);
		add(new JScrollPane(m_list), BorderLayout.CENTER);
	}

	static boolean isSelectionActive(IndustrySelectionComponent owner) {
		return owner.m_switch.isSelected() && !owner.m_list.isSelectionEmpty();
	}
}
