package jalrotor;

import java.awt.Font;

import javax.swing.JFrame;

import jclient.ClientApp;

import jutils.ValueNotifier;

import trader.common.SwingHelper;

/**
 * The account window: the frame that shows an account's balances, margin, trading funds and
 * portfolio. The search recorder names it "Account", and position tools that open from it leave
 * out what the window shows itself. While it is open, the session hands it out (Session.getPanel()).
 */
public class AccountPanel extends JFrame {

	/** The values of the account that the window shows, AccountValue.DEFAULT until it has any. */
	private final ValueNotifier<AccountValue> model = new ValueNotifier<AccountValue>();

	public AccountPanel(String title) {
		super(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		model.setValue(AccountValue.DEFAULT);
		ClientApp app = ClientApp.getInstance();
		if (app != null) {
			app.register(AccountPanel.class, this);
		}
	}

	/** The values of the account that the window shows; listeners hear each new value. */
	public ValueNotifier<AccountValue> getModel() {
		return model;
	}

	/** Sets the font on everything the window shows. */
	public void applyFont(Font font) {
		SwingHelper.setFontDeep(font, getContentPane());
	}

	@Override
	public void dispose() {
		ClientApp app = ClientApp.getInstance();
		if (app != null && app.lookup(AccountPanel.class) == this) {
			app.register(AccountPanel.class, null);
		}
		super.dispose();
	}
}
