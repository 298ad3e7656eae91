/*
 * A trader view whose content column is an OptionSeriesTraderPanel, built from the trader and an
 * OptionSeriesContext; after each base-class update it tells that panel to update as well.
 */
package feature.optionseries.trader;

import feature.optionseries.OptionSeriesCallbacks;

import trader.option.OptionTraderBase;
import trader.option.gui.ContentColumn;
import trader.option.gui.TraderViewBase;

public class OptionSeriesTraderView extends TraderViewBase implements OptionSeriesCallbacks {
    @Override
    public ContentColumn getColumn() {
        return this.getContentColumn();
    }

    public OptionSeriesTraderView(final OptionSeriesTrader trader) {
        super(trader);
    }

    @Override
    protected ContentColumn createColumn(final OptionTraderBase base) {
        // The base passed in must be an OptionSeriesTrader, or the cast throws.
        final OptionSeriesTrader trader = (OptionSeriesTrader) base;
        final OptionSeriesContext context = new OptionSeriesContext(this, (OptionSeriesTrader) base);
        return new OptionSeriesTraderPanel(trader, context);
    }

    @Override
    public void onUpdate() {
        // With a nonzero flag, a content column of any other type is skipped rather than cast;
        // with the flag at 0, the cast is made without a check.
        int flagValue = OptionSeriesTrader.getFlag();
        super.onUpdate();
        ContentColumn view = this.getContentColumn();
        if (flagValue != 0) {
            if (!(view instanceof OptionSeriesTraderPanel)) {
                return;
            }
            view = this.getContentColumn();
        }
        ((OptionSeriesTraderPanel) view).update();
    }
}
