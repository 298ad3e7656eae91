package jalrotor;

import java.awt.Font;

import javax.swing.JPanel;

import trader.common.SwingHelper;

/**
 * The view of one item of a {@link ContentListPanel}.
 */
@SuppressWarnings("serial")
public class ItemView extends JPanel {

	/** Shows everything in the view in the font. */
	public void applyFont(Font font) {
		SwingHelper.setFontDeep(font, this);
	}
}
