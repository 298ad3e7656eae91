package jalrotor;

import javax.swing.JFrame;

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
}
