package jalrotor.mmbalance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableColumnModel;

import jalrotor.KeyValuePair;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfix.AccountRecord;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

/**
 * The rows of the money manager balance table: one account balance group a row, shown in the
 * columns of the balance layout.
 */
public class MMBalanceModel extends BranchFlags<AccountBalanceGroup> {

    private AccountSpec account;
    private KeyValuePair filter;

    public MMBalanceModel(TableColumns columns) {
        super(columns);
    }

    /** Shows the money manager balances of the account (or of each account of a group). */
    public void setAccount(AccountSpec account) {
        this.account = account;
        reload();
    }

    /** Narrows the rows to the account that the filter names; null or no account shows all. */
    public void setFilter(KeyValuePair filter) {
        this.filter = filter;
        reload();
    }

    /**
     * Builds the rows again: one group an account that the current account stands for and that has
     * linked accounts, holding one balance a linked account. Balances the server has not sent are
     * unknown (Double.MAX_VALUE).
     */
    public void reload() {
        ClientApp client = ClientApp.getInstance();
        List<AccountBalanceGroup> groups = new ArrayList<AccountBalanceGroup>();
        if (client != null && client.getAccountManager() != null && account != null) {
            AccountSpec only = filter != null && filter.isAccountSpecValid() ? filter.getAccountSpec() : null;
            for (String owner : client.getAccountManager().getAccountCodes(account.getAccountCode())) {
                if (only != null && !owner.equals(only.getAccountCode())) {
                    continue;
                }
                List<String> linked = client.getAccountManager().linkedAccounts(new AccountSpec(owner), false);
                if (linked.isEmpty()) {
                    continue;
                }
                AccountRecord record = client.getAccountManager().getAccountMap().get(owner);
                String currency = record != null ? record.getCurrency() : "";
                Map<AccountSpec, AccountBalance> balances = new LinkedHashMap<AccountSpec, AccountBalance>();
                AccountBalanceGroup group = new AccountBalanceGroup(owner, balances, new ArrayList<AccountBalanceGroup>());
                for (String code : linked) {
                    group.addRow(new AccountBalance(new AccountSpec(code), currency,
                            Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE));
                }
                group.computeTotals();
                groups.add(group);
            }
        }
        Collections.sort(groups);
        getRows().clear();
        for (AccountBalanceGroup group : groups) {
            getRows().add(group);
        }
        fireTableDataChanged();
    }

    /** The model's columns as the table lays them out. */
    public Columns columnModel() {
        return new Columns();
    }

    /** The group shown in the row, or null out of range. */
    public AccountBalanceGroup groupAt(int row, int column) {
        return getValueAt2(row, column);
    }

    /** The columns of the model, put in the order of their positions. */
    public class Columns {

        /**
         * Orders the balance columns by their position, the others after them as they stand, and
         * makes the Swing column model of that order.
         */
        public TableColumnModel sortColumns() {
            List<IColumn> sorted = new ArrayList<IColumn>();
            for (IColumn column : getColumns()) {
                sorted.add(column);
            }
            sorted.sort(Comparator.comparingInt(c -> c instanceof MMBalanceColumn
                    ? ((MMBalanceColumn) c).columnIndex() : Integer.MAX_VALUE));
            TableColumns columns = new TableColumns();
            for (IColumn column : sorted) {
                columns.add(column);
            }
            setColumns(columns);
            return columns.createColumnModel();
        }
    }
}
