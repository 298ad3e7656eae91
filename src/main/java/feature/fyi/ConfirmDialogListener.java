/*
 * Reacts to a confirmation dialog: OK shows the FYI message over the panel, and Cancel runs the
 * supplied action.
 */
package feature.fyi;

import feature.selector.menu.DialogListener;

import veldaren.ContentPanel;

final class ConfirmDialogListener implements DialogListener
{

    final ContentPanel panel;
    final String message;
    final Runnable onCancelAction;
    /**
     * Set after the first answer is handled, so later OK or Cancel calls do nothing and at most
     * one of the two actions runs.
     */
    boolean done;

    ConfirmDialogListener(ContentPanel panel, String message,
            Runnable onCancelAction)
    {
        this.panel = panel;
        this.message = message;
        this.onCancelAction = onCancelAction;
        done = false;
    }

    @Override
    public void onOK()
    {
        if (done)
        {
            return;
        }

        FyiDialogs.show(panel, message);
        done = true;
    }

    @Override
    public void onCancel()
    {
        if (done)
        {
            return;
        }

        onCancelAction.run();
        done = true;
    }
}
