package portfolio;

import trader.common.tag.TagType;

/**
 * The configuration of a reallocation: no option; the input is the share allocated.
 */
final class ReallocateConfigSupport extends InvestmentConfigSupport {
    ReallocateConfigSupport() {
        super(null, TagType.PERCENT_HINT);
    }
}
