package jalrotor;

import java.awt.Font;

import javax.swing.JFrame;

import trader.common.SwingHelper;

/**
 * The account window: the frame that shows an account's balances, margin, trading funds and
 * portfolio. The search recorder names it "Account", and position tools that open from it leave
 * out what the window shows itself.
 */
public class AccountPanel extends JFrame {

	public AccountPanel(String title) {
		super(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/** Sets the font on everything the window shows. */
	public void applyFont(Font font) {
		SwingHelper.setFontDeep(font, getContentPane());
	}
}
