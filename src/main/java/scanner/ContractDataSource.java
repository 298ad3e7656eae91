package scanner;

import java.util.List;

/**
 * Keeps data for the contracts of a scan's results: it is started, told of events, asked for a
 * contract's data, flushed, trimmed to the current results and shut down.
 */
public interface ContractDataSource
{
	boolean isReady();

	/** The targets fed by this source; null for none. */
	List<Target> getTargets();

	void onEvent(ContractData e);

	void onStart();

	ContractData findByContract(Contract c);

	void flush();

	/** Drops the data of contracts that are not among the given ones. */
	void retainAll(Contracts contracts);

	void shutdown();
}
