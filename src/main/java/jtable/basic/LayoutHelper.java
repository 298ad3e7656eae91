package jtable.basic;

import java.util.Set;

import javax.swing.JDialog;

/**
 * A table that keeps the dialogs it opened, so they close with it.
 */
public interface LayoutHelper {
    void addDialog(JDialog dialog);

    void removeDialog(JDialog dialog);

    Set<JDialog> getDialogs();
}
