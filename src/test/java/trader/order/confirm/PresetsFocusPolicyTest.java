package trader.order.confirm;

import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class PresetsFocusPolicyTest {

    @Test
    void focusStartsAtTheFirstEnabledButtonWithATextUntilADefaultIsSet() {
        JPanel panel = new JPanel();
        JButton disabled = new JButton("Cancel");
        disabled.setEnabled(false);
        JPanel row = new JPanel();
        JButton transmit = new JButton("Transmit");
        row.add(new JButton(""));
        row.add(transmit);
        panel.add(disabled);
        panel.add(row);
        ConfirmFocusTarget target = new ConfirmFocusTarget(panel);
        PresetsFocusPolicy policy = new PresetsFocusPolicy(target);

        assertSame(transmit, policy.getDefaultComponent(panel));

        JButton override = new JButton("Override");
        target.setDefault(override);
        assertSame(override, policy.getDefaultComponent(panel));
    }
}
