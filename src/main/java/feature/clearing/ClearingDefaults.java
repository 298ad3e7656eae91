package feature.clearing;

/**
 * The clearing that a new order of an advisor or multi-account session starts with: a clearing
 * by name, a backup clearing for when that one is not set, else an account.
 */
public class ClearingDefaults {
	private String clearingName;
	private String backupClearingName;
	private String account;

	public String getClearingName() {
		return clearingName;
	}

	public void setClearingName(String clearingName) {
		this.clearingName = clearingName;
	}

	public String getBackupClearingName() {
		return backupClearingName;
	}

	public void setBackupClearingName(String backupClearingName) {
		this.backupClearingName = backupClearingName;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
