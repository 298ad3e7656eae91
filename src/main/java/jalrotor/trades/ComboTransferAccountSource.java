package jalrotor.trades;

import java.util.Set;

import feature.filestorage.AccountSource;

import jfix.AccountMarketValues;

/**
 * The accounts whose market values the combo transfers of a storage are valued with.
 */
final class ComboTransferAccountSource implements AccountSource {
	final ComboTransferStorage storage;

	ComboTransferAccountSource(ComboTransferStorage storage) {
		this.storage = storage;
	}

	@SuppressWarnings("unchecked")
	Set<AccountMarketValues> getAccounts() {
		return ComboTransferStorage.getAccountSet(storage);
	}
}
