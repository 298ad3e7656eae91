package jcolumn;

import javax.swing.JComponent;

/**
 * Renderer for attached orders; setting the text replaces all fields.
 */
class AttachedOrderRenderer extends DecoratedCellRenderer {

	final AttachedOrderDecoratedRenderer owner;

	AttachedOrderRenderer(
			AttachedOrderDecoratedRenderer owner,
			JComponent host) {
		// set before super(): createPanel() runs in the super constructor
		this.owner = owner;
		super(host);
	}

	/**
	 * @see jcolumn.DecoratedCellRenderer#createPanel()
	 */
	@Override
	protected TooltipPanel createPanel() {
		// owner.padding is read while the superclass constructor runs, so owner has to be set
		// before super(host).
		return new WrapperPanel(owner.padding, this, null);
	}

	@Override
	public void setText(String text) {
		// Replaces every field with a single left-side label holding the text.
		clear();
		addText(text);
	}
}
