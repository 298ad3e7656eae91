package feature.probabilitylab;

import javax.swing.BorderFactory;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * The look of the tab's combos: light text on the dark panel, with a thin border.
 */
class ProbabilityLabChartTabable$SmartBladeComboUI extends BasicComboBoxUI {

    @Override
    protected void installDefaults() {
        super.installDefaults();
        comboBox.setBackground(ProbabilityLabTab.PANEL_BACKGROUND);
        comboBox.setForeground(ProbabilityLabTab.TEXT_COLOR);
        comboBox.setBorder(BorderFactory.createLineBorder(ProbabilityLabTab.BORDER_COLOR));
    }
}
