package feature.optionseries;

import feature.activitymonitor.ui.ActivityButton;
import feature.font.FontType;

import trader.common.tag.TagDescription;

/**
 * The button at the foot of an option series panel that opens a strategy builder for it.
 */
class StrategyBuilderButton extends ActivityButton {
    private final OptionSeriesPanel panel;

    StrategyBuilderButton(OptionSeriesPanel panel, TagDescription tag, FontType fontType) {
        super(tag, fontType);
        this.panel = panel;
    }

    OptionSeriesPanel getPanel() {
        return panel;
    }
}
