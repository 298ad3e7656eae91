package feature.probabilitylab;

import trader.common.IconSource;
import trader.common.tag.Tag;

/**
 * The tool button of the tab that sells the option chosen on the chart.
 */
class SellToolButton extends LabToolButton {

    SellToolButton(ProbabilityLabTab tab, Tag tag, IconSource icon) {
        super(tag, icon, () -> ProbabilityLabTab.chartHidden(tab));
    }
}
