package feature.sidecar;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The title row of a list sidecar: the source's title, and a button that closes the window.
 */
public class SidecarTitleBar extends JPanel {

	@SuppressWarnings("rawtypes")
	public SidecarTitleBar(final ListBaseSidecarWindow window, SidecarDataSource dataSource) {
		super(new BorderLayout());
		setOpaque(false);
		add(new JLabel(dataSource.getTitleTag() == null ? "" : dataSource.getTitleTag().getText()), BorderLayout.CENTER);
		JButton close = new JButton("x");
		close.setBorderPainted(false);
		close.setContentAreaFilled(false);
		close.addActionListener(e -> window.applyAndClose());
		add(close, BorderLayout.EAST);
	}
}
