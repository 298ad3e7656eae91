package jalrotor.def;

import veldaren.ItemComboBox;

/**
 * The combo of the default account option: lists the accounts with the option's renderer.
 */
class DefaultAccountCombo extends ItemComboBox<Object>
{
    final AccountComboPanel owner;

    DefaultAccountCombo(AccountComboPanel owner)
    {
        this.owner = owner;
        setRenderer(AccountComboPanel.getRenderer());
    }
}
