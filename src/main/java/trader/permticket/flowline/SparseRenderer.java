/*
 * Builds and sizes the Swing components that draw each cell of an order-entry flow line, through
 * the size, insets, tooltip-text, primary-component and secondary-component callbacks of
 * SparseCellRenderer. Each callback branches on the column's numeric id, and for some ids also on
 * the column's class or decoration. The constructor builds two FlowLineCell panels once, and every
 * call reuses them. getCellComponent rebuilds the children, caption, border and decoration of
 * primaryPanel, and getSecondaryCellComponent does the same with secondaryPanel for boolean and
 * enum attribute columns. These panels and the static measuring labels change on every call, so a
 * returned component shows only the latest call's state. getPreferredCellSize measures captions in
 * the current fontType and packs the results into a CellSize.
 */
package trader.permticket.flowline;

import feature.font.FontManager;
import feature.font.FontType;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.BooleanAttribute;
import norrivio.EnumAttribute;
import norrivio.attribs.TradingToolId;
import norrivio.attribs.holder.SizeHolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.FontRenderContext;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;
import jclient.order.ComplianceRules;

import jcolumn.AccountColumn;
import jcolumn.AttributeColumn;
import jcolumn.BooleanAttributeColumn;
import jcolumn.Column;
import jcolumn.OrderColumn;
import jcolumn.ThreeStateAttributeColumn;
import jcolumn.quotedetails.DetailsColumn;

import jfa.AllocationFilter;

import jfix.FixCommissionPolicy;
import jfix.FixOrderState;

import jibtypes.OrderKind;
import jibtypes.OrderType;

import jmarketrules.MarketRule;

import jtable.basic.BranchFlags;
import jtable.basic.TextRenderer;

import veldaren.plaf.ChoiceRenderer;
import veldaren.plaf.UIColors;
import veldaren.table.sparse.CellSize;
import veldaren.table.sparse.FloatingLabelUI;
import veldaren.table.sparse.Renderers;
import veldaren.table.sparse.SparseCellRenderer;
import veldaren.wintab.CellLayout;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.Tag;
import trader.common.tag.Tags;
import trader.option.combo.ComboLabels;
import trader.permticket.OrderEntryMode;
import trader.permticket.TicketSettings;
import trader.permticket.flowline.IFlowLineOrderColumn.FlowLineDecoration;

/**
 * OE order entry flow line renderer
 */
public class SparseRenderer implements SparseCellRenderer {

    /**
     * Pixel threshold for compliance captions. getPreferredCellSize counts the caption's width
     * only when the cell is at most this wide, and renderComplianceCell shows the caption only
     * when the value component's preferred width is at most this.
     */
    private static final int MAX_LABEL_WIDTH = 200;

    /**
     * buildCell doubles this to get a 2-pixel horizontal strut for the filler component.
     */
    private static final int BORDER_INSET = 1;
    /**
     * The small gap added after measured caption text. It is also the left inset of LEFT_BORDER
     * and of createPaddedBorder.
     */
    private static final int SPACING_SMALL = 3;
    /**
     * Gap added after captions when sizing. Half of it (4 px) becomes the left and right insets of
     * EMPTY_BORDER and the left inset of CHECKBOX_BORDER.
     */
    private static final int SPACING_LARGE = 8;
    /**
     * Base width for a choice arrow. Size calculations add it to the font-scaled 15 px arrow
     * allowance or to the cell height.
     */
    private static final int DECORATION_WIDTH = 7;

    /**
     * Top inset used by createPaddedBorder.
     */
    private static final int MIN_INSET = 1;

    /**
     * Placeholder value shown in price and stop cells while the order has no price yet. The caller
     * then greys it, or whitens it in interactive mode.
     */
    private static final String ZERO_PRICE_TEXT = "0.00";

    /**
     * The three static labels are measuring tools only. measurePriceLabelWidth overwrites the font
     * and text of PRICE_LABEL and MODE_LABEL on every call, so their constructor text is never
     * what gets measured.
     */
    private static final JLabel PRICE_LABEL = new JLabel(Tags.LIMIT_CAPTION.text());
    private static final JLabel MODE_LABEL = new JLabel(Tags.INTERACTIVE_LIMIT_CAPTION.text().toUpperCase());
    /**
     * getPreferredCellSize changes only this label's font before it measures the symbol caption
     * for column 3642.
     */
    private static final JLabel SPACER_LABEL = new JLabel(Tags.SYMBOL_CAPTION.text());

    /**
     * The cast lets getCellInsets read getBorderInsets() directly, which gives top 0, left 4,
     * bottom 0, right 4. getCellComponent also resets each panel to this border before rendering.
     */
    private static final EmptyBorder EMPTY_BORDER = (EmptyBorder) BorderFactory.createEmptyBorder(0, SPACING_LARGE / 2, 0, SPACING_LARGE / 2);
    /**
     * One pixel on top and three on the left. It goes on the wrapper panels of amount and
     * empty-value cells.
     */
    private static final Border LEFT_BORDER = BorderFactory.createEmptyBorder(1, SPACING_SMALL, 0, 0);
    /**
     * Left inset of 4 px. renderLabelCell puts it on the panel for checkbox and attribute cells.
     */
    private static final Border CHECKBOX_BORDER = BorderFactory.createEmptyBorder(0, SPACING_LARGE / 2, 0, 0);
    /**
     * Uses an identity transform (null), antialiasing on and fractional metrics off. String widths
     * therefore come from the font alone and need no Graphics.
     */
    private static final FontRenderContext FONT_CONTEXT = new FontRenderContext(null, true, false);
    /**
     * Created lazily by renderDecorationCell and then shared by every label it renders. Each call
     * resets its offset before installing it.
     */
    private FloatingLabelUI floatingLabelUi;

    /**
     * Interactive mode (MODE_3_BUY_SELL_INTERACTIVE) switches the price and stop captions and the
     * placeholder colours. It is read on every measure and render call.
     */
    private OrderEntryMode entryMode;
    /**
     * The panels are reused for every cell. The primary panel serves getCellComponent, and the
     * secondary panel serves getSecondaryCellComponent and is the only one with the mouse
     * listener.
     */
    private final FlowLineCell primaryPanel;
    private final FlowLineCell secondaryPanel;
    private final MouseListener mouseListener = new CellMouseListener(this);
    private FontType fontType;

    /**
     * Affects only later calls to getPreferredCellSize and the render methods; nothing is
     * repainted here.
     */
    public void setEntryMode(OrderEntryMode orderEntryMode) {
        this.entryMode = orderEntryMode;
    }

    /**
     * Used as the foreground of captions and placeholder values, so with this value they are drawn
     * in white.
     */
    Color getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * Gives access to the session config, which supplies the allocation check in getCellComponent
     * and the colorBySize setting in renderOrderOrLabel.
     */
    protected static ClientApp getSessionConfig() {
        return ClientApp.instance();
    }

    /**
     * Builds both panels with the same font through the createCell hook. The mouse listener is
     * attached only to the secondary panel.
     */
    public SparseRenderer(OrderEntryMode orderEntryMode, FontType font) {
        this.entryMode = orderEntryMode;
        this.fontType = font;
        primaryPanel = createCell(font);
        secondaryPanel = createCell(font);
        secondaryPanel.addMouseListener(mouseListener);
    }

    /**
     * Hook that the constructor calls twice. An override runs during construction, before any
     * subclass field initialisers have run.
     */
    protected FlowLineCell createCell(FontType font) {
        return buildCell(font);
    }

    /**
     * Puts an empty text label in a transparent BorderLayout panel and adds a transparent 2-pixel
     * strut. It then creates the cell with CellLayout and the three gradient and reference colours
     * looked up from UIColors, and hands the three parts to FlowLineCell.init. It is static, so
     * other code can build cells that look the same without a renderer.
     */
    public static FlowLineCell buildCell(FontType font) {
        FlowLineCell cell;
        JLabel textLabel;
        JPanel border;
        JComponent filler;

        textLabel = new JLabel();
        border = new JPanel(new BorderLayout());
        filler = (JComponent) Box.createHorizontalStrut(BORDER_INSET * 2);
        filler.setOpaque(false);
        border.setOpaque(false);
        border.add(textLabel, BorderLayout.CENTER);
        cell = new FlowLineCell(font);
        cell.setLayout(new CellLayout());
        cell.setGradientFrom(UIColors.get("MosaicUIColors.oeButtonGradientFrom"));
        cell.setGradientTo(UIColors.get("MosaicUIColors.oeButtonGradientTo"));
        cell.setReferenceBackground(UIColors.get("MosaicUIColors.oeButtonReferenceBackground"));
        cell.init(textLabel, border, filler);
        return cell;
    }

    /**
     * Computes the cell size in two passes. The first pass depends on the column class:
     * FlowLineColumn or DecoratedColumn, with or without a choice arrow. The second pass switches
     * on the column id for every column, and some of its cases assign the width outright while
     * others add to it. Several cases subtract size.width, so the width can be an adjustment
     * relative to the current cell and may be zero or negative. Several cases also write a caption
     * into the shared primaryPanel just to measure it; getCellComponent overwrites that caption
     * later.
     */
    @Override
    public CellSize getPreferredCellSize(Position position, Column column, Dimension size) {
        // If no case applies, the result is width 0, height 1, flags -1, no decoration and no
        // reserved width. The same holds for a null column.
        int width = 0;
        int heigth = 1;
        int wrapFlags = 0;
        int wrapMinLineWidth = 0;
        int reservedWidth = 0;
        int flags = -1;
        boolean hasDecoration = false;

        if (column != null) {
            if (column instanceof FlowLineColumn) {
                FlowLineColumn flowLineColumn = (FlowLineColumn) column;
                // First pass for FlowLineColumns that show a choice arrow. Most of these widths
                // are derived from the cell height, so the arrow can stay square.
                if (flowLineColumn.getDecoration() == FlowLineDecoration.CHOICE_ARROW) {
                    switch (column.id()) {
                        // Example: with a cell height of 20 the width is 26.
                        case 3180: {
                            width = size.height + 6;
                        }
                        break;
                        case 3210: {
                            // Calls position.order() without a null check, so this id needs a
                            // non-null position.
                            OpenOrder order = position.order();
                            // Example: with a height of 20 the width is 27, or 28 for a STOP
                            // order.
                            width = size.height + DECORATION_WIDTH;
                            if (order.kind() == OrderKind.STOP) {
                                width++;
                            }
                        }
                        break;
                        case 3912:
                        case 3916:
                        case 3917: {
                            // The width is the panel insets plus, when a compliance caption
                            // exists, the font-scaled 15 px arrow allowance. The text width plus 3
                            // is added only if the cell is at most MAX_LABEL_WIDTH wide. Example:
                            // insets 4+4, text 50 px and a cell 150 wide give 8 + 53 + scaled 15.
                            // An empty caption leaves only the insets.
                            Insets insets = primaryPanel.getInsets();
                            width = insets.left + insets.right;
                            // Uses the same checks as renderComplianceCell, so the measured
                            // caption matches the one drawn.
                            String text = getComplianceText(position.order());
                            if (Log.notEmpty(text)) {
                                if (size.width <= MAX_LABEL_WIDTH) {
                                    width += (measureStringWidth(text) + SPACING_SMALL);
                                }
                                width += FontManager.scaleForFont(15, fontType.font());
                            }
                        }
                        break;
                        default: {
                            width = (size.height + DECORATION_WIDTH);
                        }
                        break;
                    }
                } else {
                    // Second branch of the first pass, for FlowLineColumns without a choice arrow.
                    switch (column.id()) {
                        case 3130: {
                            // Writes the caption into the shared primaryPanel only so its
                            // preferred width can be read.
                            primaryPanel.caption().setText(Tags.MARKET_ORDER_CAPTION.text().toUpperCase());
                            width += primaryPanel.caption().getPreferredSize().width + SPACING_LARGE;
                            flags = 0;
                            hasDecoration = true;
                            wrapFlags = SPACING_LARGE;
                        }
                        break;
                        case 3220: {
                            // Orders from a group, profile or model trading tool that have no
                            // routed side label get room for a debit or credit suffix.
                            // renderPriceCell appends that suffix to the value. Measuring "A" plus
                            // the DEBIT text gives about one character for the separating space.
                            if (position != null && !OpenOrder.isEmpty(position.order())) {
                                OpenOrder current = position.order();
                                if (TradingToolId.isGroupTool(current.details().tradingTool())
                                        || TradingToolId.isProfileTool(current.details().tradingTool())
                                        || TradingToolId.isModelTool(current.details().tradingTool())) {
                                    if (!(current.routing().hasSideInfo() && current.routing().info().sideLabel() != null)) {
                                        // room for the debit/credit suffix
                                        width += measureStringWidth("A" + Tags.DEBIT.text()) + SPACING_SMALL + SPACING_LARGE;
                                    }
                                }
                            }

                            OpenOrder order = position.order();
                            // An order with a limit price, as a number or as text, measures the
                            // price caption plus 8. Otherwise the width comes from the placeholder
                            // label built by measurePriceLabelWidth.
                            if (Log.isValid(order.price()) || Log.notEmpty(order.priceText(OrderType.OrderPriceType.LIMIT_PRICE))) {
                                primaryPanel.caption().setText(Tags.PRICE_CAPTION.text().toUpperCase());
                                width += (primaryPanel.caption().getPreferredSize().width + SPACING_LARGE);
                            } else {
                                width = measurePriceLabelWidth(order);
                            }
                            flags = 2;
                            hasDecoration = true;
                        }
                        break;
                        case 3230: {
                            primaryPanel.caption().setText(Tags.MARKET_CAPTION.text().toUpperCase());
                            width = primaryPanel.caption().getPreferredSize().width - SPACING_LARGE;
                            flags = 0;
                        }
                        break;
                        case 3240: {
                            OpenOrder order = position.order();
                            // Does the same as column 3220, but for the stop price (auxPrice or
                            // stop price text). The decoration is dropped for market orders.
                            if (Log.isValid(order.auxPrice()) || Log.notEmpty(order.priceText(OrderType.OrderPriceType.STOP_PRICE))) {
                                primaryPanel.caption().setText(Tags.STOP_CAPTION.text().toUpperCase());
                                width += (primaryPanel.caption().getPreferredSize().width + SPACING_LARGE);
                            } else {
                                width += measurePriceLabelWidth(order);
                            }
                            flags = 2;
                            hasDecoration = !order.kind().isMarket();
                        }
                        break;
                        case 3900: {
                            // Reserves a fixed 300 px. getCellInsets returns null for this id, and
                            // getCellComponent returns the incoming component unchanged.
                            reservedWidth = 300;
                            flags = 1;
                        }
                        break;
                        case 3915: {
                            Insets insets = primaryPanel.getInsets();
                            // A cash amount of Double.MAX_VALUE means no amount.
                            // renderOrderAmountCell uses the same test, so the measured caption is
                            // the one that gets drawn.
                            String tag = position.order().details().cashAmount() == Double.MAX_VALUE ? Tags.NO_AMOUNT_CAPTION.text() : Tags.AMOUNT_CAPTION.text();
                            width = insets.left + insets.right + measureStringWidth(tag) + SPACING_SMALL;
                        }
                        break;
                        default:
                            break;
                    }
                }
            } else if (column instanceof DecoratedColumn) {
                DecoratedColumn decorated = (DecoratedColumn) column;
                // Non-FlowLine columns that carry a choice-arrow decoration reserve the arrow
                // allowance. Column 3299 also reserves room for the size caption that
                // renderDecorationCell draws.
                if (decorated.getDecoration() == FlowLineDecoration.CHOICE_ARROW) {
                    switch (column.id()) {
                        case 3299: {
                            /*
                             * Space for decorations: arrow + average spacing
                             * Add a margin for text.
                             */
                            Insets insets = primaryPanel.getInsets();
                            width = (insets.left + insets.right)
                                    + (DECORATION_WIDTH + FontManager.scaleForFont(15, fontType.font()));
                            String text = Tags.SIZE_CAPTION.text();
                            if (Log.notEmpty(text)) {
                                width += (measureStringWidth(text) + SPACING_SMALL);
                            }
                        }
                        break;
                        default: {
                            /*
                             * Space for decorations: arrow + average spacing
                             */
                            width = (DECORATION_WIDTH + FontManager.scaleForFont(15, fontType.font()));
                        }
                        break;
                    }
                }
            }

            // The id-based pass runs for every non-null column of any class. Where its case
            // assigns width, it replaces the first pass's result.
            switch (column.id()) {
                case 3041:
                case 3042:
                case 3044:
                case 3082:
                case 3570:
                case 3845: {
                    Tag caption;
                    // Three-state columns are measured with the same swapped or unswapped caption
                    // that renderEnumCell shows. Every other column with these ids is cast to
                    // DetailsColumn, so it must be one.
                    if (column instanceof ThreeStateAttributeColumn) {
                        caption = getThreeStateLabel((ThreeStateAttributeColumn) column, position.order());
                    } else {
                        caption = ((DetailsColumn) column).caption();
                    }
                    JLabel label = new JLabel(caption.text());
                    label.setFont(fontType.font());
                    // Example: a caption 60 px wide in a cell 50 wide gives 60 + 15 - 50 + 2 = 27.
                    width = label.getPreferredSize().width + 15 - size.width + 2;
                }
                break;
                case 3050: {
                    int maxPolicyWidth = 0;
                    // Measures every policy's display name and keeps the widest, so the width does
                    // not change with the selected policy. Example: a widest name of 80 in a cell
                    // 70 wide gives 80 + 20 - 70 = 30.
                    for (FixCommissionPolicy policy : FixCommissionPolicy.VALUES) {
                        JLabel label = new JLabel(policy.displayName());
                        label.setFont(fontType.font());
                        maxPolicyWidth = Math.max(maxPolicyWidth, label.getPreferredSize().width);
                    }
                    width = maxPolicyWidth + 20 - size.width;
                }
                break;
                case 3055:
                case 3057:
                case 3070:
                case 3080:
                case 3081: {
                    Insets insets = primaryPanel.getInsets();
                    width += (insets.left + insets.right);
                    String tag = ((DetailsColumn) column).caption().text();

                    // For column 3055, a non-empty string account value takes the caption's place.
                    // No caption width is added then, just as no caption is drawn.
                    if (column.id() == 3055 && position != null && !OpenOrder.isEmpty(position.order())) {
                        OpenOrder order = position.order();
                        Object testValue;
                        if (column instanceof AccountColumn) {
                            testValue = ((AccountColumn) column).value(position);
                        } else {
                            testValue = order.accountValue();
                        }
                        // a known account value replaces the caption
                        if (testValue instanceof String && Log.notEmpty((String) testValue)) {
                            tag = "";
                        }
                    }

                    if (Log.notEmpty(tag)) {
                        width += (measureStringWidth(tag) + SPACING_SMALL);
                    }

                    JLabel label = new JLabel(tag);
                    label.setFont(fontType.font());

                    // When the column has no value, the height becomes the caption label's height
                    // so the empty cell still fits its caption.
                    if (Log.hasNoValue(column.value(position))) {
                        heigth = label.getPreferredSize().height;
                    }
                    // isFlaggedColumn is also what makes renderOrderCell draw a choice arrow, so
                    // the arrow room reserved here and the arrow drawn stay in step.
                    if (isFlaggedColumn(column.id())) {
                        width += (DECORATION_WIDTH + FontManager.scaleForFont(15, fontType.font()));
                    }
                    if (column.id() != 3055) {
                        flags = 1;
                        hasDecoration = true;
                    }
                }
                break;
                case 3060: {
                    int actualWidth;
                    JLabel label = new JLabel(Tags.DESTINATION_CAPTION.text().toUpperCase());
                    int labelWidth = label.getPreferredSize().width;
                    // Only a cell narrower than the destination caption grows: the width becomes
                    // insets + caption + 3. A cell that is already wide enough asks for a fixed 5.
                    if (size.width < labelWidth) {
                        Insets insets = primaryPanel.getInsets();
                        int horizGapWidth = (insets.left + insets.right);
                        actualWidth = horizGapWidth + labelWidth + SPACING_SMALL;
                    } else {
                        actualWidth = 5;
                    }
                    width = actualWidth;
                    if (Log.hasNoValue(column.value(position))) {
                        heigth = label.getPreferredSize().height + 1;
                    }
                    flags = 1;
                    hasDecoration = true;
                }
                break;
                case 3065: {
                    // Reserves the arrow allowance and raises the height from 1 to 2.
                    width += DECORATION_WIDTH + FontManager.scaleForFont(15, fontType.font());
                    heigth++;
                    flags = 1;
                    hasDecoration = true;
                }
                break;
                case 3190: {
                    int displaySize = position.order().details().displaySize();
                    JLabel label = new JLabel();
                    label.setFont(fontType.font());
                    // Hidden orders ask for only 8 px. Otherwise the width is the display-size
                    // caption plus 5, and the height is 0. When the display size is unset
                    // (Integer.MAX_VALUE), a "--" suffix and 8 px of padding are added.
                    if (position.order().details().isHidden()) {
                        label.setText(Tags.HIDDEN_CAPTION.text());
                        width = SPACING_LARGE;
                    } else {
                        boolean hasDisplaySize = displaySize != Integer.MAX_VALUE;
                        label.setText(Tags.DISPLAY_SIZE_CAPTION.text());
                        int padding = 0;
                        if (!hasDisplaySize) {
                            label.setText(Tags.DISPLAY_SIZE_CAPTION + "--");
                            padding = 8;
                        }
                        width = label.getPreferredSize().width + padding + 5;
                        heigth = 0;
                    }
                }
                break;
                case 3298: {
                    Insets insets = primaryPanel.getInsets();
                    // Starts from the insets plus the scaled 15 px arrow allowance. When the wider
                    // of the enabled and disabled captions is wider than the cell, the difference
                    // is added. Example: captions 70 wide in a cell 50 wide add 20.
                    width = insets.left + insets.right + FontManager.scaleForFont(15, fontType.font());
                    int max = Math.max(measureStringWidth(Tags.ENABLED_CAPTION.text()), measureStringWidth(Tags.DISABLED_CAPTION.text()));
                    if (size.width < max) {
                        width = width + (max - size.width);
                    }
                }
                break;
                case 3642: {
                    // With a note present, the width is 0 if the cell fits within the font-scaled
                    // base width, and otherwise their negative difference. Example: base 100 and
                    // cell 130 give -30. Without a note, the cell gets the symbol caption's width
                    // plus 5 and its height.
                    if (!Log.isBlank(position.order().details().note())) {
                        int baseWidth = FontManager.scaleForFont(column.baseWidth(), fontType.font());
                        width = size.width <= baseWidth ? 0 : baseWidth - size.width;
                    } else {
                        SPACER_LABEL.setFont(fontType.font());
                        width = SPACER_LABEL.getPreferredSize().width + 5;
                        heigth = SPACER_LABEL.getPreferredSize().height;
                    }
                }
                break;
                case 3825: {
                    int level = position.order().details().level();
                    JLabel label = new JLabel(((DetailsColumn) column).caption().text());
                    label.setFont(fontType.font());
                    // Adds 10 px when the level is below 100, and DECORATION_WIDTH (7) otherwise.
                    width = label.getPreferredSize().width + (level < 100 ? 10 : DECORATION_WIDTH);
                }
                break;
                case 3840: {
                    JLabel label = new JLabel(((DetailsColumn) column).caption().text());
                    label.setFont(fontType.font());
                    width = label.getPreferredSize().width + 20 - size.width - DECORATION_WIDTH;
                }
                break;
                case 3914: {
                    // Only a cell narrower than the empty-value caption grows, to insets + text +
                    // 3. Otherwise it asks for a fixed 10.
                    int textWidth = measureStringWidth(Tags.EMPTY_VALUE_CAPTION.text());
                    if (size.width < textWidth) {
                        Insets insets = primaryPanel.getInsets();
                        width = insets.left + insets.right + textWidth + SPACING_SMALL;
                    } else {
                        width = 10;
                    }
                }
                break;
                default:
                    break;
            }
        }
        // The second dimension carries wrapFlags and wrapMinLineWidth. Only column 3130 sets
        // wrapFlags, and it sets it to SPACING_LARGE.
        return new CellSize(new Dimension(width, heigth), new Dimension(wrapFlags, wrapMinLineWidth), flags, hasDecoration, reservedWidth);
    }

    /**
     * Falls back to MarketRule.DEFAULT when the order is empty or has no rule. Formatting 0.0 with
     * the rule gives a placeholder price with the same number of decimals the rule would show.
     */
    private int measurePriceLabelWidth(OpenOrder order) {
        MarketRule rule;
        if (OpenOrder.isEmpty(order)) {
            rule = MarketRule.DEFAULT;
        } else if (order.marketRule() == null) {
            rule = MarketRule.DEFAULT;
        } else {
            rule = order.marketRule();
        }

        String price = rule.formatPrice(0.0);

        // Interactive mode measures the interactive caption plus the price with no space between
        // them, and adds 16 px of padding. Other modes measure the limit caption, a space and the
        // price, with no padding.
        if (entryMode == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE) {
            /*
             * Interactive mode displays a different label
             */
            MODE_LABEL.setFont(fontType.font());
            MODE_LABEL.setText(Tags.INTERACTIVE_LIMIT_CAPTION.text() + price);
            return MODE_LABEL.getPreferredSize().width + SPACING_LARGE * 2;
        }
        PRICE_LABEL.setFont(fontType.font());
        PRICE_LABEL.setText(Tags.LIMIT_CAPTION.text() + " " + price);
        return PRICE_LABEL.getPreferredSize().width;
    }

    /**
     * Truncates toward zero, so a 41.7 px string counts as 41.
     */
    private int measureStringWidth(String text) {
        return (int) fontType.font().getStringBounds(text, FONT_CONTEXT).getWidth();
    }

    /**
     * Returns the tooltip text for a cell.
     */
    @Override
    public String getCellText(Column column, BranchFlags flags, String value, MouseEvent e) {
        // Tooltip text for the cell. The listed ids use the column's own tooltip, and 3081 uses a
        // fixed info tooltip. Any other column backed by a boolean attribute also uses the column
        // tooltip. Everything else returns the cell's value text unchanged.
        switch (column.id()) {
            case 3041:
            case 3042:
            case 3044:
            case 3190:
            case 3540:
            case 3845: {
                return column.tooltip(flags);
            }
            case 3081: {
                return Tags.INFO_TOOLTIP.text();
            }
            case 3642: {
                // A non-empty note is shown as HTML, with the bolded note title in front of the
                // value. An empty note falls back to the column tooltip.
                return Log.notEmpty(value) ? "<html><b>" + Tags.NOTE_TITLE.text() + ": </b>" + value + "</html>" : column.tooltip(flags);
            }
            default:
                break;
        }
        if (findBooleanAttribute(column) != null) {
            return column.tooltip(flags);
        }
        return value;
    }

    /**
     * A null column and column 3900 get null. Every other column gets EMPTY_BORDER's insets (0, 4,
     * 0, 4).
     */
    @Override
    public Insets getCellInsets(Position position, Column column) {
        if (column == null) {
            return null;
        }
        if (column.id() != 3900) {
            return EMPTY_BORDER.getBorderInsets();
        }
        return null;
    }

    /**
     * Builds the primary component for a cell. DetailsColumns that do not apply to the position
     * return early. Then come null and empty-order guards, an optional allocation marking, a
     * dispatch on the column id to one render method, and finally the active and editable flags
     * for OrderColumns. Most render methods return primaryPanel after filling it, so the result is
     * only valid until the next call.
     */
    @Override
    public Component getCellComponent(int modelRow, int modelColumn, Position position, Column column, Component component) {
        if (column instanceof DetailsColumn) {
            DetailsColumn flowline = (DetailsColumn) column;
            // An inapplicable column gets a fresh transparent panel when it should show blank, and
            // the incoming component otherwise. These early returns come before primaryPanel is
            // reset or touched.
            if (!flowline.isApplicable(position)) {
                if (column.showsBlank(position)) {
                    JPanel empty = new JPanel();
                    empty.setOpaque(false);
                    return empty;
                }
                return component;
            }
        }
        // Clears the flags left by the previous cell before any later return, so a stale active or
        // editable state cannot carry over.
        primaryPanel.setActive(false);
        primaryPanel.setEditable(false);

        if (column == null) {
            return component;
        }
        if (position == null) {
            return component;
        }
        if (OpenOrder.isEmpty(position.order())) {
            return component;
        }

        FlowLineCell floatingLabel = primaryPanel;
        // Resets the border and decoration left by the previous cell. Render methods that need a
        // choice arrow set it again themselves.
        floatingLabel.setBorder(EMPTY_BORDER);
        floatingLabel.setDecoration(FlowLineDecoration.NONE);
        final int columnId = column.id();

        // Applies only when the awayClearable ticket setting is on. The four listed columns get a
        // font one step smaller, and the panel is marked allocated when allocations are off or the
        // order's advisor account already has allocated params.
        if (TicketSettings.get().awayClearable()) {
            switch (columnId) {
                case 3055:
                case 3060:
                case 3065:
                case 3298: {
                    component.setFont(ComponentFactory.adjustFont(fontType.font(), -1));

                    OpenOrder order = position.order();
                    if (!getSessionConfig().allocationsEnabled()
                            || (order.details().account().isAdvisor()
                            && order.allocationParams() != null
                            && order.allocationParams().isAllocated())) {
                        floatingLabel.markAllocated();
                    } else {
                        floatingLabel.clearAllocated();
                    }
                }
                break;
                default:
                    break;
            }
        }

        Component actualGuiComponent = component;
        switch (columnId) {
            case 3220: {
                actualGuiComponent = renderPriceCell(position, component, floatingLabel, column.isCompact());
            }
            break;
            case 3230:
            case 3240: {
                actualGuiComponent = renderColumnCell(column, position, component, floatingLabel, column.isCompact());
            }
            break;
            case 3130: {
                actualGuiComponent = renderOrderOrLabel(component, position, floatingLabel, column.isCompact(), Tags.MARKET_ORDER_CAPTION.text().toUpperCase());
            }
            break;
            case 3190: {
                actualGuiComponent = renderLimitCell(position, component, floatingLabel, column.isCompact());
            }
            break;
            case 3540: {
                actualGuiComponent = renderAverageCell(position, component, floatingLabel, column.isCompact());
            }
            break;
            case 5920: {
                actualGuiComponent = renderOrderOrLabel(component, position, floatingLabel, column.isCompact(), Tags.STATUS_CAPTION.text());
            }
            break;
            // Column 3900 is passed through untouched, matching the fixed 300 px reservation and
            // null insets it gets elsewhere.
            case 3900:
                break;
            case 3912:
            case 3916:
            case 3917: {
                actualGuiComponent = renderComplianceCell(position.order(), component, floatingLabel, column.isCompact());
            }
            break;
            case 3915: {
                actualGuiComponent = renderOrderAmountCell(position.order(), component, floatingLabel, column.isCompact());
            }
            break;
            case 3914: {
                actualGuiComponent = renderPanelCell(component, floatingLabel, column.isCompact());
            }
            break;
            case 3642: {
                actualGuiComponent = renderFloatingLabel(component, floatingLabel, column.isCompact(), column.maxWidth());
            }
            break;
            case 3299: {
                actualGuiComponent = renderDecorationCell(component, floatingLabel, column.isCompact());
            }
            break;
            case 3050: {
                actualGuiComponent = renderOrderCell(columnId, position, component, floatingLabel, "");
            }
            break;
            case 3057: {
                actualGuiComponent = renderOrderCell(columnId, position, component, floatingLabel, Tags.ORDER_CAPTION.text());
            }
            break;
            case 3825: {
                actualGuiComponent = renderLabelEast(component, floatingLabel, Tags.ORDER_REF_CAPTION.text());
            }
            break;
            case 3070: {
                actualGuiComponent = renderOrderCell(columnId, position, component, floatingLabel, Tags.ACCOUNT_CAPTION.text());
            }
            break;
            case 3081: {
                actualGuiComponent = renderOrderCell(columnId, position, component, floatingLabel, Tags.ALLOCATION_CAPTION.text());
            }
            break;
            case 3080: {
                actualGuiComponent = renderOrderCell(columnId, position, component, floatingLabel, Tags.QUANTITY_CAPTION.text());
            }
            break;
            case 3065: {
                actualGuiComponent = renderOrderOrLabel(component, position, floatingLabel, column.isCompact(), Tags.DESTINATION_CAPTION.text().toUpperCase());
            }
            break;
            case 3055: {
                actualGuiComponent = renderOrderCell(columnId, position, component, floatingLabel, Tags.ORDER_CAPTION.text());
            }
            break;
            case 3060:
            case 3298: {
                actualGuiComponent = renderOrderCell(columnId, position, component, floatingLabel, "");
            }
            break;
            default: {
                // Columns without a dedicated renderer are tried in this order: as boolean
                // attributes, then as enum attributes when the component is a ChoiceRenderer, and
                // finally as a plain component with the column's decoration.
                BooleanAttribute booleanAttribute = findBooleanAttribute(column);
                if (booleanAttribute != null) {
                    actualGuiComponent = renderBooleanCell(booleanAttribute, column, component, floatingLabel, column.isCompact());
                } else if (component instanceof ChoiceRenderer) {
                    EnumAttribute enumAttribute = findEnumAttribute(column);
                    if (enumAttribute != null) {
                        actualGuiComponent = renderEnumCell(enumAttribute, column, component, floatingLabel, column.isCompact(), position.order());
                    } else {
                        actualGuiComponent = renderPlainCell(column, component, floatingLabel);
                    }
                } else {
                    actualGuiComponent = renderPlainCell(column, component, floatingLabel);
                }
            }
            break;
        }

        // Column 3900 skips the OrderColumn flags below, so primaryPanel stays inactive and
        // non-editable from the reset above.
        if (columnId == 3900) {
            return actualGuiComponent;
        }

        if (column instanceof OrderColumn) {
            OrderColumn orderColumn = (OrderColumn) column;
            primaryPanel.setActive(orderColumn.isActive());
            primaryPanel.setEditable(orderColumn.isEditable(position.rowData(), position));
        }

        return actualGuiComponent;
    }

    /**
     * Only AttributeColumns qualify. The method scans Attributes.ALL in order and returns the
     * first BooleanAttribute with the column's id, skipping attributes of other types that share
     * the id, or returns null when none matches.
     */
    private static BooleanAttribute findBooleanAttribute(Column column) {
        if (!(column instanceof AttributeColumn)) {
            return null;
        }

        final int id = column.id();
        for (Attribute attribute : Attributes.ALL) {
            if (attribute.id() != id) {
                continue;
            }
            if (attribute instanceof BooleanAttribute) {
                return (BooleanAttribute) attribute;
            }
        }
        return null;
    }

    /**
     * Same scan as findBooleanAttribute, but it returns the first EnumAttribute with the column's
     * id.
     */
    private static EnumAttribute findEnumAttribute(Column column) {
        if (!(column instanceof AttributeColumn)) {
            return null;
        }

        final int id = column.id();
        for (Attribute attribute : Attributes.ALL) {
            if (attribute.id() != id) {
                continue;
            }
            if (attribute instanceof EnumAttribute) {
                return (EnumAttribute) attribute;
            }
        }
        return null;
    }

    /**
     * Renders boolean attribute columns, and enum attribute columns whose component is a
     * ChoiceRenderer, into secondaryPanel. That panel is the one carrying the mouse listener.
     * Either path also marks primaryPanel active. Any other column, or a null column, position or
     * empty order, returns the incoming component.
     */
    @Override
    public Component getSecondaryCellComponent(int modelRow, int modelColumn, Position position, Column column, Component component) {
        if (column == null) {
            return component;
        }
        if (position == null) {
            return component;
        }
        if (OpenOrder.isEmpty(position.order())) {
            return component;
        }
        BooleanAttribute booleanAttribute = findBooleanAttribute(column);
        if (booleanAttribute != null) {
            FlowLineCell multibutton = secondaryPanel;
            multibutton.setBorder(EMPTY_BORDER);
            multibutton.setDecoration(FlowLineDecoration.NONE);
            component = renderBooleanCell(booleanAttribute, column, component, multibutton, column.isCompact());
            primaryPanel.setActive(true);
            return component;
        }

        if (component instanceof ChoiceRenderer) {
            EnumAttribute enumAttribute = findEnumAttribute(column);
            if (enumAttribute != null) {
                FlowLineCell multibutton = secondaryPanel;
                multibutton.setBorder(EMPTY_BORDER);
                multibutton.setDecoration(FlowLineDecoration.NONE);
                component = renderEnumCell(enumAttribute, column, component, multibutton, column.isCompact(), position.order());
                primaryPanel.setActive(true);
            }
        }

        /*
         * Return original component otherwise
         */
        return component;
    }

    /**
     * Only a JLabel with empty text counts as empty. Any other component is treated as having
     * content, so callers that use compact layout do not add a caption for it.
     */
    private static boolean isLabelEmpty(Component component) {
        if (!(component instanceof JLabel)) {
            return false;
        }

        return Log.isEmpty(((JLabel) component).getText());
    }

    /**
     * Renders the price cell of an order.
     */
    private Component renderPriceCell(Position position, Component component, FlowLineCell floatingLabel, boolean useLayout) {
        // Chooses the caption first: PRICE when the order kind shows a price, UNPRICED for
        // unpriced orders, and none otherwise. With no caption the incoming component is returned
        // as is.
        makeTransparent(component);
        boolean executionActive = entryMode == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE;
        OpenOrder o = position.order();
        OrderKind oType = o.kind();
        if (oType.showsPrice(o)) {
            floatingLabel.caption().setText(Tags.PRICE_CAPTION.text());
        } else if (o.kind() == OrderKind.UNPRICED) {
            floatingLabel.caption().setText(Tags.UNPRICED_CAPTION.text());
        } else {
            floatingLabel.caption().setText(null);
        }

        JLabel label = floatingLabel.caption();
        if (Log.isEmpty(label.getText())) {
            return component;
        }

        floatingLabel.removeAll();
        floatingLabel.setContent(component);
        // The caption and placeholders are added only when compact layout is off or the value is
        // empty. In compact layout with a value, only the value is placed east.
        if (!useLayout || isLabelEmpty(component)) {
            // Unpriced orders never show the caption panel, even though their caption text was set
            // above.
            if (o.kind() != OrderKind.UNPRICED) {
                floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            }

            boolean hasPrice = Log.isValid(o.price()) || Log.notEmpty(o.priceText(OrderType.OrderPriceType.LIMIT_PRICE));
            // When there is no price, LIMIT and LIMIT_ON_CLOSE orders switch to the limit caption
            // (uppercase interactive caption in interactive mode) and show 0.00. The value is
            // whitened in interactive mode and greyed otherwise, and the side insets are narrowed
            // to 3 px.
            if (!hasPrice || o.kind() == OrderKind.UNPRICED) {
                if (o.kind() == OrderKind.LIMIT || o.kind() == OrderKind.LIMIT_ON_CLOSE) {
                    if (executionActive) {
                        floatingLabel.caption().setText(Tags.INTERACTIVE_LIMIT_CAPTION.text().toUpperCase());
                    } else {
                        floatingLabel.caption().setText(Tags.LIMIT_CAPTION.text());
                    }
                    setLabelText(component, ZERO_PRICE_TEXT);
                }
                if (executionActive) {
                    component.setForeground(Color.WHITE);
                } else {
                    component.setForeground(Color.GRAY);
                }

                Insets insets = floatingLabel.getInsets();
                if (insets != null) {
                    floatingLabel.setBorder(new EmptyBorder(insets.top, SPACING_SMALL, insets.bottom, SPACING_SMALL));
                }
            }

            // Orders from group, profile and model trading tools either show the routed price text
            // when a side label exists, or get a side suffix after the price. This is the suffix
            // that getPreferredCellSize reserves room for.
            boolean isImplicitRouting = TradingToolId.isGroupTool(o.details().tradingTool())
                    || TradingToolId.isProfileTool(o.details().tradingTool())
                    || TradingToolId.isModelTool(o.details().tradingTool());
            if (isImplicitRouting) {
                if (o.routing().hasSideInfo() && o.routing().info().sideLabel() != null) {
                    setLabelText(component, Tags.ROUTED_PRICE.text());
                } else if (hasPrice && component instanceof JLabel) {
                    JLabel orderLabel = (JLabel) component;

                    /* Net price side */
                    String price2;
                    // A combo order gets its combo label for the price. A debit order or a
                    // negative price gets the DEBIT text, and anything else gets CREDIT. Example:
                    // a non-combo, non-debit order at -1.25 gets the DEBIT text appended after a
                    // space.
                    if (o.isCombo()) {
                        price2 = ComboLabels.of(o, o.price()).text();
                    } else if (o.isDebit()) {
                        price2 = Tags.DEBIT.text();
                    } else if (o.price() < 0.0) {
                        price2 = Tags.DEBIT.text();
                    } else {
                        price2 = Tags.CREDIT.text();
                    }

                    orderLabel.setText(orderLabel.getText() + " " + price2);
                }
            }
        }
        // The value always ends up east, whether or not the caption panel was added.
        floatingLabel.add(component, BorderLayout.EAST);
        return floatingLabel;
    }

    /**
     * Components other than JLabels are left unchanged.
     */
    private void setLabelText(Component component, String text) {
        if (!(component instanceof JLabel)) {
            return;
        }
        JLabel orderLabel = (JLabel) component;
        orderLabel.setText(text);
    }

    /**
     * Renders the auxiliary price cell of an order.
     */
    private Component renderColumnCell(Column column, Position position, Component component, FlowLineCell floatingLabel, boolean useLayout) {
        // Returns the incoming component for order kinds without an auxiliary price. Otherwise it
        // picks a caption from the order kind; column 3240 always takes the stop branch.
        makeTransparent(component);
        boolean executionActive = entryMode == OrderEntryMode.MODE_3_BUY_SELL_INTERACTIVE;

        OpenOrder o = position.order();
        OrderKind oType = o.kind();
        if (!oType.showsAuxPrice()) {
            return component;
        }
        floatingLabel.removeAll();
        boolean hasLimitPrice = false;

        if (oType == OrderKind.STOP || oType == OrderKind.STOP_LIMIT || oType == OrderKind.TRAILING_STOP || column.id() == 3240) {
            // A STOP order with no stop price, numeric or text, gets the empty-stop caption (the
            // uppercase interactive one in interactive mode) and 0.00. hasLimitPrice then marks
            // the value for greying below.
            if (oType == OrderKind.STOP
                    && Log.isUnset(o.auxPrice())
                    && Log.isBlank(o.priceText(OrderType.OrderPriceType.STOP_PRICE))) {
                if (executionActive) {
                    floatingLabel.caption().setText(Tags.STOP_INTERACTIVE_CAPTION.text().toUpperCase());
                } else {
                    floatingLabel.caption().setText(Tags.STOP_EMPTY_CAPTION.text());
                }
                setLabelText(component, ZERO_PRICE_TEXT);
                hasLimitPrice = true;
            } else {
                floatingLabel.caption().setText(Tags.STOP_CAPTION.text());
            }
        } else if (oType == OrderKind.MARKET) {
            floatingLabel.caption().setText(Tags.MARKET_CAPTION.text());
        } else if (oType == OrderKind.PEGGED || oType == OrderKind.PEGGED_LIMIT) {
            floatingLabel.caption().setText(Tags.PEG_CAPTION.text().toUpperCase());
        } else if (oType.isConditional()) {
            floatingLabel.caption().setText(Tags.CONDITIONAL_CAPTION.text().toUpperCase());
        }

        JLabel label = floatingLabel.caption();
        // A kind that matched none of the branches leaves no caption, and the incoming component
        // is returned. floatingLabel has already been emptied by then.
        if (Log.notEmpty(label.getText())) {
            floatingLabel.removeAll();
            floatingLabel.setContent(component);

            if (hasLimitPrice) {
                if (executionActive) {
                    component.setForeground(Color.WHITE);
                } else {
                    component.setForeground(Color.GRAY);
                }
            }

            Insets labelInsets = floatingLabel.getInsets() != null ? floatingLabel.getInsets() : new Insets(0, 0, 0, 0);

            Insets jcomponentInsets;
            if (component instanceof JComponent) {
                jcomponentInsets = ((JComponent) component).getInsets();
            } else {
                jcomponentInsets = new Insets(0, 0, 0, 0);
            }

            // In compact layout the caption appears only when the column is wider than the panel,
            // the value and their insets plus 8. Example: a column 200 wide against 80 + 8 + 60 +
            // 0 + 8 = 156 shows the caption.
            if (!useLayout || isLabelEmpty(component)) {
                floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            } else {
                int calculatedLabelSizeToShowResult = column.width();
                if (calculatedLabelSizeToShowResult > floatingLabel.getPreferredSize().width + labelInsets.left + labelInsets.right + component.getPreferredSize().width + jcomponentInsets.left + jcomponentInsets.right + SPACING_LARGE) {
                    floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
                }
            }

            floatingLabel.add(component, BorderLayout.EAST);
            return floatingLabel;
        }
        return component;
    }

    /**
     * Renders a cell with a caption on the west side and the value on the east side.
     */
    private Component renderOrderOrLabel(Component component, Position position, FlowLineCell floatingLabel, boolean useLayout, String orderString) {
        // Shows the given caption west, unless compact layout is on and the value has text, with
        // the value east. With colorBySize on, the caption and value are white when the order's
        // total size is set, and light grey otherwise.
        makeTransparent(component);
        floatingLabel.caption().setText(orderString);
        if (getSessionConfig().settings().colorBySize()) {
            boolean readOnly = SizeHolder.TOTAL.isSet(position.order());
            if (readOnly) {
                floatingLabel.caption().setForeground(Color.WHITE);
                component.setForeground(Color.WHITE);
            } else {
                floatingLabel.caption().setForeground(Color.LIGHT_GRAY);
                component.setForeground(Color.LIGHT_GRAY);
            }
        }

        floatingLabel.removeAll();
        floatingLabel.setContent(component);
        if (!useLayout || isLabelEmpty(component)) {
            floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
        }
        floatingLabel.add(component, BorderLayout.EAST);

        return floatingLabel;
    }

    /**
     * Renders the display size cell of an order.
     */
    private Component renderLimitCell(Position position, Component component, FlowLineCell floatingLabel, boolean useLayout) {
        // Assumes the component is a TextRenderer and casts it after the layout is built. The
        // caption panel is added west in non-compact layout, or in compact layout only when the
        // value is empty.
        makeTransparent(component);
        TextRenderer label;

        floatingLabel.removeAll();
        floatingLabel.setContent(component);

        if (useLayout) {
            if (isLabelEmpty(component)) {
                floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            }
            floatingLabel.add(component, BorderLayout.EAST);
        } else {
            floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            floatingLabel.add(component, BorderLayout.EAST);
        }
        label = (TextRenderer) component;

        // Hidden orders replace the caption with the hidden caption in white and clear the value
        // text.
        if (position.order().details().isHidden()) {
            floatingLabel.caption().setText(Tags.HIDDEN_CAPTION.text());
            floatingLabel.caption().setForeground(Color.WHITE);
            label.setText("");
            return floatingLabel;
        }
        // A display size of Integer.MAX_VALUE means none is set. The value then shows "--" in the
        // background colour.
        boolean hasDisplaySize = position.order().details().displaySize() != Integer.MAX_VALUE;

        floatingLabel.caption().setText(Tags.DISPLAY_SIZE_CAPTION.text());
        floatingLabel.caption().setForeground(getBackgroundColor());
        if (!hasDisplaySize) {
            label.setText("--");
            label.setForeground(getBackgroundColor());
        }
        return floatingLabel;
    }

    /**
     * Average cell rendering method for the order
     */
    private Component renderAverageCell(Position position, Component component, FlowLineCell floatingLabel, boolean useLayout) {
        // Uses the same layout rules and TextRenderer cast as renderLimitCell. An average price of
        // Double.MAX_VALUE means none exists and shows as "--" in the background colour.
        makeTransparent(component);
        TextRenderer label;

        floatingLabel.removeAll();
        floatingLabel.setContent(component);

        if (useLayout) {
            if (isLabelEmpty(component)) {
                floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            }
            floatingLabel.add(component, BorderLayout.EAST);
        } else {
            floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            floatingLabel.add(component, BorderLayout.EAST);
        }
        label = (TextRenderer) component;
        floatingLabel.caption().setText(Tags.AVERAGE_PRICE_CAPTION.text());
        double valueToDetermineIfResultExists = position.order().details().averagePrice();
        if (valueToDetermineIfResultExists != Double.MAX_VALUE) {
            return floatingLabel;
        }
        label.setText("--");
        label.setForeground(getBackgroundColor());
        return floatingLabel;
    }

    /**
     * Takes the caption from a BooleanAttributeColumn. Any other column class is logged as an
     * error and falls back to the attribute's own caption, so the cell still renders.
     */
    private Component renderBooleanCell(BooleanAttribute booleanAttribute, Column column, Component component, FlowLineCell floatingLabel, boolean useLayout) {
        String text;
        if (column instanceof BooleanAttributeColumn) {
            BooleanAttributeColumn bac = (BooleanAttributeColumn) column;
            text = bac.getCaption().text();
        } else {
            Log.error("Boolean attribute is not covered by BooleanAttributeColumn:" + booleanAttribute + " column:" + column);
            text = booleanAttribute.caption().text();
        }
        return renderLabelCell(text, component, floatingLabel, useLayout);
    }

    /**
     * Swapped orders map each of the three state captions to its swapped variant. Any other tag,
     * and every tag on an unswapped order, is returned unchanged.
     */
    private Tag getThreeStateLabel(ThreeStateAttributeColumn threeStateAttributeColumn, OpenOrder order) {

        Tag state = threeStateAttributeColumn.getStateCaption();
        if (order.isSwapped()) {
            if (state == Tags.STATE_ON) {
                state = Tags.STATE_ON_SWAPPED;
            } else if (state == Tags.STATE_OFF) {
                state = Tags.STATE_OFF_SWAPPED;
            } else if (state == Tags.STATE_DEFAULT) {
                state = Tags.STATE_DEFAULT_SWAPPED;
            }
        }

        return state;
    }

    /**
     * Renders an enum attribute cell, only handles ThreeStateAttributeColumn cases.
     */
    private Component renderEnumCell(EnumAttribute enumAttribute, Column column, Component component, FlowLineCell floatingLabel, boolean useLayout, OpenOrder order) {
        // Logs an error for columns that are not ThreeStateAttributeColumns and falls back to the
        // enum attribute's own caption.
        String text;
        if (column instanceof ThreeStateAttributeColumn) {
            ThreeStateAttributeColumn bac = (ThreeStateAttributeColumn) column;
            Tag state = getThreeStateLabel(bac, order);
            text = state.text();
        } else {
            Log.error("Enum attribute is not covered by ThreeStateAttributeColumn:" + enumAttribute + " column:" + column);
            text = enumAttribute.caption().text();
        }
        return renderLabelCell(text, component, floatingLabel, useLayout);
    }

    /**
     * Renders an attribute cell; check boxes carry the text themselves.
     */
    private Component renderLabelCell(String text, Component component, FlowLineCell floatingLabel, boolean useLayout) {
        // Unwraps the component first, so later casts and the checkbox test see the inner
        // component. The component must then be a JComponent for the opacity and border calls.
        component = Renderers.unwrap(component);

        makeTransparent(component);
        // Clears the caption text, so non-checkbox components get an empty caption panel. The
        // attribute text reaches the screen only through a checkbox.
        floatingLabel.caption().setText("");
        floatingLabel.removeAll();
        floatingLabel.setContent(component);

        /*
         * Map checkbox to the west side
         */
        if (component instanceof JCheckBox) {
            ((JCheckBox) component).setHorizontalTextPosition(SwingConstants.LEADING);
            ((JCheckBox) component).setText(text);
            ((JCheckBox) component).setFont(floatingLabel.caption().getFont());
            // A checkbox takes the west side by itself, with its text before the box in the
            // caption font, and no separate caption panel is added.
            floatingLabel.add(component, BorderLayout.WEST);
            floatingLabel.setBorder(CHECKBOX_BORDER);
            ((JComponent) component).setOpaque(false);
            ((JComponent) component).setBorder(null);

            return floatingLabel;
        }

        if (!useLayout || isLabelEmpty(component)) {
            floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
        }

        floatingLabel.add(component, BorderLayout.EAST);
        floatingLabel.setBorder(CHECKBOX_BORDER);
        ((JComponent) component).setOpaque(false);
        ((JComponent) component).setBorder(null);
        return floatingLabel;
    }

    /**
     * Gets the compliance text for the order, empty string if there is none.
     *
     * @param o The order
     */
    private String getComplianceText(OpenOrder o) {
        // The checks run in order and the first match wins. Failing BASIC gives the compliance
        // caption, and passing WARNING gives the warning text. Failing EXTENDED gives the
        // compliance caption, and otherwise the caption appears only when routing requires
        // compliance. In all other cases the result is an empty string.
        if (!ComplianceRules.BASIC.comply(o)) {
            return Tags.COMPLIANCE_CAPTION.text();
        }
        if (ComplianceRules.WARNING.comply(o)) {
            return Tags.COMPLIANCE_WARNING.text();
        }
        if (!ComplianceRules.EXTENDED.comply(o)) {
            return Tags.COMPLIANCE_CAPTION.text();
        }
        return o.routing().requiresCompliance() ? Tags.COMPLIANCE_CAPTION.text() : "";
    }

    /**
     * Package-private hook, so the wrapping panel can be replaced in same-package code.
     */
    JPanel wrapInPanel(final Component component) {
        return ComponentFactory.wrap(component);
    }

    /**
     * Renders compliance info in order cells.
     */
    private Component renderComplianceCell(OpenOrder order, Component priceComponent, FlowLineCell floatingLabel, boolean useLayout) {
        // A value component wider than MAX_LABEL_WIDTH skips the compliance check, which leaves
        // compliance null. It then takes the short path: the wrapped value goes west with a choice
        // arrow and no caption.
        final String compliance;

        makeTransparent(priceComponent);
        if (priceComponent.getPreferredSize().getWidth() <= MAX_LABEL_WIDTH) {
            compliance = getComplianceText(order);
            floatingLabel.caption().setText(compliance);
        } else {
            compliance = null;
        }

        floatingLabel.removeAll();

        JPanel componentWrapper = wrapInPanel(priceComponent);

        if (!Log.notEmpty(compliance)) {
            floatingLabel.add(componentWrapper, BorderLayout.WEST);
            ((JComponent) priceComponent).setOpaque(false);
            floatingLabel.setDecoration(FlowLineDecoration.CHOICE_ARROW);

            return floatingLabel;
        }

        // With a caption, the caption panel goes west in background colour when compact layout is
        // off or the value is empty. The wrapped value goes east, with a right inset sized for the
        // arrow.
        floatingLabel.setContent(priceComponent);
        if (!useLayout || isLabelEmpty(priceComponent)) {
            floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            floatingLabel.caption().setForeground(getBackgroundColor());
        }

        floatingLabel.add(componentWrapper, BorderLayout.EAST);
        componentWrapper.setBorder(createPaddedBorder(15));

        ((JComponent) priceComponent).setOpaque(false);
        floatingLabel.setDecoration(FlowLineDecoration.CHOICE_ARROW);
        return floatingLabel;
    }

    /**
     * Unwraps the component and always puts the caption panel west in background colour. It places
     * the wrapped value at the given BorderLayout position. Callers must set the decoration before
     * this call, because an existing CHOICE_ARROW adds an 11 px strut to the wrapper.
     */
    Component renderLabelAt(Component component, final FlowLineCell multibutton, String text, final String position) {
        component = Renderers.unwrap(component);
        makeTransparent(component);
        multibutton.caption().setText(text);
        multibutton.removeAll();

        ((JComponent) component).setOpaque(false);
        multibutton.setContent(component);
        multibutton.add(multibutton.captionPanel(), BorderLayout.WEST);
        multibutton.caption().setForeground(getBackgroundColor());

        JPanel componentWrapper = wrapInPanel(component);
        if (multibutton.getDecoration() == FlowLineDecoration.CHOICE_ARROW) {
            // leave room for the choice arrow
            componentWrapper.add(Box.createHorizontalStrut(11));
        }
        multibutton.add(componentWrapper, position);

        return multibutton;
    }

    private Component renderLabelEast(Component component, final FlowLineCell multibutton, String text) {
        // Shortcut for renderLabelAt with the value on the east side.
        return renderLabelAt(component, multibutton, text, BorderLayout.EAST);
    }

    /**
     * Renders a labelled order cell; the caption is grayed unless the order is in an active state.
     *
     * @param label The label text
     */
    Component renderOrderCell(int orderCommand, Position position, Component component, FlowLineCell panel, String label) {
        // Column 3050 puts its value west, on the same side as the caption; every other column
        // puts it east. Flagged columns get the choice arrow before renderLabelAt, so the arrow
        // strut is added.
        String panelPosition;
        panelPosition = BorderLayout.EAST;
        if (orderCommand == 3050) {
            panelPosition = BorderLayout.WEST;
        }
        if (isFlaggedColumn(orderCommand)) {
            panel.setDecoration(FlowLineDecoration.CHOICE_ARROW);
        }
        renderLabelAt(component, panel, label, panelPosition);

        // The caption keeps the background colour only for a SUBMITTED order whose allocation the
        // filter accepts. A null order, any other state, or a rejected allocation greys it.
        OpenOrder o = position.order();
        if (o == null) {
            panel.caption().setForeground(Color.GRAY);
            return panel;
        }

        if (o.state() != FixOrderState.SUBMITTED) {
            panel.caption().setForeground(Color.GRAY);
            return panel;
        }

        if (AllocationFilter.accepts(o, o.allocation())) {
            return panel;
        }
        panel.caption().setForeground(Color.GRAY);
        return panel;
    }

    /**
     * These six ids reserve arrow room in getPreferredCellSize and get a choice arrow in
     * renderOrderCell. Changing this list changes both.
     */
    protected boolean isFlaggedColumn(int columnId) {
        switch (columnId) {
            case 3055:
            case 3057:
            case 3298:
            case 3060:
            case 3065:
            case 3070:
                return true;
            default:
                return false;
        }
    }

    /**
     * Renders a cell that shows a choice arrow next to its value.
     *
     * @param component The cell component
     * @param panel     The cell panel
     */
    private Component renderDecorationCell(Component component, FlowLineCell panel, boolean useLayout) {
        // Always uses the size caption. When that caption text is empty, the wrapped value goes
        // west with a choice arrow and nothing else.
        makeTransparent(component);

        final String label = Tags.SIZE_CAPTION.text();
        panel.caption().setText(label);
        panel.removeAll();

        if (component instanceof JLabel) {
            int size = component.getFont().getSize();
            // Labels in fonts of 14 pt or larger are shifted by -2 px, and smaller ones by -1. The
            // offset is reset on every call because the shared UI instance serves labels of
            // different font sizes.
            int yOffset = size >= 14 ? -2 : -1;
            if (floatingLabelUi == null) {
                floatingLabelUi = new FloatingLabelUI(new Rectangle(0, -yOffset, 0, 0));
            }
            floatingLabelUi.setOffset(new Rectangle(0, yOffset, 0, 0));
            ((JLabel) component).setUI(floatingLabelUi);
        }

        JPanel wrapper = wrapInPanel(component);
        if (!Log.notEmpty(label)) {
            panel.add(wrapper, BorderLayout.WEST);
            ((JComponent) component).setOpaque(false);
            panel.setDecoration(FlowLineDecoration.CHOICE_ARROW);
            return panel;
        }

        // Same layout as the captioned compliance cell: caption west in background colour when
        // needed, and the padded wrapper east with room for the arrow.
        panel.setContent(component);
        if (!useLayout || isLabelEmpty(component)) {
            panel.add(panel.captionPanel(), BorderLayout.WEST);
            panel.caption().setForeground(getBackgroundColor());
        }
        panel.add(wrapper, BorderLayout.EAST);
        wrapper.setBorder(createPaddedBorder(15));
        ((JComponent) component).setOpaque(false);
        panel.setDecoration(FlowLineDecoration.CHOICE_ARROW);
        return panel;
    }

    /**
     * Top 1, left 3, bottom 0, and a right inset of p scaled for the current font. Callers pass
     * 15, matching the arrow allowance used in getPreferredCellSize.
     */
    Border createPaddedBorder(int p) {
        return BorderFactory.createEmptyBorder(MIN_INSET, SPACING_SMALL, 0, FontManager.scaleForFont(p, fontType.font()));
    }

    /**
     * Renders the amount cell of an order.
     */
    private Component renderOrderAmountCell(OpenOrder o, Component component, FlowLineCell floatingLabel, boolean useLayout) {
        // Unwraps the component before wrapping it. The caption is the no-amount text when the
        // cash amount is Double.MAX_VALUE, and the value is then drawn light grey. The same test
        // picks the measured caption in getPreferredCellSize.
        JPanel componentWrapper;

        component = Renderers.unwrap(component);
        makeTransparent(component);
        floatingLabel.caption().setText(o.details().cashAmount() == Double.MAX_VALUE ? Tags.NO_AMOUNT_CAPTION.text() : Tags.AMOUNT_CAPTION.text());
        floatingLabel.removeAll();

        componentWrapper = wrapInPanel(component);
        floatingLabel.setContent(component);
        if (o.details().cashAmount() == Double.MAX_VALUE) {
            component.setForeground(Color.LIGHT_GRAY);
        }

        if (!useLayout || isLabelEmpty(component)) {
            floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
        }
        floatingLabel.add(componentWrapper, BorderLayout.EAST);
        componentWrapper.setBorder(LEFT_BORDER);
        ((JComponent) component).setOpaque(false);
        return floatingLabel;
    }

    /**
     * Renders a value cell wrapped in a panel.
     */
    private Component renderPanelCell(Component component, FlowLineCell floatingLabel, boolean useLayout) {
        // The empty-value caption text is set only when the value is empty. In compact layout the
        // caption panel is added only then, while non-compact layout always adds it, possibly with
        // no text.
        makeTransparent(component);
        floatingLabel.caption().setText(isLabelEmpty(component) ? Tags.EMPTY_VALUE_CAPTION.text() : "");
        floatingLabel.removeAll();

        JPanel b = wrapInPanel(component);
        floatingLabel.setContent(component);

        if (useLayout) {
            if (isLabelEmpty(component)) {
                floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            }
            floatingLabel.add(b, BorderLayout.EAST);
            b.setBorder(LEFT_BORDER);
        } else {
            floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
            floatingLabel.add(b, BorderLayout.EAST);
            b.setBorder(LEFT_BORDER);
        }

        ((JComponent) component).setOpaque(false);
        return floatingLabel;
    }

    private Component renderFloatingLabel(Component component, FlowLineCell floatingLabel, boolean useLayout, int maxSizeToShowSymbolResult) {
        // An empty value shows "--", right-aligned in background colour, under the symbol caption.
        // The caption panel appears only when compact layout is off.
        component = Renderers.unwrap(component);
        makeTransparent(component);
        boolean isEmpty = isLabelEmpty(component);
        JLabel flowlineComponent = component instanceof JLabel ? (JLabel) component : null;

        boolean showCaption = !useLayout && isEmpty;

        if (isEmpty) {
            floatingLabel.caption().setText(Tags.SYMBOL_CAPTION.text());
            if (flowlineComponent != null) {
                flowlineComponent.setText("--");
                flowlineComponent.setForeground(getBackgroundColor());
                flowlineComponent.setHorizontalAlignment(SwingConstants.RIGHT);
            }
        } else if (flowlineComponent != null) {
            flowlineComponent.setForeground(Color.WHITE);
            flowlineComponent.setHorizontalAlignment(SwingConstants.LEFT);
            // A non-empty value in non-compact layout shows the symbol caption only if caption,
            // value and a net 5 px gap fit under maxSizeToShowSymbolResult. Example: 40 + 50 + 8 -
            // 3 = 95, which is less than 120, so the caption shows and the value is right-aligned.
            // Otherwise the value stays left-aligned with no caption.
            if (!useLayout) {
                floatingLabel.caption().setText(Tags.SYMBOL_CAPTION.text());

                int cellWidth = floatingLabel.captionPanel().getPreferredSize().width + flowlineComponent.getPreferredSize().width + SPACING_LARGE - SPACING_SMALL;

                if (cellWidth < maxSizeToShowSymbolResult) {
                    flowlineComponent.setHorizontalAlignment(SwingConstants.RIGHT);
                    showCaption = true;
                }
            }
        }
        floatingLabel.removeAll();
        floatingLabel.setContent(component);

        if (showCaption) {
            floatingLabel.add(floatingLabel.captionPanel(), BorderLayout.WEST);
        }

        // The value sits in CENTER, unlike the EAST placement the other captioned renderers use.
        floatingLabel.add(component, BorderLayout.CENTER);
        ((JComponent) component).setOpaque(false);
        floatingLabel.caption().setForeground(getBackgroundColor());
        return floatingLabel;
    }

    /**
     * Renders the component with the column's decoration.
     *
     * @param multibutton The cell panel
     */
    private Component renderPlainCell(Column column, Component component, FlowLineCell multibutton) {
        // Puts the component west. FlowLineColumns and DecoratedColumns supply a decoration, and a
        // choice arrow is added east for CHOICE_ARROW. Other columns keep the NONE decoration that
        // getCellComponent set.
        makeTransparent(component);

        multibutton.removeAll();
        multibutton.add(component, BorderLayout.WEST);
        FlowLineDecoration decoration = null;
        if (column instanceof FlowLineColumn) {
            FlowLineColumn flowLineColumn = (FlowLineColumn) column;
            decoration = flowLineColumn.getDecoration();
        } else if (column instanceof DecoratedColumn) {
            DecoratedColumn decorated = (DecoratedColumn) column;
            decoration = decorated.getDecoration();
        }
        if (decoration == null) {
            return multibutton;
        }

        multibutton.setDecoration(decoration);
        if (decoration == FlowLineDecoration.CHOICE_ARROW) {
            multibutton.add(multibutton.arrow(), BorderLayout.EAST);
        }
        return multibutton;
    }

    /**
     * Only TextRenderers are made non-opaque, through their local setting. Other components keep
     * their opacity unless the caller changes it.
     */
    void makeTransparent(Component component) {
        if (!(component instanceof TextRenderer)) {
            return;
        }
        TextRenderer cell = (TextRenderer) component;
        cell.setOpaqueLocal(false);
    }

    /**
     * Static package-level access to a renderer's secondary panel, the one that has the mouse
     * listener attached.
     */
    static FlowLineCell getSecondaryPanel(SparseRenderer renderer) {
        return renderer.secondaryPanel;
    }
}
