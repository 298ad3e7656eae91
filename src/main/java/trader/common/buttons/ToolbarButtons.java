package trader.common.buttons;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.configuration.data.button.ConfigurableButton;

/**
 * The selected buttons of a button model, as a row of tool buttons.
 */
public final class ToolbarButtons {

    private ToolbarButtons() {
    }

    public static Component create(ButtonModel model) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEADING, 2, 0));
        row.setOpaque(false);
        for (ConfigurableButton button : model.getSelectedButtons()) {
            JButton component = ButtonPanel.createButton(button.getAction());
            component.setFocusable(false);
            row.add(component);
        }
        return row;
    }
}
