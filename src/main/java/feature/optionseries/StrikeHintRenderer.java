package feature.optionseries;

import feature.font.FontType;

import trader.option.gui.StrikeCell;

/**
 * The strike cell of an option series: the strike in the series' font, with a hint after it.
 */
class StrikeHintRenderer extends StrikeCell {

    StrikeHintRenderer(FontType fontType) {
        getMainLabel().setFont(fontType.font());
        getSuffixLabel().setFont(fontType.font());
    }
}
