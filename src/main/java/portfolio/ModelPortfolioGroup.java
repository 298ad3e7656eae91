/*
 * Builds the model-allocation view of the portfolio. A "Models Root Row" holds one ModelNode per
 * non-core model, each ModelNode holds an AllocationRow per account, and a Core row sits at top
 * level. rebuildTree lays out the tree from a sorted set of model codes. applyEntry then creates
 * missing nodes and rows from incoming account updates and recalculates upward. Activation,
 * inherited from PortfolioGroupBase, owns the subscription controller; a real activation change
 * also drops the per-account allocation row sets, and reload cycles both.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

import jclient.AccountUpdate;
import jclient.AllocationRow;
import jclient.ClientApp;
import jclient.GroupRow;
import jclient.ModelNode;
import jclient.Position;
import ji18n.Language;
import jtable.row.RowModel;
import veldaren.table.PortfolioTableUI;
import jfix.LogRegistry;

import jutils.Log;

public class ModelPortfolioGroup extends PortfolioGroupBase {
    /**
     * Keyed by the update's account, not its model, so every AllocationRow created for one account
     * shares one set across all model nodes.
     */
    private final Map<String, Set<AllocationRow>> setsByModel;
    /**
     * Starts empty, so accepts rejects every account under a non-ALL spec until setVisibleAccounts
     * supplies names.
     */
    Set<String> visibleAccounts;

    @Override
    protected AccountSpec createSpec() {
        Log[] log = LogRegistry.getLogs();
        // With no logs registered and the position model covering all accounts, the ALL constant
        // is returned. accepts compares against it by identity.
        if(AccountPortfolioTable.getPositionModel().isAllAccounts() ) {
            if (log == null)
                return AccountSpec.ALL;
        }
        return AccountPortfolioTable.getPositionModel().getSelectedSpec();
    }

    @Override
    protected boolean accepts(final AccountSpec accountSpec) {
        Log[] log = LogRegistry.getLogs();
        // With no logs registered, only plain accounts pass: group and model specs are rejected.
        // Under the ALL spec, every account is accepted without consulting visibleAccounts.
        if(log == null) {
            if (!accountSpec.isAccount()) {
                return false;
            }
            if (accountSpec.isGroup()) {
                return false;
            }
            if (accountSpec.isModel()) {
                return false;
            }
            if (this.createSpec() == AccountSpec.ALL) {
                return true;
            }
        }

        return this.visibleAccounts.contains(accountSpec.getAccount());
    }

    @Override
    public void setActive(final boolean active) {
            Log[] log = LogRegistry.getLogs();
                if (log == null) {
                    // An unchanged flag returns before the clear, so repeated calls keep the sets.
                    // A real change drops them before the base class swaps the controller.
                    if (active == this.active)
                        return ;
                    this.setsByModel.clear();
            }
        super.setActive(active);
    }

    @Override
    protected void rebuildTree(final SortedSet<String> set) {
        Log[] log = LogRegistry.getLogs();
            if (log == null) {
               // An active group is not rebuilt; reload or deactivation must clear the flag first.
               if(this.active)
                    return;

                this.clearRows();
                this.prepareRebuild();
            }
            final RowModel rowModel = getRowModel();
            rowModel.clear();
            this.fillModels(set, rowModel);
            if (log == null) {
                // onActivate ends in setActive(true), so when it runs, the later setActive(true)
                // finds the flag already set.
                if (this.getPortfolioModel().isActive()) {
                    this.onActivate();
                }

                if (getTable() != null)
                    ((PortfolioTableUI) getTable().getUI()).setGrouped(true);
                this.fireTableDataChanged();
                this.setActive(true);
            }
            if (getTable() != null)
                getTable().validateActiveContent(true);


    }

    private void fillModels(final SortedSet<String> set, final RowModel rowModel) {
        Log[] log = LogRegistry.getLogs();
        final String account = getClientApp().getDefaultAccount().getAccount();
        // applyEntry looks this row up by its "Models Root Row" key.
        final GroupRow rootRow = new GroupRow(this, Language.get("Account_Models"), new AccountSpec(account), "Models Root Row", false);
        rowModel.addTopRow(rootRow);
        this.addAccountRow(account, null);
        rowModel.setExpanded(rootRow, true);
        for (final String modelCode : set) {
            final AccountSpec spec = new AccountSpec(account, modelCode);
            // Core specs are skipped because addAccountRow already adds the Core row at top level.
            // With logs registered, only the first code is considered.
            if (!spec.isCore()) {
                rowModel.add(rootRow, new ModelNode(this, modelCode, false, spec));
            }
            if(log != null)
                break;
        }
    }

    @Override
    protected void addAccountRow(final String s, final Position position) {
        this.setExpandLevel(3, false);
        // The position argument is ignored. The row uses the inherited rootName label and a Core
        // spec for account s.
        this.getRowModel().addTopRow(new GroupRow(this, rootName, new AccountSpec(s, "Core"), "Core", false));
    }

    public void reload() {
        // Passing false first defeats setActive's unchanged-flag shortcut. The controller is
        // therefore released and restarted, and the allocation sets are cleared.
        this.setActive(false);
        this.setActive(true);
    }

    @Override
    protected void applyEntry(final AccountUpdate update) {
        // Example: the first update for account A in model M adds ModelNode M under the root and
        // an AllocationRow for A beneath it. A later update for A in model N adds a row under N
        // that shares A's set. Each update is applied to its row; the model node and root then
        // recalculate before the table refreshes.
        Log[] log = LogRegistry.getLogs();
        final RowModel rowModel = this.getRowModel();
        final GroupRow rootRow = (GroupRow)rowModel.find("Models Root Row");
        final AccountSpec spec = update.getSpec();

        ModelNode modelNode = (ModelNode)rowModel.find(spec.getModel());

        Position position = modelNode;
        if (log == null) {
           if(position == null) {
                modelNode = new ModelNode(this, spec.getModel(), false, spec);
                rowModel.add(rootRow, modelNode);
            }
            // The allocation row is found by the spec's row key, independently of the model node
            // found above.
            position = (Position) rowModel.find(spec.getRowKey());
        }

        AllocationRow allocationRow = (AllocationRow)position;
        ModelNode target = allocationRow;

        if (log == null) {
           if(target == null) {
                final String account = spec.getAccount();
                Set<AllocationRow> set = this.setsByModel.get(account);

                if (log == null) {
                    if (set == null) {
                        set = new HashSet<AllocationRow>();
                        this.setsByModel.put(account, set);
                    }

                    allocationRow = new AllocationRow(this, set, spec);
                }

                rowModel.add(modelNode, allocationRow);
            }
            allocationRow.update(update);
            target = modelNode;
        }
        target.recalculate();

        rootRow.recalculate();
        this.fireTableDataChanged();
    }

    @Override
    protected PortfolioSummaryController createState() {
        // The base setActive uses this whenever the group is activated.
        return new PortfolioSubscriptionController(this);
    }

    /**
     * Stores the given reference as is, so later changes to s are seen by accepts.
     */
    static Set setVisibleAccounts(ModelPortfolioGroup g, Set s ) {
        g.visibleAccounts = s;
        return s;
    }

    /**
     * Each of these session accessors returns the same getClientApp() result.
     */
    static ClientApp getAppSession() {
        return getClientApp();
    }
    static ClientApp getUserSession() {
        return getClientApp();
    }

    static ClientApp getTradeSession() {
        return getClientApp();
    }

    static ClientApp getMainSession() {
        return getClientApp();
    }

    public ModelPortfolioGroup(final PortfolioManager portfolioManager) {
        super(portfolioManager, PortfolioColumnLayouts.defaultColumns.getLayout());
        this.setsByModel = new HashMap<String, Set<AllocationRow>>();
        this.visibleAccounts = Collections.emptySet();
    }
}
