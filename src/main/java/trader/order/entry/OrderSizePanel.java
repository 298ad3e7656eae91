package trader.order.entry;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.OpenOrder;

import trader.common.composite.ComponentElement;

/**
 * The size section of an order ticket: the order's size in a text field, followed by four
 * toggles. The size is stored into the order when the field, or the section, loses focus.
 */
public class OrderSizePanel extends OrderEntryBase {

    private final JTextField sizeField = new JTextField(8);
    private final JCheckBox firstToggle;
    private final JCheckBox secondToggle;
    private final JCheckBox thirdToggle;
    private final JCheckBox fourthToggle;
    private boolean updating;

    /**
     * @param toggleNames the labels of the four toggles
     */
    public OrderSizePanel(OrderPanelHost host, ComponentElement element, String[] toggleNames) {
        super(host, element);
        firstToggle = new JCheckBox(toggleNames[0]);
        secondToggle = new JCheckBox(toggleNames[1]);
        thirdToggle = new JCheckBox(toggleNames[2]);
        fourthToggle = new JCheckBox(toggleNames[3]);
        firstToggle.addMouseListener(new FirstToggleClickListener(this));
        secondToggle.addMouseListener(new SecondToggleClickListener(this));
        thirdToggle.addMouseListener(new ThirdToggleClickListener(this));
        fourthToggle.addMouseListener(new FourthToggleListener(this));
        sizeField.addFocusListener(new FocusLostCommitListener(this));
        JPanel toggles = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        for (JCheckBox toggle : new JCheckBox[] { firstToggle, secondToggle, thirdToggle, fourthToggle }) {
            toggle.addFocusListener(new OppositeFocusLostListener(this));
            toggles.add(toggle);
            if (host != null) {
                host.getFocusTracker().add(toggle);
            }
        }
        if (host != null) {
            host.getFocusTracker().add(sizeField);
        }
        addRow(new JLabel("Size"), sizeField);
        addRow(new JLabel(), toggles);
    }

    static JCheckBox getFirstToggle(OrderSizePanel panel) {
        return panel.firstToggle;
    }

    static JCheckBox getSecondToggle(OrderSizePanel panel) {
        return panel.secondToggle;
    }

    static JCheckBox getThirdToggle(OrderSizePanel panel) {
        return panel.thirdToggle;
    }

    static JCheckBox getFourthToggle(OrderSizePanel panel) {
        return panel.fourthToggle;
    }

    /** Whether the panel is showing the order's size, so that the field's changes are not the user's. */
    static boolean isUpdating(OrderSizePanel panel) {
        return panel.updating;
    }

    /** Stores the size typed in the field into the order; text that is no whole number is left. */
    static void commitSize(OrderSizePanel panel) {
        OpenOrder order = panel.getOrder();
        if (order == null) {
            return;
        }
        try {
            order.setSize(Integer.parseInt(panel.sizeField.getText().trim()));
        } catch (NumberFormatException e) {
            panel.loadData();
        }
    }

    /** Focus left the section from the given component for one outside it: the size is stored. */
    void onFocusLeft(Component from) {
        if (!updating) {
            commitSize(this);
        }
    }

    @Override
    public void loadData() {
        OpenOrder order = getOrder();
        updating = true;
        try {
            sizeField.setText(order == null ? "" : String.valueOf(order.getSize()));
        } finally {
            updating = false;
        }
    }
}
