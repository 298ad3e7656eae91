package jalrotor;

/**
 * What the partition selector lists: only All, only models, only accounts, or models and accounts.
 */
public enum PartitionSelectorDataModel$ModelType
{
	ONLY_ALL,
	ONLY_MODELS,
	ONLY_UACCOUNTS,
	MIX_OF_MODELS_AND_ACCOUNTS
}
