package feature.optionseries.trader;

import java.awt.Component;

import javax.swing.JLabel;

import belvalio.OptionTraderContent;

import feature.optionseries.RenderFlags;

import jclient.Instrument2;

/**
 * The data of the option series trader's page: its instruments, the underlying's symbol as the
 * default trading class, and the value field with its indicator. A refresh starts the logic again
 * and a resize lays the view out again.
 */
public class OptionSeriesRenderFlags extends RenderFlags {
    private final OptionTraderContent content;

    public OptionSeriesRenderFlags(final OptionSeriesTrader trader, final OptionTraderContent content) {
        super(trader.getInstruments(), defaultTradingClass(trader), false, () -> {
            if (trader.getLogic() != null) {
                trader.getLogic().start();
            }
        }, () -> {
            if (trader.getView() != null) {
                trader.getView().revalidate();
            }
        }, new ValueControls());
        this.content = content;
    }

    public OptionTraderContent getContent() {
        return content;
    }

    private static String defaultTradingClass(final OptionSeriesTrader trader) {
        return trader.getInstruments().isEmpty() ? "" : trader.getInstruments().get(0).getSymbol();
    }

    /** The value of the page and the indicator beside it. */
    static class ValueControls implements Controls {
        private final JLabel indicator = new JLabel();
        private double value;

        @Override
        public void setValue(final double value) {
            this.value = value;
            indicator.setText(String.valueOf(value));
        }

        @Override
        public double getValue() {
            return value;
        }

        @Override
        public Component getIndicator() {
            return indicator;
        }
    }
}
