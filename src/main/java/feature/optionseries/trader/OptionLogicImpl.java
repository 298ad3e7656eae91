package feature.optionseries.trader;

import java.util.List;

import jclient.Instrument2;

import trader.option.logic.OptionLogic;

/**
 * The logic of the option series trader: when it starts, the series' contracts go to the trader's
 * table.
 */
class OptionLogicImpl extends OptionLogic {
    private final OptionSeriesTrader trader;
    private final OptionSeriesTraderModel model;

    OptionLogicImpl(final OptionSeriesTrader trader, final OptionSeriesTraderModel model) {
        super(trader);
        this.trader = trader;
        this.model = model;
    }

    OptionSeriesTraderModel getModel() {
        return model;
    }

    @Override
    public void start() {
        super.start();
        final List<Instrument2> instruments = trader.getInstruments();
        if (trader.getContentTable() != null) {
            trader.getContentTable().getContent().update(instruments.toArray(new Instrument2[instruments.size()]));
        }
    }
}
