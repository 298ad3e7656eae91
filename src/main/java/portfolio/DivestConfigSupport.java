package portfolio;

import javax.swing.AbstractButton;

import trader.common.tag.TagType;

/**
 * The configuration of a divestment: an amount to divest, with the option given (none when null).
 */
final class DivestConfigSupport extends InvestmentConfigSupport {
    DivestConfigSupport(AbstractButton option) {
        super(option, TagType.AMOUNT_HINT);
    }
}
