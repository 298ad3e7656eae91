package portfolio;

import javax.swing.AbstractButton;

import trader.common.tag.TagType;

/**
 * The configuration of an investment: an amount to invest, with the option given (none when null).
 */
final class InvestmentConfig extends InvestmentConfigSupport {
    InvestmentConfig(AbstractButton option) {
        super(option, TagType.AMOUNT_HINT);
    }
}
