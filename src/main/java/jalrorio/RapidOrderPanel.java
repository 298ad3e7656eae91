/*
 * Single-row Swing panel for entering a combo order. It shows exchange, currency, live bid/ask,
 * order type, limit price, quantity and TIF, plus optional account, clearing and open/close cells,
 * and Submit, Clear and Get Quote buttons. Get Quote drops any old market data, validates through
 * the host, builds a Combo from the host's defined legs and requests its definition. process()
 * turns the single returned definition into the instrument, subscribes to its quotes and later
 * enables Submit. Submit checks the entry, then builds an OrderCreator and hands it to the
 * session's order manager. Package-private static accessors let the helper listener and callback
 * classes reach the panel's private state.
 */
package jalrorio;

import feature.clearing.AccountContext;
import feature.clearing.AccountResolver;
import feature.clearing.AccountSink;
import feature.clearing.ClearingHandler;
import feature.clearing.ClearingMode;
import feature.clearing.ClearingModel;
import feature.clearing.ClearingSelector;
import feature.clearing.ClearingSetup;
import feature.clearing.ClearingUtils;
import feature.clearing.profiles.ClearingProfile;
import feature.clearing.profiles.ProfileListener;
import feature.clearing.profiles.ProfileSpec;
import feature.combo.ComboConfigManager;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ContractReference;
import jclient.Instrument;
import jclient.OptionQuote;
import jclient.OrderCreator;
import jclient.PositionModel;
import jclient.Instrument2;
import jclient.PriceType;
import jclient.Quote;
import jclient.RequestCallback;
import jclient.Session;
import jclient.record.RecordListener;

import jcolumn.PriceFieldDecorator;

import jfa.allocations.AllocationParams;

import jfix.ContractRequest;
import jfix.FixTag;
import jfix.FixUtil;
import jfix.OpenClose;
import jfix.SecType;
import jfix.TimeInForce;

import ji18n.Language;

import jibtypes.OrderType;

import elrelin.CachedValue;
import elrelin.BatchDefinition;
import jclient.SecDefListener;
import elrelin.DefinitionList;

import veldaren.OrderTypeComboBox;
import veldaren.spinner.PriceSpinner;
import veldaren.spinner.QuantitySpinner;

import jutils.Log;
import jutils.ValidationResult;

import trader.common.KindMapper;
import trader.order.OrderSource;

public class RapidOrderPanel extends JPanel
  implements RequestCallback, ValidationReceiver, AccountContext, AccountSink, ClearingHandler, ProfileListener {

    /**
     * Order types offered in typeBox; onOrderTypeChange only reacts to these two.
     */
    public static OrderType[] ORDER_TYPES = {
	OrderType.LIMIT,
	OrderType.MARKET
    };

    private static final int ROWS = 3;
    /**
     * Preferred height in pixels of the order row; the width is passed as -1.
     */
    private static final int PANEL_HEIGHT = 42;

    /**
     * The first entry is the initial TIF selection; sendOrder passes the selected string to
     * TimeInForce.fromString.
     */
    public static String[] TIF_VALUES = {"DAY", "GTC"};

    private OrderHost host;
    private Combo combo;
    /**
     * When true, refreshOrderIfEnabled requests the combo parsed from the host's spec instead of
     * building one from the current Combo. It is written only through storeComboEnabled.
     */
    private boolean comboEnabled;
    /**
     * Definition received in process(); cleared by resetFields.
     */
    private BatchDefinition secdef;
    /**
     * Null until process() builds it and again after resetFields; the getters below return false
     * or null while it is null, and hasInvalidQuantity refuses to pass.
     */
    private Instrument2 instrument;
    private JComboBox exchangeBox;
    private JComboBox currencyBox;
    private JComboBox tifBox;
    private QuantitySpinner quantitySpinner;
    private PriceSpinner limitPriceSpinner;
    private JTextField bidField;
    private JTextField askField;
    private JButton submitButton;
    private JButton clearButton;
    private JButton quoteButton;
    private OrderTypeComboBox typeBox;
    private Clearing clearing = ClearingAttrib.DEFAULT;
    /**
     * Set by onResolverChanged and onClearingChanged; resetFields empties it.
     */
    private String account;
    private String clearingName;
    private JComboBox openCloseBox;
    /**
     * Two selectors built on the same panel as context and sink; the account one passes true and
     * the clearing one false. Both receive every accepted clearing change.
     */
    private final ClearingSelector accountController = new ClearingSelector(new ClearingModel(this, true, this, ClearingMode.STANDARD), this, true);
    private final ClearingSelector clearingController = new ClearingSelector(new ClearingModel(this, false, this, ClearingMode.STANDARD), this, false);
    /**
     * Kept non-null: onResolverChanged replaces null with NONE.
     */
    private AccountResolver resolver = AccountResolver.NONE;
    private String profileName;

    /**
     * One shared listener instance, so the removeListener call in unsubscribeMarketData matches
     * the addListener call in subscribeMarketData.
     */
    private final RecordListener listener = new MarketDataListener(this);
    /** The combo's subscription at the market data farm while the panel listens to it. */
    private jclient.SubscriptionKey farmKey;

    /**
     * buildPanel must run first because resetFields writes to the widgets it creates.
     */
    public RapidOrderPanel(OrderHost host) {
	this.host = host;
	buildPanel();
	resetFields();
    }

    /** convenience method for combo components. */
    public String getExchange() {
	// Returns the text of the current selection; both boxes are non-editable, so this is always
	// one of their listed values.
	return exchangeBox.getSelectedItem().toString();
    }

    public String getCurrency() {
	return currencyBox.getSelectedItem().toString();
    }

    public Session getSession() {
	return host.getSession();
    }

    @Override
    public AccountSpec getAccountSpec() {
        // A new AccountSpec is built from the current account string on each call.
        return new AccountSpec(account);
    }

    @Override
    public String getClearingName() {
        return clearingName;
    }

    @Override
    public Clearing getClearing() {
        return clearing;
    }

    @Override
    public AccountResolver getResolver() {
        return resolver;
    }

    @Override
    public boolean isModifying() {
        // The panel only places fresh orders, so these two answers are fixed.
        return false;
    }

    @Override
    public boolean isNewOrder() {
        return true;
    }

    @Override
    public List<FixTag> getExtraTags() {
        return FixUtil.getTags(instrument);
    }

    @Override
    public String getProfileName() {
        return profileName;
    }

    @Override
    public boolean isSpread() {
        if (instrument == null)
            return false;
        return instrument.isSpread();
    }

    @Override
    public String getSymbol() {
        return instrument == null ? null : instrument.getSymbol();
    }

    @Override
    public SecType getSecType() {
        if (instrument == null)
            return null;
        return instrument.getSecType();
    }

    @Override
    public boolean isAllocation() {
        return false;
    }

    @Override
    public boolean isClearingSupported() {
        if (instrument == null)
            return false;
        return ClearingUtils.supportsClearing(instrument);
    }

    /**
     * Two paths: with comboEnabled the host's combo spec is parsed and requested under the
     * "rapidOrderEntryCombo" key; otherwise a contract is built from the current Combo. The panel
     * is the callback in both cases.
     */
    public void refreshOrderIfEnabled() {
        if (comboEnabled) {
            getSession().getComboRequester().request(getSession().getComboParser().parse(host.getComboSpec()), null, "rapidOrderEntryCombo", this);
            return;
        }
        // Only stock and option legs are allowed; a null result sends no request.
        ComboContract contract = combo.buildContract(new SecType[] { SecType.STOCK, SecType.OPTION });
        if (contract != null) {
            // The reference carries the contract's symbol and exchange with the COMBO sec type.
            ContractReference reference = new ContractReference(contract.getSymbol(), contract.getExchange(), SecType.COMBO, 0);
            getSession().requestContract((ContractRequest) reference, (RequestCallback) this);
        }
    }
    
    @Override
    public void onResolverChanged(AccountResolver resolver) {
        this.resolver = resolver;
        if (this.resolver == null) {
            this.resolver = AccountResolver.NONE;
        }
        // A NONE resolver, including one that arrived as null, ends here, so neither selector is
        // refreshed.
        if (this.resolver == AccountResolver.NONE) {
            return;
        }
        clearingController.refresh();
        accountController.refresh();
        // When the resolver rejects the current account and clearing, defaults are chosen. On
        // advisor or multi accounts the order is: default clearing name, then backup clearing
        // name, then default account (only if both names are empty), then the session account id.
        // For example, with empty clearing names and an empty default account, account becomes the
        // session account id. Single accounts use the session account id directly.
        if (this.resolver.resolve(account, clearing, account) == null) {
            if (getSession().isAdvisorAccount() || getSession().isMultiAccount()) {
                account = "";
                clearingName = getSession().getClearingConfig().getDefaults().getClearingName();
                if (Log.isEmpty(clearingName)) {
                    clearingName = getSession().getClearingConfig().getDefaults().getBackupClearingName();
                }
                if (Log.isEmpty(clearingName)) {
                    account = getSession().getClearingConfig().getDefaults().getAccount();
                }
                if (Log.isEmpty(clearingName) && Log.isEmpty(account)) {
                    account = getSession().getAccountId();
                }
            } else {
                account = getSession().getAccountId();
            }
            // True only when the session is neither an advisor nor a multi account.
            boolean singleAccount = !getSession().isAdvisorAccount() && !getSession().isMultiAccount();
            ClearingSetup.init(this, this, singleAccount, KindMapper.INSTANCE.map(instrument));
        }
    }

    @Override
    public void onClearingChanged(Clearing clearing, String clearingName, AccountSpec account, String profile, String profileId, boolean clearingModified) {
        // Nothing is stored or pushed when clearing, account name, clearing name and profile id
        // all match. The stored profileName is compared with profileId, not with profile.
        if (Log.areEqual(this.clearing, clearing)
                && Log.areEqual(this.account, account.getName())
                && Log.areEqual(this.clearingName, clearingName)
                && Log.areEqual(this.profileName, profileId)) {
            return;
        }

        this.clearing = clearing;
        this.account = account.getName();
        this.clearingName = clearingName;
        this.profileName = profileId;
        // Both selectors get the same values so their displays stay consistent.
        accountController.setClearing(clearing, clearingName, account, profile, profileId, clearingModified);
        clearingController.setClearing(clearing, clearingName, account, profile, profileId, clearingModified);
    }

    private void onQuoteUpdate(OptionQuote sq) {
        // A null quote is dropped below.
        final OptionQuote qt = sq;
        // Quotes that arrive after a reset, when the instrument is null, are ignored.
        if (qt == null || instrument == null) {
            return;
        }

        final StringBuffer diplayBid = new StringBuffer();
        final StringBuffer diplayAsk = new StringBuffer();
        // Each side is shown as "size @ price", e.g. size "5" and price "1.25" give "5 @ 1.25". An
        // empty price text leaves the buffer empty, which clears the field.
        String bid = qt.getBidPriceText(instrument.getMarketRules());

        if (Log.isNotEmpty(bid)) {
            diplayBid.append(qt.getBidSizeText(instrument.getMarketRules()));
            diplayBid.append(" @ ");
            diplayBid.append(bid);
        }

        String ask = qt.getAskPriceText(instrument.getMarketRules());
        if (Log.isNotEmpty(ask)) {
            diplayAsk.append(qt.getAskSizeText(instrument.getMarketRules()));
            diplayAsk.append(" @ ");
            diplayAsk.append(ask);
        }

        bidField.setText(diplayBid.toString());

        askField.setText(diplayAsk.toString());

        // set paint color
        if (qt.getBidTick() == 1)
            bidField.setForeground(
                    host.getModel().getStyle().getUpTickColor());
        else
            bidField.setForeground(
                    host.getModel().getStyle().getDefaultColor());


        // A tick value of 1 uses the up-tick color; any other value uses the default color. The
        // bid side above follows the same rule.
        if (qt.getAskTick() == 1)
            askField.setForeground(
                    host.getModel().getStyle().getUpTickColor());
        else
            askField.setForeground(
                    host.getModel().getStyle().getDefaultColor());

        // The decorator runs after the text and color have been set.
        PriceFieldDecorator.apply(bidField, instrument);
        PriceFieldDecorator.apply(askField, instrument);
    }

    public void setComboEnabled(boolean enabled) {
        // Only the two boxes are toggled; the comboEnabled flag is left unchanged.
        exchangeBox.setEnabled(enabled);
        currencyBox.setEnabled(enabled);
    }

    @Override
    public void process(CachedValue defList) {
        final DefinitionList defs = defList.getDefinitions();
        // Exactly one definition is expected; any other count is logged and leaves the panel's
        // state unchanged, so Submit stays disabled.
        if (defs.size() != 1) {
            Log.log("Error: Received " + defs.size() + " "
                    + "security definition from RfqSecDefProcessor request.");
            return;
        }
        secdef = defs.get(0);
        Log.log("received bag sec def: " + secdef.toString());
        // The current combo's legs are attached before the instrument is built from the definition
        // and the combo.
        secdef.setLegs(combo.getLegList());

        // create our instrument
        instrument = getSession().getInstrumentFactory().create(secdef, combo);

        if (instrument == null) {
            Log.log("can't create comboEC from rapid entry");
            return;
        }

        // subscribe to market data
        subscribeMarketData();

        // enable submit button on edt.
        SwingUtilities.invokeLater(new SubmitEnabler(this));
    }
    
    @Override
    public void onComboEntry(ComboEntry comboEntry) {
        // Empty text shows an information message and skips resolving.
        if (Log.isEmpty(comboEntry.getText())) {
            Log.showMessage(host, Language.get("CDCenter_Inf_2"));
            return;
        }
        combo.resolve(comboEntry, new ComboResolveCallback(this));
    }

    private void buildPanel() {
        final JPanel orderPanel = new JPanel();

        // One row with a column count of -1, a 3-pixel horizontal gap and a 1-pixel vertical gap.
        orderPanel.setLayout(new GridLayout(1, -1, 3, 1));
        orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Exchange"), exchangeBox = createComboBox(ComboConfigManager.getInstance().getAvailableExchanges(), "SMART")));
        // The SMART and USD selections made here are replaced by the style's order defaults when
        // the constructor calls resetFields.
        orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Currency"), currencyBox = createComboBox(getSession().getSettings().getCurrencies().toArray(new String[0]), "USD")));
        orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Bid"), bidField = new JTextField()));
        orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Ask"), askField = new JTextField()));
        orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Type"), typeBox = new OrderTypeComboBox(ORDER_TYPES)));
        orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Lmt_Price"), limitPriceSpinner = new PriceSpinner()));
        orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Quantity"), quantitySpinner = new QuantitySpinner(true)));
        orderPanel.add(new LabeledCell(this, ClientApp.createLabel("TIF"), tifBox = createComboBox(TIF_VALUES, TIF_VALUES[0])));

        // Account, clearing and open/close cells are added only when clearing isn't restricted or
        // the clearing selector is enabled. The account cell also needs the account selector.
        // Otherwise openCloseBox stays null, which sendOrder checks.
        if (!getSession().isRestrictedClearing() || getSession().isClearingSelectorEnabled()) {
            if (getSession().isAccountSelectorEnabled()) {
                orderPanel.add(new LabeledCell(this,
                        ClientApp.createLabel("Account"), accountController));
            }

            orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Clearing"), clearingController));

            accountController.setEditable(true);

            // Add the Open/Close box
            orderPanel.add(new LabeledCell(this, ClientApp.createLabel("Opn/Cls"), openCloseBox = createComboBox(OpenClose.VALUES, OpenClose.VALUES[0])));
        }

        // Buttons get empty labels so they line up with the labeled cells.
        orderPanel.add(new LabeledCell(this, new JLabel(), submitButton = ClientApp.createButton("Submit")));
        orderPanel.add(new LabeledCell(this, new JLabel(), clearButton = ClientApp.createButton("Clear")));
        orderPanel.add(new LabeledCell(this, new JLabel(), quoteButton = ClientApp.createButton("Get_Quote")));

        bidField.setEditable(false);
        askField.setEditable(false);
        bidField.setBackground(host.getModel().getStyle().getReadOnlyBackground());
        askField.setBackground(host.getModel().getStyle().getReadOnlyBackground());

        // no edit for exchange and currency.
        exchangeBox.setEditable(false);
        currencyBox.setEditable(false);

        // Submit stays disabled until a definition has produced an instrument, and is disabled
        // again on Clear.
        submitButton.setEnabled(false);
        quoteButton.setMargin(new Insets(-1, -1, -1, -1));
        // Width -1, height PANEL_HEIGHT.
        orderPanel.setPreferredSize(new Dimension(-1, PANEL_HEIGHT));

        // Must run after the buttons and typeBox above exist, since it attaches listeners to them.
        registerListeners();
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(Box.createVerticalStrut(8));
        add(orderPanel);
    }

    /* Creates a JComboBox with the <code>values</code>. Sets the selected
       item to <code>defaultValue</code>. */
    private JComboBox createComboBox(String[] values, String defaultValue) {
	// JComboBox leaves a non-editable box's selection unchanged when defaultValue is not in the
	// list.
	JComboBox comboBox = new JComboBox<>(values);
        comboBox.setSelectedItem(defaultValue);
	return comboBox;
    }

    private void registerListeners() {
	// submit
	submitButton.addActionListener(new SubmitListener(this));
	// clear
	clearButton.addActionListener(new ClearListener(this));

	// qutoe
	quoteButton.addActionListener(new QuoteRequestAction(this));

	// limit price enable/disable, depending on order type.
	typeBox.addActionListener(new OrderTypeListener(this));
    }

    private void onTransmit() {
        // Sends when hasInvalidQuantity returns true, which happens only for a usable instrument,
        // price and quantity; otherwise the host shows INVALID_ORDER.
        if (hasInvalidQuantity()) {
            sendOrder();
            return;
        }
	host.showMessage(EntryMessage.INVALID_ORDER);
    }

    private void onGetQuote() {
	// Runs before a new instrument can be assigned, because unsubscribing works from the current
	// instrument and farm key.
	unsubscribeMarketData();
	final ValidationResult error = new ValidationResult();

	if (!host.validate(error)) {
	    host.showError(error.getMessage());
	    // Only error code -1 stops the request; any other failure code shows the error and still
	    // continues.
	    if (error.getCode() == -1) {
	        return;
	    }
	}

	requestComboDefinition(new QuoteDefinitionHandler(this));
    }

    private void onClear() {
	// Restores the exchange and currency boxes, lets the host clear itself, disables Submit, then
	// resets the fields.
	setComboEnabled(true);
	host.onClear();
	submitButton.setEnabled(false);
	resetFields();
    }

    private void onOrderTypeChange() {
        // MARKET clears and disables the limit price, LIMIT enables it, and any other type leaves
        // the field as it is.
        if (typeBox.getSelectedType() == OrderType.MARKET) {
            limitPriceSpinner.setValue("");
            limitPriceSpinner.setFieldEnabled(false);
            return;
        }
        if (typeBox.getSelectedType() != OrderType.LIMIT) {
            return;
        }
        limitPriceSpinner.setFieldEnabled(true);
    }

    /* Resets all the fields to their defaults. */
    private void resetFields() {
	// Must precede instrument = null: unsubscribeMarketData returns early on a null instrument and
	// would leave the listener and farm subscription in place.
	unsubscribeMarketData();
	secdef = null;
	instrument = null;
        clearing = ClearingAttrib.DEFAULT;
        resolver = AccountResolver.NONE;
        account = "";
	bidField.setText("");
	askField.setText("");
	limitPriceSpinner.setText("");
	// Quantity, exchange and currency come from the style's order defaults.
	quantitySpinner.setQuantity(host.getModel().getStyle().getOrderDefaults().getQuantity());
	exchangeBox.setSelectedItem(host.getModel().getStyle().getOrderDefaults().getExchange());
	currencyBox.setSelectedItem(host.getModel().getStyle().getOrderDefaults().getCurrency());
        // Both selectors are reset, then the account selector's items are removed.
        accountController.reset();
        clearingController.reset();
        if (accountController != null) {
            accountController.removeAllItems();
        }
    }

    /** unsubscribes from market data. */
    void unsubscribeMarketData() {
        // With no instrument there is nothing to remove, and farmKey is left as it is.
        if (instrument == null)
            return;
	instrument.getRecord().removeListener(listener);
	// the farm stops the combo's data, as a row's cancelMarketData() does
	if (farmKey != null) {
	    ClientApp.getInstance().getMarketDataFarm().unsubscribe(farmKey);
	    farmKey = null;
	}
    }

    /** subscribes to market data. */
    void subscribeMarketData() {
        if (instrument == null)
            return;
	instrument.getRecord().addListener(listener, 6);
	// the combo's data is asked of the market data farm, as a row's requestMarketData() does
	farmKey = ClientApp.getInstance().getMarketDataFarm().subscribe(instrument, jccp.MarketDataType.TOP);
    }

    private void requestComboDefinition(SecDefListener comboResponse) {
	// A fresh Combo replaces the old one on every request. Only entries with a definition become
	// legs; e.g. three entries with one undefined give a two-leg combo.
	combo = new Combo(null, null);
        final ArrayList legEntries = host.getLegEntries();
	for (int i = 0; i < legEntries.size(); i++) {
	    final LegEntry legEntry = (LegEntry)legEntries.get(i);

	    if (legEntry.getDefinition() != null) {
		combo.addLeg(legEntry.getLeg());
	    }
	}

	// The callback wraps comboResponse so the definition result reaches the given handler.
	combo.requestDefinition(new ComboDefinitionCallback(this, comboResponse));
    }

    private boolean hasInvalidQuantity() {
        // Returns true only when an instrument exists, a required price isn't Double.MAX_VALUE,
        // and the quantity is neither Integer.MAX_VALUE nor below 1. For example, a
        // price-requiring type with quantity 100 and a set price gives true, while quantity 0
        // gives false.
        if (instrument == null) {
            return false;
        }

	if (typeBox.getSelectedType().requiresPrice()) {
	    double limitPrice = limitPriceSpinner.getPrice();
	    if (limitPrice == Double.MAX_VALUE)
                return false;
	}
        int quantity = quantitySpinner.getQuantity();

	// check if quantity entered is beyond integer range.
        if (quantity == Integer.MAX_VALUE) {
            return false;
        }

	return quantitySpinner.getQuantity() > 0;
    }

    /** aids in sending a combo order.
     *
     * @return <code>true</code> once the order has been handed on
     */
    private boolean sendOrder() {
        // our model
        PositionModel model = host.getModel();

        // Outside the blotter, an instrument the model doesn't hold is added and selected before
        // the order is built.
        if (!model.isBlotter()
         && !model.contains(instrument)) {
                model.addInstrument(instrument);
                model.selectInstrument(instrument);
            }

        OrderType orderType = typeBox.getSelectedType();
            // creating the order
         OrderCreator order2 = new OrderCreator(OrderSource.RAPID_ENTRY);

	// Side '1' is the FIX code for buy. Every order from this panel uses it, with no good-till
	// value and immediate transmission.
	order2.setSide('1');
	order2.setQuantity(quantitySpinner.getQuantity());
	order2.setOrderType(orderType);
	order2.setTimeInForce(TimeInForce.fromString((String) tifBox.getSelectedItem()));
	order2.setGoodTill((String)null);
	order2.setTransmit(true);
	order2.getAttributes().setClearing(clearing);
        order2.setProfileName(profileName);

        // Price-requiring types get an absolute limit price; other types send none.
        if (orderType.requiresPrice()) {
            order2.setPriceType(PriceType.ABSOLUTE);
            order2.setLimitPrice(limitPriceSpinner.getPrice());
        }

        order2.setAccount(account);

        if (openCloseBox != null) {
            String openCloseValue = (String) openCloseBox.getSelectedItem();

            // "OPN" maps to 'O' and any other selection to 'C'. Nothing is set when the box was
            // never built.
            if (!openCloseValue.equals("OPN"))
                order2.getAttributes().setOpenClose('C');
            else
                order2.getAttributes().setOpenClose('O');
        }

        // Per-leg arrays are sized by the combo's leg count. The profile is applied only when
        // profileName is non-empty and the session's configuration finds it. Leg ids always come
        // from the host, looked up by each leg's contract.
        if (!getSession().isRestrictedClearing() || order2.getAttributes().getClearingIntent().isSet()) {
            final int[] allocIds = new int[combo.getLegCount()];
            final ProfileSpec[] profileSpecs = new ProfileSpec[combo.getLegCount()];
            final String[] offsetActions = new String[combo.getLegCount()];
            final ProfileSink sink = new ProfileSink(this, offsetActions, profileSpecs);
            final ClearingProfile profile = !Log.isNotEmpty(profileName) ? null
                    : getSession().getClearingConfig().getProfiles().find(profileName);

            if (profile != null) {
                profile.apply(sink, getResolver(), order2.getAccountSpec().getName(), combo);
                order2.setProfileSpecs(profileSpecs);
            }
            for (int idx = 0; idx < combo.getLegCount(); idx++) {
                allocIds[idx] = host.getLegId(combo.getLeg(idx).getContract());
            }
            order2.setLegIds(allocIds);
        }

        // Advisor and multi-account sessions get allocation parameters for the order's account.
        if (getSession().isAdvisorAccount() || getSession().isMultiAccount()) {
            // setup the allocation accounts
            order2.setAllocation(AllocationParams.createForAccount(order2.getAccountSpec()));
        }

        if (model.isBlotter()) {
            // Blotter defaults are applied last, using the model's layout name.
            feature.blotter.TicketHost.applyDefaults(order2, model.getLayoutName());
        }
        // The model's onOrderUpdated receives the order's updates.
        getSession().getOrderManager().submit(instrument, order2, model::onOrderUpdated);
        return true;
    }

    // Accessors used by the panel's listener and callback classes.

    static void updateQuote(RapidOrderPanel panel, OptionQuote quote) {
        panel.onQuoteUpdate(quote);
    }

    static Instrument getInstrument(RapidOrderPanel panel) {
        return panel.instrument;
    }

    static QuantitySpinner getQuantitySpinner(RapidOrderPanel panel) {
        return panel.quantitySpinner;
    }

    static PriceSpinner getLimitPriceSpinner(RapidOrderPanel panel) {
        return panel.limitPriceSpinner;
    }

    static OrderHost getHost(RapidOrderPanel panel) {
        return panel.host;
    }

    static JButton getSubmitButton(RapidOrderPanel panel) {
        return panel.submitButton;
    }

    static void transmit(RapidOrderPanel panel) {
        panel.onTransmit();
    }

    static void clear(RapidOrderPanel panel) {
        panel.onClear();
    }

    static void getQuote(RapidOrderPanel panel) {
        panel.onGetQuote();
    }

    static void orderTypeChanged(RapidOrderPanel panel) {
        panel.onOrderTypeChange();
    }

    static boolean isComboEnabled(RapidOrderPanel panel) {
        return panel.comboEnabled;
    }

    static Combo getCombo(RapidOrderPanel panel) {
        return panel.combo;
    }

    /**
     * Returns the stored value so a caller can use the assignment inline; storeCombo does the
     * same.
     */
    static boolean storeComboEnabled(RapidOrderPanel panel, boolean enabled) {
        panel.comboEnabled = enabled;
        return enabled;
    }

    static Combo storeCombo(RapidOrderPanel panel, Combo combo) {
        panel.combo = combo;
        return combo;
    }
}
