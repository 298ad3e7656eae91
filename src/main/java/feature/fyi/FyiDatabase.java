package feature.fyi;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import trader.common.ComponentFactory;

import veldaren.ActionPanel;

/**
 * The FYI notifications that reach the user: the panel that the notification view clicks through,
 * and the dialogs that show a notification's text, one at a time for each text.
 */
final class FyiDatabase
{
    private static final FyiDatabase INSTANCE = new FyiDatabase();

    private ActionPanel actionPanel;

    private FyiDatabase()
    {
    }

    static FyiDatabase instance()
    {
        return INSTANCE;
    }

    ActionPanel getActionPanel()
    {
        return actionPanel;
    }

    void setActionPanel(ActionPanel panel)
    {
        this.actionPanel = panel;
    }

    /** Brings the dialog that shows the text to the front, or runs the task that shows it. */
    static void bringToFrontOrRun(String text, ComponentRunnable task)
    {
        for (Window window : Window.getWindows())
        {
            if (window instanceof JDialog && window.isShowing() && showsText(window, text))
            {
                window.toFront();
                return;
            }
        }
        task.run();
    }

    private static boolean showsText(Container container, String text)
    {
        Component pane = ComponentFactory.findComponent(container, JOptionPane.class);
        return pane != null && text != null && text.equals(((JOptionPane) pane).getMessage());
    }
}
