package jclient;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog that shows content for one instrument; it is made once and shown again for the next
 * instrument.
 */
public class ContentDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	private Instrument2 instrument;

	public ContentDialog() {
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public void setInstrument(Instrument2 instrument) {
		this.instrument = instrument;
		setTitle(instrument == null ? "" : instrument.getDescription());
	}

	/**
	 * Sizes the dialog to its content.
	 */
	public void applySettings() {
		pack();
	}

	/**
	 * Places the dialog over the window, or in the middle of the screen without one.
	 */
	public void placeRelativeTo(Window window) {
		setLocationRelativeTo(window);
	}

	private String groupId;

	/** The window group the dialog joins, or null. */
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
