package feature.search.local.locator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.search.SearchListener;

import jalrotor.AccountPanel;

import jclient.ClientApp;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The search's account locator: a value the open account window shows is found (one result), a
 * name it does not show is reported as an error.
 */
class AccountLocatorTest
{
    @TempDir
    Path installDir;

    @Test
    void findsAnAccountValueOfTheOpenWindow() throws Exception
    {
        System.setProperty("jclient.install.dir", installDir.toString());
        ClientApp app = ClientApp.create();
        app.register(belvalio.Settings.class, new belvalio.Settings());
        app.getSettings().getWorkspaces().applyFontSettings(app);
        List<String> heard = new ArrayList<>();
        SearchListener listener = new SearchListener() {
            @Override
            public void onResult(int count) {
                heard.add("result " + count);
            }

            @Override
            public void onError(String message) {
                heard.add("error " + message);
            }
        };
        SwingUtilities.invokeAndWait(() -> AccountPanel.open(app));
        try {
            SwingUtilities.invokeAndWait(() -> new AccountLocator("NetLiquidation").locate(null, listener));
            SwingUtilities.invokeAndWait(() -> new AccountLocator("NoSuchValue").locate(null, listener));
            assertEquals(List.of("result 1", "error Account parameter not found:NoSuchValue"), heard);
        } finally {
            SwingUtilities.invokeAndWait(() -> app.lookup(AccountPanel.class).dispose());
            System.clearProperty("jclient.install.dir");
        }
        assertNull(app.workspace().accountWindow().findComponent("NetLiquidation", 1));
    }
}
