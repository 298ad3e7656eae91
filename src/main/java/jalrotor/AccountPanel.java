package jalrotor;

import java.awt.Font;

import javax.swing.JFrame;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;
import belvalio.IContentProvider;

import feature.font.FontType;

import jclient.ClientApp;

import jfix.FixMessage2;

import ji18n.Language;

import jutils.ValueNotifier;

import trader.common.SwingHelper;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The account window: the frame that shows an account's balances, margin, trading funds and
 * portfolio. The search recorder names it "Account", and position tools that open from it leave
 * out what the window shows itself. While it is open, the session hands it out (Session.getPanel()).
 */
public class AccountPanel extends JFrame implements IContentProvider {

	/** The page's name, as the menus open it (ShowAccountAction). */
	public static final String NAME = "Account";

	/** The values of the account that the window shows, AccountValue.DEFAULT until it has any. */
	private final ValueNotifier<AccountValue> model = new ValueNotifier<AccountValue>();
	/** The window's settings: the shown sections and the tables' columns. */
	private final AccountContent content = new AccountContent();
	/** The window's page, made by ensureLoaded. */
	private AccountPanel2 panel;

	public AccountPanel(String title) {
		super(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		model.setValue(AccountValue.DEFAULT);
		ClientApp app = ClientApp.getInstance();
		if (app != null) {
			app.register(AccountPanel.class, this);
		}
	}

	/**
	 * The account window: the open one brought to the front, else a new one showing the session's
	 * account, its updates running while it is open.
	 */
	public static AccountPanel open(ClientApp app) {
		AccountPanel open = app.lookup(AccountPanel.class);
		if (open != null && open.isDisplayable()) {
			open.toFront();
			return open;
		}
		AccountPanel frame = new AccountPanel(Language.get("Account_Window"));
		ensureLoaded(frame);
		frame.setSize(900, 700);
		frame.setVisible(true);
		return frame;
	}

	/** The values of the account that the window shows; listeners hear each new value. */
	public ValueNotifier<AccountValue> getModel() {
		return model;
	}

	@Override
	public AbstractContent getOrMakeContent() {
		return content;
	}

	/** Makes the window's page for the session's account, once. */
	static void ensureLoaded(AccountPanel owner) {
		if (owner.panel != null) {
			return;
		}
		ClientApp app = ClientApp.getInstance();
		String account = app == null || app.currentAccount() == null ? "" : app.currentAccount().getAccountCode();
		owner.panel = new AccountPanel2(owner, new AccountInfo(new FixMessage2("6529=" + account)));
		owner.setContentPane(owner.panel);
		owner.panel.installFrameListeners(owner);
		if (app != null && app.currentAccount() != null) {
			owner.panel.applyAccountSpec(app.currentAccount());
		}
		owner.panel.applyFont(FontType.ACCOUNT_FRAME.font());
	}

	/** The window's page, or null before ensureLoaded. */
	static AccountPanel2 getPanel(AccountPanel owner) {
		return owner.panel;
	}

	static AccountPanel2 modelOf(AccountPanel owner) {
		return owner.panel;
	}

	static AccountPanel2 getView(AccountPanel owner) {
		return owner.panel;
	}

	/** The window's menu opened: its tables are refreshed. */
	static void refreshMenu(AccountPanel owner) {
		if (owner.panel != null) {
			owner.panel.refreshModels();
		}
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

	/** The settings of the account window. */
	static final class AccountContent extends AbstractContent {
		@Override
		public void restoreTabState(int tabIndex, TabEvent settings) {
		}

		@Override
		public void restoreState(Tabable tab) {
		}

		@Override
		public void initContent() {
		}

		@Override
		public boolean isCustomizable() {
			return false;
		}

		@Override
		public ContentCopySettings getCopySettings() {
			return ContentCopySettings.DO_NOT_COPY;
		}
	}
}
