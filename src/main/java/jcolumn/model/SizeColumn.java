/*
 * Implements the order-table size column. It decides when an order's quantity may be edited, shows
 * either the quantity or the cash amount, and turns typed text into a validated order size. Text
 * from the size combo goes through setValue, which parses it and may set or clear the order's cash
 * quantity. It then goes to submitQuantity, which checks basket, max-invest, allowed-size and
 * available-size rules before updateAllocation writes the size. A quantity strategy chosen per
 * position by getStrategy converts between entered and order quantities, and each column instance
 * reuses one combo and one cell editor for every row it edits.
 */
package jcolumn.model;

import feature.combo.position.ComboPositionAggregation;
import feature.fx.cell.PriceCalculator;
import feature.fx.order.FxPosition;
import feature.spreadbuilder.ui.SpreadBuilderView;

import brokerage.PriceUtils;

import norrivio.Attribute;
import norrivio.attribs.DisplaySize;
import norrivio.attribs.Hidden;
import norrivio.attribs.holder.SizeHolder;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.TableCellEditor;

import jbasket.BasketOrder;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.order.CalculationIntent;
import jclient.order.SizeRules;

import jcolumn.OrderColumn;
import jcolumn.QuantityColumn;

import talrenex.ComboPositionCalculator;

import billing.profiles.Allocation;
import billing.profiles.AllocationProfile;

import jfix.FixOrderState;
import jfix.SecurityType;

import ji18n.Language;

import jmarketrules.CashAmount;
import jmarketrules.QuantityRange;
import jmarketrules.TickRules;

import jtable.basic.BranchFlags;

import veldaren.FormattedSizeCombo;
import veldaren.JTSCellEditor;
import veldaren.JTSCombo;
import veldaren.table.HotListProvider;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.data.table.TableRow;
import trader.common.tag.TagType;
import trader.extendedentry.attached.AttachedEntryView;
import trader.order.OrderRules;

public class SizeColumn extends AbstractColumnEditor {
    private final static Logger logger = LogManager.getLogger(SizeColumn.class);
    /**
     * Editing component for the column; setValue also reads its cash-quantity toggle to decide
     * whether a bare number is a cash amount.
     */
    private final FormattedSizeCombo<HotListItem> sizeCombo = new FormattedSizeCombo<>();
    private final JTSCellEditor cellEditor;
    /**
     * Built in the field initializer so it exists when the constructor attaches it to the combo.
     */
    private final HotListProvider<HotListItem> hotListModel = new HotListModel(this, sizeCombo);

    /**
     * Shared default strategy, used when neither the cash-quantity nor the inverted FX case
     * applies.
     */
    public final static QuantityStrategy directStrategy= new DirectStrategy("direct");

    /**
     * Used for FX positions whose price calculator is inverted.
     */
    private final static QuantityStrategy invertedStrategy = new InvertedStrategy("inverted");

    /**
     * Used when the instrument supports cash quantities and the order has a cash quantity set.
     */
    private static final QuantityStrategy cashQuantityStrategy = new CashQuantityStrategy("cashQuantity");

    @Override
    protected JTSCellEditor getEditor() {
        return cellEditor;
    }

    public SizeColumn(OrderColumn oc) {
        super(oc);

        // The hot list model is attached to the combo before the combo is wrapped in the editor
        // returned by getEditor and getCellEditor.
        sizeCombo.initHotList(hotListModel);
        cellEditor = new JTSCellEditor(sizeCombo);
    }

    protected String getColumnKey() {
        return ComponentFactory.getKey(this);
    }

    @Override
    public void initEditor(Position p, boolean s, Component c) {
        getColumn().prepare(c);
    }

    @Override
    public boolean isEditable(BranchFlags flags, Position p) {
        // Starts false, so failing any of the checks below leaves the cell read-only.
        boolean rtd = false;

        OpenOrder oo = p.getOrder();

        if (!OpenOrder.isReadOnly(oo) && !Instrument2.isQuantityFixed(oo.getInstrument())
                && SizeHolder.isEditable(oo, oo.getDetails(), oo.getStatus())) {
            // Editable only when the strategy provides quantity info and the order quantity is not locked
            rtd = getStrategy(p).getQuantityInfo(p) != null &&
                    !oo.isQuantityLocked();
        }

        return rtd;
    }

    @Override
    public TableCellEditor getCellEditor(BranchFlags flags, Position p) {
        // The range is reapplied on every request so the quantity format follows the position
        // being edited; bounds are 1 to Integer.MAX_VALUE.
        OrderColumn.applyRange(cellEditor, new QuantityRange(
                OrderColumn.getQuantityFormat(p, getColumn()), 
                1, 
                Integer.MAX_VALUE 
        ));

        return cellEditor;
    }

    @Override
    public void prepareEditor(BranchFlags flags, Position p, Component c, boolean isSelected) {
        Attribute<?> at = SizeHolder.SIZE;

        // Populates the text field of the size combo using the quantity strategy
        QuantityStrategy qs = getStrategy(p);
        // The combo starts from the quantity the position's strategy reports, so cash and inverted
        // orders show their converted value.
        QuantityColumn.fillCombo(sizeCombo, qs.getQuantity(p), p.getOrder());

        // Records on the order which column is editing it; setValue and updateAllocation pass the
        // same key on.
        p.getOrder().setEditingColumn(getColumnKey());        

        updateHotListPopup(sizeCombo, p, at);
    }

    /**
     * Updates the hot list popup of the size combo.
     */
    protected void updateHotListPopup(final JTSCombo<HotListItem> cb, final Position p, final Attribute<?> at) {
        // Positions that do not allow a hot list get the popup switched off instead of
        // repopulated.
        if (!p.allowsHotList()) {
            cb.enableHotListPopup(false);
            return;
        } 
        populateHotList(cb, p.getOrder(), at);
    }

    /**
     * Returns without touching the combo for a null order; an order without an account gets the
     * popup disabled.
     */
    public static void populateHotList(JTSCombo<HotListItem> cb, OpenOrder order, Attribute<?> at) {
        if (order == null) {
            return;
        }

        Instrument2 instrument = order.getInstrument();

        if (order.getAccount() != null) {

            List l = new ArrayList<>(3);

            // Comparing classes means only attributes of the same class as SIZE get the position
            // and last-quantity entries.
            boolean isSizeColumnSize = SizeHolder.SIZE.getClass().equals(at.getClass());

            if (isSizeColumnSize) {
                Instrument2 instr = instrument;

                // For combos with combo positions enabled, the value comes from a
                // ComboPositionCalculator over the portfolio with no aggregation; otherwise the
                // instrument's own position is used.
                double marketValue = instr.getSecurityType() == SecurityType.COMBO
                        && getSession().getSettings().getPositionSettings().isComboPositionEnabled() ?
                        calculatePositionValue(instrument) : instr.getPosition();

                // An invalid position value adds no position entry.
                boolean rational = PriceUtils.isValid(marketValue);

                if (rational) {
                    l.add(new PositionEntry(instrument, PriceUtils.toQuantity(marketValue)));

                    if (instrument.getSecurityType().isRational()) {
                        logger.warn("Possible loss of precision for rational position");
                    }
                }

                // Last quantity entered for this instrument
                String s = ClientApp.getInstance().getSettings().getLastQuantities().get(instrument);
                // r stays 0 when there is no stored text, parsing throws, or the parsed number is
                // not valid; the ordering check below then compares against 0.
                int r = 0;

                if (Log.hasText(s)) {
                    try {
                        r = Integer.parseInt(s);

                        if (Log.isValid(r)) {

                            HotListItem hli = new HotListItem(
                                    TagType.LAST_QUANTITY.getText().toUpperCase(),
                                    instrument.getSizeConverter().convert(r)
                                    );

                            l.add(hli);
                        }
                    } catch (Exception e) {
                        logger.error(e);
                    }
                }

                // Both entries exist only when the position and the last quantity were both added.
                // For example, a position of 100 and a last quantity of 500 moves the
                // last-quantity entry to the front.
                if (l.size() == 2) {
                    if (marketValue < (double) r) {
                        // The position is smaller than the last quantity, reversing order
                        l.add(0, l.remove(1));
                    }
                }
            }

            cb.enableHotListPopup(true);

            // The no-name entry is added after the reordering above, so it always comes after the
            // position and last-quantity entries.
            boolean dNosingleSized = DisplaySize.DISPLAY_SIZE.getClass().equals(at.getClass());
            if (dNosingleSized) {
                boolean bNoSingleSizedMultiStrategy = Hidden.HIDDEN.isSet(order);

                if (bNoSingleSizedMultiStrategy) {
                    l.add(new HotListEntry("noname", TagType.NO_NAME.getText(), false));
                }
            }

            // Instruments that support cash quantities use the variant that keeps the position
            // entry on top.
            List<HotListItem> hotList = instrument.supportsCashQuantity() ? cb.prepareHotListWithTopPosition(l, null, instrument) : cb.prepareHotList(l, null, instrument);

            cb.setHotList(hotList, HotListItem.defaultIndex(hotList));

        } else {

            cb.enableHotListPopup(false);
        }

    }

    private static double calculatePositionValue(Instrument2 instrument) {
        return new ComboPositionCalculator(getSession().getPortfolio(), instrument, ComboPositionAggregation.NONE)
                        .calculate();
    }

    @Override
    public Object getValue(Position p) {
        // Orders to which SIZE does not apply get null rather than a strategy value.
        return SizeHolder.SIZE.isApplicable(p.getOrder()) ? getStrategy(p).getValue(p) : null;
    }

    @Override
    public Object getDisplayText(Position p) {
        String s = null;

        if (!SizeHolder.SIZE.isApplicable(p.getOrder())) {
            return s;
        }  else if (!SizeHolder.SIZE.isDisplayed(p.getOrder())) {
            return s;
        } else if (!p.getOrder().getInstrument().supportsCashQuantity()) {
            return p.getOrder().formatQuantity(false, true);
        }

        // Orders with a cash quantity show the formatted cash amount
        if (p.getOrder().getDetails().getCashQuantity() != Double.MAX_VALUE) {
            // Casting to int drops the fraction, so 1500.75 is shown as a cash amount of 1500.
            double cashQuantity = p.getOrder().getDetails().getCashQuantity();
            CashAmount cashAmount = new CashAmount((int) cashQuantity);

            return p.getInstrument().getFormats().getCashFormat().format(cashAmount);
        }

        return p.getOrder().formatQuantity(false, true);
    }

    @Override
    public Collection<Integer> getAllowedValues(Position p) {
        // Allowed values come from the strategy and are null when SIZE does not apply.
        return SizeHolder.SIZE.isApplicable(p.getOrder()) ? getStrategy(p).getAllowedValues() : null;
    }

    @Override
    public double getLimit(Position p) {
        // Returns Double.MAX_VALUE as the limit when SIZE does not apply to the order.
        return SizeHolder.SIZE.isApplicable(p.getOrder()) ? getStrategy(p).getQuantity(p) : Double.MAX_VALUE;
    }

    @Override
    public void setValue(BranchFlags flags, final Position p1, Object o) {
        String s = toDisplayText(o);

        final OpenOrder oo = p1.getOrder();

        // An empty entry resets the size
        if (Log.isEmpty(s) && p1.allowsClear()) {
            SizeHolder.SIZE.reset(oo, getColumnKey());
            return;
        }

        // Stays 0 when parsing fails, because applyQuantity then returns it unchanged.
        double value = 0;
         
        final Instrument2 instrument = p1.getInstrument();

        // The cash-unit handling runs only when the combo has a cash-quantity toggle and the
        // instrument supports cash quantities without having them disabled.
        if (sizeCombo.cashQuantityPop() != null && !Instrument2.isCashQuantityDisabled(instrument)
                && instrument.supportsCashQuantity()) {
            // For text such as "1000 X", s becomes "1000" and unit becomes "X".
            final int i = s.indexOf(" ");

            if (i != -1) {
                // The text after the space names the unit of the entered quantity
                final String unit = s.substring(i + 1);

                s = s.substring(0, i);

                value = applyQuantity(s, oo, value);
                // Filled, cancelled and inactive orders keep their cash quantity, although the
                // parsed size is still submitted below.
                if (oo.getFixState() != FixOrderState.FILLED
                        && oo.getFixState() != FixOrderState.CANCELLED
                        && oo.getFixState() != FixOrderState.INACTIVE) {
                    if (Log.matches(unit, instrument.getCashUnit())) {
                        oo.getDetails().setCashQuantity(value);
                        oo.fireChanged();
                    } else if (Log.matches(unit, instrument.getSizeUnit())) {
                        // Double.MAX_VALUE is the marker that getStrategy and getDisplayText read
                        // as "no cash quantity", so the order goes back to plain size.
                        oo.getDetails().setCashQuantity(Double.MAX_VALUE);
                        oo.fireChanged();
                    }
                }
            } else {
                try {
                    value = TickRules.parseQuantity(s, oo.getInstrument());

                    // Without a unit, the toggle's selected state decides whether the number is
                    // also stored as the cash quantity.
                    if (((Boolean) sizeCombo.cashQuantityPop().selectedProperty().get()).booleanValue()) {
                        oo.getDetails().setCashQuantity(value);
                        oo.fireChanged();
                    }
                } catch (TraderException e1) {
                    e1.log();
                } 
            }
        } else {
            value = applyQuantity(s, oo, value);
        }

        // The parsed value is truncated, so 12.9 is submitted as 12.
        final int q = (int) value;

        submitQuantity(flags, p1, s, q);

        // In the spread builder, the accepted quantity is also copied into the entry's size field.
        if (flags instanceof SpreadBuilderView) {
            ((SpreadBuilderView) flags).getEntry().getSizeField().setValue(q);
        }
    }

    /**
     * Returns the quantity parsed for the order's instrument, or the passed-in fallback when
     * parsing throws; the exception is logged.
     */
    private double applyQuantity(String s, final OpenOrder oo, double value) {
        try {
            value = TickRules.parseQuantity(s, oo.getInstrument());
        } catch (TraderException te) {
            te.log();
        } 

        return value;
    }

    /**
     * Validates the entered quantity and applies it to the order.
     */
    public void submitQuantity(BranchFlags flags, final Position p, final String s, final int q) {
        int superQuantity;
        final OpenOrder oo = p.getOrder();
        
        QuantityStrategy qs = getStrategy(p);

        // Basket limit example: with 300 already used and a maximum of 1000, entering 800 gives
        // 1100 and is rejected before any other check.
        if (oo instanceof BasketOrder) {
            superQuantity = q + oo.getBasketUsedSize();

            if (superQuantity > oo.getBasketMaxSize()) {
                applyAttribute(p, SizeHolder.SIZE, Language.get("Basket_size_violation"));
                return;
            }

            superQuantity = qs.toOrderQuantity(p, q);
        } else {
            superQuantity = qs.toOrderQuantity(p, q);
        }

        // Max invest check
        String maxInvest = oo.checkMaxInvest(superQuantity);

        // A max-invest message is attached to the size cell, but validation continues.
        if (maxInvest != null) {
            applyAttribute(p, SizeHolder.SIZE, maxInvest);
        }

        // Allowed sizes validation
        final SizeRules sih = oo.getInstrument().getSizeRules();
        boolean isAllowedSize;

        // Modifications and new submissions are checked against size rules with different intents.
        CalculationIntent cMordIntnt = oo.isModification() ? CalculationIntent.MODIFY : CalculationIntent.SUBMIT;

        isAllowedSize = sih.isAllowedSize(superQuantity, cMordIntnt, oo.getRoute());

        if (!isAllowedSize) {
            String errMsg = OrderRules.sizeNotAllowedMessage(oo.getInstrument(), superQuantity, s.trim());

            applyAttribute(p, SizeHolder.SIZE, errMsg);
            showDialog(flags, oo, p, errMsg);
            return;
        }

        // A zero quantity skips the availability check and falls through to the not-available
        // message.
        if (superQuantity != 0 && sih.isAvailableSize(superQuantity, cMordIntnt, oo.getRoute())) {
            // The size is stored in lots through integer division, so 250 with a lot size of 100
            // becomes 2.
            updateAllocation(p, oo, superQuantity / oo.getLotSize(), getColumnKey());
            return;
        }

        String errMsg = OrderRules.sizeNotAvailableMessage(oo.getInstrument(), superQuantity, s.trim());

        applyAttribute(p, SizeHolder.SIZE, errMsg);
        showDialog(flags, oo, p, errMsg);
    }

    /**
     * Error dialogs are shown only for attached entry views; other views get only the cell
     * attribute set by the caller.
     */
    private void showDialog(BranchFlags flags, final OpenOrder oo, final Position p, final String errMsg) {
        if (!(flags instanceof AttachedEntryView)) {
            return;
        }

        final Window dialogParent = Log.getWindow(((AttachedEntryView) flags).getView());
        // The dialog is queued with Log.invokeLater rather than opened inside the validation call.
        Log.invokeLater(new DialogTask(this, oo, p, errMsg, dialogParent));
    }

    protected void updateAllocation(Position p, final OpenOrder oo, int quantity, String columnKey) {
        try {
            SizeHolder.setSize(oo, quantity, columnKey);

            // The order is recalculated right after the size changes, and a table row is refreshed
            // to show the result.
            oo.recalculate(oo.getInstrument());
            if (p instanceof TableRow) {
                ((TableRow) p).refresh();
            }

            AllocationProfile ap;
            ap = oo.getAllocationProfile();
            // Orders without an allocation profile stop after the size update.
            if (ap == null) {
                return;
            }

            ap = oo.getAllocationProfile();

            // Only a profile of method 3 with a single allocation takes the quantity directly
            if (ap.getType() != 3 || oo.getAllocationProfile().getAllocationCount() != 1) {
                return;
            }

            // The single allocation receives the same lot count that was written to the order.
            final Allocation ca = oo.getAllocationProfile().getAllocations().get(0);

            ca.setAmount((double) quantity);
            
        } catch (TraderException e1) {
            // A failure from any step surfaces as a message on the size cell.
            applyAttribute(p, SizeHolder.SIZE, e1.getMessage());
        } 

    }
 
    /**
     * Strategies are shared static instances, chosen fresh for each call from the position's
     * current state.
     */
    protected QuantityStrategy getStrategy(Position p) {
        QuantityStrategy ret;

        // The cash-quantity strategy takes precedence when the quantity is not fixed, the
        // instrument supports cash quantities, and a cash quantity is set.
        if (!Instrument2.isQuantityFixed(p.getInstrument()) && p.getInstrument().supportsCashQuantity()
                && p.getOrder().getDetails().getCashQuantity() != Double.MAX_VALUE) {
            return cashQuantityStrategy;
        }

        // FX positions whose price calculator is inverted use the inverted strategy; every other
        // position uses the direct one.
        if (p instanceof FxPosition && ((FxPosition) p).getPriceCalculator() == PriceCalculator.INVERTED) {
            ret = invertedStrategy;
        } else {
            ret = directStrategy;
        }
        
        return ret;
    }
    
    /**
     * True only for a basket order whose details hold a valid quantity type; a missing order gives
     * false.
     */
    private static boolean isCashQuantity(final Position p) {
        OpenOrder oo = p.getOrder();

        if (oo == null) {
            return false;
        }

        // Only basket orders with a cash quantity type qualify
        boolean rtd = p.getOrder() instanceof BasketOrder;

        if (rtd) {
            rtd = Log.isValid(p.getOrder().getDetails().getQuantityType());
        }

        return rtd;
    }    

    @Override
    public String getToolTip(BranchFlags flags, Position position, MouseEvent me) {
        // Passes the tooltip request to the superclass unchanged.
        return super.getToolTip(flags, position, me);
    }
}
