package feature.probabilitylab;

import trader.common.IconSource;
import trader.common.tag.Tag;

/**
 * The tool button of the tab that buys the option chosen on the chart.
 */
class BuyToolButton extends LabToolButton {

    BuyToolButton(ProbabilityLabTab tab, Tag tag, IconSource icon) {
        super(tag, icon, () -> ProbabilityLabTab.chartShown(tab));
    }
}
