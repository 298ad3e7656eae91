package feature.combo.roll;

/**
 * Enables the roll button while the panel holds an order that can roll and no roll is pending.
 */
class RollButtonUpdate implements Runnable {

    final ComboRolloverPanel panel;

    RollButtonUpdate(ComboRolloverPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (ComboRolloverPanel.buttonOf(panel) == null) {
            return;
        }
        ComboRolloverPanel.buttonOf(panel).setEnabled(
                panel.canRoll() && !ComboRolloverPanel.rollPendingOf(panel));
    }
}
