package jclient;

import org.junit.jupiter.api.Test;

class H64DiagTest extends StandInSupport
{
    @Test
    void diag() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        waitOnEdt(() -> java.util.stream.IntStream.range(0, frame.getTabCount()).anyMatch(i -> "Currencies".equals(frame.getTab(i).getTitle())) ? Boolean.TRUE : null);
        openPage(frame, jclient.page.Page.FX.getName());
        feature.fx.FxTraderPanel.Grid grid = waitOnEdt(() -> frame.getActiveTab() instanceof feature.fx.gui.FxTab ? ((feature.fx.gui.FxTab) frame.getActiveTab()).panel().grid() : null);
        for (int i = 0; i < 6; i++) {
            feature.fx.cell.OrderCell cell = (feature.fx.cell.OrderCell) grid.getComponent(i);
            Instrument2 pair = waitOnEdt(() -> {
                Instrument2 shown = cell.getQuoteData().getQuote().getInstrument();
                return shown.getConid() > 0 && shown.quote().getBidPrice() > 0 ? shown : null;
            });
            jmarketrules.MarketRules r = pair.getMarketRules();
            System.out.println("DIAG " + pair.getLocalSymbol() + " rules=" + r + " minTick=" + (r == null ? null : r.getMinTick()) + " bid=" + pair.quote().getBidPrice()
                + " tick=" + (r == null ? null : r.getTickRule(pair.quote().getBidPrice())));
        }
        close(frame);
    }
}
