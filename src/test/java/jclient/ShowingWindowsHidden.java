package jclient;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * After each test class, hides the windows that it left showing, so that the next class (the
 * whole suite runs in one JVM, in any order) finds neither their dialogs nor their focus, and lets
 * the event thread run what the class's session still posted.
 * Registered for every class through junit-platform.properties.
 */
public class ShowingWindowsHidden implements AfterAllCallback
{
    @Override
    public void afterAll(ExtensionContext context) throws Exception {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing()) {
                    window.setVisible(false);
                }
            }
        });
        // what the class's closed session still posted to the event thread runs before the next class logs on
        if (StandInSupport.class.isAssignableFrom(context.getRequiredTestClass())) {
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(() -> { });
        }
    }
}
