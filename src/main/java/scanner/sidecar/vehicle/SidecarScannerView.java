package scanner.sidecar.vehicle;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.sidecar.SidecarView;

import scanner.sidecar.SidecarScannerManager;
import scanner.sidecar.SidecarScannerContent;
import scanner.sidecar.SidecarScannerWintab;

/**
 * The view of the Mosaic scanner's sidecar: a template applied to it becomes the content of the
 * scanner's wintab, and the sidecar shows its name and keeps the section that is open for it.
 */
public class SidecarScannerView extends JPanel implements SidecarView {

	private final SidecarScannerManager manager;
	private final SidecarScannerWintab wintab;
	private final JLabel title = new JLabel();
	private SidecarScannerTemplate template;
	private ZippyType section;

	public SidecarScannerView(SidecarScannerManager manager, SidecarScannerWintab wintab) {
		super(new BorderLayout());
		this.manager = manager;
		this.wintab = wintab;
		setOpaque(false);
		add(title, BorderLayout.NORTH);
	}

	/** Shows the template in the sidecar, with the section open. */
	public void applyTemplate(SidecarScannerTemplate template, ZippyType section) {
		this.template = template;
		this.section = section;
		title.setText(template == null ? "" : template.getName());
		if (template != null && wintab != null && !wintab.isDestroyed()) {
			SidecarScannerContent content = manager.createContent(template);
			content.setState(section);
			wintab.setContent(content);
		}
		revalidate();
		repaint();
	}

	public SidecarScannerTemplate getTemplate() {
		return template;
	}

	public ZippyType getSection() {
		return section;
	}
}
