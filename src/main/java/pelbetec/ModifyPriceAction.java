/*
 * Lets the user change the limit price of selected orders in one of two modes: move it from the
 * current limit by ticks or by a price amount, or set it to a market reference price plus an
 * optional offset. The parameters live in m_params, which reset creates, setParams replaces and
 * applyPanel fills from a lazily built, cached ModifyPricePanel. canApplyTo runs each selected
 * order through canModify, applyOffset, computeNewPrice and the market rules, and execute hands
 * the parameters to a ModifyPriceTask. Labels come from buildDescription, which describeSelection
 * can feed with a tick offset turned into a price offset shared by all items.
 */
package pelbetec;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jclient.record.KeepAlivePreference;

import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionApplicable;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.WindowGroups;

import ji18n.Language;

import jmarketrules.MarketRules;

import veldaren.ModifyPricePanel;

import jutils.Log;

import trader.common.TraderException;
import trader.common.tag.TagType;

/**
 * Modify price action.
 * Moves or sets the limit price of the selected orders.
 */
public class ModifyPriceAction extends MoveAction implements SelectionApplicable {
    /**
     * Set only through setTransmitInstantaneously and passed on to the ModifyPriceTask that
     * execute creates.
     */
    private boolean m_transmitInstantaneously;

    /**
     * Shared by the labels, the panel, canApplyTo and execute; null until reset or setParams runs,
     * and buildDescription then falls back to the bare tag name.
     */
    private ModifyPriceParams m_params;

    /**
     * Built on the first obtainPanel call and reused afterwards; describeNew reads from it, so
     * createPanel must have run before that call.
     */
    private transient ModifyPricePanel modifyPricePanel;

    /**
     * A number format for formatting information about price.
     */
    public static final NumberFormat priceFormat = Log.createNumberFormat(null, 0, 10,
        true);

    /**
     * Localized unit used after any tick count other than exactly one; tickLabel is used for a
     * count of one.
     */
    private static final String ticksLabel = Language.get("Ticks")
            .toLowerCase();

    private static final String tickLabel = Language.get("TICK").toLowerCase();

    /**
     * Suppresses messages to the user while orders are checked.
     */
    protected static transient boolean suppressMessages;

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isConfirmable() {
        return true;
    }

    @Override
    public boolean isTransmitInstantaneously() {
        return this.m_transmitInstantaneously;
    }

    @Override
    public boolean isStandalone() {
        return true;
    }

    /**
     * Accepts any selection; the per-order checks are done in canApplyTo.
     */
    @Override
    public boolean isApplicable(final OrderSelection selection) {
        return true;
    }

    @Override
    public String getLabel() {
        // Built without market rules or a reference price, so tick offsets appear as tick counts
        // and prices use priceFormat.
        return describeParams(this.m_params, false);
    }

    @Override
    public String getLongLabel() {
        return describeParams(this.m_params, true);
    }

    @Override
    public JPanel createPanel(final int dialogMode) {
        return obtainPanel(dialogMode);
    }

    @Override
    public String describe(final boolean desc) {
        return describeParams(this.m_params, desc);
    }

    /**
     * Change transmit instantaneous status.
     * 
     * @param transmitInstantaneously
     *            true to allow instantaneous transmit.
     */
    @Override
    public void setTransmitInstantaneously(final boolean transmitInstantaneously) {
        this.m_transmitInstantaneously = transmitInstantaneously;
    }

    /**
     * Setup new modify price parameters.
     * 
     * @param params
     *            modify price parameters to setup.
     */
    public void setParams(final ModifyPriceParams params) {
        // The object is kept by reference, so a later applyPanel writes the panel input into this
        // same instance.
        this.m_params = params;
    }

    /**
     * Construct new default modify price action.
     */
    public ModifyPriceAction() {
        // Uses the same tag name that buildDescription returns when no parameters are set.
        super(TagType.MODIFY_PRICE.getTagName());
    }

    /**
     * The first call builds the panel with the given dialogMode; later calls only push the current
     * params into it, so a different dialogMode on a later call has no effect.
     */
    private ModifyPricePanel obtainPanel(final int dialogMode) {
        if (this.modifyPricePanel == null) {
            this.modifyPricePanel = new ModifyPricePanel(this,
                    this.m_params, dialogMode);
        } else {
            this.modifyPricePanel.setParams(this.m_params);
        }

        return this.modifyPricePanel;
    }

    private String describeParams(final ModifyPriceParams params, final boolean detailed) {
        // Passing no rules and no reference price keeps usePrice false, so the configured offset
        // is always shown.
        return buildDescription(params, detailed, null, null);
    }

    /**
     * Build modify order action description.
     * 
     * @param params
     *            price parameters for describe.
     * @param detailed
     *            the detailed label parameter.
     * @param rules
     *            market rules used to format prices, may be null.
     * @param refPrice
     *            price offset shown instead of a tick offset, may be null.
     * @return action description.
     */
    protected String buildDescription(final ModifyPriceParams params, final boolean detailed, final MarketRules rules, final Double refPrice) {
        String actionLabel = TagType.MODIFY_PRICE.getTagName();
        if (params == null) {
            return actionLabel.trim();
        }
        // Selects which parameter set drives the label: static price type and static offset, or
        // relative price type and relative offset.
        boolean isStaticOffset = params.isStaticOffset();

        // the given price offset replaces only a tick offset
        boolean usePrice = (isStaticOffset
                ? params.getStaticOffsetType() == ModifyPriceOffsetType.TICKS
                : params.getOffsetType() == ModifyPriceOffsetType.TICKS)
                && refPrice != null && refPrice != 0.0;

        // The reference price replaces the configured offset only when usePrice holds; for example
        // a 3 tick offset with refPrice 0.15 is described as 0.15.
        double offset;
        if (isStaticOffset) {
            offset = usePrice ? refPrice : params.getStaticOffset();
        } else {
            offset = usePrice ? refPrice : params.getOffset();
        }

        if (params != null) {
            if (isStaticOffset) {
                // The short label fills the localized template one placeholder per call, in the
                // order price type, sign word, amount and unit.
                if (!detailed) {
                    actionLabel = Log.fillPlaceholder(Language.get("Set_lmt_price_to"),
                            new String[]{params.getStaticPriceType().toString().toLowerCase()});
                    // A zero offset skips the sign and amount and goes to the branch that blanks
                    // those placeholders.
                    if (offset != 0.0) {
                        actionLabel = Log.fillPlaceholder(actionLabel,
                                new String[]{offset > 0.0 ? Language.get("plus") : Language.get("minus")});
                        // The sign is already spelled out as plus or minus, so the amount is
                        // printed as an absolute value; for example -2 ticks becomes "minus", "2",
                        // "ticks".
                        offset = Math.abs(offset);
                        actionLabel = Log.fillPlaceholder(actionLabel, new String[]{
                                params.getStaticOffsetType() == ModifyPriceOffsetType.TICKS
                                        ? usePrice ? formatPrice(offset, rules) : Integer.toString((int) offset)
                                        : formatPrice(offset, rules)});
                        actionLabel = Log.fillPlaceholder(actionLabel, new String[]{
                                params.getStaticOffsetType() == ModifyPriceOffsetType.TICKS
                                        ? usePrice ? "" : offset == 1.0 ? tickLabel : ticksLabel
                                        : ""});
                    } else {
                        // Three empty fills clear the sign, amount and unit placeholders, leaving
                        // only the price type in the label.
                        actionLabel = Log.fillPlaceholder(
                                Log.fillPlaceholder(
                                        Log.fillPlaceholder(actionLabel, new String[]{""}),
                                        new String[]{""}),
                                new String[]{""});
                    }
                } else {
                    // The detailed static label is the price type's short label followed directly
                    // by the signed offset; only positive values get an explicit plus.
                    actionLabel = params.getStaticPriceType().getShortLabel();
                    if (offset != 0.0) {
                        // Negative tick counts keep the minus sign that Integer.toString produces,
                        // so only the positive case needs a sign added.
                        actionLabel = actionLabel + (offset > 0.0 ? "+" : ""); //$NON-NLS-1$
                        actionLabel = actionLabel + (params.getStaticOffsetType() == ModifyPriceOffsetType.TICKS
                                ? usePrice ? formatPrice(offset, rules) : Integer.toString((int) offset)
                                : formatPrice(offset, rules));
                        // For a price offset the unit is empty, and the trailing space this leaves
                        // is removed by the final trim.
                        actionLabel = actionLabel + " " + (params.getStaticOffsetType() == ModifyPriceOffsetType.TICKS
                                ? usePrice ? "" : Math.abs(offset) == 1.0 ? tickLabel : ticksLabel
                                : ""); //$NON-NLS-1$
                    }
                }
            } else {
                // Unlike the static branches, the short relative label is filled even when the
                // offset is zero.
                if (!detailed) {
                    String template;
                    // Only the two directional move types use the move template; every other
                    // relative type uses the set template.
                    if (params.getPriceType() == ModifyPriceType.MOVE_DOWN || params.getPriceType() == ModifyPriceType.MOVE_UP) {
                        template = Language.get("Move_lmt_price");
                    } else {
                        template = Language.get("Set_lmt_price");
                    }
                    // The configured offset supplies the tick count and the singular or plural
                    // choice, while a price amount uses offset, which may be the reference price.
                    double configuredOffset = params.getOffset();
                    actionLabel = Log.fillPlaceholder(template,
                            new String[]{params.getPriceType().toString().toLowerCase()});
                    actionLabel = Log.fillPlaceholder(actionLabel, new String[]{
                            params.getOffsetType() == ModifyPriceOffsetType.TICKS
                                    ? usePrice ? formatPrice(offset, rules) : Integer.toString((int) configuredOffset)
                                    : formatPrice(offset, rules)});
                    actionLabel = Log.fillPlaceholder(actionLabel, new String[]{
                            params.getOffsetType() == ModifyPriceOffsetType.TICKS
                                    ? usePrice ? "" : configuredOffset == 1.0 ? tickLabel : ticksLabel
                                    : ""});
                } else {
                    // The detailed relative label is the short label, a space, the amount and the
                    // unit; nothing is appended for a zero offset.
                    actionLabel = params.getPriceType().getShortLabel();
                    if (offset != 0.0) {
                        actionLabel = actionLabel + " "; //$NON-NLS-1$
                        actionLabel = actionLabel + (params.getOffsetType() == ModifyPriceOffsetType.TICKS
                                ? usePrice ? formatPrice(offset, rules) : Integer.toString((int) offset)
                                : formatPrice(offset, rules));
                        actionLabel = actionLabel + " " + (params.getOffsetType() == ModifyPriceOffsetType.TICKS
                                ? usePrice ? "" : Math.abs(offset) == 1.0 ? tickLabel : ticksLabel
                                : ""); //$NON-NLS-1$
                    }
                }
            }
        }
        // Trimming removes the leading or trailing spaces left by empty placeholders or an empty
        // unit.
        return actionLabel.trim();
    }

    /**
     * Reads into fresh params so that describing the panel's current input does not change
     * m_params; the cached panel is used rather than the argument.
     */
    @Override
    public String describeNew(final JPanel parameterPanel) throws TraderException {
        ModifyPriceParams panelParams = new ModifyPriceParams();
        this.modifyPricePanel.readParams(panelParams);
        return describeParams(panelParams, true);
    }

    /**
     * On valid input the panel values are copied into m_params; otherwise the error is shown
     * against the panel's parent, m_params stays unchanged and false is returned.
     */
    @Override
    public boolean applyPanel(final JPanel parameterPanel) throws TraderException {
        ModifyPricePanel panel = (ModifyPricePanel) parameterPanel;
        String validateError = panel.validateInput();
        if (validateError == null) {
            panel.readParams(this.m_params);
        } else {
            Log.showError(panel.getParent(), validateError);
        }
        return validateError == null;
    }

    @Override
    public void execute(final ClientApp app, final Component parent) throws ActionException {
        // The task receives the current params object, the transmit flag and this action.
        runAction(parent, new ModifyPriceTask(this.m_params,  m_transmitInstantaneously, this));
    }

    @Override
    public void reset() {
        // Existing parameters survive a reset; defaults are created only when none have been set
        // yet.
        super.reset();
        if (this.m_params != null) {
            return;
        }
        this.m_params = new ModifyPriceParams();
    }

    @Override
    public boolean canApplyTo(final OrderSelection selection) {
        // Every item must be of the orders kind, and items without an order are skipped.
        SelectionItem[] items = selection.getItems();
        if (!WindowGroups.allOfKind(items, SelectionKind.ORDERS)) {
            return false;
        }
        for (int i = 0; i < items.length; i++) {
            OpenOrder order = items[i].getOrder();
            if (order == null) {
                continue;
            }
            // A working order also needs approval from the order service's modify guard before it
            // can be changed.
            if (order.isWorking() && !getApp().getOrderService().getModifyGuard().allows(order)) {
                return false;
            }
            // The parameters are checked only once a non-null order is found in the loop.
            if (this.m_params == null) {
                Log.warn("Unable to check action due to not initialized parameters! " + "Try to configure action parameters.");
                return false;
            }
            // checkRules is false here, so the check shows no warnings or info messages.
            if (!canModify(order, this.m_params, false)) {
                return false;
            }
            try {
                // A TraderException from the offset check is treated as not applicable instead of
                // being passed on.
                if (!applyOffset(order, this.m_params, getOrderRules(order))) {
                    return false;
                }
            } catch (TraderException t) {
                return false;
            }
            // The rules used below are those returned for the order, the same ones computeNewPrice
            // rounds with.
            double nudgePrice = computeNewPrice(this.m_params, order);
            MarketRules sideMarketRules = getOrderRules(order);
            try {
                sideMarketRules.validatePrice(nudgePrice, (Component) null);
                // A relative move that rounds back to the current limit price changes nothing and
                // is rejected; a static set may equal the current price.
                if (!this.m_params.isStaticOffset() && nudgePrice == order.getLimitPrice()) {
                    return false;
                }
            } catch (TraderException e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String describeSelection(final SelectionItem[] items, final Context context, final boolean detailed) {
        // m_params is read without a null check here.
        final boolean staticPrice = this.m_params.isStaticOffset();

        if (items.length > 0) {
            // only a non-zero tick offset is shown as a price offset
            boolean tickOffset = this.m_params.getStaticOffsetType() == ModifyPriceOffsetType.TICKS
                    && staticPrice && this.m_params.getStaticOffset() != 0.0
                    || this.m_params.getOffsetType() == ModifyPriceOffsetType.TICKS
                    && !staticPrice && this.m_params.getOffset() != 0.0;
            // Only a non-zero tick offset is turned into a price offset; all other cases use the
            // plain description.
            if (tickOffset) {
                MarketRules rules = null;
                double offset = 0.0;
                double minOffset = 0.0;
                boolean unresolved = false;
                for (int i = 0; i < items.length; i++) {
                    // The tick count is the floor of the absolute offset, so -2.7 gives 2 and the
                    // sign is applied later.
                    int tickStep = floorAbs(staticPrice ? this.m_params.getStaticOffset()
                            : this.m_params.getOffset());
                    double refPrice;
                    boolean buyOrder;
                    // For orders, static mode uses the snapshot reference price with its direction
                    // taken from the offset sign, and relative mode uses the limit price with its
                    // direction taken from matchesType.
                    if (items[i].isOrder()) {
                        final OpenOrder order = items[i].getOrder();
                        refPrice = staticPrice ? getReferencePrice(order, this.m_params)
                                : order.getLimitPrice();
                        if (staticPrice) {
                            buyOrder = this.m_params.getStaticOffset() > 0.0;
                        } else {
                            buyOrder = matchesType(this.m_params, order);
                        }
                        rules = getOrderRules(order);
                    } else {
                        // An instrument item without an instrument or without market rules cannot
                        // be priced, which stops the conversion.
                        if (items[i].getInstrument() == null
                                || items[i].getInstrument().getMarketRules() == null) {
                            unresolved = true;
                            break;
                        }
                        // Instrument items always shift upward from a value read from the current
                        // quote.
                        rules = items[i].getInstrument().getMarketRules();
                        refPrice = items[i].getInstrument().getCurrentQuote().getValue(3, true);
                        buyOrder = true;
                    }
                    // Double.MAX_VALUE marks a missing price, so the description falls back to the
                    // plain form.
                    if (refPrice == Double.MAX_VALUE || rules == null) {
                        unresolved = true;
                        break;
                    }
                    // The price distance of tickStep ticks is measured from the reference price
                    // and rounded to tick; if the rules move 10.00 two ticks of 0.05 to 10.10, the
                    // offset is 0.10.
                    offset = rules.roundToTick(Math.abs(refPrice
                            - rules.shiftByTicks(refPrice, tickStep, buyOrder)));
                    // all items must give the same non-zero offset
                    if (offset == 0.0 || (minOffset != 0.0 && minOffset != offset)) {
                        unresolved = true;
                        break;
                    }
                    // Remembered so the next item must produce exactly the same distance.
                    minOffset = offset;
                }

                // The configured offset restores the sign dropped by floorAbs, so -2 ticks with
                // the example above becomes -0.10.
                offset = offset
                        * Math.signum(staticPrice ? this.m_params.getStaticOffset() : this.m_params
                                .getOffset());

                // The rules of the last item processed are used to format the shared offset.
                return unresolved ? describe(detailed) : buildDescription(
                        this.m_params, detailed, rules, Double.valueOf(offset));
            }
        }

        return describe(detailed);
    }

    /**
     * Check if modify order action can be applied
     * to specified order.
     * 
     * @param order
     *            order to check.
     * @param params
     *            modify price parameters.
     * @param checkRules
     *            true to report a failed check to the user.
     * @return true if action can be applied.
     */
    private static boolean canModify(final OpenOrder order, final ModifyPriceParams params, final boolean checkRules) {
        // A missing order or an order id of zero fails; a warning is shown only when checkRules is
        // set and suppressMessages is off.
        if (order == null || order.getOrderId() == 0L) {
            if (checkRules && !suppressMessages) {
                ClientApp.getInstance().showWarning(
                        "Please_select_an_order"); //$NON-NLS-1$
            }
            return false;
        }

        // Orders that cannot be modified, and orders on indicative contracts, are rejected without
        // any message.
        if (!order.isModifiable() || order.getContract().isIndicative()) {
            return false;
        }

        // Relative moves need the order's pricing to support the order and an aux price that is
        // present (not Double.MAX_VALUE).
        if (!params.isStaticOffset()) {
            if (!order.getPricing().supports(order)) {
                return false;
            }
            if (order.getAuxPrice() == Double.MAX_VALUE) {
                return false;
            }
        } else if (!order.getPricing().supports(order)) {
            // In static mode an order whose pricing does not support it still passes if that
            // pricing is enabled and the order is not locked.
            if (!order.getPricing().isEnabled()) {
                return false;
            }
            if (order.isLocked()) {
                return false;
            }
        }

        // Without market rules no price can be checked or rounded; the info message names the
        // order's display id.
        if (getOrderRules(order) == null) {
            if (checkRules && !suppressMessages) {
                ClientApp.getInstance().showInfo(
                        "MainWin_Inf_8", Integer.toString(order.getDisplayId())); //$NON-NLS-1$
            }
            return false;
        }
        return true;
    }

    private static boolean matchesType(final ModifyPriceParams params, final OpenOrder order) {
        // True means a move upward: MOVE_UP always, SIDE_RELATIVE and SIDE_BASED for buy orders;
        // every other case moves down.
        if (params.getPriceType() == ModifyPriceType.MOVE_UP) {
            return true;
        }
        if (params.getPriceType() == ModifyPriceType.SIDE_RELATIVE && order.isBuy()) {
            return true;
        }
        return params.getPriceType() == ModifyPriceType.SIDE_BASED && order.isBuy();
    }

    private static int floorAbs(final double v) {
        // For example -2.7 gives 2, so fractional ticks are dropped and the direction must be
        // supplied separately.
        return (int) Math.floor(Math.abs(v));
    }

    /**
     * Validates if the offset can be applied to the order.
     * 
     * @param order
     *            order to apply offsets.
     * @param params
     *            parameters that contains offset process parameters.
     * @param rules
     *            instrument rules.
     * @return true if object can be processed by this offset.
     * @throws TraderException
     *             if the resulting price breaks the market rules.
     */
    private static boolean applyOffset(final OpenOrder order, final ModifyPriceParams params, final MarketRules rules) throws TraderException {
        // In relative mode only a non-zero price offset is checked, against the aux price moved in
        // the direction chosen by matchesType; validatePrice throws when the rules reject the
        // result.
        if (!params.isStaticOffset()) {
            if (params.getOffsetType() == ModifyPriceOffsetType.PRICE && params.getOffset() != 0.0) {
                double offs = matchesType(params, order) ? params.getOffset() : -params.getOffset();
                rules.validatePrice(order.getAuxPrice() + offs, (Component) null);
            }
            return true;
        }
        // In static mode the order passes only if a reference price is available.
        return getReferencePrice(order, params) != Double.MAX_VALUE;
    }

    /**
     * Get reference price of the order's instrument.
     * 
     * @param order
     *            open order to use in price computations.
     * @param params
     *            modification price parameters.
     * @return reference price, {@link Double#MAX_VALUE} if none is available.
     */
    private static double getReferencePrice(final OpenOrder order, final ModifyPriceParams params) {
        // filled by the request callback
        final double[] referencePrice = new double[1];
        // Starts as the missing-price marker; the value is read right after request returns, so
        // only a value written during that call is returned.
        referencePrice[0] = Double.MAX_VALUE;

        // Orders with a null instrument key skip the request and return Double.MAX_VALUE.
        if (!Instrument2.isNullKey(order.getInstrumentKey())) {
            getApp().getMarketDataService().getSnapshotProvider().request(order.getInstrumentKey(),
                    new ReferencePriceRequest(referencePrice, params, order));
        }
        return referencePrice[0];
    }

    /**
     * Return market price of the instrument.
     * 
     * @param instrument
     *            instrument that stores the price.
     * @param type
     *            modify price type to get.
     * @return price of instrument from its market data.
     */
    private static double getMarketPrice(final Instrument2 instrument, final ModifyPriceType type) {
        // The cached quote is read as is, and the field comes from the price type.
        final OptionQuote quote = instrument.getQuoteCache().getQuote(KeepAlivePreference.AS_IS);
        double marketPrice = quote.getValue(type.getQuoteField(), true);
        // A missing primary quote falls back to the last known value of the fallback field; other
        // types return Double.MAX_VALUE unchanged.
        if (marketPrice == Double.MAX_VALUE && type == ModifyPriceType.PRIMARY_QUOTE) {
            marketPrice = quote.getLastKnownValue(ModifyPriceType.FALLBACK_QUOTE
                    .getQuoteField());
        }
        return marketPrice;
    }

    private static String formatPrice(final double value, final MarketRules rules) {
        // Without market rules the shared priceFormat is used, as in the plain labels.
        if (rules == null) {
            return priceFormat.format(value);
        }
        return rules.format(value);
    }

    /**
     * Compute new price.
     * 
     * @param params
     *            price parameters.
     * @param order
     *            order to apply price parameters.
     * @return new price value, {@link Double#MAX_VALUE} if price can't be resolved.
     */
    private static double computeNewPrice(final ModifyPriceParams params, final OpenOrder order) {
        boolean staticPrice = params.isStaticOffset();
        // Static mode starts from the snapshot reference price; relative mode starts from the
        // order's current limit price.
        double refPrice = staticPrice ?
        		getReferencePrice(order, params) :
        			order.getLimitPrice();
        boolean direction = staticPrice ? (params.getStaticOffset() > 0.0)
                : matchesType(params, order);
        MarketRules channelRules = getOrderRules(order);

        // A missing reference price is returned before any shifting or rounding.
        if (refPrice == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }

        double newPrice;
        if (!staticPrice) {
            if (params.getOffsetType() == ModifyPriceOffsetType.PRICE) {
                // The absolute offset is used so that matchesType alone decides the direction; for
                // example a limit of 10.00 with an offset of 0.25 and MOVE_DOWN gives 9.75.
                double sign = Math.abs(params.getOffset());
                newPrice = refPrice + sign * (direction ? 1 : -1);
            } else {
                // The tick count is floored and made positive, and the direction decides whether
                // the price is shifted up or down.
                newPrice = channelRules.shiftByTicks(refPrice, floorAbs(params.getOffset()), direction);
            }
        } else if (params.getStaticOffsetType() == ModifyPriceOffsetType.PRICE) {
            // A static price offset is added with its own sign; for example 20.00 plus -0.10 gives
            // 19.90.
            newPrice = refPrice + params.getStaticOffset();
        } else {
            // Here the direction comes from the sign of the static offset.
            newPrice = channelRules.shiftByTicks(refPrice, floorAbs(params
                    .getStaticOffset()), direction);
        }
        // Every result is rounded to the order's tick size, so a price offset that is not a tick
        // multiple is snapped to the tick grid.
        return channelRules.roundToTick(newPrice);
    }

    // Package level access for the helper classes of this action.

    static double accessMarketPrice(final Instrument2 instrument, final ModifyPriceType type) {
        // getMarketPrice is called only through this wrapper in this class.
        return getMarketPrice(instrument, type);
    }

    static boolean accessCanModify(final OpenOrder order, final ModifyPriceParams params, final boolean checkRules) {
        return canModify(order, params, checkRules);
    }

    static boolean accessApplyOffset(final OpenOrder order, final ModifyPriceParams params, final MarketRules rules) throws TraderException {
        return applyOffset(order, params, rules);
    }

    static boolean accessMatchesType(final ModifyPriceParams params, final OpenOrder order) {
        return matchesType(params, order);
    }

    static int accessFloorAbs(final double v) {
        return floorAbs(v);
    }

    static double accessComputeNewPrice(final ModifyPriceParams params, final OpenOrder order) {
        // Has the same contract as computeNewPrice, including Double.MAX_VALUE when no reference
        // price is found.
        return computeNewPrice(params, order);
    }
}
