package feature.fyi;

import java.awt.Component;

import jutils.Dialogs;

/**
 * Shows an FYI text in a message dialog over the component it belongs to.
 */
final class FyiDialogs
{
    private FyiDialogs()
    {
    }

    static void show(Component owner, String text)
    {
        Dialogs.showMessage(owner, text);
    }
}
