package jutils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

import ji18n.Language;

import twslaunch.ji18n.Localizer;
import twslaunch.veldaren.html.HtmlComponentFactory;
import twslaunch.trader.common.about.AboutInfo;

/**
 * Provides functionality needed to print a Swing component
 */
public class ComponentPrinter implements Printable {
    /**
     * The component is printed on a single page, scaled to fit.
     */
    private final Component component;

    public static void printComponent(Component component) {
        new ComponentPrinter(component).showPrintDialog();
    }

    private ComponentPrinter(Component component) {
        this.component = component;
    }

    /**
     * Shows the Print dialog windows.
     */
    private void showPrintDialog() {
        try {
            PrinterJob job = PrinterJob.getPrinterJob();
            PageFormat defaultFormat = job.defaultPage();            // default format

            PageFormat pf = job.pageDialog(defaultFormat);           // user override
            // pageDialog returns the original PageFormat object unchanged when the user cancels.
            if (pf == defaultFormat) {                               // user cancel
               return;
            }
            job.setPrintable(this, pf);              // register handler
            // printDialog returns false when the user cancels.
            if (job.printDialog()) {           // get permission to print
                job.print();                              // print the component
            }

        }
        catch (Throwable ex) {
            // Every failure, including Errors, is routed here and always logged.
            reportPrintError(ex, component);
        }
    }

    /**
     * Handles printing exception
     *
     * @param ex exception
     * @param component component
     */
    public static final void reportPrintError(Throwable ex, Component component) {
        // A dialog is shown only for an NPE raised in Windows peer event handling on a 1.5
        // runtime. All other failures are only logged. Matching by class name excludes subclasses.
        if ("java.lang.NullPointerException".equals(ex.getClass().getName())) {
            StringWriter stackTrace = new StringWriter();
            ex.printStackTrace(new PrintWriter(stackTrace));
            if (stackTrace.toString().contains(
                        "sun.awt.windows.WComponentPeer.nativeHandleEvent")) {
                String version = System.getProperty("java.version");
                if (version.startsWith("1.5")) {
                    // The version is replaced by a message key. createMessagePanel formats that
                    // key with the JRE version and the application version as arguments.
                    version = "Printing_not_supported_jre_1_5";
                    JOptionPane.showMessageDialog(
                        component, createMessagePanel(version),
                        Language.getString("Printing_error"),
                        JOptionPane.ERROR_MESSAGE);
                }
            }
        }

        Log.error(ex);
    }

    /**
     * Returns a panel that contains the java version and trader version message
     *
     * @param message message
     * @return panel
     */
    private static JPanel createMessagePanel(String message) {
        String jre =  System.getProperty( "java.version");
        String trader = AboutInfo.current().getVersion();
        message = Localizer.format(message, new String[] {jre, trader});
        JComponent errorText =
                HtmlComponentFactory.getInstance().createComponent(
                    message, new ErrorDialogListener());
        // A null background makes the component use its parent's background.
        errorText.setBackground(( null));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(errorText,  "Center");
        return panel;
    }

    /**
     * Prints a single page
     */
    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex)
    throws PrinterException
    {
        boolean scalePage = true;
        if (scalePage)
        {
            return printScaledPage(g, pf, pageIndex);
        }
        else
        {
            return paintPage(g, pf, pageIndex);
        }
    }

    private int paintPage(Graphics g, PageFormat pf, int pageIndex)
        throws PrinterException
    {
        if (pageIndex > 0 )
        {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2d = (Graphics2D)g;

        // move top-left corner to imagable area origin
        g2d.translate( pf.getImageableX(), pf.getImageableY());

        disableDoubleBuffering( component);
        component.paint(g2d);
        enableDoubleBuffering( component);
        return PAGE_EXISTS;
    }

    private int printScaledPage(Graphics g, PageFormat pf, int pageIndex)
        throws PrinterException
    {
        // Only page 0 exists, whatever the component's size.
        if (pageIndex > 0 )
        {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2d = (Graphics2D)g;

        // move top-left corner to imagable area origin
        g2d.translate( pf.getImageableX() + 5, pf.getImageableY() + 18);

        AffineTransform toScale = new AffineTransform();
        toScale.translate(0,0);
        // scale for paper size
        double scale = Math.min(
            (pf.getImageableWidth() - 5) / component.getWidth(),
            (pf.getImageableHeight() - 18) / component.getHeight());
        // The smaller ratio fits both dimensions and keeps the aspect ratio. For example, a
        // 468x648 area left after the offset and a 936x400 component give min(0.5, 1.62) = 0.5.
        g2d.scale( scale, scale);

        // The RepaintManager flag is shared by the components it manages. It is set back to true
        // afterwards, not to its earlier value.
        disableDoubleBuffering( component);
        component.print(g2d);
        enableDoubleBuffering( component);
        return PAGE_EXISTS;
    }

    /**
     * Turns double buffering off globally.
     */
    private static void disableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);

        currentManager.setDoubleBufferingEnabled(false);
    }

    /** Re-enables double buffering globally. */
    private static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);

        currentManager.setDoubleBufferingEnabled(true);
    }
}
