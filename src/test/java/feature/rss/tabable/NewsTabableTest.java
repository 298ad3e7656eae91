package feature.rss.tabable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jfix.ArConidExchangePair;
import jfix.SecurityType;

class NewsTabableTest {

    @Test
    void theTabShowsTheNewsOfItsValidInstrumentsAndCloses() {
        ClientApp.create();
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
        Instrument2 msft = new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD");
        NewsTabable tabable = new NewsTabable(Arrays.asList(ibm));
        NewsTabableHandler panel = (NewsTabableHandler) tabable.getTabableComponent();
        assertSame(tabable.getNewsView().getPanel(), panel.getContentComponent());
        assertEquals(Arrays.asList(ibm), tabable.getNewsView().getPanel().getContractSet().getContracts());

        panel.addInstruments(Arrays.asList(msft, null));
        ArConidExchangePair pairs = panel.getExchangePair();
        assertEquals(2, ArConidExchangePair.size4(pairs));
        assertEquals(272093, pairs.getPair(1).getConid());

        JPanel window = new JPanel();
        window.add(panel);
        panel.close();
        assertNull(panel.getParent());
        assertEquals(0, tabable.getNewsView().getPanel().getContractSet().getCount());
    }
}
