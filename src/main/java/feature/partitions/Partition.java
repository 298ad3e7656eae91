package feature.partitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * One part of a partitioned account: the account itself or one of its models, with the partitions
 * below it. A model partition trades through its own contract id.
 */
public class Partition {
	private final int m_id;
	private final AccountSpec m_accountSpec;
	private final int m_contractId;
	private final List<Partition> m_children = new ArrayList<Partition>();

	public Partition(int id, AccountSpec accountSpec, int contractId) {
		m_id = id;
		m_accountSpec = accountSpec;
		m_contractId = contractId;
	}

	public int getId() { return m_id; }
	public AccountSpec getAccountSpec() { return m_accountSpec; }
	public int contractId() { return m_contractId; }

	/** The model of a model partition, else the account code. */
	public String getName() {
		return m_accountSpec == null ? "" : m_accountSpec.getName();
	}

	public String getDisplayName() {
		return m_accountSpec == null ? "" : m_accountSpec.getDisplayName();
	}

	public boolean isModel() {
		return m_accountSpec != null && m_accountSpec.isModel();
	}

	/** The partitions below this one, in the order they were added; the list is read-only. */
	public List<Partition> getChildren() {
		synchronized (m_children) {
			return Collections.unmodifiableList(new ArrayList<Partition>(m_children));
		}
	}

	public void addChild(Partition child) {
		synchronized (m_children) {
			m_children.add(child);
		}
	}

	@Override
	public String toString() {
		return "Partition[" + m_id + " " + (m_accountSpec == null ? "" : m_accountSpec.getLabel()) + "]";
	}
}
