package feature.partitions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Order;

/**
 * One part of a partitioned account: the account itself or one of its models, with the partitions
 * below it. A model partition trades through its own contract id.
 */
public class Partition implements portfolio.ContractEntry {
	private final int m_id;
	private final AccountSpec m_accountSpec;
	private final int m_contractId;
	private final List<Partition> m_children = new ArrayList<Partition>();
	private volatile double m_partitionLeverage = Double.NaN;
	private volatile double m_investmentRuleLeverage = Double.NaN;
	private volatile double m_maxLeverageOffsetInPct = Double.NaN;
	private volatile Date m_nextRebalanceDate;
	private volatile jmarketrules.TickRules m_share;
	private volatile talrenex.calc.Price m_pnl = talrenex.calc.Price.UNDEFINED;

	public Partition(int id, AccountSpec accountSpec, int contractId) {
		m_id = id;
		m_accountSpec = accountSpec;
		m_contractId = contractId;
	}

	public int getId() { return m_id; }
	public AccountSpec getAccountSpec() { return m_accountSpec; }
	/** The account or model the partition stands for, as its rows are keyed by. */
	public AccountSpec getKey() { return m_accountSpec; }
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

	/** The session's orders for this partition's account or model. */
	public List<Order> getOrders() {
		List<Order> orders = new ArrayList<Order>();
		ClientApp app = ClientApp.instance();
		if (app != null && m_accountSpec != null) {
			for (OpenOrder order : app.orders()) {
				if (m_accountSpec.equals(order.getAccountSpec())) {
					orders.add(order);
				}
			}
		}
		return orders;
	}

	/** The orders of the partition that were sent and are not over yet. */
	public int getPendingOrderCount() {
		int count = 0;
		for (Order order : getOrders()) {
			if (order.isCancellable()) {
				count++;
			}
		}
		return count;
	}

	// The leverage figures and the next rebalance date are those the partition was last given; NaN
	// and null until then.
	public double getPartitionLeverage() { return m_partitionLeverage; }
	public void setPartitionLeverage(double leverage) { m_partitionLeverage = leverage; }
	public double getInvestmentRuleLeverage() { return m_investmentRuleLeverage; }
	public void setInvestmentRuleLeverage(double leverage) { m_investmentRuleLeverage = leverage; }
	public double getMaxLeverageOffsetInPct() { return m_maxLeverageOffsetInPct; }
	public void setMaxLeverageOffsetInPct(double pct) { m_maxLeverageOffsetInPct = pct; }
	public Date getNextRebalanceDate() { return m_nextRebalanceDate; }
	public void setNextRebalanceDate(Date date) { m_nextRebalanceDate = date; }
	/** The fraction of its parent that the partition holds; null when none was given. */
	public jmarketrules.TickRules getShare() { return m_share; }
	public void setShare(jmarketrules.TickRules share) { m_share = share; }
	/** The partition's P&L, with the day's change; UNDEFINED until the server sends it. */
	public talrenex.calc.Price getPnl() { return m_pnl; }
	public void setPnl(talrenex.calc.Price pnl) { m_pnl = pnl; }
}
