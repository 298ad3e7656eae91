package trader.common.factory;

import java.awt.Component;

import javax.swing.JOptionPane;

import trader.common.tag.TagDescription;

/**
 * Asks the user whether a window that is already open should be used again for what he asked to
 * open, instead of a new one.
 */
public class ReuseConfirmer {

    private static final ReuseConfirmer INSTANCE = new ReuseConfirmer();
    private static final TagDescription PROMPT = new TagDescription("Reuse_the_open_window_{0}?");

    public static ReuseConfirmer getInstance() {
        return INSTANCE;
    }

    /** Whether the user wants the open window of the given kind used again. */
    public boolean confirmReuse(TagDescription kind, Object window, Object selection) {
        return confirm(kind.getText(), window);
    }

    /** With no selection there is nothing to open in the window: it is used again without asking. */
    public boolean confirm(TagDescription kind, Object window, Object selection) {
        return selection == null || confirm(kind.getText(), window);
    }

    public boolean confirm(String name, Object window) {
        Component parent = window instanceof Component ? (Component) window : null;
        int answer = JOptionPane.showConfirmDialog(parent, PROMPT.format(name), name, JOptionPane.YES_NO_OPTION);
        return answer == JOptionPane.YES_OPTION;
    }
}
