package feature.layoutlib;

import feature.layoutlib.json.data.IDataSupplier;

import java.awt.Dimension;

import javax.swing.JFrame;

import ji18n.Language;

/**
 * Opens the layout library: one window, showing the library's layouts first.
 */
public final class LayoutHelper
{
    private static JFrame window;
    private static LayoutBrowser browser;

    private LayoutHelper() {
    }

    /** Opens the library on its layouts (the server's); its My Layouts toggle shows the user's own. */
    public static void openEditor() {
        show(IDataSupplier.DataSupplierType.SERVER);
    }

    /** Lists the layouts of the library's current source again, opening it when it is closed. */
    public static void refreshLayouts() {
        show(browser == null ? IDataSupplier.DataSupplierType.LOCAL : LayoutBrowser.getSupplierType(browser));
    }

    private static synchronized void show(IDataSupplier.DataSupplierType type) {
        if (window == null) {
            browser = new LayoutBrowser();
            window = new JFrame(Language.get("Layout_Library"));
            window.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
            window.add(browser);
            window.setMinimumSize(new Dimension(800, 500));
            window.pack();
        }
        LayoutBrowser.loadLayouts(browser, type);
        window.setVisible(true);
        window.toFront();
    }

    static LayoutBrowser getBrowser() {
        return browser;
    }
}
