package jalrotor;

import feature.oats.dialog.DialogProvider;

/**
 * The account selector as the owner of the account history combo (MultipleAcctSelectionPanel's
 * shared dialog).
 */
class SelectorDialogProvider implements DialogProvider
{
}
