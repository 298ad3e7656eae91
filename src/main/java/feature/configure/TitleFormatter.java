package feature.configure;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import twslaunch.veldaren.TitleInfo;
import veldaren.TitleBarBase;

/**
 * Makes the title that the settings window's title bar shows from the window's own title, and
 * shows it again on the bar when asked (a font change, through FontChangeRefresher).
 */
class TitleFormatter {
    final TitleBarBase titleBar;

    TitleFormatter(TitleBarBase titleBar) {
        this.titleBar = titleBar;
    }

    /** The title of the frame or dialog; an empty title for another window or none. */
    static TitleInfo titleInfo(Window window) {
        String title = null;
        if (window instanceof Frame) {
            title = ((Frame) window).getTitle();
        } else if (window instanceof Dialog) {
            title = ((Dialog) window).getTitle();
        }
        return new TitleInfo(title == null ? "" : title);
    }

    static void refresh(TitleFormatter formatter) {
        formatter.titleBar.refresh();
    }
}
