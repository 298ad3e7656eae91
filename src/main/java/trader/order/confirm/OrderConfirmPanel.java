/*
 * Builds a Swing panel that confirms an order before it is sent. The panel shows a bold header, an
 * optional presets-conflict banner, optional leg lines, and a horizontal strip of five label/value
 * panel pairs. The overridden layoutComponents creates that structure once. updateContents then
 * fills the pairs from order(): side, order type and price first, then allocation cells, then
 * ConfirmColumn values, then formatted attributes. updateContents relies on the detailText that
 * layoutComponents created, so layout must run first. refreshState later rebuilds only the header
 * and the allocation cells, and static accessors share the attribute class sets and side mapping
 * with other package code.
 */
package trader.order.confirm;

import feature.details.common.OrderContext;
import feature.details.common.OrderTypeSelector;
import feature.details.common.TIFSelector;
import feature.details.common.itr.CustomAttribListVisitor;
import feature.details.order.components.OrderTextFormatter;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelManager;
import jalrotor.ViewFlags;

import norrivio.Attribute;
import norrivio.attribs.LimitPriceOffset;
import norrivio.attribs.OpenCloseAttrib;
import norrivio.attribs.SolicitedByIBrokerCross;
import norrivio.attribs.SolicitedCross;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.holder.ExchangeHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.OrderTypeHolder;
import norrivio.attribs.holder.RelativeOffsetHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.StopPriceHolder;
import norrivio.attribs.holder.TrailingAmountHolder;
import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute;
import norrivio.attribs.scale.ExistingPosition;
import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScalePriceAdjustInterval;
import norrivio.attribs.scale.ScalePriceAdjustValue;
import norrivio.attribs.scale.ScaleProfitOffset;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.OpenOrder;

import jcolumn.style.DecorationStyle;

import jfa.allocations.AllocationParams;

import jfix.FieldFormat;
import jfix.OrderFormatter;

import jibtypes.OrderType;

import veldaren.layout.ScalingGridLayout;
import veldaren.plaf.LookAndFeelSettings;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;
import jutils.TradeColors;

import trader.common.ComponentFactory;
import trader.common.StyledPanel;
import trader.common.tag.TagDescription;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;
import trader.common.ui.TextLines;
import trader.option.combo.ComboFormatter;
import trader.order.OrderCategory;
import trader.order.OrderRules;
import trader.order.confirm.attribs.AttributeDescriptor;
import trader.order.confirm.attribs.AttributeFormatter;
import trader.order.confirm.attribs.AttributeVisitor;
import trader.order.confirm.attribs.AttributeVisitors;
import trader.order.message.MessageBanner;

public class OrderConfirmPanel extends BaseConfirmPanel {
    /**
     * layoutComponents compares title to this constant by reference, so any null title gets the
     * default modify/order border text.
     */
    public static final String NO_TITLE = null;
    private static final Color BUY_COLOR = TradeColors.BUY;
    private static final Color SELL_COLOR = TradeColors.SELL;

    /**
     * Shared by every panel and filled once in the static initializer; other package code reads it
     * through getBasicAttribClasses.
     */
    private static final Set<Class<? extends Attribute>> basicAttribClasses = new HashSet<Class<? extends Attribute>>();
    private static final Set<Class<? extends Attribute>> scaleAttribClasses = new HashSet<Class<? extends Attribute>>();

    /**
     * Per-panel attribute class set; the two-argument constructor passes null here.
     */
    private final Set<Class<? extends Attribute>> attribClasses;
    private final boolean bordered;
    private final ConfirmTextLabel headerText = new ConfirmTextLabel();
    private final ConfirmTextLabel primaryText = new ConfirmTextLabel();
    private final ConfirmTextLabel secondaryText = new ConfirmTextLabel();
    private final JLabel sideTag = new TagLabel(TagType.SIDE);
    private final ConfirmTextLabel sideText = new ConfirmTextLabel();
    private final JLabel typeTag = new TagLabel(TagType.ORDER_TYPE);
    private final ConfirmTextLabel typeText = new ConfirmTextLabel();
    private final JLabel priceTag = new TagLabel(TagType.PRICE);
    /**
     * Despite its name, this label shows order.priceText() and is hidden together with priceTag
     * for market orders.
     */
    private final ConfirmTextLabel qtyText = new ConfirmTextLabel(4);
    private final JLabel scaleIncrementLabel = new JLabel();
    private final ConfirmTextLabel scaleIncrementText = new ConfirmTextLabel(4);
    private final JLabel scaleProfitOffsetLabel = new JLabel();
    private final ConfirmTextLabel scaleProfitOffsetText = new ConfirmTextLabel(4);
    private final JLabel extraLabel = new JLabel();
    private final ConfirmTextLabel extraText = new ConfirmTextLabel(4);
    private final JLabel valueLabel = new JLabel();
    private final JPanel contentPanel = new JPanel();
    private final JPanel valuePanel0 = createRowPanel();
    private final JPanel valuePanel1 = createRowPanel();
    private final JPanel valuePanel2 = createRowPanel();
    private final JPanel valuePanel3 = createRowPanel();
    private final JPanel valuePanel4 = createRowPanel();
    private final JPanel labelPanel0 = createRowPanel();
    private final JPanel labelPanel1 = createRowPanel();
    private final JPanel labelPanel2 = createRowPanel();
    private final JPanel labelPanel3 = createRowPanel();
    private final JPanel labelPanel4 = createRowPanel();
    /**
     * Index i pairs labelPanels[i] with valuePanels[i]; pairs 0 to 2 are always added to
     * contentPanel, pair 3 and pair 4 only under the extra-row conditions in layoutComponents.
     */
    private final JPanel[] labelPanels=new JPanel[]{labelPanel0, labelPanel1, labelPanel2, labelPanel3, labelPanel4};
    private final JPanel[] valuePanels=new JPanel[]{valuePanel0, valuePanel1, valuePanel2, valuePanel3, valuePanel4};
    /**
     * Set once pair 3 has been added to contentPanel; refreshState checks it so the pair is never
     * added twice, and addAttribRows uses it to decide whether attributes may go into pair 3.
     */
    private boolean showExtra;
    /**
     * Created only for column layout or multi-leg orders, and updateContents writes to it only
     * under those same two conditions.
     */
    private TextLines detailText;
    private final String title;
    private final boolean allowInherited;
    private final boolean showDetails;
    private final DescriptionPanel.Mode mode;
    private MessageBanner messagePanel;
    private String borderTitle;
    private JComponent topComponent;
    private JComponent bottomComponent;

    private boolean showNote = true;
    /**
     * Created lazily by addAllocationSummary; non-null means the account cell already sits in pair
     * 3 and only needs new text.
     */
    private ConfirmTextLabel accountText;

    protected String getBorderTitle() {
        return borderTitle;
    }
    protected JComponent getTopComponent() {
        return topComponent;
    }
    protected JComponent getBottomComponent() {
        return bottomComponent;
    }
    public void setShowNote(boolean showNote) {
        this.showNote = showNote;
    }

    /**
     * Convenience form: bordered, no attribute class set, default title, and no subtitle for
     * orders that have no distinct parent.
     */
    public OrderConfirmPanel(boolean showDetails, DescriptionPanel.Mode mode) {
        this(true, null, NO_TITLE, false, showDetails, mode);
    }

    public OrderConfirmPanel(boolean bordered, Set<Class<? extends Attribute>> attribClasses, String title,
        boolean allowInherited, boolean showDetails, DescriptionPanel.Mode mode) {
        this.mode = mode;
        this.bordered = bordered;
        this.attribClasses = attribClasses;
        this.title = title;
        this.allowInherited = allowInherited;
        this.showDetails = showDetails;
        // onLayoutReady reapplies the bold fonts once ComponentFactory reports the panel as shown.
        ComponentFactory.whenShown(this, this::onLayoutReady);
    }

    protected @Override void layoutComponents() {
        if (bordered) {
            // Uses the explicit title if there is one; otherwise uses the modify-order text for a
            // modification and the plain order text for anything else, including a null order.
            borderTitle = title != NO_TITLE ? title
                    : order() != null && order().isModification() ? TagType.MODIFY_ORDER.text() : TagType.ORDER.text();
            setBorder(ComponentFactory.titledBorder(borderTitle));
        }
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        // The banner exists only when details are shown, the presets check feature is on, and the
        // order has a conflict of any severity; otherwise messagePanel stays null, and
        // destroyPanel relies on that.
        if (showDetails && getTradingContext().getFeatures().isPresetsCheckEnabled()
                && order().hasConflict(IPresetsConflictAwareAttribute.ConflictSeverity.ANY)) {
            messagePanel = new MessageBanner(WintabColorSchemaStyle.DEFAULT, 5);
            messagePanel.model().setOrder(order());
            add(messagePanel.component());
        }

        if (layoutSettings().isColumnLayout()) {
            // column layout
            add(primaryText.component());
            add(secondaryText.component());
            add(ComponentFactory.gap());
            detailText = new TextLines(50);
            topComponent = detailText.component();
            add(topComponent);
            add(ComponentFactory.gap());
            // In column layout the scale and extra cells are added to pairs 0 to 2 before the
            // side, type and price cells below, so they hold the first cell of each of those
            // pairs.
            labelPanel0.add(scaleIncrementLabel);
            valuePanel0.add(scaleIncrementText);
            labelPanel1.add(scaleProfitOffsetLabel);
            valuePanel1.add(scaleProfitOffsetText);
            labelPanel2.add(extraLabel);
            valuePanel2.add(extraText);
        } else {
            topComponent = headerText.component();
            add(topComponent);
            // For multi-leg orders detailText is always created, because updateContents sets its
            // text, but it is attached only when showNote is true.
            if (order().isMultiLeg()) {
                detailText = new TextLines(50);
                if (showNote) {
                    add(detailText.component());
                }
                add(ComponentFactory.gap());
            } else {
                add(ComponentFactory.gap());
            }
        }

        labelPanel0.add(sideTag);
        valuePanel0.add(sideText);
        labelPanel1.add(typeTag);
        valuePanel1.add(typeText);
        labelPanel2.add(priceTag);
        valuePanel2.add(qtyText);

        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.LINE_AXIS));
        contentPanel.add(ComponentFactory.gap());
        addRowPair(labelPanel0, valuePanel0);
        addRowPair(labelPanel1, valuePanel1);
        addRowPair(labelPanel2, valuePanel2);

        // Compact mode outside simplified UI and open/close adds both pair 3 and pair 4. Otherwise
        // pair 3 alone is added when simplified UI, open/close or allocations call for it, and
        // without any of these neither pair is attached.
        if (hasExtraRows()) {
            addRowPair(labelPanel3, valuePanel3);
            addRowPair(labelPanel4, valuePanel4);
            showExtra = true;
        } else if (getTradingContext().isSimplifiedUi() || isOpenClose() || shouldShowAllocation()
                || getTradingContext().showAllocations()) {
            addRowPair(labelPanel3, valuePanel3);
            showExtra = true;
        }
        contentPanel.add(Box.createHorizontalGlue());

        // contentPanel sits at the north of a wrapper so the row pairs keep their preferred
        // height.
        bottomComponent = ComponentFactory.wrap((Component) contentPanel, BorderLayout.NORTH);
        add(bottomComponent);
    }

    private static ClientApp getTradingContext() {
        return ClientApp.instance();
    }

    private static AccountModelManager getAccountModel() {
        return getTradingContext().accountManager().modelManager();
    }

    /**
     * Also decides the offset of 3 that updateContents applies to ConfirmColumn placement, and
     * makes addAttribRows skip filling empty cells.
     */
    private boolean hasExtraRows() {
        return mode.isCompactMode() && !getTradingContext().isSimplifiedUi() && !isOpenClose();
    }

    /**
     * True only when the feature is enabled and the open/close attribute applies to the current
     * order.
     */
    private boolean isOpenClose() {
        return getTradingContext().isOpenCloseEnabled() && OpenCloseAttrib.INSTANCE.isApplicable(order());
    }

    static JPanel createRowPanel() {
        JPanel panel = new StyledPanel();
        ComponentFactory.styleRowPanel(panel);
        // Each pair panel uses a ScalingGridLayout built with 0 and 1 plus the shared cell gap, so
        // cells added by index in different pairs stay aligned.
        panel.setLayout(new ScalingGridLayout(0, 1, ComponentFactory.CELL_GAP.width, ComponentFactory.CELL_GAP.height));
        return panel;
    }

    /**
     * Appends label panel, a 3-pixel strut, value panel, a gap and glue; calling it twice for one
     * pair would add the same panels twice.
     */
    private void addRowPair(JPanel labelPanel, JPanel valuePanel) {
        contentPanel.add(labelPanel);
        contentPanel.add(Box.createHorizontalStrut(3));
        contentPanel.add(valuePanel);
        contentPanel.add(ComponentFactory.gap());
        contentPanel.add(Box.createHorizontalGlue());
    }

    protected @Override void updateContents() {
        OpenOrder order = order();
        boolean columnLayout = layoutSettings().isColumnLayout();
        // Eligible combos (vertical, calendar, straddle, strangle) keep the normal foreground
        // color; every other order is tinted by its side.
        if (isEligibleOrder(order)) {
            headerText.setForeground(getForeground());
        } else {
            headerText.setForeground(colorFor(order.side()));
        }
        if (columnLayout) {
            // Column layout reads legs 0 and 1, so it requires an instrument with at least two
            // legs.
            colorValueTexts();
        }
        applyFonts();
        headerText.setText(buildHeaderText());
        if (columnLayout) {
            setValueTexts();
        }

        if (columnLayout) {
            // In column layout the leg lines come from ValueFormatter; for multi-leg orders in the
            // other layout they are built as HTML by buildHtmlLines.
            detailText.setText(ValueFormatter.summaryText(new ValueFormatter(this, null)));
        } else if (order.isMultiLeg()) {
            detailText.setText(buildHtmlLines());
        }

        Color background = LookAndFeelSettings.instance().textBackground();
        headerText.setBackground(background);

        sideText.setText(OrderFormatter.sideName(order.side()));
        typeText.setText(order.orderTypeText());
        // Market orders carry no price, so the price tag and value are hidden instead of being
        // left empty.
        boolean isMarket = order.orderType() == OrderType.MARKET;
        priceTag.setVisible(!isMarket);
        qtyText.setVisible(!isMarket);
        qtyText.setText(order.priceText());
        if (columnLayout) {
            Attribute attrib = order.getAttributes().get(ScaleIncrement.class);
            // The scale increment cells change only when the attribute exists, and profit offset
            // also needs non-empty formatted text; otherwise the labels keep their earlier text.
            if (attrib != null) {
                scaleIncrementLabel.setText(ScaleIncrement.DEFINITION.tag().text());
                scaleIncrementText.setText(attrib.format(order.attributeContext(), order));
            }

            attrib = order.getAttributes().get(ScaleProfitOffset.class);
            String profitOffset = attrib == null ? null : attrib.format(order.attributeContext(), order);
            if (Log.isNotEmpty(profitOffset)) {
                scaleProfitOffsetLabel.setText(ScaleProfitOffset.DEFINITION.tag().text());
                scaleProfitOffsetText.setText(profitOffset);
            }
        }
        // Runs before the column loop, so when the offset is 3 the allocation cells come before
        // column cells in pair 3.
        updateAllocationRows();

        ConfirmColumn[] columns = ColumnFactory.forOrder(order).columns(order);
        // With extra rows the offset is 3, so only two columns fit (pairs 3 and 4); a third column
        // would need index 5, which equals the array length, so a warning is logged and the loop
        // stops. Without the offset up to five columns fit.
        int offset = hasExtraRows() ? 3 : 0;
        for (int i=0; i<columns.length; i++) {
            if (i + offset >= valuePanels.length) {
                Log.warn("more columns is required:" + columns.length );
                break;
            }
            ConfirmColumn col = columns[i];
            JPanel labelPanel = labelPanels[i+offset];
            JPanel valuePanel = valuePanels[i+offset];
            TagLabel tagLabel = new TagLabel(col.tag());
            // Only a combo limit order's limit-price column gets this composite cell: the price
            // label on the west and a decorated detail label on the east, both with the same combo
            // tooltip.
            if (order.isCombo() && order.orderType() == OrderType.LIMIT && col.tag() == TagType.LIMIT_PRICE) {
                // combo limit price gets an extra label with the price description
                ConfirmTextLabel textLabel = new ConfirmInfoLabel(this);
                textLabel.setText(col.text());
                col.bind(textLabel);
                labelPanel.add(tagLabel);
                JLabel detailLabel = new ConfirmTooltipLabel(this, "", JLabel.LEFT);
                detailLabel.setOpaque(true);
                JPanel panel = new JPanel(new BorderLayout());
                panel.add(textLabel, BorderLayout.WEST);
                panel.add(ComponentFactory.filler(), BorderLayout.CENTER);
                panel.add(detailLabel, BorderLayout.EAST);
                valuePanel.add(panel);

                // The combo price and the formatted expiry feed both the detail label's decoration
                // and the tooltip text built from the leg description.
                double price = order.comboPrice(false);
                String expiry = ComboFormatter.formatExpiry(order.instrument().expiry());
                ComboFormatter.decorate(detailLabel, order.getComboLegs(), price);
                TagDescription desc = ComboFormatter.describe(order().getComboLegs(), price);
                detailLabel.setToolTipText(ComboFormatter.tooltip(detailLabel, TagType.LIMIT_PRICE.text(), desc.text(), expiry));
                textLabel.setToolTipText(ComboFormatter.tooltip(textLabel, TagType.LIMIT_PRICE.text(), desc.text(), expiry));
            } else {
                ConfirmTextLabel textLabel = new ConfirmTextLabel();
                textLabel.setText(col.text());
                col.bind(textLabel);
                labelPanel.add(tagLabel);
                valuePanel.add(textLabel);
            }
        }

        try {
            // Attribute rows start at the first pair after the columns; for example, three columns
            // with no offset start at pair 3. A failure is only logged, so invalidate still runs.
            addAttribRows(columns.length + offset);
        } catch (Exception e) {
            Log.error(e);
        }

        invalidate();
    }

    private void applyFonts() {
        headerText.setFont(ComponentFactory.boldFont(headerText.getFont()));
        primaryText.setFont(ComponentFactory.boldFont(primaryText.getFont()));
        secondaryText.setFont(ComponentFactory.boldFont(secondaryText.getFont()));
    }

    private void setValueTexts() {
        ValueFormatter vf = new ValueFormatter(this, null);
        primaryText.setText(ValueFormatter.legText(vf, 0));
        secondaryText.setText(ValueFormatter.legText(vf, 1));
    }

    private void colorValueTexts() {
        primaryText.setForeground(colorFor(mapSideChar(order().instrument().getLegs().get(0).getSide())));
        secondaryText.setForeground(colorFor(mapSideChar(order().instrument().getLegs().get(1).getSide())));
    }

    // for sell orders the leg side is reversed
    private char mapSideChar(char c) {
        char side = order().side();
        // Worked case: with order side '1' a leg side passes through unchanged; with any other
        // order side it is replaced by OrderFormatter.opposite of the leg side.
        return side == '1' ? c : (char) OrderFormatter.opposite(c);
    }

    // '1' is the buy side
    private Color colorFor(char side) {
        // Every side value other than '1' gets the sell color.
        return side == '1' ? BUY_COLOR : SELL_COLOR;
    }

    /**
     * Fills pair 3 with allocation information, and may add an open/close cell first.
     */
    private void updateAllocationRows() {
        ClientApp ta = getTradingContext();

        if (isOpenClose()) {
            TagLabel allocMethodLabel = new TagLabel(TagType.OPEN_CLOSE);
            ConfirmTextLabel allocMethodText = new ConfirmTextLabel();
            allocMethodText.setText(FieldFormat.openCloseText(order().attributes().openClose()));
            labelPanel3.add(allocMethodLabel);
            valuePanel3.add(allocMethodText);
        }

        AllocationParams params = order().allocationParams();
        // Receivables need both group and method to be non-empty; presets need only a non-empty
        // profile.
        boolean hasReceivables = params != null && Log.isNotEmpty(params.group())
                && Log.isNotEmpty(params.method());
        boolean hasPresets = params != null && Log.isNotEmpty(params.profile());
        boolean showAlloc = isSimpleMode()
                || ta.showAllocations();

        // For an advisor with allocations shown, one cell set is chosen in priority order: fixed
        // allocation shows AUTOMATIC, then group plus method, then profile. The early return then
        // skips the account summary.
        if (showAlloc && ta.isFinancialAdvisor()) {
            if (hasPresets || hasReceivables) {
                if (OrderRules.hasFixedAllocation(order())) {
                    TagLabel allocLabel = new TagLabel(TagType.ALLOCATION);
                    ConfirmTextLabel allocText = new ConfirmTextLabel();
                    labelPanel3.add(allocLabel);
                    valuePanel3.add(allocText);
                    allocText.setText(TagType.AUTOMATIC.text());
                } else if (hasReceivables) {
                    TagLabel groupLabel = new TagLabel(TagType.ALLOCATION);
                    ConfirmTextLabel groupText = new ConfirmTextLabel();
                    TagLabel methodLabel = new TagLabel(TagType.ALLOCATION_METHOD);
                    ConfirmTextLabel methodText = new ConfirmTextLabel();
                    labelPanel3.add(groupLabel);
                    valuePanel3.add(groupText);
                    labelPanel3.add(methodLabel);
                    valuePanel3.add(methodText);
                    groupText.setText(order().allocationParams().group());
                    methodText.setText(order().allocationParams().method());
                } else if (hasPresets) {
                    TagLabel profileLabel = new TagLabel(TagType.ALLOCATION);
                    ConfirmTextLabel profileText = new ConfirmTextLabel();
                    labelPanel3.add(profileLabel);
                    valuePanel3.add(profileText);
                    profileText.setText(order().allocationParams().profile());
                }
                return;
            }

            // An advisor order with params but no accounts logs and returns, so no account summary
            // is shown.
            if (params != null && Log.isEmpty(params.accounts())) {
                Log.info("FA data is incomplete for this order:" + order().allocationParams());
                return;
            }
        }
        // Reached for non-advisors, when allocations are not shown, or for advisor orders with no
        // params; the summary repeats the show check itself.
        if (ta.showAllocations() || shouldShowAllocation()) {
            addAllocationSummary();
        }
    }

    private void addAllocationSummary() {
        // The account cell from an earlier call is filled again in place; other cells in pair 3,
        // such as the open/close cell, stay.
        if (shouldShowAllocation() || getTradingContext().showAllocations()) {
            if (accountText == null) {
                accountText = new ConfirmTextLabel();
                labelPanel3.add(new TagLabel(TagType.ACCOUNT));
                valuePanel3.add(accountText);
            }
            // Shows the order's account name, and its tooltip comes from ViewFlags.describe of
            // that same name.
            String allocMethod = order().getAccount().getName();
            accountText.setText(allocMethod);
            accountText.setToolTipText(ViewFlags.describe(allocMethod));
        }
    }

    /**
     * Advisors always get true. In simple mode the result is true unless the single-account
     * feature is set. Otherwise it is true if any resolved account is not an advisor account under
     * an advisor manager; for example, with a non-advisor manager any resolved account gives true,
     * and an empty list gives false.
     */
    private static boolean shouldShowAllocation() {
        boolean showAlloc = false;
        ClientApp ta = getTradingContext();
        boolean simpleMode = isSimpleMode();

        if (simpleMode) {
            showAlloc = !ta.features().singleAccount();
        } else {
            for (String account : getAccountModel().resolveAccounts(ta.accountManager().currentAccount().getId())) {
                boolean fam = ta.accountManager().isAdvisor() && AccountSpec.isAdvisorAccount(account);
                showAlloc = showAlloc || !fam;
            }
        }

        return ta.isFinancialAdvisor() || showAlloc;
    }

    /**
     * Returns true only for a non-empty combo whose category is vertical, calendar, straddle or
     * strangle; empty and non-combo orders return false.
     */
    private static boolean isEligibleOrder(OpenOrder order) {
        if (OpenOrder.isEmpty(order)) {
            return false;
        } else if (!order.isCombo()) {
            return false;
        } else if (order.category() == OrderCategory.VERTICAL) {
            return true;
        } else if (order.category() == OrderCategory.CALENDAR) {
            return true;
        } else if (order.category() == OrderCategory.STRADDLE) {
            return true;
        } else if (order.category() == OrderCategory.STRANGLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Eligible combos show only their combo description; other orders show the summary with the
     * subtitle appended when it is non-empty.
     */
    private String buildHeaderText() {
        OpenOrder order = order();
        String result;
        if (isEligibleOrder(order)) {
            result = order.instrument().comboDescription();
            return result;
        }
        result = order.summary(false);
        String subtitle = buildSubtitle();
        if (Log.isNotEmpty(subtitle)) {
            result += subtitle;
        }
        return result;
    }

    /**
     * Returns null for combos. When inherited titles are not allowed, it also returns null if the
     * parent is empty or holds the same instrument reference (compared with ==). Otherwise it
     * returns the formatted display name, or null if that name is empty.
     */
    protected String buildSubtitle() {
        OpenOrder order = order();
        if (order.isCombo()) {
            return null;
        }
        if (!allowInherited) {
            if (OpenOrder.isEmpty(order.parentOrder())) {
                return null;
            }
            if (order.parentOrder().instrument() == order.instrument()) {
                return null;
            }
        }
        String title = order.instrument().displayName();
        if (Log.isNotEmpty(title)) {
            title = OrderTextFormatter.format(new OrderContext(order), order.instrument().displayName());
            return title;
        }
        return null;
    }

    /**
     * Each leg line is followed by <br> inside one html wrapper; for eligible orders a line
     * containing "Buy" is highlighted in buy color and any other line in sell color.
     */
    private String buildHtmlLines() {
        StringBuilder result = new StringBuilder("<html>");
        String[] lines = OrderRules.legLines(order(), true);
        boolean colored = isEligibleOrder(order());
        for (String s : lines) {
            if (colored) {
                appendColoredLine(result, s, s.indexOf("Buy") >= 0 ? TradeColors.BUY : TradeColors.SELL);
            } else {
                result.append(s);
            }
            result.append("<br>");
        }
        result.append("</html>");
        return result.toString();
    }

    // highlights the first two words of the line
    private void appendColoredLine(StringBuilder result, String line, Color color) {
        // Worked case: for "Buy 1 ABC" the first space is at 3 and the second at 5, so "Buy 1"
        // goes into the span and " ABC" follows. A line with only one space, a blank line, or a
        // line starting with a space gets no span.
        int index = Log.isBlank(line) ? -1 : line.indexOf(' ');
        index = index > 0 ? line.indexOf(' ', index + 1) : index;
        if (index > 0) {
            result.append("<span style='");
            result.append("  color: ").append(DecorationStyle.getHtmlColor(Color.white)).append("; ");
            result.append("background-color: ").append(DecorationStyle.getHtmlColor(color)).append("; ");
            result.append("font-weight: normal").append("'>");
            result.append(line.substring(0, index));
            result.append("</span>");
            result.append(line.substring(index));
        } else {
            result.append(line);
        }
    }

    @Override
    public void refreshState() {
        // Only the header and the allocation cells are rebuilt here; the columns and attribute
        // cells from updateContents stay as they are.
        headerText.setText(buildHeaderText());
        // show the allocation row if needed
        if(!showExtra && shouldShowAllocation() ) {
            addRowPair(labelPanel3, valuePanel3);
            showExtra = true;
        }
        // content of the allocation panels; advisor and other cells already in pair 3 stay alone
        if (shouldShowAllocation() && (accountText != null || labelPanel3.getComponentCount() == 0)) {
            addAllocationSummary();
        }
    }

    /**
     * rowIndex is the pair index to fill next, and columnIndex is the cell position within a pair,
     * starting at 1, or 2 in column layout because of the scale cells. Worked case with three
     * columns, no offset and no extra pair: the first attribute starts column 2 in pair 0, the
     * next two go to pairs 1 and 2, and the fourth starts column 3 in pair 0.
     */
    private void addAttribRows(int rowIndex) {
        int columnIndex = 1;
        if (layoutSettings().isColumnLayout()) {
            columnIndex++;
        }
        for (AttributeDescriptor desc : collectAttribs()) {
            AttributeFormatter formatter = AttributeFormatter.forDescriptor(desc);
            formatter.format(order(), desc, valueLabel);
            String value = Log.trim(valueLabel.getText());
            if (Log.isEmpty(value)) {
                continue;
            }
            // Pairs below 3 are always visible, so attributes go into them in order.
            if (rowIndex < 3) {
                addAttribRow(rowIndex, desc, value);
                rowIndex++;
            } else if (showExtra) {
                // Pair 3 takes attributes while it holds fewer than columnIndex + 1 labels; once
                // it is full, it is padded with an empty cell and a new column starts at pair 0.
                if (labelPanel3.getComponentCount() < columnIndex + 1) {
                    // keep filling the extra row
                    addAttribRow(rowIndex, desc, value);
                } else {
                    // start a new column
                    labelPanels[3].add(createEmptyCell());
                    valuePanels[3].add(createEmptyCell());
                    columnIndex++;
                    rowIndex = 0;
                    addAttribRow(rowIndex, desc, value);
                    rowIndex++;
                }
            } else {
                // start a new column
                columnIndex++;
                rowIndex = 0;
                addAttribRow(rowIndex, desc, value);
                rowIndex++;
            }
        }

        // After the attribute loop, compact extra-row mode skips padding entirely.
        if (hasExtraRows()) {
            return;
        }
        // A partly used first column, or one where pair 3 already holds at least two labels, is
        // padded from rowIndex so the pairs below line up.
        if (columnIndex == 1 && (rowIndex > 0 || showExtra && labelPanel3.getComponentCount() >= 2)) {
            fillEmptyCells(rowIndex, columnIndex);
            return;
        }
        // A later column is padded only when it stopped at or before the last visible pair: 3 with
        // the extra pair, 2 without it.
        if (columnIndex > 1 && rowIndex <= (showExtra ? 3 : 2)) {
            fillEmptyCells(rowIndex, columnIndex);
        }
    }

    private void addAttribRow(int rowIndex, AttributeDescriptor desc, String value) {
        JLabel labelLabel = new JLabel(desc.label(order()));
        ConfirmTextLabel valueLabel = new ConfirmTextLabel();
        // Values starting with "Y" get one leading space before they are shown.
        if (value.startsWith("Y")) {
            value = " " + value;
        }
        valueLabel.setText(value);
        labelPanels[rowIndex].add(labelLabel);
        valuePanels[rowIndex].add(valueLabel);
    }

    /**
     * For each pair from rowIndex to 4, a panel holding columnIndex cells or fewer gets one empty
     * cell; for example, with columnIndex 2 a pair with 2 cells grows to 3, while one with 3 is
     * left alone.
     */
    private void fillEmptyCells(int rowIndex, int columnIndex) {
        for(int i=rowIndex; i<valuePanels.length; i++) {
            if (labelPanels[i].getComponentCount() <= columnIndex) {
                labelPanels[i].add(createEmptyCell());
            }
            if (valuePanels[i].getComponentCount() <= columnIndex) {
                valuePanels[i].add(createEmptyCell());
            }
        }
    }

    /**
     * The list is filled by AttribCollector only as a side effect of context.visitAll(), after the
     * leaf visitor has been attached to the context and handed to the collector.
     */
    private List<AttributeDescriptor> collectAttribs() {
        List<AttributeDescriptor> result = new ArrayList<AttributeDescriptor>();
        CustomAttribListVisitor attribVisitor = new AttribCollector(this, result);
        AttributeVisitor leafVisitor = AttributeVisitors.create();
        OrderContext context = new OrderContext(order());
        leafVisitor.attach(context);
        attribVisitor.setLeafVisitor(leafVisitor);
        context.visitAll();
        return result;
    }

    @Override
    public void destroyPanel() {
        super.destroyPanel();
        // messagePanel exists only when layoutComponents created the conflict banner.
        if (messagePanel == null) {
            return;
        }
        messagePanel.destroy();
    }

    /**
     * Simple mode needs both the simplified UI and simplified trading to be on.
     */
    private static boolean isSimpleMode() {
        return getTradingContext().isSimplifiedUi() && getTradingContext().isSimplifiedTrading();
    }

    private void onLayoutReady() {
        applyFonts();
    }

    static ClientApp getTradingFacade() {
        return getTradingContext();
    }
    
    /**
     * Static accessors like this one return raw Set types, so callers see the class sets without
     * generics.
     */
    static Set getBasicAttribClasses() {
        return basicAttribClasses;
    }

    static Set getAttribClasses(OrderConfirmPanel panel) {
        return panel.attribClasses;
    }

    static Set getScaleAttribClasses() {
        return scaleAttribClasses;
    }

    /**
     * Lets other package code apply this panel's side mapping, reversed for orders whose side is
     * not '1'.
     */
    static char mapSideCharFor(OrderConfirmPanel panel, char c) {
        return panel.mapSideChar(c);
    }

    static {
        // Attributes in the basic set: side, size, order type selectors and holders, TIF,
        // exchange, open/close, the price and offset holders, touched trigger and the two
        // solicited-cross attributes.
        basicAttribClasses.add(SideHolder.class);
        basicAttribClasses.add(SizeHolder.class);
        basicAttribClasses.add(OrderTypeSelector.class);
        basicAttribClasses.add(TIFSelector.class);
        basicAttribClasses.add(ExchangeHolder.class);
        basicAttribClasses.add(OrderTypeHolder.class);
        basicAttribClasses.add(OpenCloseAttrib.class);
        basicAttribClasses.add(LimitPriceHolder.class);
        basicAttribClasses.add(StopPriceHolder.class);
        basicAttribClasses.add(TouchedTrigger.class);
        basicAttribClasses.add(TrailingAmountHolder.class);
        basicAttribClasses.add(LimitPriceOffset.class);
        basicAttribClasses.add(RelativeOffsetHolder.class);
        basicAttribClasses.add(SolicitedCross.class);
        basicAttribClasses.add(SolicitedByIBrokerCross.class);

        // Attributes in the scale set: increment, profit offset, the initial and subsequent
        // component sizes, existing position, and the price-adjust value and interval.
        scaleAttribClasses.add(ScaleIncrement.class);
        scaleAttribClasses.add(ScaleProfitOffset.class);
        scaleAttribClasses.add(ScaleInitialComponentSize.class);
        scaleAttribClasses.add(ScaleSubsequentComponentSize.class);
        scaleAttribClasses.add(ExistingPosition.class);
        scaleAttribClasses.add(ScalePriceAdjustValue.class);
        scaleAttribClasses.add(ScalePriceAdjustInterval.class);
    }
}
