package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import trader.tab.Tabable;

/**
 * The demo at the stand-in server: the demo user's logon carries DEMO_AVAILABLE, so the welcome
 * runs the order placer (feature.demo.OrderPlacer) over the program's demo.csv, which opens an order page a
 * group of the file, each with a row a contract that the server resolves, shown in the tab's table.
 */
class DemoOrdersTest extends StandInSupport
{
    private static MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        frame = logOn();
    }

    @AfterAll
    static void stop() throws Exception {
        close(frame);
    }

    @Test
    void theWelcomeOpensAnOrderPageForEachGroupOfTheDemoFile() throws Exception {
        assertEquals(Arrays.asList("ACME", "BOLT", "CRUX"), waitFor(() -> symbols("Stocks", 3)));
        assertEquals(Arrays.asList("EUR", "GBP"), waitFor(() -> symbols("Currencies", 2)));
        // the tab's table shows the rows in the columns of the page's layout, the contract first
        assertEquals(Arrays.asList("ACME CORP", "BOLT INDUSTRIES", "CRUX HOLDINGS"), onEdt(() -> {
            for (int i = 0; i < frame.getTabCount(); i++) {
                Tabable t = frame.getTab(i);
                if ("Stocks".equals(t.getName())) {
                    javax.swing.JScrollPane scroll = (javax.swing.JScrollPane) ((java.awt.Container) t.getView().getExtraComponents().get(0)).getComponent(0);
                    javax.swing.JTable table = (javax.swing.JTable) scroll.getViewport().getView();
                    List<String> contracts = new ArrayList<String>();
                    for (int row = 0; row < table.getRowCount(); row++) {
                        contracts.add(((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, 0), row, 0)).getText().trim());
                    }
                    return contracts;
                }
            }
            return null;
        }));
    }

    /** The symbols of the rows of the main window's tab of that name, once it has count of them. */
    private static List<String> symbols(String tab, int count) {
        return onEdt(() -> {
            for (int i = 0; i < frame.getTabCount(); i++) {
                Tabable t = frame.getTab(i);
                PositionModel page = tab.equals(t.getName()) ? t.getPage() : null;
                if (page != null && page.getRowCount() == count) {
                    List<String> symbols = new ArrayList<String>();
                    for (int row = 0; row < count; row++) {
                        symbols.add(page.getPosition(row).getInstrument().getSymbol());
                    }
                    return symbols;
                }
            }
            return null;
        });
    }
}
