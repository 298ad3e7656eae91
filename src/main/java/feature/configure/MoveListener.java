package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveListener implements ActionListener {
    final CommandBase owner;

    MoveListener(CommandBase owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int s = SymbolRegistry.flagA();
        if (s != 0) {
            // Outside tree mode the event is dropped without a refresh. In tree mode the table
            // follows the selector's index.
            if (!CommandBase.isTreeMode(this.owner)) {
                return;
            }
            CommandBase.getTable(this.owner).select(CommandBase.getSelector(this.owner).getSelectedIndex());
        }
        CommandBase.refresh(this.owner);
    }
}
