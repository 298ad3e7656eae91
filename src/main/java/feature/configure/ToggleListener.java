package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {
    final CommandBase owner;

    ToggleListener(CommandBase owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int s = SymbolRegistry.flagA();
        boolean treeMode = CommandBase.isTreeMode(this.owner);
        if (s != 0) {
            treeMode = !treeMode;
        }
        CommandBase.setTreeMode(this.owner, treeMode);
        if (s != 0) {
            if (CommandBase.isTreeMode(this.owner)) {
                // After switching into tree mode, the table follows the selector's index, so both
                // views show the same entry.
                CommandBase.getTable(this.owner).select(CommandBase.getSelector(this.owner).getSelectedIndex());
            }
        }
        CommandBase.refresh(this.owner);
    }
}
