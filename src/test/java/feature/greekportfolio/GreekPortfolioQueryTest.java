package feature.greekportfolio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

import belvalio.greekportfolio.GreekContent;

import trader.common.tag.TagType;

class GreekPortfolioQueryTest
{
    @Test
    void timeSlicedQueryShowsEveryPositionAndTheRunningTotal() throws Exception
    {
        PortfolioSource source = new PortfolioSource(GreekContent.fromQuery("8314;OPT"), Instrument2.DEFAULT);
        source.addPosition(new GreekEntry("C 100", 10, 0.5, 0.02, -1.5, 3));
        source.addPosition(new GreekEntry("P 95", -5, -0.3, 0.03, -2, 4));
        source.addPosition(new GreekEntry("C 110", 20, 0.2, 0.01, -0.5, 1));
        GreekPortfolioHost[] host = new GreekPortfolioHost[1];
        SwingUtilities.invokeAndWait(() -> {
            host[0] = new GreekPortfolioHost(source);
            host[0].getAmountField().setInt(3);
            host[0].getSliceField().setInt(2);
            host[0].getApplyButton().doClick();
            host[0].getQueryAction().actionPerformed(new ActionEvent(this, 0, "query"));
        });

        long end = System.currentTimeMillis() + 10000;
        while (!host[0].getQueryScheduler().isFinished() && System.currentTimeMillis() < end)
            Thread.sleep(20);
        SwingUtilities.invokeAndWait(() -> { });

        GreekTablePanel table = host[0].getGreekPanel().getQuoteTable();
        assertEquals(3, table.getEntries().size());
        assertEquals(3, source.getQueryModel().getContent().getRequestedAmount());
        // the totals of the two slices merge into one: 10 + 5 + 20 in magnitude
        GreekEntry total = host[0].getModel().getContext().getVirtualEntry();
        assertEquals(35, total.getQuantity(), 1e-9);
        assertEquals(-4, total.getTheta(), 1e-9);
        // the series of the last slice (one position): its lowest and highest delta
        assertArrayEquals(new double[] {0.2, 0.2},
                host[0].getGreekPanel().getHeaderController().getChart().getRange(TagType.DELTA), 1e-9);
        assertFalse(host[0].getQueryAction().isEnabled());
        assertTrue(host[0].getClearAction().isEnabled());
    }

    @Test
    void theSeriesRowShowsTheLowestAndTheHighestValue()
    {
        GreekTablePanel table = new GreekTablePanel(new PortfolioSource(GreekContent.fromQuery("8314;OPT"), Instrument2.DEFAULT), true);
        // the two lowest and the two highest deltas of the series, each ascending
        table.updateQuoteSeries(TagType.DELTA, new Object[] {-0.3, 0.1}, new Object[] {0.2, 0.5}, null, "Delta");
        assertArrayEquals(new Object[] {"Delta", -0.3, 0.5}, table.getSeries(TagType.DELTA));
    }
}
