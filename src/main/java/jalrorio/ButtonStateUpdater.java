/*
 * Callback that enables the panel's action button from a Boolean status, then copies the main
 * button's enabled state onto the mirror button.
 */
package jalrorio;

import javax.swing.JButton;

import jalrotor.models.Callback;

class ButtonStateUpdater implements Callback<Boolean> {
    final ComboPanelHook owner;

    ButtonStateUpdater(ComboPanelHook owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Boolean status) {
        String[] flags = Combo.currentFlags();
        JButton button = ComboPanel.getActionButton(owner.context.panel);
        // A null status throws on unboxing. A true status still needs a selected row when the
        // panel requires a selection; getSelectedRow returns -1 with none, which disables the
        // button.
        boolean enableCreate = status;
        if (flags == null && enableCreate) {
            if (ComboPanel.requiresSelection(owner.context.panel)) {
                enableCreate = ComboPanel.getTable(owner.context.panel).getSelectedRow() >= 0;
            } else {
                enableCreate = true;
            }
        }
        button.setEnabled(enableCreate);
        ComboPanel.getMirrorButton(owner.context.panel).setEnabled(ComboPanel.getMainButton(owner.context.panel).isEnabled());
    }
}
