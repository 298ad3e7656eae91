package feature.lineup;

import java.awt.Font;

import jclient.FontListener;

/**
 * Applies the daily lineup font to the window when the user changes it.
 */
final class WindowFontListener implements FontListener {
    private final DailyLineupWindow window;

    WindowFontListener(DailyLineupWindow window) {
        this.window = window;
    }

    @Override
    public void onFontChanged(Font font) {
        window.applyFont(font);
    }
}
