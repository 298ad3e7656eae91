/*
 * ActionMenuItem built from an Action that moves the displayed mnemonic to an occurrence of its
 * letter that starts a word, takes its visibility from a TraderAction, and can record its screen
 * bounds. Each action listener created adds a binding from ActionBinder to a Disposables chain,
 * which finalize releases after detaching the action.
 */
package jutils;

import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import feature.selector.Disposables;

import pelbetec.ActionBoundsProvider;

import trader.action.TraderAction;

import twslaunch.trader.common.AccountSearchListener;

public class MnemonicMenuItem extends ActionMenuItem implements ActionBoundsProvider {
    /**
     * Grows by one binding each time createActionPropertyChangeListener runs; released only in
     * finalize.
     */
    private Disposables shortcutHandle;
    private boolean trackBounds;
    /**
     * Null until setBounds runs with tracking on; holds screen coordinates.
     */
    private Rectangle lastBounds;

    @Override
    public Rectangle actionBounds() {
        return this.lastBounds;
    }

    public void setTrackBounds(boolean trackBounds) {
        this.trackBounds = trackBounds;
    }

    public MnemonicMenuItem(Action a) {
        super(a);
        setText(getText());
        // When naming is enabled, the component takes the name of the action's key.
        if (Log.isNamingEnabled() && (a instanceof TraderAction)) {
            setName(((TraderAction) a).getKey().getName());
        }
    }

    @Override
    public void finalize() throws Throwable {
        setAction(null);
        Log.release(this.shortcutHandle);
        super.finalize();
    }

    @Override
    public void setDisplayedMnemonicIndex(int mnemonicIndex) throws IllegalArgumentException {
        super.setDisplayedMnemonicIndex(adjustMnemonicIndex(getText(), mnemonicIndex));
    }

    /**
     * Index unchanged when Log.hasText rejects the text or the index is negative or past the end.
     * Example: "Save As" with index 1 ('a') searches for 'a' either case, finds index 1 after 'S',
     * then index 5 after a space, and returns 5.
     */
    public static int adjustMnemonicIndex(String text, int mnemonicIndex) {
        if (!Log.hasText(text) || mnemonicIndex < 0) {
            return mnemonicIndex;
        }
        if (mnemonicIndex >= text.length()) {
            return mnemonicIndex;
        }
        int index = findMnemonicWordStart(text, text.charAt(mnemonicIndex));
        return index != -1 ? index : mnemonicIndex;
    }

    // Prefers an occurrence of the key that starts a word; falls back to the first occurrence.
    private static int findMnemonicWordStart(String text, char key) {
        int i = findFirstMnemonic(text, key);
        // Index 0 already starts a word, and returning here also keeps charAt(i - 1) in range.
        if (i == 0) {
            return i;
        }
        while (i != -1) {
            if (text.charAt(i - 1) == ' ') {
                return i;
            }
            // No room for a later occurrence after the last character, so the first occurrence is
            // used.
            if (i + 1 >= text.length()) {
                return findFirstMnemonic(text, key);
            }
            i = indexOfEitherCase(text, key, i + 1);
        }
        return findFirstMnemonic(text, key);
    }

    private static final int findFirstMnemonic(String text, char key) {
        return indexOfEitherCase(text, key, 0);
    }

    /**
     * Case-insensitive search from fromIndex that returns the earlier of the upper- and lower-case
     * hits, or -1 when neither occurs.
     */
    private static final int indexOfEitherCase(String text, char c, int fromIndex) {
        int upper = text.indexOf(Character.toUpperCase(c), fromIndex);
        int lower = text.indexOf(Character.toLowerCase(c), fromIndex);
        if (upper != -1 && lower != -1) {
            return Math.min(upper, lower);
        }
        if (upper != -1) {
            return upper;
        }
        return lower;
    }

    @Override
    protected void configurePropertiesFromAction(Action a) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        super.configurePropertiesFromAction(a);
        if (launchArgs != null) {
            if (!(a instanceof TraderAction)) {
                return;
            }
            a = (TraderAction) a;
        }
        setVisible(((TraderAction) a).isVisible());
    }

    @Override
    protected final PropertyChangeListener createActionPropertyChangeListener(Action a) {
        AccountSearchListener j = ActionBinder.bind(this, a);
        this.shortcutHandle = Disposables.add(this.shortcutHandle, j);
        return super.createActionPropertyChangeListener(a);
    }

    /**
     * When tracking, the origin is converted from parent to screen coordinates and stored with the
     * given widthx and widthy as the size.
     */
    @Override
    public void setBounds(int x, int y, int widthx, int widthy) {
        super.setBounds(x, y, widthx, widthy);
        if (this.trackBounds) {
            Point p = new Point(x, y);
            SwingUtilities.convertPointToScreen(p, getParent());
            this.lastBounds = new Rectangle(p.x, p.y, widthx, widthy);
        }
    }
}
