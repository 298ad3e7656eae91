package feature.partitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The partitions that a selector offers: the root account, and the accounts and models below it.
 */
public class PartitionStrategies {
	private final Partition m_rootAccount;
	private final List<Partition> m_accounts;

	public PartitionStrategies(Partition rootAccount, List<Partition> accounts) {
		m_rootAccount = rootAccount;
		m_accounts = Collections.unmodifiableList(new ArrayList<Partition>(accounts));
	}

	public Partition getRootAccount() { return m_rootAccount; }
	public List<Partition> getAccounts() { return m_accounts; }
}
