package veldaren.contract;

import java.awt.Window;

/**
 * What a ChangeDialogView works on: the panel whose registry hears of added contracts, the list
 * they are added to, and the window the view belongs to.
 */
class DialogViewTarget
{
    final ContractListPanel owner;
    final DeltaListModel target;
    final Window window;

    DialogViewTarget(ContractListPanel owner, DeltaListModel target, Window window)
    {
        this.owner = owner; this.target = target; this.window = window;
    }
}
