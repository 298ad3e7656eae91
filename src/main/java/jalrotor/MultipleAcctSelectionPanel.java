/*
 * Builds the account selector strip, a title label followed by an account combo box and optional
 * controls. It is backed by an AccountOwner cache that is shared by every panel not given its own.
 * The constructor picks a history-based AccountSelectionDialog or an AccountComboBox from the
 * session setting. For FA/IBroker sessions it also adds a grouping combo plus settings and
 * account-event listeners. It then lays out the panel, starts a cache load when needed and
 * registers font and list-data listeners, and destroy removes these registrations. applySelection
 * turns a chosen combo item into a session account, group or model selection, and the
 * package-level static accessors expose items, comparators, caches and helpers to companion
 * classes.
 */
package jalrotor;

import feature.configure.AccountEntry;
import feature.font.FontAdapter;
import feature.font.FontType;
import feature.messages.MessageKeys;
import feature.oats.dialog.DialogProvider;

import jalrotor.def.AccountSpec;
import jalrotor.models.ModelRepository;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.Window;
import java.util.Comparator;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataListener;
import javax.swing.plaf.ComboBoxUI;

import jclient.ClientApp;
import jclient.FontListener;

import jfa.groups.Group;

import jfix.AccountDetails;
import jfix.AccountRecord;

import ji18n.Language;

import belvalio.UISettingEnum;

import jtoolbar.ToolbarButtonPanel;

import veldaren.BladeComboUI;
import veldaren.plaf.FontAdapterAware;
import veldaren.plaf.FontAdapterPanel;

import portfolio.PortfolioMainPanel;
import portfolio.PortfolioPageType;
import portfolio.PortfolioManager;
import portfolio.view.SelectorModel;

import trader.common.ComponentFactory;
import trader.common.tag.LocalizedLabel;
import trader.common.tag.TagType;
import trader.tab.TabContent;
import trader.tab.TabPlacement;
import trader.tab.Tabable;

import twslaunch.trader.common.AccountSearchListener;

import jutils.IndexedElement;
import jutils.Log;

public class MultipleAcctSelectionPanel extends FontAdapterPanel implements AccountSearchListener {
	/**
	 * Fixed combo entries shared by all panels: four group shortcuts, two section headers and the
	 * search entry, reached through the static getters at the end of the class.
	 */
	private static final AccountSelectorItem firstGroupItem = new AccountSelectorItem(AccountEntry.FIRST_GROUP, MultipleAcctSelectionPanel$AccountComboItemTag.GROUP);
	private static final AccountSelectorItem secondGroupItem = new AccountSelectorItem(AccountEntry.SECOND_GROUP, MultipleAcctSelectionPanel$AccountComboItemTag.GROUP);
	private static final AccountSelectorItem thirdGroupItem = new AccountSelectorItem(AccountEntry.THIRD_GROUP, MultipleAcctSelectionPanel$AccountComboItemTag.GROUP);
	private static final AccountSelectorItem fourthGroupItem = new AccountSelectorItem(AccountEntry.ALL_NON_PROP, MultipleAcctSelectionPanel$AccountComboItemTag.GROUP);
	private static final AccountSelectorItem openedHeaderItem = new AccountSelectorItem(TagType.ACCOUNTS.text(), MultipleAcctSelectionPanel$AccountComboItemTag.HEADER, MultipleAcctSelectionPanel$AccountComboItemChildren.OPENED);
	private static final AccountSelectorItem modelsHeaderItem;
	private static final AccountSelectorItem searchAnotherItem;



static {
	// Runs once when the class loads, so the localized models title is resolved at that point.
	String title = Language.a("Account_Models");
	MultipleAcctSelectionPanel$AccountComboItemTag tag = MultipleAcctSelectionPanel$AccountComboItemTag.HEADER;
	MultipleAcctSelectionPanel$AccountComboItemChildren children = MultipleAcctSelectionPanel$AccountComboItemChildren.OPENED;
	modelsHeaderItem = new AccountSelectorItem(title, tag, children);
	searchAnotherItem = new AccountSelectorItem(TagType.SEARCH_FOR_ANOTHER_ACCOUNT.text(), MultipleAcctSelectionPanel$AccountComboItemTag.SEARCH_FOR_ANOTHER_ACCOUNT, MultipleAcctSelectionPanel$AccountComboItemChildren.NONE);
}

	public static final int NONE_INDEX = 0;
	public static final IndexedElement NO_CACHE = new NoEntryElement();
	/**
	 * Created lazily by getDefaultCache and shared by every panel built without its own owner.
	 */
	private static AccountOwner defaultCache;
	private static DialogProvider dialog = new SelectorDialogProvider();
	private final JComboBox comboBox;
	private JComponent extraComponent;
	private ComboBoxUI savedUI;
	/**
	 * Set only for FA/IBroker sessions; otherwise null, and layoutPanel and getComboAdapter
	 * callers see null.
	 */
	private GroupingComboBox collapsibleImage;
    private final AccountOwner cache;
	private JLabel titleLabel;
	/**
	 * This field and accountChangeListener stay null unless the FA/IBroker branch of the
	 * constructor ran; destroy checks both for null before removing them.
	 */
	private ChangeListener sortingAdapter;
	private AccountChangeListener accountChangeListener;
	/**
	 * Starts at the global font type; setFontAdapter replaces it and moves the session font
	 * listener to the new type.
	 */
	private FontAdapter fontAdapter = FontType.GLOBAL.bladeFontAdapter();
	private final FontListener sessionListener;
	private final ListDataListener listDataListener;
	private static final Comparator<Group> groupComparator;
    private static final Comparator<String> nameComparator;
	private static final Comparator<AccountEntry> itemComparator;
	private static final Comparator<AccountEntry> accountComparator;



	public JComboBox getComboBox() {
		return comboBox;
	}

	static {
		groupComparator = new GroupComparator();
        nameComparator = new NameComparator();
		itemComparator = new ItemComparator();
		accountComparator = new AccountComparator();
	}

	/**
	 * Created lazily by getOtherCache, separate from defaultCache.
	 */
	private static AccountOwner otherCache;

	public AccountOwner getCache() {
		return cache;
	}

	@Override
	protected FontAdapter getFontAdapter() {
		return fontAdapter;
	}

	/**
	 * Overridable. The constructor and layoutPanel call it while the object is still being built,
	 * so an override must not depend on state the subclass sets later.
	 */
	protected FontType getFontType() {
		return this.fontAdapter.fontType();
	}

	public static boolean hasCachedAccounts() {
		// Asks AccountOwner about the shared default cache, creating that cache on the first call.
		return AccountOwner.hasAccounts(getDefaultCache());
	}

	static ClientApp getSession() {
		return ClientApp.instance();
	}

	private static ModelRepository getModelRepository() {
		return getSession().modelManager().repository();
	}

	private static final boolean isLocked() {
		return !getSession().permissions().isUnlocked();
	}



	/**
	 * Each shorter constructor passes false for the missing flags and finally the shared default
	 * cache.
	 */
	public MultipleAcctSelectionPanel(AccountSpec spec) {
		this(spec, false);
	}

	public MultipleAcctSelectionPanel(AccountSpec spec, boolean selectTitle) {
		this(spec, selectTitle, false);
	}

	public MultipleAcctSelectionPanel(AccountSpec spec, boolean selectTitle, boolean displayMode) {
		this(spec, selectTitle, displayMode, getDefaultCache());
	}

	public MultipleAcctSelectionPanel(AccountSpec spec, boolean selectTitle,
			boolean displayMode, AccountOwner owner) {
		this.sessionListener = new SessionListener(this);
		this.listDataListener = new ListDataHandler(this);
        // A null owner falls back to the shared default cache, so cache is never null.
        this.cache = owner != null ? owner : getDefaultCache();
		this.setLayout(new BoxLayout((JComponent) this, BoxLayout.LINE_AXIS));
		// History mode uses AccountSelectionDialog with a clear-history button as the extra
		// control. Otherwise the overridable createComboBox builds the combo and no extra control
		// is added.
		boolean historyMode = getSession().useAccountHistory();
		JComboBox box;
		if (historyMode) {
			box = new AccountSelectionDialog();
			this.extraComponent = AccountSelectionDialog.getClearHistoryAction((AccountSelectionDialog) box).component();
			((ToolbarButtonPanel) (this.extraComponent)).button().setToolTipText(Language.a("Clear_History"));
		} else
			box = createComboBox(this.cache, displayMode);
        {
            this.comboBox = box;
        }

		((JComponent) this.comboBox).putClientProperty("IgnoreDeepBg", Boolean.TRUE);
		// Only FA/IBroker sessions get the grouping combo, filled with every GroupEnum value and
		// preselected from the ungrouped UI setting. The listeners added here are removed again in
		// destroy.
		if (getSession().accountInfo().isFaIBroker()) {
			this.collapsibleImage = new GroupingComboBox(this,
					new SelectorModel(this));
            for (MultipleAcctSelectionPanel$GroupEnum groupEnum : MultipleAcctSelectionPanel$GroupEnum.values()) {
                this.collapsibleImage.addItem(groupEnum);
            }

            this.collapsibleImage.setSelectedItem(
					getSession().uiSettings().isFaIBrokerUngrouped() ? 
							MultipleAcctSelectionPanel$GroupEnum.UN_GROUPED 
							: MultipleAcctSelectionPanel$GroupEnum.GROUPED);
			this.collapsibleImage.addActionListener(new GroupingChoiceListener(this));
            this.sortingAdapter = new UngroupedSettingListener(this);
			getSession().uiSettings().addListener(
					UISettingEnum.FA_IBROKER_UNGROUPED,
					this.sortingAdapter);
			this.accountChangeListener = new AccountChangeListener(this);
			getSession().accountEvents().addListener(
					this.accountChangeListener);
		}

		// Layout runs before any cache load, and layoutPanel may itself call reloadAccounts when
		// the session is connected and not loading.
		this.layoutPanel(this.comboBox, selectTitle, displayMode);
		// In history mode no load happens here; otherwise the cache is loaded with the given spec
		// only if it is not loaded yet.
		if (!historyMode)
			if (!AccountOwner.isLoaded(this.cache))
				this.cache.load(spec, AccountOwner.getCallback(this.cache));
		getSession().fonts().addListener(this.getFontType(), this.sessionListener);
		this.comboBox.getModel().addListDataListener(this.listDataListener);
	}

	protected AccountComboBox createComboBox(AccountOwner owner, boolean displayMode) {
		return new AccountComboBox(this, owner, displayMode, false);
	}

	/**
	 * Reapplies fonts; updateFonts clears the combo's preferred size so it is recomputed for the
	 * new content.
	 */
	protected void onContentChanged() {
		this.updateFonts();
	}

	private void reloadAccounts() {
		// && binds tighter than ||, so a requested reload always proceeds, while a stale cache
		// reloads only when connected. The reload keeps the cache's current spec through
		// SelectionCallback.
		if (getSession().isReloadRequested() || this.cache.isStale()
				&& getSession().isConnected()) {
			AccountSpec spec = this.cache.selectedSpec();
			this.cache.load(getSession().accounts(),
					new SelectionCallback(this, spec));
		}
	}

	/**
	 * Synchronized so concurrent first calls still create a single shared AccountOwner.
	 */
	public synchronized static AccountOwner getDefaultCache() {
		if (defaultCache == null)
			defaultCache = new AccountOwner();
		return defaultCache;
	}

	public synchronized static AccountOwner getOtherCache() {
		// A DefaultAccountOwner is created on the first call only while ContractOptions.logs() is
		// null; until then the result can be null.
		Log[] logs = ContractOptions.logs();
        if (otherCache == null  && logs == null) {
			otherCache = new DefaultAccountOwner();
		}
		return otherCache;
	}

	@Override
	public void destroy() {
		// Undoes the constructor's registrations: the font listener, then the combo's list-data
		// listener and the combo's own destroy, then any FA/IBroker listeners. The constructor
		// only builds an AccountComboBox or an AccountSelectionDialog, so the cast in the else
		// branch matches.
		Log[] logs = ContractOptions.logs();
		getSession().fonts().removeListener(this.getFontType(),
				this.sessionListener);
		if (logs == null && this.comboBox != null) {
			this.comboBox.getModel().removeListDataListener(
					this.listDataListener);
			if (this.comboBox instanceof AccountComboBox)
				((AccountComboBox) this.comboBox).destroy();
			else
			{
				((AccountSelectionDialog)(this.comboBox)).destroy();
			}
		}
		if (this.sortingAdapter != null)
			getSession().uiSettings().removeListener(
					UISettingEnum.FA_IBROKER_UNGROUPED,
					this.sortingAdapter);
		if (this.accountChangeListener != null)
			getSession().accountEvents().removeListener(
					this.accountChangeListener);
	}

	/**
	 * Hook for subclasses; the default ignores the panel and left-aligns its contents with
	 * FlowLayout.
	 */
	public LayoutManager createLayout(JPanel jPanel) {
		return new FlowLayout(FlowLayout.LEFT);
	}

	/**
	 * Adds the title, then the combo, then each optional control after a 5-pixel strut.
	 * displayMode chooses the title key ahead of selectTitle, and deriveFont(Font.BOLD) makes the title
	 * bold.
	 */
	private void layoutPanel(JComboBox box, boolean selectTitle, boolean displayMode) {
		JPanel p = new JPanel();
		LayoutManager layout = createLayout(p);
		p.setLayout(layout);
		this.titleLabel = new LocalizedLabel(
				displayMode ? "Select_Display" : selectTitle ? "Select_Account"
						: "Account");
		if (selectTitle)
			this.titleLabel.setFont(this.getFontType().font().deriveFont(Font.BOLD));
		p.add(this.titleLabel);
		p.add(box);
		if (getSession().isConnected() && !getSession().isLoading())
			reloadAccounts();
		// extraComponent exists only in history mode and collapsibleImage only for FA/IBroker
		// sessions, so either strut-and-control pair may be absent.
		if (this.extraComponent != null) {
			p.add(Box.createHorizontalStrut(5));
			p.add(this.extraComponent);
		}
		if (this.collapsibleImage != null) {
			p.add(Box.createHorizontalStrut(5));
			p.add(this.collapsibleImage);
		}
		this.add(p);
	}

	private static void applySelection(AccountSelectorItem item) {
		Log[] logs = ContractOptions.logs();
		// A null item is logged and otherwise ignored.
		if (item == null) {
			Log.err("Invalid selection in account frame");
			return;
		}
		ClientApp client = null;
		// A MODEL item in a writable session whose spec is non-empty, a model and enabled becomes
		// the active model, and its account code is selected, ending here. A read-only session
		// clears the active model instead and continues below.
		if (item.tag() == MultipleAcctSelectionPanel$AccountComboItemTag.MODEL) {
			client = (getSession());
			if (logs == null && !client.permissions().isReadOnly()) {
				ModelComboItem model = (ModelComboItem) item
						.value();
                if (!AccountSpec.isEmpty(model.spec())
					&& model.spec().isModel()
					&& !model.spec().isDisabled()) {
					getSession().modelManager().setActiveModel(
							model.spec());
					getSession().accountSelector()
							.select(
									new AccountSpec(model
											.spec().accountCode()), true);
					return;
				}
			} else {
				client.modelManager().setActiveModel((AccountSpec) null);
			}
		}
        else
        {
    		// Every non-MODEL item clears the active model before anything is selected.
    		client = (getSession());
			client.modelManager().setActiveModel((AccountSpec) null);
        }
        // The FIRST_GROUP entry counts as an account here even though its item is tagged GROUP.
        boolean accountOrFAIBrokerOrMM = item.tag().isAccountOrFAIBrokerOrMM()
                || Log.equal(item.value(), AccountEntry.FIRST_GROUP) ;
			if (logs != null || accountOrFAIBrokerOrMM)
			{
				AccountEntry entry = (AccountEntry) item.value();
				// A model account whose model is not yet in the repository only triggers
				// loadModel, and this call then selects nothing.
				if (AccountRecord.isModelAccount(entry.account())) {
					if (getSession().modelManager().models().find(
							entry.account()) == null) {
						getSession().modelManager().loadModel(
								entry.account());
						if (logs == null)
							return;
					}
                    client = getSession();
				}
                client = getSession();
				client.selectAccount(new AccountSpec(entry.account(), null), true);
				if (logs == null)
					return;
			}
			// The ALL_NON_PROP entry maps to the fixed spec code AllNonProp.
			boolean allNonProprietaryEntry = Log.equal(item.value(), AccountEntry.ALL_NON_PROP);
			if (logs != null || allNonProprietaryEntry) {
				getSession().selectAccount(
						new AccountSpec("AllNonProp", null), true);
				if (logs == null)
					return;
			}
			// A group item is selected by name only if the session's groups still contain that
			// name.
			if (item.tag() == MultipleAcctSelectionPanel$AccountComboItemTag.GROUP) {
				Group group = (Group) AccountSelectorItem.getValue(item);
                 client = getSession();
				if (logs != null || client.groups().contains(group.name())) {
					client = getSession();
					client.selectAccount(group.name(), true);
					if (logs == null)
						return;
				}
			}
			// MODEL items that get this far, such as one with a disabled spec, select the model's
			// spec directly.
			if (item.tag() == MultipleAcctSelectionPanel$AccountComboItemTag.MODEL) {
				{
				ModelComboItem model = (ModelComboItem) item
						.value();
				getSession().selectAccount(model.spec(), true);
				}
			}
	}

	public void refreshSelection() {
		// In history mode the dialog is first pointed at the connection's current account.
		// Accounts are then reloaded if needed, and an AccountComboBox also has its content
		// updater refreshed.
		Log[] logs = ContractOptions.logs();
		boolean update = getSession().useAccountHistory();
		if (logs == null) {
			if (update && this.comboBox instanceof AccountSelectionDialog) {
				AccountSelectionDialog accountSelectionDialog = (AccountSelectionDialog) this.comboBox;
				accountSelectionDialog.selectAccount((ClientApp
						.instance().connection().currentAccount()));
			}
			this.reloadAccounts();
			update = this.comboBox instanceof AccountComboBox;
        }
        if (update)
            AccountComboBox
                    .getContentUpdater(((AccountComboBox) this.comboBox)).refresh();
	}

	private static String lookupDisplayName(String s) {
		AccountDetails d = (getSession().accountDetails(s));
		return d != null ? d.displayName() : null;
	}

	public static String displayNameOf(AccountSpec accountSpec) {
		// Prefers the session's display name for the account code and falls back to the code
		// itself when Log.isEmpty reports that name empty. For example, a code with no
		// AccountDetails returns the code, and a spec without a code yields null.
		String displayName = accountSpec.hasAccountCode() ? lookupDisplayName(accountSpec.accountCode()) : null;
		if (Log.isEmpty(displayName) && accountSpec.hasAccountCode())
			displayName = accountSpec.accountCode();
		return displayName;
	}

	public void installCustomUI() {
		// Saves the current UI for restoreUI. An AccountComboBox gets the overridable
		// createComboUI, and any other combo gets a plain BladeComboUI.
		this.savedUI = this.comboBox.getUI();
		if (this.comboBox instanceof AccountComboBox)
			this.comboBox.setUI(this
					.createComboUI((AccountComboBox) this.comboBox));
		else
			this.comboBox.setUI(new BladeComboUI());
	}

	protected MultipleAcctSelectionPanel$AccountDisplayBladeComboUI createComboUI(
			AccountComboBox box) {
		return new MultipleAcctSelectionPanel$AccountDisplayBladeComboUI(
				box);
	}

	public void restoreUI() {
		Log[] logs = ContractOptions.logs();
		// Without a prior installCustomUI, savedUI is null and nothing changes.
		if (logs!=null || this.savedUI != null)
			this.comboBox.setUI(this.savedUI);
	}

	public void updateFonts() {
		Log[] logs = ContractOptions.logs();
		if (logs==null && this.comboBox != null) {
			// The combo gets the panel font made 2 smaller by ComponentFactory.adjustSize, and
			// clearing its preferred size lets it be recomputed for that font. The title gets the
			// full-size font, which replaces the bold font layoutPanel may have set.
			this.comboBox.setFont(ComponentFactory.adjustSize(
					this.getFontType().font(), -2));
			this.comboBox.setPreferredSize(null);
		}
		this.titleLabel.setFont(this.getFontType().font());
	}

	@Override
	public void setFontAdapter(FontAdapter adapter) {
		Log[] logs = ContractOptions.logs();
		super.setFontAdapter(adapter);
		// The session font listener moves from the old font type to the new one only when the type
		// actually changes. The adapter is then stored and passed on to a combo that is
		// FontAdapterAware.
		if (logs == null && adapter.fontType() != this.fontAdapter.fontType()) {
			getSession().fonts().removeListener(this.fontAdapter.fontType(),
					this.sessionListener);
			getSession().fonts().addListener(adapter.fontType(),
					this.sessionListener);
		}
		if (logs == null)
			fontAdapter = adapter;
		if (logs != null || this.comboBox instanceof FontAdapterAware)
			((FontAdapterAware) this.comboBox).setFontAdapter(adapter);
	}

	/**
	 * With setup true, this skips the confirmation, opens the Model Setup page and sets setup mode
	 * on both caches. Otherwise the user confirms and ModelSetupOpener runs later. Returns true whenever
	 * the tab is found, and false when it is missing or the user declines.
	 */
	public static boolean showModelSetupTab(Window window,
			boolean setup) {
		Log[] logs = ContractOptions.logs();
		if (logs != null)
			return setup;
		if (setup || MessageKeys.CONFIRM_MODEL_SETUP.confirm(window)) {
			PortfolioManager p = getSession().portfolios().find(
					true, TabPlacement.MAIN);
			Tabable tabable = (getSession().tabs()).findTabable(p);
			if (tabable != null) {
				TabContent view = tabable.getView();
				if (view instanceof PortfolioMainPanel) {
					PortfolioMainPanel panel = (PortfolioMainPanel) view;
					if (setup) {
						panel.showPage(PortfolioPageType.ModelSetupPage);
						MultipleAcctSelectionPanel.setModelSetupFlag(true);
						return true;
					}
					Log.runLater(new ModelSetupOpener(panel));
					return true;
				}
				Log.err("Error");
				return true;
			}
			Log.err("Error: can't find portfolio tabable");
			return false;
		}
		return false;
	}

	public static TreeSet<String> createSortedSet() {
        // Each call returns a new set ordered by the shared NameComparator instead of natural
        // String order.
        return new TreeSet<String>(nameComparator);
	}

	public void openModelSetup() {
		Log[] logs = ContractOptions.logs();
		// Only an AccountComboBox can open Model Setup; the history dialog gets a logged warning
		// instead.
		if (logs == null && this.comboBox instanceof AccountComboBox)
			((AccountComboBox) this.comboBox).showModelSetup();
		else
			Log.warning("Can't open 'Model Setup' due wrong configuration.");
	}

	private static void setModelSetupFlag(boolean setup) {
		// Sets the flag on both the default and the other cache.
		MultipleAcctSelectionPanel.getDefaultCache().setModelSetupMode(setup);
		getOtherCache().setModelSetupMode(setup);
	}

	




	/**
	 * The package accessors from here on let companion classes reach private statics and per-panel
	 * fields; several only forward to the private method with the same base name.
	 */
	static ClientApp getSession2() {
		return getSession();
	}

	static GroupingComboBox getComboAdapter(MultipleAcctSelectionPanel panel) {
		return panel.collapsibleImage;
	}

	static AccountOwner cacheOf(MultipleAcctSelectionPanel panel) {
		return panel.cache;
	}

	static DialogProvider getDialog() {
		return MultipleAcctSelectionPanel.dialog;
	}

	static boolean isLocked2() {
		return isLocked();
	}

	static void setModelSetupFlag2(boolean setup) {
		setModelSetupFlag(setup);
	}

	static void applySelection2(AccountSelectorItem item) {
		applySelection(item);
	}

	static ModelRepository getModelRepository2() {
		return getModelRepository();
	}

	static AccountSelectorItem getSearchItem() {
		return MultipleAcctSelectionPanel.searchAnotherItem;
	}

	static Comparator getSortComparator() {
		return MultipleAcctSelectionPanel.accountComparator;
	}

	static Comparator getItemComparator() {
		return MultipleAcctSelectionPanel.itemComparator;
	}

	static AccountSelectorItem getOpenedHeader() {
		return MultipleAcctSelectionPanel.openedHeaderItem;
	}

	static AccountSelectorItem getThirdGroupItem() {
		return MultipleAcctSelectionPanel.thirdGroupItem;
	}

	static AccountSelectorItem getSecondGroupItem() {
		return MultipleAcctSelectionPanel.secondGroupItem;
	}

	static AccountSelectorItem getFirstGroupItem() {
		return MultipleAcctSelectionPanel.firstGroupItem;
	}

	static AccountSelectorItem getFourthGroupItem() {
		return MultipleAcctSelectionPanel.fourthGroupItem;
	}

	static Comparator getGroupComparator() {
		return MultipleAcctSelectionPanel.groupComparator;
	}

	static AccountSelectorItem getModelsHeader() {
		return MultipleAcctSelectionPanel.modelsHeaderItem;
	}

	static String lookupDisplayName2(String s) {
		return lookupDisplayName(s);
	}
}
