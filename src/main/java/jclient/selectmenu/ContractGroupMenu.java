package jclient.selectmenu;

import javax.swing.JMenu;

/**
 * A labelled entry of a contract menu that holds the contracts of its group, with its
 * description as the tooltip.
 */
class ContractGroupMenu extends JMenu {

    ContractGroupMenu(String label, String description) {
        super(label);
        setToolTipText(description);
    }
}
