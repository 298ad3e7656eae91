/*
 * Shows each historical row's distribution tag under the distribution header at a fixed width of
 * 140; it defines only the header, the width and the display text.
 */
package feature.dividends.column;

import feature.company.fundamentals.ui.FundamentalsRow;

import trader.common.tag.TagType;

public class HistoricalDividendDistributionColumn extends BaseHistoricalDividendColumn {
    @Override
    public String getHeaderText() {
        return TagType.DISTRIBUTION_HEADER.getText();
    }

    @Override
    public int getWidth() {
        return 140;
    }

    @Override
    protected String getDisplayValue( FundamentalsRow row) {
        return row.getDistributionTag();
    }
}
