package feature.pb.ui.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;
import java.awt.Insets;

import org.junit.jupiter.api.Test;

import veldaren.switchcomponent.ComponentFactory;
import veldaren.switchcomponent.SwitchModel;

class PercentSwitchPanelTest {

    private static PercentSwitchPanel panel() {
        return new PercentSwitchPanel(new ComponentFactory(new Font("Dialog", Font.PLAIN, 12), new Insets(1, 1, 1, 1)));
    }

    @Test
    void fixedChoiceScalesByItsPercent() {
        PercentSwitchPanel panel = panel();
        SwitchModel model = panel.getModel();
        model.setSelected(model.getItem(1), true);
        assertEquals(150.0, panel.applyPercent(200), 1e-9);
    }

    @Test
    void typedPercentSelectsTheCustomChoiceAndIsApplied() {
        PercentSwitchPanel panel = panel();
        SwitchModel model = panel.getModel();
        model.setSelected(model.getItem(0), true);

        PercentSwitchPanel.getPriceField(panel).setText("40");

        assertEquals(40.0, panel.getPercent(), 1e-9);
        assertEquals(80.0, panel.applyPercent(200), 1e-9);
    }
}
