package jclient;

import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * After each test class, hides the windows that it left showing, so that the next class (the
 * whole suite runs in one JVM, in any order) finds neither their dialogs nor their focus.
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
    }
}
