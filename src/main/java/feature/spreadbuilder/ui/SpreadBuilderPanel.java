package feature.spreadbuilder.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.font.FontType;
import feature.spreadbuilder.SpreadModel;

import trader.permticket.OrderEntryMode;

import veldaren.plaf.buttons.StyledButton;

/**
 * A spread builder panel: the spread's editor (when shown) above a bar with the panel's action
 * button. Subclasses make the button and lay out its bar.
 */
public abstract class SpreadBuilderPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final SpreadEditor editor;
	private final SpreadModel model;
	private final StyledButton button;

	/**
	 * @param showEditor true to show the editor in this panel, false when it is shown elsewhere
	 */
	public SpreadBuilderPanel(SpreadEditor editor, SpreadModel model, boolean showEditor) {
		super(new BorderLayout());
		this.editor = editor;
		this.model = model;
		if (showEditor) {
			add(editor, BorderLayout.CENTER);
		}
		button = createButton();
		button.setFont(getFontType().font());
		JPanel bar = new JPanel(new BorderLayout());
		bar.setOpaque(false);
		add(layoutButton(bar, button), BorderLayout.SOUTH);
	}

	/** The order entry mode that orders of this panel are entered in. */
	protected abstract OrderEntryMode getOrderEntryMode();

	protected abstract FontType getFontType();

	protected abstract StyledButton createButton();

	/** Lays out the button on the bar; returns the panel to show at the bottom. */
	protected JPanel layoutButton(JPanel panel, StyledButton button) {
		panel.add(button, BorderLayout.EAST);
		return panel;
	}

	/** Puts the button panel on the bar's right and returns the bar. */
	protected JPanel addButtonPanel(JPanel panel, JPanel buttonPanel) {
		panel.add(buttonPanel, BorderLayout.EAST);
		return panel;
	}

	public SpreadModel getModel() {
		return model;
	}

	/** The spread of the panel: its model, whose combo is the spread's order. */
	public SpreadModel getSpread() {
		return model;
	}

	public SpreadEditor getEditor() {
		return editor;
	}

	public SpreadTable getSpreadTable() {
		return editor.getTable();
	}

	public StyledButton getButton() {
		return button;
	}

	public OrderEntryMode getEntryMode() {
		return getOrderEntryMode();
	}

	public void destroy() {
		removeAll();
	}
}
