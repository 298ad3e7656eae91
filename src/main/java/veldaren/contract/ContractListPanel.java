/*
 * Holds the shared state for a contract list: a change-tracking model built from chart contracts,
 * a combo box model over it, the combo controller and the sink that receives changes. The
 * constructor builds these in dependency order and attaches a listener, so model content changes
 * are forwarded to the sink.
 */
package veldaren.contract;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;

import jclient.Instrument2;

import belvalio.chart.ChartContracts;
import belvalio.chart.ContractRole;

import twslaunch.trader.common.AccountSearchListener;

public final class ContractListPanel implements AccountSearchListener
{
    final JFrame frame;
    final ContractComboBoxModel contractCombo;
    final DeltaListModel contractModel;
    final ExchangeCurrencyBladeCombo actionHandler;
    final ContractSink contractSink;
    /**
     * Initialised with this panel before the constructor body runs, so the other fields are still
     * unset at that point.
     */
    final ContractImporter registry = new ContractImporter(this);

    public JComponent getView() { return new ContractListView(this); }

    public ContractListPanel(JFrame frame, ChartContracts contract, ContractSink contractSink)
    {
        this.frame = frame;
        this.contractSink = contractSink;
        // The model has to exist before the combo model and controller that wrap it are built.
        this.contractModel = DeltaListModel.of(contract);
        this.contractCombo = new ContractComboBoxModel(contractModel);
        this.actionHandler = new ExchangeCurrencyBladeCombo(this, contractCombo);
        registerListeners();
    }

    private void registerListeners()
    {
        contractModel.addListDataListener(new ContractListListener(this));
    }

    public void setContracts(ChartContracts contracts)
    {
        contractModel.setItems(contracts);
    }

    @Override
    public void destroy()
    {
        contractModel.destroy();
    }

    public void addContracts(ChartContracts contracts)
    {
        // A null argument is ignored, and only contracts in the MAIN role are added.
        if (null == contracts) { return; }

        final List<Instrument2> list = contracts.getContracts(ContractRole.MAIN);
        for (final Instrument2 contract : list) { contractModel.addItem(contract); }
    }
}
