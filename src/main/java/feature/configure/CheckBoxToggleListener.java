package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxToggleListener implements ActionListener {
    final CommandBase owner;

    CheckBoxToggleListener(CommandBase owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int s = SymbolRegistry.flagB();
        boolean selected = CommandBase.getCheckBox(this.owner).isSelected();
        if (s == 0) {
            selected = !selected;
        }
        CommandBase.setListMode(this.owner, selected);

        if (s == 0) {
            // Turning list mode on also turns tree mode on, so list mode is not left standing with
            // tree mode off.
            if (CommandBase.isListMode(this.owner)) {
                CommandBase.setTreeMode(this.owner, true);
            }
        }

        CommandBase.refresh(this.owner);
    }
}
