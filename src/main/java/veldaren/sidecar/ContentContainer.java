package veldaren.sidecar;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Holds the content pane of a sidecar. With expand content on, the content fills the container;
 * otherwise it keeps its preferred height at the top.
 */
public class ContentContainer extends JPanel {

	private static final long serialVersionUID = 1L;

	private final BaseSidecar sidecar;
	private final JPanel innerPanel = new JPanel(new BorderLayout());
	private ContentPane content;
	private boolean expandContent;

	public ContentContainer(BaseSidecar sidecar) {
		super(new BorderLayout());
		this.sidecar = sidecar;
		add(innerPanel, BorderLayout.CENTER);
	}

	public BaseSidecar getSidecar() {
		return sidecar;
	}

	public JPanel getInnerPanel() {
		return innerPanel;
	}

	public boolean isExpandContent() {
		return expandContent;
	}

	public void setExpandContent(boolean expandContent) {
		this.expandContent = expandContent;
		if (content != null) {
			innerPanel.remove(content);
			innerPanel.add(content, expandContent ? BorderLayout.CENTER : BorderLayout.NORTH);
			innerPanel.revalidate();
		}
	}

	public ContentPane getContent() {
		return content;
	}

	/** Shows the content, destroying the one shown before. */
	public void setContent(ContentPane newContent) {
		if (content != null) {
			innerPanel.remove(content);
			content.destroy();
		}
		content = newContent;
		if (newContent != null) {
			innerPanel.add(newContent, expandContent ? BorderLayout.CENTER : BorderLayout.NORTH);
		}
		innerPanel.revalidate();
		innerPanel.repaint();
	}

	public void destroy() {
		setContent(null);
	}
}
