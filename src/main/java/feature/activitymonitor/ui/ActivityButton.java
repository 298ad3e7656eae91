package feature.activitymonitor.ui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import feature.font.FontType;

import trader.common.tag.TagDescription;

/**
 * A button that opens an activity tool; it shows its tag's text in the font of its font type
 * and runs one listener at a time.
 */
public class ActivityButton extends JButton {

	private static final long serialVersionUID = 1L;

	private final FontType fontType;
	private ActionListener listener;

	public ActivityButton(TagDescription tag, FontType fontType) {
		super(tag.getText());
		this.fontType = fontType;
		setToolTipText(tag.getText());
		onFontChanged();
	}

	/** Replaces the listener that the button runs; null leaves none. */
	public void setListener(ActionListener listener) {
		if (this.listener != null) {
			removeActionListener(this.listener);
		}
		this.listener = listener;
		if (listener != null) {
			addActionListener(listener);
		}
	}

	/** Takes the font of the button's font type again. */
	public void onFontChanged() {
		if (fontType != null) {
			setFont(fontType.font());
		}
	}

	public void destroy() {
		setListener(null);
	}
}
