package jalrotor;

/**
 * The kind of an item of the account combo: an account, a group, a money manager's account, or
 * the entry that stands for any account.
 */
public enum NewAccountSelectionUtil$AccountComboItemTag
{
	ACCOUNT,
	ANY,
	GROUP,
	MONEY_MANAGER_ACCOUNT
}
