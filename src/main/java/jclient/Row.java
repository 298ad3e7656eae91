package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JTable;

import jalrotor.def.AccountSpec;

import jtable.row.GroupIdentity;
import jtable.row.RowItem;

/**
 * A row of a portfolio table that sums up the rows under it: a group of positions (by underlying,
 * by security type), an account, a model or a sleeve. The values of its columns are the totals of
 * its child rows; a total, once read, is kept until updateTotals() works it out again.
 */
public class Row extends RowBase implements PortfolioRow
{
	private final Map<ValueSupplier, Double> totals = new ConcurrentHashMap<ValueSupplier, Double>();
	private volatile AccountSpec accountSpec;
	private volatile String identity;
	private volatile GroupIdentity groupIdentity;
	private volatile RowItem item;

	/**
	 * A row of the given table or row model.
	 */
	public Row(Object model) {
		super(model);
	}

	/**
	 * A row of the given table or row model that belongs to the account, model or account group.
	 */
	public Row(Object model, AccountSpec accountSpec) {
		super(model);
		this.accountSpec = accountSpec;
	}

	@Override
	public AccountSpec getAccountSpec() {
		return accountSpec;
	}

	/**
	 * The account, model or account group of the row: the one that rows made under it take.
	 */
	public AccountSpec getSpec() {
		return accountSpec;
	}

	public void setAccountSpec(AccountSpec accountSpec) {
		this.accountSpec = accountSpec;
	}

	/**
	 * The name that the row is found under in its model.
	 */
	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	/**
	 * The group that the row stands for: its key and the value that the rows of the group share.
	 * The row is then found under that value.
	 */
	public void setIdentity(GroupIdentity identity) {
		this.groupIdentity = identity;
		this.identity = identity == null ? null : identity.getValue();
	}

	public GroupIdentity getGroupIdentity() {
		return groupIdentity;
	}

	/**
	 * The item that fills in the row's cells.
	 */
	public RowItem getItem() {
		return item;
	}

	public void setItem(RowItem item) {
		this.item = item;
	}

	/**
	 * The table that shows the row: the one the row was made for, if it was made for a table.
	 */
	@Override
	public JTable getTable() {
		Object model = getModel();
		return model instanceof JTable ? (JTable) model : null;
	}

	/**
	 * The currency of the row's instrument.
	 */
	@Override
	public String getCurrency() {
		return getInstrument().getCurrency();
	}

	/**
	 * A group is closed once every position under it is closed.
	 */
	@Override
	public boolean isClosed() {
		for (Position child : getChildren()) {
			if (!(child instanceof PortfolioRow) || !((PortfolioRow) child).isClosed()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the row holds a total for the column (one that was read since the rows under it last
	 * changed).
	 */
	public boolean hasValue(ValueSupplier supplier) {
		return totals.containsKey(supplier);
	}

	/**
	 * The row's value in the column: the total of its child rows' values. byMonth sums the child
	 * rows' values by month; that total is the one kept. NaN when no child row has a value.
	 */
	public double getColumnValue(ValueSupplier supplier, boolean byMonth) {
		Double total = byMonth ? totals.get(supplier) : null;
		if (total != null) {
			return total.doubleValue();
		}
		double value = sumChildren(supplier, byMonth);
		if (byMonth) {
			totals.put(supplier, value);
		}
		return value;
	}

	/**
	 * The row's value in the column, as the table shows it.
	 */
	public Object getValue(ValueSupplier supplier, boolean byMonth) {
		return getColumnValue(supplier, byMonth);
	}

	@Override
	public double getValue(ValueColumn column, boolean byMonth) {
		return getColumnValue(column, byMonth);
	}

	/**
	 * Works out the kept totals again, after the rows under the row changed.
	 */
	public void updateTotals() {
		for (ValueSupplier supplier : totals.keySet()) {
			totals.put(supplier, sumChildren(supplier, true));
		}
	}

	/**
	 * Brings the row up to date before it is painted: its child groups first, then its own
	 * totals.
	 */
	public void refreshState() {
		for (Position child : getChildren()) {
			if (child instanceof Row) {
				((Row) child).refreshState();
			}
		}
		updateTotals();
	}

	private double sumChildren(ValueSupplier supplier, boolean byMonth) {
		double sum = Double.NaN;
		for (Position child : getChildren()) {
			double value = valueOf(child, supplier, byMonth);
			if (!Double.isNaN(value)) {
				sum = Double.isNaN(sum) ? value : sum + value;
			}
		}
		return sum;
	}

	static double valueOf(Position child, ValueSupplier supplier, boolean byMonth) {
		if (child instanceof Row) {
			return ((Row) child).getColumnValue(supplier, byMonth);
		}
		if (supplier instanceof ValueColumn && child instanceof RowBase) {
			return ((ValueColumn) supplier).rowValue((RowBase) child, byMonth);
		}
		return Double.NaN;
	}
}
