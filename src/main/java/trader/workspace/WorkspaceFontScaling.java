/*
 * Sizes windows for the font scale of the screen area they sit on, and queues font changes to run
 * after a window is set up. computeScaleFactor takes the screen area at the window's location and
 * asks FontScaleUtil.getScaleForType for the factor. scaleWindow applies the scaled size to a
 * ClientWindow's bounds. applyScaleFactor and scheduleFontAdjust queue FontScaleInitTask or
 * FontSizeInitTask as post-processors, and these tasks reach the client through getClient.
 */
package trader.workspace;

import feature.font.FontMetricsUtil;
import feature.font.FontType;
import feature.font.FontAware;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import jclient.ClientApp;
import jclient.ClientWindow;

import belvalio.ScaleFactor;

import veldaren.SizableWindow;

import jutils.Log;

import trader.common.PostProcessable;
import trader.common.PostProcessor;
import trader.workspace.predefined.ScreenAreaFinder;
import trader.workspace.predefined.ScaleSize;

public class WorkspaceFontScaling {

    private static ClientApp clientInstance() {
        return ClientApp.getInstance();
    }

    public void fitWindowToDefaultSize(SizableWindow window) {
        Dimension dim = window.getDefaultWindowSize();
        FontType fontType = null;
        // A default size that is itself FontAware supplies the font type in preference to the
        // window's own.
        if (dim instanceof FontAware)
            fontType = ((FontAware) dim).getFontType();
        else if (window instanceof FontAware)
            fontType = ((FontAware) window).getFontType();
        if (fontType != null) { // scalable window
            // Account frames get the unscaled size now; both the scaling and the font step are
            // deferred to FontSizeInitTask, which calls scaleWindow later.
            if (fontType == FontType.ACCOUNT_FRAME) {
                scheduleFontAdjust(window, fontType, dim);
                window.setSize(dim.width, dim.height);
            } else {
                // Other scalable windows are resized at once, and the font step of the result is
                // then queued.
                ScaleFactor resize = scaleWindow(window, fontType, dim);
                applyScaleFactor(window, resize);
            }
        } else {
            window.setSize(dim.width, dim.height);
        }
    }

    // schedules a task that fits the window font to the given size
    private void scheduleFontAdjust(SizableWindow window, FontType fontType, Dimension dim) {
        FontSizeInitTask post = new FontSizeInitTask(window, fontType, dim);
        scheduleInitTask(window, post);
    }

    public void applyGlobalFontScale(SizableWindow window) {
        if (clientInstance().isReady() && clientInstance().getMainWindow() != null
                && clientInstance().getMainWindow().getLayout() != null
                && clientInstance().getMainWindow().getLayout().getPanel() != null) {
            // Every null check above must pass, otherwise nothing is applied.
            int step = clientInstance().getMainWindow().getLayout().getPanel().getZoom().getFontStep();
            Font font = FontType.GLOBAL.font();
            // For a global font of size 12 and a zoom step of 2, newFont has size 10, and the step
            // of 2 is stored on the factor.
            Font newFont = font.deriveFont((float) font.getSize() - step);
            ScaleFactor factor = new ScaleFactor(FontMetricsUtil.getScaleRatio(newFont, font));
            factor.setStep(step);
            applyScaleFactor(window, factor);
        }
    }

    public void applyScaleFactor(SizableWindow window, ScaleFactor resize) {
        // Only checks that scaling is allowed; FontScaleInitTask checks that it is also active
        // when it runs.
        if (!FontScaleUtil.isScalingEnabled() || resize.getStep() <= 0)
            return;
        // A ClientWindow titled "Activity Monitor", matched ignoring case, is excluded; windows
        // that are not ClientWindows count as scalable.
        if (!isScalable(window))
            return;
        FontScaleInitTask post = new FontScaleInitTask(window, resize);
        scheduleInitTask(window, post);
    }

    private void scheduleInitTask(SizableWindow window, PostProcessor post) {
        // Only windows that provide a font type and accept post-processors get the task. This
        // guarantees the FontAware cast in FontScaleInitTask. Other windows are logged and
        // skipped.
        if ((window instanceof FontAware) && (window instanceof PostProcessable))
            ((PostProcessable) window).addPostProcessor(post);
        else
            Log.error("initialization task not scheduled"
                    + ", window (" + window.getClass().getName() + ") knows nothing about font and/or initialization task");
    }

    public ScaleFactor getScaleFactor(ClientWindow window, Dimension preferredSize) {
        return scaleWindow(window, window.getFontType(), preferredSize);
    }

    public ScaleFactor scaleWindow(SizableWindow window, FontType fontType, Dimension preferedSize) {
        if (!(window instanceof ClientWindow)) {
            // Windows that are not ClientWindows just get the preferred size, and the method
            // returns NO_SCALE.
            window.setSize(preferedSize.width, preferedSize.height);
        } else {
            ClientWindow guiWindow = (ClientWindow) window;
            ScaleFactor factor = computeScaleFactor(guiWindow.getLocation(), fontType, preferedSize);
            // With step 0 the preferred size is kept; the location in the bounds stays and only
            // width and height change.
            Dimension scaledSize = (factor.getStep() > 0) ? factor.scale(preferedSize) : preferedSize;
            Rectangle scaledBounds = guiWindow.getBounds();
            scaledBounds.width = scaledSize.width;
            scaledBounds.height = scaledSize.height;
            guiWindow.setBounds(scaledBounds);
            return factor;
        }
        return FontScaleUtil.NO_SCALE;
    }

    public Dimension getScaledSize(ClientWindow frame, FontType fontType, Dimension size) {
        ScaleFactor factor = computeScaleFactor(frame.getLocation(), fontType, size);
        // Same sizing as scaleWindow, but the size is only returned and nothing is applied to the
        // frame.
        return (factor.getStep() <= 0) ? size : factor.scale(size);
    }

    /** As getScaledSize, for any window: the size scaled for the font where the window stands. */
    public Dimension computeSize(java.awt.Window window, FontType fontType, Dimension size) {
        ScaleFactor factor = computeScaleFactor(window.getLocation(), fontType, size);
        return (factor.getStep() <= 0) ? size : factor.scale(size);
    }

    public int getScaledWidth(FontType type, int width) {
        Dimension unscaledSize = new Dimension(width, 0);
        // Uses the screen area found at point (1, 1) rather than a window's location; height 0
        // leaves only the width meaningful.
        ScaleFactor factor = computeScaleFactor(new Point(1, 1), type, unscaledSize);
        int newWidth = (factor.getStep() > 0) ? factor.scale(unscaledSize).width : unscaledSize.width;
        return newWidth;
    }

    /**
     * Returns scale factor for given window.
     *
     * @param location      location where window appears
     * @param fontType      type of the font adjustement is requested for
     * @param unscaledSize  unscaled size of the window
     * @return scale factor
     */
    private static ScaleFactor computeScaleFactor(Point location, FontType fontType, Dimension unscaledSize) {
        // A 1x1 rectangle at the location picks the screen area under the window's top-left
        // corner.
        return FontScaleUtil.getScaleForType(fontType,
                ScreenAreaFinder.getInstance().getArea(new Rectangle(location, new Dimension(1, 1))),
                ScaleSize.of(unscaledSize.width, unscaledSize.height));
    }

    private static boolean isScalable(SizableWindow ctrl) {
        if (!(ctrl instanceof ClientWindow))
            return true;
        ClientWindow win = (ClientWindow) ctrl;
        if ("Activity Monitor".equalsIgnoreCase(win.getTitle()))
            return false;
        return true;
    }

    // gives the init tasks access to the client
    static ClientApp getClient() {
        // Package-level access for FontScaleInitTask and FontSizeInitTask.
        return clientInstance();
    }

}
