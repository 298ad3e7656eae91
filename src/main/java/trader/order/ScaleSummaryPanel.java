/*
 * Shows a two-line summary of a scale order pair held by a ContractRiskEntry. The first line gives
 * the side, size, symbol, price and scale settings of the parent order, or of the profit order
 * when there is no parent. The second line gives cost and profit text. refreshLabels rebuilds both
 * lines from the entry; the Refresh button runs it again, and the Export button runs it and then
 * copies the lines to the system clipboard. Simple mode, read from the entry, drops the subsequent
 * size, the increment, the profit offset and the filled count, and turns each missing value into
 * an empty string instead of "--".
 */
package trader.order;

import norrivio.Attribute;
import norrivio.IntegerAttribute;
import norrivio.attribs.scale.FilledInitialComponentSize;
import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleProfitOffset;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.OpenOrder;
import jclient.Order;

import jfix.OrderFormatter;

import ji18n.Language;

import jmarketrules.MarketRules;

import veldaren.plaf.LookAndFeelSettings;

import jutils.Log;
import jutils.ThemeColors;

import trader.common.ComponentFactory;
import trader.common.tag.TagButton;
import trader.common.tag.TagType;
import trader.order.confirm.ConfirmTextLabel;

class ScaleSummaryPanel extends JPanel {
    private ConfirmTextLabel buyLabel;
    private ConfirmTextLabel sellLabel;
    private TagButton refreshButton;
    private TagButton exportButton;
    /**
     * Package-visible so the listeners can check which entry the panel shows.
     */
    final ContractRiskEntry contractEntry;
    /**
     * Initialize the summary panel.
     */
    ScaleSummaryPanel(ContractRiskEntry entry) {
        super(new BorderLayout());
        contractEntry = entry;

        this.buyLabel = new ConfirmTextLabel();
        this.sellLabel = new ConfirmTextLabel();
        this.refreshButton = new TagButton("Refresh");
        this.exportButton = new TagButton("Export");

        // When there is a parent order, side '1' gives both lines the buy color and any other side
        // gives the sell color. With no parent order, the labels keep their default color.
        if (ContractRiskEntry.getParentOrder(entry) != null) {
            buyLabel.setForeground(ContractRiskEntry.getParentOrder(entry).getSide() ==
                                   '1' ?
                                   ContractRiskEntry.getBuyColor() :
                                   ContractRiskEntry.getSellColor());
            sellLabel.setForeground(ContractRiskEntry.getParentOrder(entry).getSide() ==
                                    '1' ?
                                    ContractRiskEntry.getBuyColor() :
                                    ContractRiskEntry.getSellColor());
        }
        // The first line is bold and the second uses the plain panel font.
        Font font = ComponentFactory.toBold(new JPanel().getFont());
        buyLabel.setFont(font);
        sellLabel.setFont(new JPanel().getFont());
        refreshButton.applyToolbarStyle();
        // Each listener is given this panel and the entry, which it checks against contractEntry
        // before acting.
        refreshButton.addActionListener(new PortfolioFileWriter(this,
                                                                entry));
        exportButton.applyToolbarStyle();
        exportButton.addActionListener(new ExportListener(this,
                                                          entry));
        // The layout is built before the labels are filled so the components exist when their text
        // is set.
        layoutButtons();
        refreshLabels();

        // The preferred size is read after refreshLabels, so the extra width is added to the width
        // of the current text. For example, 320 becomes 370.
        Dimension preferredSize = buyLabel.getPreferredSize();
        preferredSize.width += 50;
        buyLabel.setPreferredSize(preferredSize);
    }

    private void layoutButtons() {
        // The top row holds the summary label and the two buttons, and the bottom row holds the
        // cost label. Both rows are stacked at the top of the panel.
        JPanel buttonContainer = ComponentFactory.createBoxPanel(BoxLayout.LINE_AXIS);
        buttonContainer.add(buyLabel);
        buttonContainer.add(Box.createHorizontalStrut(10));
        buttonContainer.add(refreshButton);
        buttonContainer.add(Box.createHorizontalStrut(10));
        buttonContainer.add(exportButton);
        JPanel labelContainer = ComponentFactory.createBoxPanel(BoxLayout.LINE_AXIS);
        labelContainer.add(sellLabel);
        JPanel resultContainer = ComponentFactory.createBoxPanel(BoxLayout.PAGE_AXIS);
        resultContainer.add(buttonContainer);
        resultContainer.add(labelContainer);
        add(resultContainer, BorderLayout.NORTH);
        // Only the dark theme gets opaque row backgrounds and the IgnoreDeepBg client property;
        // other themes return here.
        if (!Log.areEqual(LookAndFeelSettings.getThemeName(), "dark")) {
            return;
        }
        buttonContainer.setOpaque(true);
        buttonContainer.setBackground(ThemeColors.DARK_BACKGROUND);

        labelContainer.setOpaque(true);
        labelContainer.setBackground(ThemeColors.DARK_BACKGROUND);
        resultContainer.putClientProperty("IgnoreDeepBg", Boolean.TRUE);
    }

    private void refreshLabels() {
        // At least one of the two orders must exist, because buildSummaryText reads its fields
        // from one of them.
        if (ContractRiskEntry.getParentOrder(contractEntry) == null &&
                    ContractRiskEntry.getProfitOrder(contractEntry) == null) {
            return;
        }
        // buyLabel receives the order summary and sellLabel receives the cost and profit text.
        buyLabel.setText(buildSummaryText());
        sellLabel.setText(buildBuyText());
    }

    // formats the integer attribute
    private String formatAttribute(Attribute attribute, MarketRules rules) {
        // Assumes an IntegerAttribute. Integer.MAX_VALUE returns the empty placeholder.
        int val = ((IntegerAttribute) attribute).getIntValue();
        if (val == Integer.MAX_VALUE) {
            return emptyPlaceholder();
        } else {
            return MarketRules.formatSize(val);
        }
    }

    // returns the cost/profit text of the two orders
    private String buildBuyText() {
        // Each text comes from that order's own cost formatter and is null when the order is
        // absent.
        String cost =
                ContractRiskEntry.getParentOrder(contractEntry) == null ? null :
                ContractRiskEntry.getParentOrder(contractEntry).getCostFormatter().format(
                        ContractRiskEntry.getParentOrder(contractEntry));
        String profit =
                ContractRiskEntry.getProfitOrder(contractEntry) == null ? null :
                ContractRiskEntry.getProfitOrder(contractEntry).getCostFormatter().format(
                        ContractRiskEntry.getProfitOrder(contractEntry));

        String result = null;
        // When cost and profit match, or profit is empty, the result is the cost. When only profit
        // has text, the result is the profit. When both have differing text, both are joined; for
        // example, "1.50" and "2.00" give the COST tag text, ":1.50; ", the translated "Profit",
        // then ":2.00".
        if (!Log.areEqual(cost, profit) &&
            !Log.isEmpty(profit)) {
            if (Log.isEmpty(cost)) {
                result = profit;
            } else {
                result = TagType.COST.getText() + ":" +
                         cost + "; " +
                         Language.translate("Profit") + ":" + profit;
            }
        } else {
            result = cost;
        }
        // A null result, for example when both orders are absent, becomes an empty string.
        result = result == null ? "" : result;
        return result;
    }

    private String emptyPlaceholder() {
        // Full mode marks missing values with "--", and simple mode leaves them blank.
        return !(ContractRiskEntry.isSimpleMode(contractEntry)) ? "--" :
               "";
    }
    private String buildSummaryText() {
        // first, write buy/sell information
        OpenOrder order = ContractRiskEntry.getParentOrder(contractEntry) != null ?
                        ContractRiskEntry.getParentOrder(contractEntry) :
                        ContractRiskEntry.getProfitOrder(contractEntry);
        StringBuffer text = new StringBuffer(
            OrderFormatter.formatSide(order.getSide()));
        int quantity = order.getTotalQuantity();
        // Integer.MAX_VALUE is shown as a size of 0.
        if (quantity == Integer.MAX_VALUE) {
            quantity = 0;
        }
        text.append(" ");
        text.append(MarketRules.formatSize(quantity));
        text.append(" ");
        text.append(order.getContract().getLocalSymbol());
        // Together with the space appended just before the symbol, this leaves two spaces before
        // the "@".
        text.append(" " + " @ ");
        // Relative order types show their auxiliary price description instead of the price text.
        if (jibtypes.OrderType.isRelative(order.getOrderType())) {
            text.append(order.describeAuxPrice(true, false));
        } else {
            text.append(order.getPriceText());
        }
        text.append(" ");
        Attribute iaAttr = order.getAttributes().getAttribute(
                ScaleInitialComponentSize.INSTANCE.getClass());
        if (iaAttr == null) {
            text.append(emptyPlaceholder());
        } else {
            text.append(formatAttribute(iaAttr,
                                        ContractRiskEntry.getContractDetails(contractEntry).getMarketRules()));
        }

        // Full mode adds "x", the subsequent size, a space, the increment and "x". In full mode
        // with every attribute and the profit order missing, the tail after the price reads "--x--
        // --x--".
        if (!ContractRiskEntry.isSimpleMode(contractEntry)) {
            text.append("x");
            Attribute subsequentAttr = order.getAttributes().getAttribute(
                    ScaleSubsequentComponentSize.INSTANCE.getClass());
            if (subsequentAttr != null) {
                text.append(formatAttribute(subsequentAttr,
                                            ContractRiskEntry.getContractDetails(contractEntry).getMarketRules()));
            } else {
                text.append(emptyPlaceholder());
            }
            text.append(" ");
            Attribute incAttr = order.getAttributes().getAttribute(
                    ScaleIncrement.INSTANCE.getClass());
            if (incAttr != null) {
                text.append(incAttr.format(
                        ContractRiskEntry.getContractDetails(contractEntry).getMarketRules(), order));
            } else {
                text.append(emptyPlaceholder());
            }
            text.append("x");
        }

        // Without a profit order the text ends with a placeholder and nothing after it is added.
        if (ContractRiskEntry.getProfitOrder(contractEntry) == null) {
            text.append(emptyPlaceholder());
            return text.toString();
        } else {
            // build profit and loss text.
            if (!ContractRiskEntry.isSimpleMode(contractEntry)) {
                Attribute profitTakerAttr =
                        ContractRiskEntry.getProfitOrder(contractEntry).getAttributes().getAttribute(
                                ScaleProfitOffset.INSTANCE.getClass());
                if (profitTakerAttr == null) {
                    text.append(emptyPlaceholder());
                } else {
                    text.append(profitTakerAttr.format(
                            ContractRiskEntry.getContractDetails(contractEntry).getMarketRules(),
                            ContractRiskEntry.getProfitOrder(contractEntry)));
                }
            }
        }
        // The profit order is known to exist here because the null case already returned.
        // Read-only attributes end the text before the status label.
        if (!ContractRiskEntry.getProfitOrder(contractEntry).getAttributes().isReadOnly()) {
            text.append(" ");
            text.append(ContractRiskEntry.getStatusLabel());
        } else {
            return text.toString();
        }

        if (!ContractRiskEntry.isSimpleMode(contractEntry)) {
            text.append(" [" + ContractRiskEntry.getFilledLabel() + " ");
            // The filled size is read from the order chosen above, which is the parent when one
            // exists.
            Attribute pfAttribute = order.getAttributes().getAttribute(
                    FilledInitialComponentSize.INSTANCE.getClass());
            if (pfAttribute == null) {
                text.append(emptyPlaceholder());
            } else {
                text.append(formatAttribute(pfAttribute,
                                            ContractRiskEntry.getContractDetails(contractEntry).getMarketRules()));
            }
            text.append("]");
        }

        return text.toString();
    }

    /**
     * Static hook through which the listeners rebuild the labels.
     */
    static void refresh(ScaleSummaryPanel panel) {
        panel.refreshLabels();
    }

    /**
     * The Refresh button of a scale order's summary: the summary is written again from the orders as
     * they stand.
     */
    static class PortfolioFileWriter implements ActionListener {
        private final ScaleSummaryPanel panel;
        private final ContractRiskEntry entry;

        PortfolioFileWriter(ScaleSummaryPanel panel, ContractRiskEntry entry) {
            this.panel = panel;
            this.entry = entry;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The panel is refreshed only when it still shows the entry this listener was built
            // with.
            if (panel.contractEntry == entry) {
                ScaleSummaryPanel.refresh(panel);
            }
        }
    }

    /**
     * The Export button of a scale order's summary: the summary's lines, as the panel shows them, go
     * to the clipboard.
     */
    static class ExportListener implements ActionListener {
        private final ScaleSummaryPanel panel;
        private final ContractRiskEntry entry;

        ExportListener(ScaleSummaryPanel panel, ContractRiskEntry entry) {
            this.panel = panel;
            this.entry = entry;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The same entry check applies, and the labels are rebuilt first so the clipboard gets
            // the current text rather than the last one shown.
            if (panel.contractEntry != entry) {
                return;
            }
            ScaleSummaryPanel.refresh(panel);
            StringBuilder text = new StringBuilder();
            appendLines(panel, text);
            // The clipboard contents are set with a null owner, so this code is not told when
            // other contents replace them.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
        }

        /** The texts of the summary's lines, one a line, in the order they are shown. */
        static void appendLines(Container container, StringBuilder text) {
            // Walks the component tree depth-first in child order. A ConfirmTextLabel contributes
            // its text, and the label check comes before the container check, so a label's own
            // children are never walked.
            for (Component c : container.getComponents()) {
                if (c instanceof ConfirmTextLabel) {
                    text.append(((ConfirmTextLabel) c).getText()).append('\n');
                } else if (c instanceof Container) {
                    appendLines((Container) c, text);
                }
            }
        }
    }
}
