package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.FundamentalsContent;
import belvalio.WindowConfiguration;

import feature.company.fundamentals.logic.PortfolioFileWriter;
import feature.company.fundamentals.ui.FundamentalsPanel;

import jfix.ConidExchangePair;

/**
 * A fundamentals window that the workspace keeps (a FundamentalsContent of a predefined tab)
 * restores as a tab of the main window that holds the fundamentals panel of its contract.
 */
class FundamentalsTabRestoreTest extends StandInSupport
{
    @Test
    void aSavedFundamentalsWindowRestoresItsPanel() throws Exception {
        MainFrame main = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        WindowConfiguration window = new WindowConfiguration("Fundamentals", "1");
        window.setTabName("Fundamentals");
        window.setVisible(true);
        FundamentalsContent content = new FundamentalsContent();
        content.setConidExch(new ConidExchangePair(1001, "SMART"));
        window.addContent(content);
        SwingUtilities.invokeAndWait(() -> {
            app.getWorkspace().getWindowsSettings().addConfigurationUnique(window);
            app.getWindowManager().restoreWindows(0);
        });
        FundamentalsPanel panel = waitOnEdt(() -> find(main, FundamentalsPanel.class));
        assertEquals(1001, onEdt(() -> panel.getModel().getInstrument().conid()));
        // closing the tab lets the panel go
        runOnEdt(() -> {
            for (int i = 0; i < main.getTabCount(); i++) {
                if (main.getTab(i) instanceof PortfolioFileWriter) {
                    main.removeTab(main.getTab(i));
                }
            }
        });
        assertNull(onEdt(() -> find(main, FundamentalsPanel.class)));
        close(main);
    }
}
