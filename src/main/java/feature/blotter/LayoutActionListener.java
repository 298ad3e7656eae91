/*
 * Runs a stored LayoutCallback through BlotterCommands.applyLayout on each action, so callbacks
 * such as ShowColumnsLayoutCallback can be bound to buttons.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LayoutActionListener implements ActionListener {
    private final LayoutCallback callback;
    final BlotterCommands owner;

    private LayoutActionListener(BlotterCommands blotterCommands, LayoutCallback layoutCallback) {
        this.owner = blotterCommands;
        this.callback = layoutCallback;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterCommands.applyLayout(this.owner, this.callback);
    }

    /**
     * The access argument is never read; it only makes this package-visible overload distinct from
     * the private constructor.
     */
    LayoutActionListener(BlotterCommands blotterCommands, LayoutCallback layoutCallback, LayoutActionAccess access) {
        this(blotterCommands, layoutCallback);
    }
}
