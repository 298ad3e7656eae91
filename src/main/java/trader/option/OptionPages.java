package trader.option;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import belvalio.AbstractContent;
import belvalio.ComponentTab;

import feature.optionchain.OptionChainContent;
import feature.optionseries.OptionSeriesPanel;
import feature.optionseries.OptionSeriesPanel2;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;

import pelbetec.ContractSelectionPanel;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.tab.TabEvent;

/**
 * The option pages that the menus open by name (jclient.page.Page): the option chain of a contract
 * ("OptionChain" of the trading menu, "Options" of the predefined tabs: the option series panel of
 * the chain window, its underlying chosen in the field above it, at first the selected contract)
 * the cross order ticket of the selected contract ("CrossOrder") and the persistent order ticket
 * ("PersistentOrderTicket"), the combo builder ("Combo", trader.option.combo.ComboPage) and the
 * volatility lab ("VolatilityLab", feature.volatilitylab.skew.VolatilityLabPage).
 */
public final class OptionPages {

    private static final List<String> NAMES = Arrays.asList("OptionChain", "Options", "CrossOrder", trader.permticket.PersistentOrderTicketWindowFactory.NAME,
            trader.option.combo.ComboPage.NAME, feature.volatilitylab.skew.VolatilityLabPage.NAME);

    private OptionPages() {
    }

    public static boolean isNamed(String name) {
        return NAMES.contains(name);
    }

    public static void open(ClientApp app, String name) {
        Instrument2 selected = app.getTabManager().selectedInstrument();
        if (trader.option.combo.ComboPage.NAME.equals(name)) {
            trader.option.combo.ComboPage.open(app);
        } else if (feature.volatilitylab.skew.VolatilityLabPage.NAME.equals(name)) {
            feature.volatilitylab.skew.VolatilityLabPage.open(app);
        } else if (trader.permticket.PersistentOrderTicketWindowFactory.NAME.equals(name)) {
            trader.permticket.PersistentOrderTicketWindowFactory.open(app);
        } else if ("CrossOrder".equals(name)) {
            app.getTabManager().getCrossEntryWindows().openCrossEntryForContract(selected == null ? Instrument2.NONE : selected, null, null);
        } else {
            openChain(app, selected);
        }
    }

    /** @return the option series panel of a new chain window, showing the options of the contract */
    public static OptionSeriesPanel openChain(ClientApp app, Instrument2 contract) {
        ChainTab tab = new ChainTab(new OptionChainContent());
        app.getTabManager().openTab(tab, null, null).setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        tab.show(contract);
        return tab.chain;
    }

    /**
     * The tab of an option chain: the option series panel of its content under the field where its
     * underlying is typed. Removing the tab destroys the chain.
     */
    public static final class ChainTab extends ComponentTab {
        private final OptionSeriesPanel chain;
        private final ContractSelectionPanel underlying;

        public ChainTab(OptionChainContent content) {
            this(content, new JPanel(new BorderLayout()));
        }

        private ChainTab(OptionChainContent content, JPanel page) {
            super(content, trader.common.tag.TagType.OPTION_CHAIN.getText(), page);
            chain = new OptionSeriesPanel(new OptionSeriesPanel2(content), WintabColorSchemaStyle.DEFAULT);
            underlying = new ContractSelectionPanel(chain, (source, conid, exchange, symbol, currency) ->
                    chain.getSeriesData().load(contract(conid, symbol, exchange, currency)));
            // a line entered clears the chain until its underlying's options are in: one that no contract answers shows none
            underlying.getField().addActionListener(e -> chain.getSeriesData().setSeries(null, null, null));
            page.add(underlying, BorderLayout.NORTH);
            page.add(chain, BorderLayout.CENTER);
        }

        /** Shows the options of the contract, whose symbol the field takes; an invalid one shows none. */
        public void show(Instrument2 contract) {
            if (Instrument2.isValid(contract)) {
                underlying.getField().setText(contract.getSymbol());
                chain.getSeriesData().load(contract);
            }
        }

        @Override
        public void onTabableRemoved() {
            chain.destroy();
            super.onTabableRemoved();
        }
    }

    /** The contract of the id as the lookup knows it, else a stock of that symbol. */
    public static Instrument2 contract(int conid, String symbol, String exchange, String currency) {
        Instrument2 known = ContractLookup.getInstance().fromReference(new jclient.ContractReference(symbol, exchange, (jfix.SecurityType) null, conid));
        return known != null ? known : new Instrument2(conid, symbol, jfix.SecurityType.STK, exchange, currency);
    }

    /** Shows the component in a tab book of its own at the bounds; closing the book runs the destroy task. */
    public static TabEvent open(ClientApp app, AbstractContent content, String title, JComponent component, java.awt.Rectangle bounds, final Runnable destroy) {
        TabEvent book = app.getTabManager().openTab(new ComponentTab(content, title, component) {
            @Override
            public void dispose(TabEvent owner) {
                super.dispose(owner);
                destroy.run();
            }
        }, null, null, bounds);
        book.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        return book;
    }
}
