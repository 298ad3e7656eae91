package com.ib.chart.indicators.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ib.support.indicator.ParameterEditor;
import com.ib.support.indicator.IndicatorSourcePrice;
import com.ib.support.indicator.InputPrice;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.chart.TwsGraphSettings;
import jclient.Instrument2;
import jfix.SecurityType;
import solleza.settings.SubscriptionKey;

class IndicatorSourcePanelsTest {

    private static TwsGraphSettings graphOf(Instrument2 contract) {
        TwsGraphSettings graph = new TwsGraphSettings(true);
        graph.setContract(contract);
        return graph;
    }

    @Test
    void aNewIndicatorReadsTheTradesOfAStockAndTheMidpointOfACurrencyPair() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TwsGraphSettings stock = graphOf(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"));
            ContractSourcePanel panel = new ContractSourcePanel(stock, null, true);
            assertSame(SubscriptionKey.LAST, panel.selectedSource());

            ParameterEditor<IndicatorSourcePrice> control = panel.createPriceSource();
            control.setValue(new IndicatorSourcePrice(SubscriptionKey.MIDPOINT));
            assertSame(SubscriptionKey.MIDPOINT, control.createValue().getValue().getColumn());

            TwsGraphSettings edited = graphOf(stock.getContract());
            edited.setSourceColumn(SubscriptionKey.MIDPOINT);
            assertSame(SubscriptionKey.MIDPOINT, new ContractSourcePanel(stock, edited, false).selectedSource());

            TwsGraphSettings pair = graphOf(new Instrument2(12087792, "EUR", SecurityType.CASH, "IDEALPRO", "USD"));
            assertSame(SubscriptionKey.MIDPOINT, new ContractSourcePanel(pair, null, true).selectedSource());
        });
    }

    @Test
    void theInputPriceIsKeptByItsPlaceInTheList() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TwsGraphSettings settings = new TwsGraphSettings(false);
            settings.setInputPriceIndex(2);
            InputPricePanel panel = new InputPricePanel(settings, false);
            assertEquals(InputPrice.Low, panel.createValue().getValue());

            panel.setValue(InputPrice.Wap);
            TwsGraphSettings written = new TwsGraphSettings(false);
            panel.writeSettings(written);
            assertEquals(4, written.getInputPriceIndex());
            assertEquals(InputPrice.Close, new InputPricePanel(settings, true).createValue().getValue());
        });
    }
}
