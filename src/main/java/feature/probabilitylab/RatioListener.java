package feature.probabilitylab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The ratio box: the options and the stored chart take its state, the leg counts offered follow
 * it, and the strategy selector's open state is worked out again.
 */
class RatioListener implements ActionListener {
    private final ProbabilityLabTab tab;

    RatioListener(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        boolean ratio = ProbabilityLabTab.getRatioBox(tab).isSelected();
        ProbabilityLabContent content = ProbabilityLabTab.getContentOf(tab);
        content.getOptions().setRatio(ratio);
        content.getChartContent().setRatio(ratio);
        tab.updateLegSelection();
        ProbabilityLabTab.getStrategyToggle(tab).getSelector().setOpen(
                ProbabilityLabTab.isPositionOpen(content.getModel().getPriceModel()));
    }
}
