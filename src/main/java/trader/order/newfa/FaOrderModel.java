package trader.order.newfa;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jutils.OrderedSet;

import norrivio.attribs.Clearing;

import feature.clearing.AccountSink;
import feature.clearing.ClearingItem;

/**
 * The model of an advisor's allocation order: the account it is for, chosen in its account combo,
 * the clearing that goes with it, the table views that show its allocations, and the listeners
 * told when the user changes any of it.
 */
public class FaOrderModel {

    private final AccountSpec accountSpec;
    private final JComboBox<Object> accountCombo = new JComboBox<Object>();
    private final ClearingModel clearingModel = new ClearingModel();
    private final List<ActionListener> dirtyListeners = new ArrayList<ActionListener>();
    private final OrderedSet<TableView> views = new OrderedSet<TableView>();
    private final Map<String, Object> values = new HashMap<String, Object>();
    private boolean adjusting;
    private boolean dirty;

    public FaOrderModel(AccountSpec accountSpec, TableModel allocations, Document notes) {
        this.accountSpec = accountSpec;
        TableChangeListener tableListener = new TableChangeListener(this);
        allocations.addTableModelListener(tableListener);
        accountCombo.addItemListener(new SelectionListener(this, tableListener));
        notes.addDocumentListener(new OwnerNotifier(this));
    }

    /** Fills the account combo without passing the selection on to the clearing. */
    public void setAccounts(List<?> items, Object selected) {
        adjusting = true;
        try {
            accountCombo.removeAllItems();
            for (Object item : items) {
                accountCombo.addItem(item);
            }
            accountCombo.setSelectedItem(selected);
        } finally {
            adjusting = false;
        }
    }

    /** Takes the account and clearing of an item the user picked in a clearing selector. */
    public void setClearingItem(ClearingItem item) {
        SwingUtilities.invokeLater(new ClearingUpdateTask(this, item));
    }

    /** A callback that sets a value of the order, by its key, when its request is answered. */
    public ExecuteCallback valueSetter(String key, Object value) {
        return new ExecuteCallback(this, key, value);
    }

    void setValue(String key, Object value) {
        values.put(key, value);
        markDirty();
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void addView(TableView view) {
        views.add(view);
    }

    public void addDirtyListener(ActionListener listener) {
        dirtyListeners.add(listener);
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isAdjusting() {
        return adjusting;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public Clearing getClearing() {
        return clearingModel.getClearing();
    }

    /** The account chosen in the combo, as the clearing model last took it. */
    public String getSelectedAccount() {
        return clearingModel.selectedItem;
    }

    private void markDirty() {
        dirty = true;
        SwingUtilities.invokeLater(new DirtyNotifyTask(this));
    }

    /** The application, whose settings say whether orders carry a clearing. */
    static ClientApp getSettings() {
        return ClientApp.getInstance();
    }

    static JComboBox<Object> getAccountCombo(FaOrderModel model) {
        return model.accountCombo;
    }

    static ClearingModel getAccountModel(FaOrderModel model) {
        return model.clearingModel;
    }

    static ClearingModel getClearingModel(FaOrderModel model) {
        return model.clearingModel;
    }

    static List<ActionListener> getDirtyListeners(FaOrderModel model) {
        return model.dirtyListeners;
    }

    static OrderedSet<TableView> getViews(FaOrderModel model) {
        return model.views;
    }

    static void handleTableChange(FaOrderModel model) {
        model.markDirty();
    }

    static void onDocumentChanged(FaOrderModel model) {
        model.markDirty();
    }

    /** The account and clearing of the order: the account combo and clearing selectors write here. */
    class ClearingModel implements AccountSink {
        private Clearing clearing = Clearing.UNKNOWN;
        private String clearingCode;
        private AccountSpec account;
        private String selectedItem;
        private String accountId;

        Clearing getClearing() {
            return clearing;
        }

        AccountSink getAccount() {
            return this;
        }

        /** The account item chosen, with its clearing; an unchanged choice is dropped unless forced. */
        void update(Clearing clearing, String selectedItem, AccountSpec account, String clearingCode,
                String accountId, boolean force) {
            if (!force && clearing == this.clearing && selectedItem != null && selectedItem.equals(this.selectedItem)) {
                return;
            }
            this.clearing = clearing;
            this.clearingCode = clearingCode;
            this.account = account;
            this.selectedItem = selectedItem;
            this.accountId = accountId;
            markDirty();
        }

        @Override
        public void setClearing(Clearing clearingType, String clearingCode, AccountSpec accountSpec,
                String selectedItem, String accountId, boolean force) {
            update(clearingType, selectedItem, accountSpec, clearingCode, accountId, force);
        }
    }
}
