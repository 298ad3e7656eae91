package feature.probabilitylab;

/**
 * The look of the tab's expiry combo: that of its combos, in the tab's font.
 */
class ProbabilityLabChartTabable$7 extends ProbabilityLabChartTabable$SmartBladeComboUI {
    private final ProbabilityLabTab tab;

    ProbabilityLabChartTabable$7(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        comboBox.setFont(tab.getFontType().font());
    }
}
