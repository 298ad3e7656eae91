/*
 * Builds an order-confirmation panel showing how an order changes a position, as a four-column
 * table: a header row, a position row with current quantity, the order's change and the post-trade
 * result, and optionally a row for an away account. buildContent lays out the table and notes
 * beneath it, and fills the position rows once through updateRows. refreshValues, reached from
 * create, requestRefresh and refreshIfReady, pushes the preview into the two summary groups,
 * updates the border title and toggles header visibility. Quantities come from the application's
 * position store, keyed by account and contract key.
 */
package trader.order.confirm;

import jalrotor.def.AccountSpec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.OrderPrices;
import jclient.record.KeepAlivePreference;

import talrenex.PositionEntry;

import jfix.AccountRecord;
import jfix.OrderFormatter;
import jfix.OrderPreview;

import ji18n.Language;

import belvalio.PortfolioAggregation;

import veldaren.layout.ColumnSettings;
import veldaren.layout.TableConstraints;
import veldaren.layout.TableLayout;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

/**
 * Panel showing the order's effect on the position.
 * Displays the current quantity, the change the order would produce, and
 * optionally the away position.
 */
public class PositionSummaryPanel extends BaseConfirmPanel {
    /**
     * Column headers; updateVisibility hides the first two when no primary value has text, while
     * the third stays visible.
     */
    private final JLabel currentLabel = new TagLabel("Current");
    private final JLabel changeLabel = new TagLabel("Change");
    private final JLabel priceLabel = new TagLabel(TagType.POST_TRADE_POSITION);

    /**
     * Summary groups whose rows are added before (positionGroup) and after (awayGroup) the
     * explicit position rows in buildContent; both are updated from the preview in refreshValues.
     */
    private final SummaryGroup positionGroup = new SummaryGroup(false);
    private final SummaryGroup awayGroup = new SummaryGroup(true);

    /**
     * Value labels of the first position row (current quantity, change, post-trade total), filled
     * by updateRows from the order's own account.
     */
    private final ConfirmTextLabel longValue = new ConfirmTextLabel(4);
    private final ConfirmTextLabel shortValue = new ConfirmTextLabel(4);
    private final ConfirmTextLabel totalValue = new ConfirmTextLabel(4);

    /** Returns the application singleton. */
    private ClientApp getFormatter() { return ClientApp.instance(); }
    /**
     * Value labels of the away row: away quantity, a zero change, and the away quantity again as
     * its total; set only when account records are enabled and an away account exists.
     */
    private final ConfirmTextLabel currentValue = new ConfirmTextLabel(4);
    private final ConfirmTextLabel changeValue = new ConfirmTextLabel(4);
    private final ConfirmTextLabel pnlValue = new ConfirmTextLabel(4);

    /** Preview given at construction; used when there is no context. */
    private final OrderPreview position;

    /** Value labels of the current and change columns, and of the post-trade column. */
    private final ConfirmTextLabel[] primaryValues = {longValue, currentValue, shortValue, changeValue};
    private final ConfirmTextLabel[] secondaryValues = {totalValue, pnlValue};

    /** When true, the title carries a dagger marker. */
    private final boolean showChanges;

    /** Last title set on the border. */
    private String borderTitle;

    /**
     * Builds the panel outside any confirmation context, so currentPosition falls back to the
     * given preview; refreshValues must run after buildContent because it fills labels and groups
     * that the layout has just placed.
     */
    public static JPanel create(final OrderPreview position) {
        PositionSummaryPanel panel = new PositionSummaryPanel(position, false);
        panel.buildContent();
        panel.refreshValues();
        return panel;
    }

    public PositionSummaryPanel(final boolean showChanges) {
        this(null, showChanges);
    }

    /**
     * Top alignment keeps the panel pinned to the top when laid out beside panels of other
     * heights.
     */
    public PositionSummaryPanel(final OrderPreview excon, final boolean showChanges) {
        this.position = excon;
        setAlignmentY(Component.TOP_ALIGNMENT);
        this.showChanges = showChanges;
    }

    /**
     * Builds the table of header, position and away rows, and the notes below it.
     */
    @Override
    protected void buildContent() {
        // Sets an initial title before the layout so a border exists even if no refresh follows;
        // updateBorder remembers it, so a later call with the same title skips setBorder.
        updateBorder(currentPosition());
        setLayout(new BorderLayout());

        final JPanel contentPanel = new JPanel();
        TableLayout tableLayout = new TableLayout(4, 10, 10, 4);
        contentPanel.setLayout(tableLayout);
        ColumnSettings cols = tableLayout.getColumns();
        cols.set(0, 3, 0);
        cols.set(1, 3, 0);
        cols.set(2, 3, 0);
        cols.set(3, 3, 0);
        add(contentPanel, BorderLayout.CENTER);

        styleCells(primaryValues);
        styleCells(secondaryValues);
        styleCells(currentLabel, changeLabel, priceLabel);
        SummaryGroup.init(positionGroup);
        SummaryGroup.init(awayGroup);

        styleHeaders(currentLabel, changeLabel, priceLabel);

        // Row counter shared with the summary groups, whose addRows place rows at the current
        // index; each manual row increments it after its four cells so the next row starts on a
        // fresh index.
        AtomicInteger row = new AtomicInteger();

        // Add column headers
        contentPanel.add(new JPanel(), new TableConstraints(row.get(), 1, 0, 1));
        // Column 0 of the header row holds an empty panel so the titles line up over the value
        // columns.
        contentPanel.add(currentLabel, new TableConstraints(row.get(), 1, 1, 1));
        contentPanel.add(changeLabel, new TableConstraints(row.get(), 1, 2, 1));
        contentPanel.add(priceLabel, new TableConstraints(row.get(), 1, 3, 1));
        row.incrementAndGet();

        positionGroup.addRows(row, contentPanel);

        // Position rows and their values are added only when there is an order whose contract
        // reports a position; otherwise only group rows and notes appear.
        if (getOrder() != null) {
            if (getOrder().getContract().hasPosition()) {
                boolean isAway = hasAwayPosition();
                if (isAway) {
                    // One row for the aggregated position and one for the away position
                    String offTitle = String.format("%s %s", PortfolioAggregation.getAccountLabel(),
                            Language.translate("Position"));
                    String awayTitle = String.format("%s %s", Language.translate("Away"),
                            Language.translate("Position"));
                    // When the away account is primary, the two row titles trade places; the value
                    // labels in each row stay where they are.
                    boolean isReversed = getOrder().getAccount().isAwayPrimary();
                    if (isReversed) {
                        String swap = offTitle;
                        offTitle = awayTitle;
                        awayTitle = swap;
                    }

                    contentPanel.add(new JLabel(offTitle), new TableConstraints(row.get(), 1, 0, 1));
                    contentPanel.add(longValue, new TableConstraints(row.get(), 1, 1, 1));
                    contentPanel.add(shortValue, new TableConstraints(row.get(), 1, 2, 1));
                    contentPanel.add(totalValue, new TableConstraints(row.get(), 1, 3, 1));
                    row.incrementAndGet();

                    contentPanel.add(new JLabel(awayTitle), new TableConstraints(row.get(), 1, 0, 1));
                    contentPanel.add(currentValue, new TableConstraints(row.get(), 1, 1, 1));
                    contentPanel.add(changeValue, new TableConstraints(row.get(), 1, 2, 1));
                    contentPanel.add(pnlValue, new TableConstraints(row.get(), 1, 3, 1));
                    row.incrementAndGet();
                } else {
                    contentPanel.add(new TagLabel(TagType.POSITION_ROW_LABEL),
                            new TableConstraints(row.get(), 1, 0, 1));
                    contentPanel.add(longValue, new TableConstraints(row.get(), 1, 1, 1));
                    contentPanel.add(shortValue, new TableConstraints(row.get(), 1, 2, 1));
                    contentPanel.add(totalValue, new TableConstraints(row.get(), 1, 3, 1));
                    row.incrementAndGet();
                }

                // updateRows runs here at build time; refreshValues does not call it, so these
                // quantity cells are not recomputed on refresh.
                updateRows();
            }
        }

        awayGroup.addRows(row, contentPanel);
        // The away group rows are placed and then cleared; they get content on the next
        // refreshValues that has a preview.
        awayGroup.clear();

        // Notes below the table
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
        TagLabel copyright = new TagLabel(TagType.POSITION_FOOTNOTE);
        copyright.setFont(ComponentFactory.noteFont(ComponentFactory.smallerFont(2)));
        Component horizontalStrut = Box.createVerticalStrut(5);
        add(bottomPanel, BorderLayout.SOUTH);
        bottomPanel.add(horizontalStrut);
        bottomPanel.add(copyright);
        // The cash-quantity note appears only for cash-quantity contracts whose cash quantity is
        // set, Double.MAX_VALUE counting as unset, matching the range branch in updateRows.
        if (getOrder() != null && getOrder().getContract().isCashQuantity()) {
            if (getOrder().details().getCashQuantity() != Double.MAX_VALUE) {
                TagLabel noteLabel = new TagLabel(TagType.CASH_QUANTITY_NOTE);
                noteLabel.setFont(ComponentFactory.noteFont(ComponentFactory.smallerFont(2)));
                bottomPanel.add(noteLabel);
            }
        }

        if (Log.getMarker() != null) setMarker("WSj7Tc");
    }

    /**
     * Checks whether account records are enabled and the order's account has an away account.
     */
    private boolean hasAwayPosition() {
        // Both conditions must hold: account records enabled and an away account found for the
        // order's account; with records disabled no lookup is made.
        return getFormatter().getAccountRecord().isEnabled() ? getFormatter().getAccountRecord()
                .getAwayAccount(getOrder().getAccount()) != null : false;
    }

    @Override
    protected void refreshIfReady() {
        refreshValues();
    }

    @Override
    public void requestRefresh() {
        refreshValues();
    }

    /**
     * Updates the groups from the current preview, or clears the values when there is
     * no preview and the context reports it as empty.
     */
    private void refreshValues() {
        final OrderPreview currentPosition = currentPosition();
        // With no preview, values are reset to not-available only when a context exists and
        // reports empty; with no context or a non-empty one, existing values are kept.
        if (currentPosition == null) {
            if (getContext() != null && getContext().isEmpty()) {
                clearValues(primaryValues);
                clearValues(secondaryValues);
                positionGroup.clear();
                awayGroup.clear();
            }
        } else {
            SummaryGroup.update(positionGroup, currentPosition);
            SummaryGroup.update(awayGroup, currentPosition);
        }

        // Border and visibility are updated on every path, including the no-preview one, which
        // uses the plain title.
        updateBorder(currentPosition);
        updateVisibility();
    }

    /**
     * Sets the border title from the preview's name; nothing is done when the title is unchanged.
     */
    private void updateBorder(final OrderPreview currentPosition) {
        String title;
        if (currentPosition == null) title = TagType.POSITION_TITLE.getText();
        else {
            // A non-empty preview name yields a leading space plus the formatted title with that
            // name; a null or empty name falls back to the plain title.
            title = currentPosition.getName();
            if (!Log.isEmpty(title)) {
                title = " " + TagType.POSITION_TITLE_WITH_NAME.format(new String[]{currentPosition.getName()});
            } else title = TagType.POSITION_TITLE.getText();
        }

        String borderText = showChanges ? appendMarker(title, '†') : title;
        // Comparing the final text, marker included, against the last one set lets repeated
        // refreshes skip rebuilding the border.
        if (Log.safeEquals(borderText, borderTitle)) return;
        borderTitle = borderText;

        setBorder(ComponentFactory.createTitledBorder(borderTitle));
    }

    /**
     * Shows the value labels and the column headers only when any value label has text.
     */
    private void updateVisibility() {
        // Visibility depends only on primaryValues, so the post-trade column and its header stay
        // visible even when its values are blank.
        boolean visible = anyHasText(primaryValues);
        for (ConfirmTextLabel lbl : primaryValues) {
            lbl.setVisible(visible);
        }
        currentLabel.setVisible(visible);
        changeLabel.setVisible(visible);
    }

    /** Returns true if any of the labels has text. */
    private static boolean anyHasText(final ConfirmTextLabel[] lbls) {
        for (ConfirmTextLabel lbl : lbls) {
            if (Log.hasText(lbl.getText())) return true;
        }
        return false;
    }

    /** Sets the not-available text on all labels. */
    private static void clearValues(final ConfirmTextLabel[] lbls) {
        String emptyText = TagType.NOT_AVAILABLE.getText();
        for (final ConfirmTextLabel lbl : lbls) {
            lbl.setText(emptyText);
        }
    }

    /** Returns the context's preview, or the preview given at construction when there is no context. */
    private OrderPreview currentPosition() {
        return getContext() != null ? getContext().getPreview() : position;
    }

    /**
     * Fills the position row with the current quantity, the order's change and the result,
     * and the away row when the order's account has an away account.
     */
    private void updateRows() {
        final OpenOrder order = getOrder();
        // A missing position entry and a Double.MAX_VALUE quantity both count as a flat position
        // of zero.
        final PositionEntry quote = getFormatter().getPositionStore().find(order.getAccount(), order.getContractKey());
        double mid;
        if (quote == null) mid = 0.0;
        else {
            mid = quote.getQuantity();
            if (mid != Double.MAX_VALUE) mid = quote.getQuantity();
            else mid = 0.0;
        }

        final double awayChange = 0.0;
        String changeStr = Log.BLANK;
        String currentStr = Log.BLANK;
        String totalStr;

        // The cash quantity is read before the branch; Double.MAX_VALUE marks it unset and sends
        // the order to the plain quantity branch.
        final double notionalAmount = getOrder().details().getCashQuantity();
        if (getOrder().getContract().isCashQuantity() && notionalAmount != Double.MAX_VALUE) {
            // Cash quantity order: the change is shown as a range
            final double price = OrderPrices.getPrice(getOrder());
            final double multiplier = getOrder().getContract()
                    .getMultiplier();
            final double direction = OrderFormatter.isBuy(order.getSide()) ? 1.0 : -1.0;
            // The share count of a cash order depends on the fill price, so the change is shown as
            // a range between cash over price times multiplier and cash over multiplier alone;
            // 10000 cash at price 50, multiplier 1, buying gives 200 - 10000.
            final double quantityChange = notionalAmount / (price * multiplier) * direction;
            final double unpricedChange = notionalAmount / multiplier * direction;
            final String separator = " - ";
            changeStr = formatValue(quantityChange) + " " + separator + " " + formatValue(unpricedChange);
            // With a price above one this order lists the lower total first: with a current 100,
            // the buy above gives 300 - 10100, and the same sale gives -9900 - -100.
            if (direction > 0.0) {
                totalStr = formatValue(mid + quantityChange) + separator + formatValue(mid + unpricedChange);
            } else {
                totalStr = formatValue(mid + unpricedChange) + separator + formatValue(mid + quantityChange);
            }
        } else {
            // Otherwise the change is the order quantity, positive for a buy and negative
            // otherwise; a current 100 and a sale of 30 show -30 and 70.
            final double change = OrderFormatter.isBuy(order.getSide()) ? order.getQuantity() : -order.getQuantity();
            changeStr = formatValue(change);
            totalStr = formatValue(mid + change);
        }

        longValue.setText(formatValue(mid));
        shortValue.setText(changeStr);
        totalValue.setText(totalStr);

        final AccountRecord accRecord = getFormatter().getAccountRecord();
        // The away row is filled only when account records are enabled; the position row above is
        // already set by then.
        if (!accRecord.isEnabled()) return;

        final AccountSpec awayAccount = getFormatter().getAccountRecord().getAwayAccount(order.getAccount());
        if (awayAccount != null) {
            final PositionEntry awayEntry = getFormatter().getPositionStore().find(awayAccount, order.getContractKey());
            double awayQuantity;
            if (awayEntry == null) awayQuantity = 0.0;
            else {
                awayQuantity = awayEntry.getQuantity();
                if (awayQuantity != Double.MAX_VALUE) awayQuantity = awayEntry.getQuantity();
                else awayQuantity = 0.0;
            }
            final double awayTotal = awayQuantity;
            currentValue.setText(formatValue(awayQuantity));
            changeValue.setText(formatValue(awayChange));
            pnlValue.setText(formatValue(awayTotal));
        }
    }

    /** Formats a quantity with the decimal format when the order uses one, else as a whole number. */
    private String formatValue(final double value) {
        // Uses the application's decimal format only when the order asks for it and one is
        // configured; otherwise the value is cast to int, truncating toward zero, so 2.7 shows as
        // 2 in the contract's quantity format.
        return getOrder().usesDecimalFormat() && getFormatter().getFormatSettings().getDecimalFormat() != null
                ? getFormatter().getFormatSettings().getDecimalFormat().format(value)
                : getOrder().getContract().getFormats().getQuantityFormat().format((int) value);
    }

    /**
     * Gives other classes in this package access to clearValues, which puts the not-available text
     * on every given label.
     */
    static void clearAll(ConfirmTextLabel[] lbls) {
        clearValues(lbls);
    }
}
