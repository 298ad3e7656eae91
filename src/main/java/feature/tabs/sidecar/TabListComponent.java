package feature.tabs.sidecar;

import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import feature.sidecar.SidecarRequest;
import feature.tabs.ExportablePosition;

/**
 * The predefined tabs of the tab sidecar, one button each: a button creates its tab in the shared
 * tab group.
 */
class TabListComponent extends JPanel {
	final TabSidecarPanel panel;
	final ReadOnlyTabSidecarSource source;

	TabListComponent(TabSidecarPanel panel, ReadOnlyTabSidecarSource source, List<ExportablePosition> tabs) {
		this.panel = panel;
		this.source = source;
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		for (final ExportablePosition tab : tabs) {
			JButton button = new JButton(tab.getName());
			button.setBorderPainted(false);
			button.setContentAreaFilled(false);
			button.setEnabled(tab.isEnabled());
			button.addActionListener(e -> source.create(new SidecarRequest<ExportablePosition, String>(tab.getName())));
			add(button);
		}
	}
}
