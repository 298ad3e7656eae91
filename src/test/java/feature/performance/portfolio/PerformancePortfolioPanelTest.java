package feature.performance.portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import feature.font.FontType;
import feature.performance.scenario.model.PerformanceScenarioTraderConfig;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import trader.configuration.data.QuoteElement;

import veldaren.contract.ContractComboEditor;
import veldaren.contract.QuoteElementCombo;

class PerformancePortfolioPanelTest {

    /** A source that lists the given contracts and counts its refreshes. */
    static class Source extends PortfolioPerformanceBase {
        final List<Instrument2> contracts;
        int refreshed;

        Source(Instrument2... contracts) {
            this.contracts = Arrays.asList(contracts);
        }

        @Override
        protected void onDispose() {
            refreshed = -1;
        }

        @Override
        public List<Instrument2> getContracts() {
            return contracts;
        }

        @Override
        public void refresh() {
            refreshed++;
        }

        @Override
        public boolean isReady() {
            return true;
        }
    }

    /** The panel made on the event thread, as the program makes it (its combo is filled there too). */
    private static PerformancePortfolioPanel panel(Source source) throws Exception {
        java.util.concurrent.atomic.AtomicReference<PerformancePortfolioPanel> made = new java.util.concurrent.atomic.AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> made.set(new PerformancePortfolioPanel(source, null, FontType.MOSAIC, Color.WHITE, false)));
        return made.get();
    }

    @Test
    void theSourcesContractsFillTheComboAndTheScenarioContractBecomesTheReference() throws Exception {
        ClientApp.create().register(Settings.class, new Settings());
        Instrument2 scenario = new Instrument2(416904, "SPX", SecurityType.INDEX, "CBOE", "USD");
        Instrument2 other = new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD");
        Source source = new Source(other, scenario);

        PerformancePortfolioPanel panel = panel(source);
        // the combo is filled on the event thread, the reference contract is selected after that
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });

        PerformanceScenarioTraderConfig config = panel.getTraderConfig();
        long filled = System.currentTimeMillis() + 20000;
        while (config.getReferenceContract() == null && System.currentTimeMillis() < filled) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(20);
        }
        assertTrue(config.isInitialized());
        assertEquals(Arrays.asList(QuoteElement.of(other), QuoteElement.of(scenario)), config.getQuoteElements());
        assertEquals(QuoteElement.of(scenario), config.getReferenceContract());
        long end = System.currentTimeMillis() + 20000;
        while (PerformancePortfolioPanel.contractEditorOf(panel).getSelection() == null && System.currentTimeMillis() < end) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(20);
        }
        assertEquals(scenario, PerformancePortfolioPanel.contractEditorOf(panel).getSelection());
        assertTrue(source.refreshed > 0);
        panel.destroy();
    }

    @Test
    void withoutTheScenarioContractTheShownOneIsTheReferenceAndItsLabelCoversTheField() throws Exception {
        ClientApp.create().register(Settings.class, new Settings());
        Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STOCK, "SMART", "USD");
        Source source = new Source(ibm, new Instrument2(272093, "MSFT", SecurityType.STOCK, "SMART", "USD"));

        PerformancePortfolioPanel panel = panel(source);
        PerformanceScenarioTraderConfig config = panel.getTraderConfig();
        long end = System.currentTimeMillis() + 20000;
        while (config.getReferenceContract() == null && System.currentTimeMillis() < end) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(20);
        }
        // saved, the next panel resolves it instead of reporting that none was saved
        assertEquals(QuoteElement.of(ibm), config.getReferenceContract());
        // the picker's label hides the text left in its field, and a press on it reaches the field
        ContractComboEditor editor = PerformancePortfolioPanel.contractEditorOf(panel).getContractEditor();
        JLabel label = editor.getLabelComponent();
        Component field = editor.getEditorComponent();
        assertTrue(label.isOpaque());
        assertEquals(field.getBackground(), label.getBackground());
        AtomicBoolean pressed = new AtomicBoolean();
        field.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                pressed.set(true);
            }
        });
        SwingUtilities.invokeAndWait(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
        assertTrue(pressed.get());
        panel.destroy();
    }

    @Test
    void theResolvedReferenceContractIsTheListedOneAndTheFieldLeftShowsThePickedContract() throws Exception {
        ClientApp.create().register(Settings.class, new Settings());
        // a position names the pair by its local symbol, the server's definition of it by its symbol
        Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STOCK, "SMART", "USD");
        Source source = new Source(new Instrument2(2001, "EUR.USD", SecurityType.CASH, "IDEALPRO", "USD"), acme);
        PerformancePortfolioPanel panel = panel(source);
        PerformanceScenarioTraderConfig config = panel.getTraderConfig();
        long end = System.currentTimeMillis() + 20000;
        while (config.getReferenceContract() == null && System.currentTimeMillis() < end) {
            SwingUtilities.invokeAndWait(() -> { });
            Thread.sleep(20);
        }
        QuoteElementCombo combo = PerformancePortfolioPanel.contractEditorOf(panel);
        // the saved reference contract, resolved by its id and exchange, is the pair listed once
        SwingUtilities.invokeAndWait(() -> PerformancePortfolioPanel.selectContracts(panel,
                new Instrument2[] { new Instrument2(2001, "EUR", SecurityType.CASH, "IDEALPRO", "USD") }));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, combo.getItemCount());
        assertEquals(2, config.getQuoteElements().size());

        // the stock picked from the list while the field has the focus: the field left shows it
        JFrame frame = new JFrame();
        JTextField other = new JTextField();
        frame.add(panel, BorderLayout.NORTH);
        frame.add(other, BorderLayout.SOUTH);
        SwingUtilities.invokeAndWait(() -> {
            frame.pack();
            frame.setVisible(true);
        });
        ContractComboEditor editor = combo.getContractEditor();
        focus(editor.getEditorComponent());
        SwingUtilities.invokeAndWait(() -> combo.setSelectedItem(QuoteElement.of(acme)));
        focus(other);
        assertEquals("ACME", editor.getEditText());
        SwingUtilities.invokeAndWait(frame::dispose);
        panel.destroy();
    }

    private static void focus(Component component) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!component.hasFocus() && System.currentTimeMillis() < end) {
            SwingUtilities.invokeAndWait(component::requestFocusInWindow);
            Thread.sleep(50);
        }
        assertTrue(component.hasFocus());
    }
}
