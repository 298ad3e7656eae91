package feature.probabilitylab;

/**
 * The expiry combo of the tab: its tool tip gives the selected expiry in full.
 */
class StrikeComboImpl extends StrikeCombo {
    private static final long serialVersionUID = 1L;

    private final ProbabilityLabTab tab;

    StrikeComboImpl(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public String getToolTipText() {
        return getValue() == null ? tab.getTabName() : ProbabilityLabTab.formatExpiry(getValue());
    }
}
