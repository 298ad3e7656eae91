package feature.optionchain.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import feature.chainbuilder.ChainView;
import feature.optionchain.OptionChainSettings;

/**
 * A panel that shows an option chain view made by its subclass, traded as its settings tell.
 * The view is made when the panel is first shown or measured, once the subclass is set up.
 */
public abstract class OptionChainPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final OptionChainSettings settings;
	private ChainView content;

	protected OptionChainPanel(OptionChainSettings settings) {
		super(new BorderLayout());
		this.settings = settings;
	}

	public OptionChainSettings getSettings() {
		return settings;
	}

	protected abstract ChainView createContent();

	public ChainView getContent() {
		if (content == null) {
			content = createContent();
			add(content, BorderLayout.CENTER);
		}
		return content;
	}

	@Override
	public void addNotify() {
		getContent();
		super.addNotify();
	}

	@Override
	public Dimension getPreferredSize() {
		getContent();
		return super.getPreferredSize();
	}

	public void destroy() {
		if (content != null) {
			content.destroy();
			remove(content);
			content = null;
		}
	}
}
