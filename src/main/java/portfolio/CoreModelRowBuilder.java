/*
 * Chooses the model names for a core account row and finds that row by the spec's model key,
 * feeding the shared populateRows in AccountRowBuilder.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import java.util.Collection;
import java.util.HashSet;

import jclient.Row;
import jtable.row.RowModel;
import jfix.LogRegistry;

import jutils.Log;
import trader.cm.ModelCatalog;

final class CoreModelRowBuilder extends AccountRowBuilder {

        @Override
        Collection<String> modelNames() {
            Log[] log = LogRegistry.getLogs();
            ModelCatalog c1 = this.perAccount ? AccountPortfolioTable.getPositionModel().getCatalog().forAccount(this.spec.getAccount()) : AccountPortfolioTable.getPositionModel().getCatalog();
            ModelCatalog c2 = c1;
            // Returns every catalog model except "BASE" when four conditions hold: no logs are
            // registered, the catalog has no allocations, Log.equal matches the spec model to
            // "Core", and the main app is not a model user. Otherwise names come from
            // getModelNames, filtered by the portfolio config.
            if(log == null) {
                if(c2.getAllocations().isEmpty()
                        && Log.equal("Core", this.spec.getModel())
                        && !AccountPortfolioTable.getMainApp().isModelUser()) {
                    HashSet<String> hashSet = new HashSet<String>(c1.getModelMap().keySet());
                    hashSet.remove("BASE");
                    return hashSet;
                }
                c2 = c1;
            }
            return c2.getModelNames(this.spec.getModel(), AccountPortfolioTable.getPortfolioConfig().getFilter());
        }

        @Override
        Row findParentRow(RowModel model) {
            return (Row)model.find(this.spec.getModel());
        }

        CoreModelRowBuilder(AccountPortfolioTable owner, AccountSpec accountSpec, boolean perAccount) {
            super(owner, accountSpec, perAccount);
        }
    }
