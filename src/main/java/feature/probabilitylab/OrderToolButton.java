package feature.probabilitylab;

import trader.common.IconSource;
import trader.common.tag.Tag;

/**
 * The tool button of the tab that opens the lab's order page for the contract and expiry.
 */
class OrderToolButton extends LabToolButton {

    OrderToolButton(ProbabilityLabTab tab, Tag tag, IconSource icon) {
        super(tag, icon, () -> ProbabilityLabTab.showPopupOf(tab));
    }
}
