package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A section of the scanner sidecar: a header that expands or collapses the section's content,
 * which grows or shrinks to its height in steps.
 */
@SuppressWarnings("serial")
public class Ticket extends JPanel {

	private final JToggleButton header;
	private final CollapseAnimator animator;

	public Ticket(String title, JComponent content) {
		super(new BorderLayout());
		header = new JToggleButton(title, true);
		animator = new CollapseAnimator(content, content.getPreferredSize().width, content.getPreferredSize().height);
		header.addActionListener(e -> animator.setExpanded(header.isSelected()));
		add(header, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
	}
}
