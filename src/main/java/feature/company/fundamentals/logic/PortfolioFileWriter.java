package feature.company.fundamentals.logic;

import feature.company.fundamentals.ui.FundamentalsPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import belvalio.ComponentTab;
import belvalio.FundamentalsContent;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;

/**
 * The fundamentals tab of a contract: the fundamentals panel of the contract that its model names,
 * and the saved content keeps that contract.
 */
public class PortfolioFileWriter extends ComponentTab
{
    private final Model model;
    private final FundamentalsPanel panel;

    PortfolioFileWriter(FundamentalsContent content, Instrument2 contract) {
        super(content, contract.getSymbol().isEmpty() ? String.valueOf(contract.conid()) : contract.getSymbol(),
                new JPanel(new BorderLayout()));
        this.model = new Model(contract);
        FundamentalsController controller = new FundamentalsController(content, getComponent());
        this.panel = new FundamentalsPanel(content, controller);
        getComponent().add(panel, BorderLayout.CENTER);
        controller.setContract(contract);
    }

    /** The closed tab's panel lets go of its views and listeners. */
    @Override
    public void onTabableRemoved() {
        panel.destroy();
        super.onTabableRemoved();
    }

    public Model model() {
        return model;
    }

    /** What the tab shows: the contract. */
    public static class Model {
        private final Instrument2 contract;

        Model(Instrument2 contract) {
            this.contract = contract;
        }

        public Instrument2 contract() {
            return contract;
        }
    }

    /** Opens the fundamentals tabs that saved contents restore. */
    public static class Opener {
        /**
         * Adds the fundamentals tab of the content's contract to the book: the contract that the
         * session knows by its conid, else one made of the conid alone.
         */
        public PortfolioFileWriter open(TabEvent book, FundamentalsContent content) {
            ConidExchangePair pair = content.getConidExch();
            Instrument2 contract = ClientApp.getInstance().getContractCache().get(pair.getConid());
            if (contract == null) {
                contract = new Instrument2(pair.getConid(), "", SecurityType.NONE, "", "");
            }
            PortfolioFileWriter tab = new PortfolioFileWriter(content, contract);
            book.addTab(tab, TabPlacement.appendAtEnd);
            book.complete(book);
            return tab;
        }
    }
}
