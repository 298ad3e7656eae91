package talrenex;

import java.awt.Font;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import feature.font.FontType;

import jclient.FontListener;

/**
 * A window that shows execution tables (the trade log). Its tables take the window's font type
 * and are told when the window's font changes.
 */
public class ExecWindow extends JFrame {
    private final List<FontListener> fontListeners = new CopyOnWriteArrayList<FontListener>();
    private FontType fontType = FontType.TRADE_LOG;

    public ExecWindow() {
    }

    public ExecWindow(final String title) {
        super(title);
    }

    public FontType getFontType() {
        return fontType;
    }

    /** A new font type is told to the listeners, with the smaller font that the tables show. */
    public void setFontType(final FontType fontType) {
        this.fontType = fontType;
        fireFontChanged(fontType.smallerFont());
    }

    public void addFontListener(final FontListener listener) {
        fontListeners.add(listener);
    }

    public void removeFontListener(final FontListener listener) {
        fontListeners.remove(listener);
    }

    protected void fireFontChanged(final Font font) {
        for (FontListener listener : fontListeners) {
            listener.onFontChanged(font);
        }
    }
}
