package jalrotor;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.SavedWindowContent;

import feature.font.FontType;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfix.SessionFixMessage;

import ji18n.Language;

import jutils.ValueNotifier;

import veldaren.plaf.ToolButton;

import trader.common.IconCatalog;
import trader.common.SwingHelper;
import trader.common.tag.TagType;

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
	/** The event that tells the window's queue that the models of the accounts changed. */
	private static final Object MODELS_CHANGED = new Object();
	/** The account events, handed in order to the page on the event thread. */
	private final EventQueueHandler updater = new EventQueueHandler(this, null);
	/** Hands the account manager's events to the queue while the window is open. */
	private final AccountDelegate delegate = new AccountDelegate(this, null);
	private final JLabel titleLabel = new JLabel();
	private final JLabel warningLabel = new JLabel();
	private final JButton closeButton = TagType.CLOSE.createButton();
	/** Refreshes the orders (RefreshOrderAction); enabled once an account is shown. */
	private final ToolButton refreshButton = new ToolButton();
	private final TryPmAction accountAction = new TryPmAction();
	/** The account the window shows, its details and the time of its last update. */
	private AccountSpec account = AccountSpec.NONE;
	private AccountInfo accountInfo;
	private String lastUpdateTime;

	public AccountPanel(String title) {
		super(title);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		model.setValue(AccountValue.DEFAULT);
		ClientApp app = ClientApp.getInstance();
		if (app != null) {
			app.register(AccountPanel.class, this);
		}
		refreshButton.setIcon(IconCatalog.REFRESH.getIcon());
		refreshButton.setEnabled(false);
		refreshButton.addActionListener(new RefreshOrderAction(refreshButton));
		closeButton.addActionListener(e -> dispose());
		titleLabel.setText(title);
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
		owner.panel = new AccountPanel2(owner, new AccountInfo(new SessionFixMessage("6529=" + account)));
		owner.setContentPane(owner.panel);
		owner.panel.installFrameListeners(owner);
		if (app != null) {
			app.accountManager().addListener(owner.delegate);
		}
		if (app != null && app.currentAccount() != null) {
			owner.panel.applyAccountSpec(app.currentAccount());
			owner.panel.update(app.accountManager().valuesOf(owner.panel.accountFor(app.currentAccount())));
		}
		owner.panel.applyFont(FontType.ACCOUNT_FRAME.font());
		owner.setJMenuBar(owner.createMenuBar(app));
	}

	/**
	 * The window's menu, its tables refreshed each time it opens: the print dialog of the account's
	 * tables and the Try PM action; the currency balances' close actions, enabled as the selected
	 * market value row allows each time that menu opens; beside them the refresh button.
	 */
	private JMenuBar createMenuBar(ClientApp app) {
		JMenu menu = new JMenu(Language.get("File"));
		menu.addMenuListener(new MenuRefreshListener(this));
		JMenuItem print = new JMenuItem(Language.get("Print") + "...");
		print.addActionListener(e -> new AccountPrintDialog(this, app, panel).setVisible(true));
		menu.add(print);
		menu.add(accountAction);
		JMenu currencies = new JMenu(Language.get("Currencies"));
		currencies.addMenuListener(new CurrenciesMenuListener(this));
		currencies.add(new JMenuItem(panel.getCloseCurrencyAction()));
		currencies.add(new JMenuItem(panel.getCloseAllNonBaseAction()));
		JMenuBar bar = new JMenuBar();
		bar.add(menu);
		bar.add(currencies);
		bar.add(refreshButton);
		return bar;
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

	/** Reads the page's values again, as after a restore of the workspace. */
	public void reload() {
		if (panel != null) {
			panel.reloadAll();
		}
	}

	/** Applies the settings of the window: the account window's font. */
	public void applySettings() {
		if (panel != null) {
			panel.applyFont(FontType.ACCOUNT_FRAME.font());
		}
	}

	/** A shown window comes to the front. */
	public void activate(boolean visible) {
		if (visible) {
			toFront();
		}
	}

	/** The queue of the account events that the window shows. */
	static EventQueueHandler getUpdater(AccountPanel owner) {
		return owner.updater;
	}

	/** The queue's event for a change of the accounts' models. */
	static Object modelsChangedEvent() {
		return MODELS_CHANGED;
	}

	/** What the delegate queues when a model is created or deleted: the models' change. */
	static Object getModelAccounts() {
		return MODELS_CHANGED;
	}

	/** The page's account selector; null while the session has one account. */
	static MultipleAcctSelectionPanel getSelector(AccountPanel owner) {
		return owner.panel == null ? null : owner.panel.getAccountSelector();
	}

	static JButton getCloseButton(AccountPanel owner) {
		return owner.closeButton;
	}

	static JLabel getWarningLabel(AccountPanel owner) {
		return owner.warningLabel;
	}

	static JLabel getTitleLabel(AccountPanel owner) {
		return owner.titleLabel;
	}

	/** The window's title: the name of the shown account, else the window's own. */
	static String getTitleKey(AccountPanel owner) {
		return AccountSpec.isEmpty(owner.account) ? owner.getTitle() : owner.account.getDisplayName();
	}

	/** What the title adds when the selector is hidden: the time of the last update. */
	static String getSuffix(AccountPanel owner) {
		return owner.lastUpdateTime == null ? "" : " " + owner.lastUpdateTime;
	}

	static TryPmAction accountActionOf(AccountPanel owner) {
		return owner.accountAction;
	}

	static ToolButton refreshActionOf(AccountPanel owner) {
		return owner.refreshButton;
	}

	/** The page, which shows the values and cash of the account. */
	static AccountPanel2 summaryOf(AccountPanel owner) {
		return owner.panel;
	}

	/** Shows the account on the page. */
	static void setAccount(AccountPanel owner, AccountSpec spec) {
		owner.account = spec == null ? AccountSpec.NONE : spec;
		if (owner.panel != null) {
			owner.panel.applyAccountSpec(owner.account);
		}
	}

	static void setAccountInfo(AccountPanel owner, AccountInfo info) {
		owner.accountInfo = info;
	}

	static void setLastUpdateTime(AccountPanel owner, String time) {
		owner.lastUpdateTime = time;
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
		if (app != null) {
			app.accountManager().removeListener(delegate);
		}
		super.dispose();
	}

	/** The settings of the account window. */
	static final class AccountContent extends SavedWindowContent {
	}
}