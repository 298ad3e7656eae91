package qmor.orderui;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;

import jutils.Log;

/**
 * Warnings about an order edit that are collected and reported together, and the label styles
 * of the order editing rows.
 */
public class OrderEditWarnings {
    private static final Color ACCENT = new Color(0, 102, 204);

    private final List<String> pending = new ArrayList<>();

    public synchronized void add(String warning) {
        pending.add(warning);
    }

    /** Reports the collected warnings once and forgets them. */
    static void flushWarnings(OrderEditWarnings warnings) {
        List<String> flushed;
        synchronized (warnings) {
            flushed = new ArrayList<>(warnings.pending);
            warnings.pending.clear();
        }
        for (String warning : flushed) {
            Log.warning(warning);
        }
    }

    /** @return the color of the labels of editable rows */
    static Color getAccentColor() {
        return ACCENT;
    }

    /** @return the color of the labels of rows that cannot be edited */
    static Color getMutedColor() {
        Color disabled = UIManager.getColor("Label.disabledForeground");
        return disabled != null ? disabled : Color.GRAY;
    }

    static Font getPlainFont() {
        Font font = UIManager.getFont("Label.font");
        return font != null ? font.deriveFont(Font.PLAIN) : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    static Font getBoldFont() {
        return getPlainFont().deriveFont(Font.BOLD);
    }
}
