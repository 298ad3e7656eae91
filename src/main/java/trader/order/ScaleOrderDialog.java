/*
 * Lets the user send a scale request for an existing order. The request carries a quantity no
 * lower than a given minimum, an action picked from an editable list that starts with the order's
 * own side, and one of two side options. The listeners on the spinner, the list and the radios are
 * each given this dialog, and applyMinimumQuantity, refreshState and orderOf are the static hooks
 * through which package code reaches its private state. updateVisibility keeps the configuration
 * messages and the OK button's enabled state in step with the inputs. onOk checks read-only mode
 * and the quantity, then sends an OrderRequest built from the order's key, an id and a symbol
 * taken from its linked or own contract, the quantity and the action.
 */
package trader.order;

import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.Order;
import jclient.readonly.ReadOnlyChecker;

import jfix.OrderFormatter;
import jfix.OrderRequest;

import veldaren.EditableComboBox;
import veldaren.spinner.QuantitySpinner;

import jutils.HtmlTextPane;
import jutils.Log;
import jutils.StandardDialog;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.common.ui.TitledPanel;
import trader.configuration.gui.ConfigurationLabel;

public class ScaleOrderDialog extends StandardDialog {
    /**
     * These fixed texts serve both as the messages shown and as the keys passed to removeMessage
     * in updateVisibility.
     */
    private static final String buyTagText = TagType.BUY.getText() + " " +
                                             TagType.UNITS;
    private static final String sellTagText = TagType.SELL.getText() + " " +
                                              TagType.UNITS;
    private static final String bothTagText = TagType.BOTH.getText() + " " +
                                              TagType.AND + " " +
                                              TagType.UNITS;


    /**
     * The lowest quantity the spinner model accepts, and the least quantity for which OK is
     * enabled.
     */
    private final int minQuantity;
    private final Order order;

    private final QuantitySpinner quantitySpinner = new QuantitySpinner();
    private final EditableComboBox orderComboBox;
    private final ConfigurationLabel configLabel = new ConfigurationLabel((String) null);

    /**
     * firstRadio starts out selected. While secondRadio is chosen, the OK button stays disabled.
     */
    private final JRadioButton firstRadio = TagType.BUY_OPTION.createRadioButton();
    private final JRadioButton secondRadio = TagType.SELL_OPTION.createRadioButton();

    /**
     * @param frame parent JFrame
     * @param order the order
     * @param minQuantity the minimum quantity allowed.
     */
    public ScaleOrderDialog(JFrame frame, Order order, int minQuantity) {
        super(frame, true);
        this.minQuantity = minQuantity;
        this.order = order;
        this.orderComboBox = new EditableComboBox();
        orderComboBox.setEditable(true);
        orderComboBox.initItems();
        // the side of the order scaled heads the list, chosen
        String side = OrderFormatter.formatSide(order.getSide());
        // Removing the side first keeps it from appearing twice when initItems already listed it.
        orderComboBox.removeItem(side);
        orderComboBox.insertItemAt(side, 0);
        orderComboBox.setSelectedIndex(0);
        // Spinner steps follow a ScaleSizeIncrement built from the same minimum and order.
        quantitySpinner.setIncrementPolicy(new ScaleSizeIncrement(minQuantity, order));
        quantitySpinner.setValue(minQuantity);
        // The value is set to the minimum before the model's lower bound is, so the starting value
        // already meets that bound.
        quantitySpinner.getModel().setMinimum(minQuantity);
        // Listeners are attached only after the initial setValue, so constructing the dialog sends
        // no change event to QuantityChangeListener.
        quantitySpinner.getEditor().addFocusListener(new QuantityFocusListener(this));
        quantitySpinner.getModel().addChangeListener(new QuantityChangeListener(this));
        orderComboBox.addActionListener(new OrderTypeChangeListener(this));
        SideChangeListener sideAction = new SideChangeListener(this);
        firstRadio.addActionListener(sideAction);
        secondRadio.addActionListener(sideAction);
        ButtonGroup group = new ButtonGroup();
        // It is selected before joining the group, and from then on the group lets at most one of
        // the pair be selected.
        firstRadio.setSelected(true);
        group.add(firstRadio);
        group.add(secondRadio);

        // The standard cancel button is relabelled with the ORDER_TYPE text, and addButtons places
        // it next to OK.
        getCancelButton().setText(TagType.ORDER_TYPE.getText());
        // Runs once so the messages and the OK state match the starting inputs. refreshState gives
        // package code a way to run it again.
        updateVisibility();

        TitledPanel quantityPanel = new TitledPanel();
        quantityPanel.setBorder(ComponentFactory.createTitledBorder(TagType.CONFIG_TITLE.getTitle()));
        quantityPanel.addRow(TagType.SCALE_SETTINGS, quantitySpinner);

        JPanel buyPanel = new JPanel();
        buyPanel.setLayout(new BoxLayout(buyPanel, BoxLayout.Y_AXIS));
        buyPanel.setBorder(ComponentFactory.createTitledBorder(TagType.BUY.getTitle()));

        String buyText = TagType.EXPLANATION.getText().toLowerCase();
        // The text is lower-cased and then only its first character is upper-cased; for example,
        // "SCALE ORDER" becomes "Scale order". The text must not be empty for substring(0, 1) to
        // work.
        buyText = buyText.substring(0, 1).toUpperCase() +
                  buyText.substring(1);
        HtmlTextPane textPane = new HtmlTextPane(Log.wrapText(
                "<html>" + buyText + "</html>", "<br>", 110));
        textPane.setEditable(false);
        buyPanel.add(textPane);

        buyPanel.add(ComponentFactory.createGap());

        JPanel ofPanel = new JPanel(new twslaunch.veldaren.LabeledFieldLayout(2));
        ofPanel.add(TagType.QUANTITY_LABEL.createLabel());
        ofPanel.add(orderComboBox);
        buyPanel.add(ComponentFactory.createGap());
        buyPanel.add(ofPanel);

        buyPanel.add(ComponentFactory.createGap());
        JPanel advancedPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        advancedPanel.add(new AdvancedAction(this, TagType.ADVANCED_BUTTON).createButton());
        buyPanel.add(advancedPanel);

        JPanel sellPanel = new JPanel();
        sellPanel.setLayout(new BoxLayout(sellPanel, BoxLayout.Y_AXIS));
        sellPanel.setBorder(ComponentFactory.createTitledBorder(TagType.SELL.getTitle()));
        HtmlTextPane buyExplainText = new HtmlTextPane(Log.wrapText(
                "<html>" + TagType.HINT_BUY.getText() + "</html>", "<br>", 110));
        HtmlTextPane sellExplainText = new HtmlTextPane(Log.wrapText(
                "<html>" + TagType.HINT_SELL.getText() + "</html>", "<br>", 110));
        buyExplainText.setEditable(false);
        sellExplainText.setEditable(false);
        sellPanel.add(buyExplainText);
        sellPanel.add(sellExplainText);
        buyPanel.add(ComponentFactory.createGap());
        buyPanel.add(ComponentFactory.createGap());

        JPanel orderTypePanel = new JPanel();
        // Two rows with the column count derived from the number of components, so the two radios
        // stack vertically.
        orderTypePanel.setLayout(new GridLayout(2, 0));
        orderTypePanel.add(firstRadio);
        orderTypePanel.add(secondRadio);
        sellPanel.add(orderTypePanel);

        JPanel interiorPanel = new JPanel();
        interiorPanel.setLayout(new BoxLayout(interiorPanel, BoxLayout.Y_AXIS));

        // The four fields are the display symbol, the order description, the order key and the
        // minimum quantity as text.
        String text = TagType.SUMMARY_FORMAT.format(new String[]{
                symbolOf(this.order),
                this.order.getDescription(true, false),
                order.getOrderKey(),
                minQuantity + ""
        });
        HtmlTextPane orderSummaryLabel =
                new HtmlTextPane(Log.wrapText("<html>" + text + "</html>",
                                              "<br>", 110));
        orderSummaryLabel.setEditable(false);
        JPanel orderPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        orderPanel.setBorder(ComponentFactory.createInnerBorder());
        orderPanel.add(orderSummaryLabel);

        interiorPanel.add(configLabel);
        interiorPanel.add(ComponentFactory.createGap());
        interiorPanel.add(orderPanel);
        interiorPanel.add(ComponentFactory.createGap());
        interiorPanel.add(quantityPanel);
        interiorPanel.add(ComponentFactory.createGap());
        interiorPanel.add(buyPanel);
        interiorPanel.add(ComponentFactory.createGap());
        interiorPanel.add(sellPanel);
        interiorPanel.setBorder(ComponentFactory.createOuterBorder());
        setContent(interiorPanel);
        setTitle(TagType.TITLE.getText());
        // pack() comes before setLocationRelativeTo() so centering uses the final size.
        pack();
        setLocationRelativeTo(getOwner());
        setResizable(false);
    }

    /**
     * Prefers the linked contract's display symbol when the order has one set; otherwise it uses
     * the order contract's symbol.
     */
    private static String symbolOf(Order order) {
        if (order.hasLinkedContract() &&
            order.getLinkedOrderInfo().getLinkedContract() != null) {
            return order.getLinkedOrderInfo().getLinkedContract().getDisplaySymbol();
        }
        return order.getContract().getSymbol();
    }

    @Override
    protected void addButtons(JPanel result) {
        // The base dialog's buttons are cleared first so that only OK and the relabelled cancel
        // button appear, in that order.
        result.removeAll();
        result.add(getOkButton());
        result.add(getCancelButton());
    }

    @Override
    protected String getOkLabel() {
        // The OK label is three tag texts joined by single spaces.
        return TagType.TITLE_PREFIX.getText() + " " +
               TagType.TITLE_MID.getText() + " " +
               TagType.TITLE_SUFFIX.getText();
    }

    /**
     * OK action.
     */
    @Override
    public boolean onOk() {
        // In read-only mode it returns false before reading the inputs or sending anything.
        if (ReadOnlyChecker.isReadOnly(TagType.READ_ONLY)) {
            return false;
        }

        String action = Log.asString(orderComboBox.getSelectedItem());
        Object value = quantitySpinner.getValue();

        // A spinner value that is not an Integer becomes Integer.MAX_VALUE before the isUnset
        // check. When that check matches, an error is shown, focus goes back to the spinner and
        // nothing is sent.
        int qty = value instanceof Integer ? ((Integer) value).intValue() : Integer.MAX_VALUE;
        if (Log.isUnset(qty)) {
            Log.showError(this, TagType.BOTH.getText() + " " + TagType.AND + " " + TagType.UNITS );
            quantitySpinner.getEditor().requestFocus();
            return false;
        }

        // With no order, the request carries an empty key, Integer.MAX_VALUE as the id and a null
        // symbol.
        int offset = order == null ? Integer.MAX_VALUE : priceOffsetOf(order);
        String profitTaker = order == null ? null : profitTextOf(order);
        getClient().send(new OrderRequest(
                order != null ? order.getOrderKey() : "", offset, profitTaker,
                qty, action));

        // After sending, the order is updated and the chosen action is committed to the editable
        // list.
        if (order != null) {
            order.update();
        }
        orderComboBox.commitSelection();

        return true;
    }

    /**
     * Returns the linked contract's conid when the order has a linked contract set; otherwise it
     * returns the id of the order's own contract.
     */
    private static int priceOffsetOf(Order order) {
        if (order.hasLinkedContract() &&
            order.getLinkedOrderInfo().getLinkedContract() != null) {
            return order.getLinkedOrderInfo().getLinkedContract().getConid();
        }
        return order.getContract().getContractId();
    }

    /**
     * Returns the linked contract's display symbol when one is set; otherwise it returns the order
     * contract's local symbol.
     */
    private static String profitTextOf(Order order) {
        if (order.hasLinkedContract() &&
            order.getLinkedOrderInfo().getLinkedContract() != null) {
            return order.getLinkedOrderInfo().getLinkedContract().getDisplaySymbol();
        }
        return order.getContract().getLocalSymbol();
    }

    private void clampQuantity() {
        Object value = quantitySpinner.getValue();
        // A value that is not an Integer counts as 0, so it falls below any positive minimum. For
        // example, with a minimum of 100, a value of 40 is reset to 100.
        int v = value instanceof Integer ? ((Integer) value).intValue() : 0;
        if (v < minQuantity) {
            quantitySpinner.setValue(minQuantity);
        }
    }

    /**
     * Updates the configuration messages and the OK button from the current input.
     */
    private void updateVisibility() {
        boolean isBuy = firstRadio.isSelected();
        String action = Log.asString(orderComboBox.getSelectedItem());
        // The action counts as set only when the list's selected item has text.
        boolean isDefault = Log.hasText(action);

        Object value = quantitySpinner.getValue();
        int quant = value instanceof Integer ? ((Integer) value).intValue() : 0;

        // Each of the three messages is kept in step with its own condition: an empty action, the
        // second side option, or an unset quantity.
        if (isDefault) {
            configLabel.removeMessage(buyTagText);
        } else {
            configLabel.addMessage(buyTagText);
        }

        if (!isBuy) {
            configLabel.addMessage(sellTagText);
        } else {
            configLabel.removeMessage(sellTagText);
        }

        if (Log.isUnset(quant)) {
            configLabel.addMessage(bothTagText);
        } else {
            configLabel.removeMessage(bothTagText);
        }
        // The label shows only while at least one of those three messages applies.
        configLabel.setVisible(!isDefault || (!isBuy || Log.isUnset(quant)) );

        // OK needs the first side option, a non-empty action and quantity >= minQuantity. For
        // example, with a minimum of 100, a quantity of 150 enables OK and 50 does not, although
        // 50 adds no message.
        getOkButton().setEnabled(
                isBuy &&
                        isDefault &&
                        quant >= minQuantity);

        // Packs again because adding or removing messages can change the dialog's size.
        pack();
    }

    /**
     * Package-level entry points to the private clamp and refresh steps and to the order.
     */
    static void applyMinimumQuantity(ScaleOrderDialog dialog) {
        dialog.clampQuantity();
    }

    static void refreshState(ScaleOrderDialog dialog) {
        dialog.updateVisibility();
    }

    static Order orderOf(ScaleOrderDialog dialog) {
        return dialog.order;
    }
}
