package jclient.page;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.MainFrame;

class HotkeyBindActionTest {

    @Test
    void aKeyBoundFromAWindowIsTakenByTheMainWindowUntilTheWindowIsUnbound() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClientApp app = ClientApp.create();
            MainFrame main = new MainFrame("main");
            app.register(MainFrame.class, main);
            app.register(PageActionHandler.class, new ActionHandler());
            JFrame quotes = new JFrame("quotes");
            JButton source = new JButton();
            quotes.add(source);

            new HotkeyBindAction(ApplicationMode.TRADING).actionPerformed(new ActionEvent(source, 0, "ctrl F5"));

            KeyStroke key = KeyStroke.getKeyStroke("ctrl F5");
            Object name = main.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(key);
            assertNotNull(name);
            Action bringToFront = main.getRootPane().getActionMap().get(name);
            assertNotNull(bringToFront);
            bringToFront.actionPerformed(new ActionEvent(main, 0, null));

            new HotkeyUnbindAction(ApplicationMode.TRADING).actionPerformed(new ActionEvent(source, 0, null));
            assertNull(main.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(key));
            quotes.dispose();
            main.dispose();
        });
    }
}
