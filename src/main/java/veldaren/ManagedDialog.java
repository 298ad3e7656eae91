package veldaren;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;

import twslaunch.veldaren.DialogSettings;

/**
 * A dialog whose place and size are kept in window settings of the session: it comes back where
 * the user left it, or at its default size the first time.
 */
public class ManagedDialog extends BaseDialog {

	private final Object context;
	private final DialogSettings settings;

	/**
	 * @param context the client context the dialog works in
	 * @param settings where the bounds are kept; null keeps none
	 */
	public ManagedDialog(Object context, String title, Window owner, DialogSettings settings) {
		super(owner, title, false);
		this.context = context;
		this.settings = settings;
	}

	public Object getContext() {
		return context;
	}

	/** Applies the kept bounds; without them the default window size, where there is one. */
	public void loadWindowState() {
		final Rectangle bounds = settings == null ? null : settings.getBounds();
		if (bounds != null) {
			setBounds(bounds);
			return;
		}
		final Dimension size = getDefaultWindowSize();
		if (size != null) {
			setSize(size);
		}
	}

	/** Keeps the bounds as the dialog closes. */
	@Override
	public void dispose() {
		if (settings != null && isDisplayable()) {
			settings.setBounds(getBounds());
		}
		super.dispose();
	}
}
