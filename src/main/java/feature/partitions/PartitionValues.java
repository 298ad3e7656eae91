package feature.partitions;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import brokerage.PriceUtils;

import jalrotor.def.AccountSpec;

import jcolumn.UnrPnLColumn;
import jcolumn.portfolio.PositionView;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;

/**
 * The values of one partition that an account field is formatted from: the P&L its subscription
 * delivered. Made with no partition it stands for an empty placeholder.
 */
public class PartitionValues {
	private final Partition m_partition;
	private final Map<PortfolioPartitionPnLKind, Double> m_values;

	public PartitionValues(Partition partition) {
		this(partition, Collections.<PortfolioPartitionPnLKind, Double>emptyMap());
	}

	public PartitionValues(Partition partition, Map<PortfolioPartitionPnLKind, Double> values) {
		m_partition = partition;
		m_values = values.isEmpty() ? Collections.<PortfolioPartitionPnLKind, Double>emptyMap()
				: new EnumMap<PortfolioPartitionPnLKind, Double>(values);
	}

	public Partition getPartition() {
		return m_partition;
	}

	/** The value of the kind; Double.MAX_VALUE (the missing-amount marker) when none came. */
	public double getValue(PortfolioPartitionPnLKind kind) {
		Double value = m_values.get(kind);
		return value == null ? Double.MAX_VALUE : value.doubleValue();
	}

	/** The total P&L: realized plus unrealized; Double.MAX_VALUE when either is not known. */
	public double evaluate(CalcInput input) {
		double realized = getValue(PortfolioPartitionPnLKind.REALIZED_PNL);
		double unrealized = getValue(PortfolioPartitionPnLKind.UNREALIZED_PNL);
		return PriceUtils.isValid(realized) && PriceUtils.isValid(unrealized) ? realized + unrealized : Double.MAX_VALUE;
	}

	/**
	 * The market value of the positions that the view shows for the account (the partition's when
	 * it has one): unavailable while a position's value is not known, empty without positions.
	 */
	public Price evaluate(AccountSpec account, PositionView view, UnrPnLColumn.ShowState state) {
		AccountSpec owner = m_partition != null ? m_partition.getAccountSpec() : account;
		double total = 0;
		boolean any = false;
		for (PriceUtils position : jclient.ClientApp.instance().getPortfolio().getPositions()) {
			if (owner != null && position.getAccount() != null && !owner.equals(position.getAccount())) {
				continue;
			}
			double value = position.getMarketValue();
			if (!PriceUtils.isValid(value)) {
				return Price.UNAVAILABLE;
			}
			total += value;
			any = true;
		}
		return any ? new Price(total) : Price.EMPTY;
	}

	/**
	 * The total P&L, or the fallback value while it is not known; skipping empty partitions, one
	 * that has no P&L at all gives Double.MAX_VALUE.
	 */
	public double evaluate(double fallback, boolean skipEmpty, CalcInput input, Object source) {
		if (skipEmpty && m_values.isEmpty()) {
			return Double.MAX_VALUE;
		}
		double total = evaluate(input);
		return PriceUtils.isValid(total) ? total : fallback;
	}
}
