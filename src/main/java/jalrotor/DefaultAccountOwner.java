package jalrotor;

/**
 * The second shared account list (MultipleAcctSelectionPanel.getOtherCache), kept apart from the
 * default one so that its selectors load and select on their own.
 */
class DefaultAccountOwner extends AccountOwner
{
}
