package feature.company.fundamentals.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import trader.option.action.ActionContext;
import trader.option.gui.OptionChainModel;
import trader.option.gui.OptionChainPanel;

/**
 * The option chain of the fundamentals window's options card: the contracts the chain is for
 * (its contract model), the chain panel, and the updater that loads the chain of those contracts.
 */
class OptionsComponent {

    /** Told when the contracts of the chain change. */
    interface ContractListener {
        void contractsChanged(List<Instrument2> contracts);
    }

    /** The contracts the chain is for. */
    static class ContractModel {
        private final List<ContractListener> listeners = new CopyOnWriteArrayList<ContractListener>();
        private List<Instrument2> contracts = new ArrayList<Instrument2>();

        void addListener(ContractListener listener) {
            listeners.add(listener);
        }

        void removeListener(ContractListener listener) {
            listeners.remove(listener);
        }

        List<Instrument2> getContracts() {
            return new ArrayList<Instrument2>(contracts);
        }

        void setContracts(List<Instrument2> contracts) {
            this.contracts = new ArrayList<Instrument2>(contracts);
            for (ContractListener listener : listeners) {
                listener.contractsChanged(getContracts());
            }
        }
    }

    /** Loads the chain of the model's contracts into the chain panel. */
    class Updater {
        void update() {
            chainModel.setContracts(contractModel.getContracts());
        }
    }

    private final OptionsPanel owner;
    private final ContractModel contractModel = new ContractModel();
    private final OptionChainModel chainModel = new OptionChainModel();
    private final OptionChainPanel chainPanel = new OptionChainPanel(chainModel);
    private final Updater updater = new Updater();
    private final ActionContext actionContext = new ActionContext();

    OptionsComponent(OptionsPanel owner) {
        this.owner = owner;
    }

    OptionChainPanel getChainPanel() {
        return chainPanel;
    }

    ContractModel getContractModel() {
        return contractModel;
    }

    Updater getUpdater() {
        return updater;
    }

    ActionContext getActionContext() {
        return actionContext;
    }

    OptionsPanel getOwner() {
        return owner;
    }

    void destroy() {
        chainModel.setActive(false);
        chainModel.setContracts(new ArrayList<Instrument2>());
    }
}
