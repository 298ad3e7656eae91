package jalrotor.def;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the option's manager each time another account is chosen in the combo.
 */
class ComboSelectionListener implements ActionListener
{
    final AccountComboPanel owner;

    ComboSelectionListener(AccountComboPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.notifyChanged();
    }
}
