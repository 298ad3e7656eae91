package jcolumn;

import javax.swing.JComponent;

/**
 * Renderer for attached orders; setting the text replaces all fields.
 */
class AttachedOrderRenderer extends DecoratedCellRenderer {

	final AttachedOrderDecoratedRenderer owner;

	/** The owner of the renderer being built, for createPanel while the super constructor runs. */
	private static final ThreadLocal<AttachedOrderDecoratedRenderer> PENDING_OWNER = new ThreadLocal<AttachedOrderDecoratedRenderer>();

	AttachedOrderRenderer(
			AttachedOrderDecoratedRenderer owner,
			JComponent host) {
		super(withOwner(owner, host));
		PENDING_OWNER.remove();
		this.owner = owner;
	}

	private static JComponent withOwner(AttachedOrderDecoratedRenderer owner, JComponent host) {
		PENDING_OWNER.set(owner);
		return host;
	}

	/**
	 * @see jcolumn.DecoratedCellRenderer#createPanel()
	 */
	@Override
	protected TooltipPanel createPanel() {
		// This runs inside the superclass constructor, before owner is assigned, so the owner
		// handed to the constructor is read from PENDING_OWNER.
		AttachedOrderDecoratedRenderer current = owner != null ? owner : PENDING_OWNER.get();
		return new WrapperPanel(current.padding, this, null);
	}

	@Override
	public void setText(String text) {
		// Replaces every field with a single left-side label holding the text.
		clear();
		addText(text);
	}
}
