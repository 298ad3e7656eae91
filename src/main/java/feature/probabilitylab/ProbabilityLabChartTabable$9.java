package feature.probabilitylab;

/**
 * The look of the tab's exchange combo: that of its combos, in the tab's font.
 */
class ProbabilityLabChartTabable$9 extends ProbabilityLabChartTabable$SmartBladeComboUI {
    private final ProbabilityLabTab tab;

    ProbabilityLabChartTabable$9(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        comboBox.setFont(tab.getFontType().font());
    }
}
