package trader.option.combo;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.WindowConstants;

import belvalio.ComponentTab;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import feature.configure.plugins.generic.LayoutKeys;
import feature.optionchain.OptionChainContent;
import feature.optionseries.OptionSeriesPanel;
import feature.optionseries.OptionSeriesPanel2;

import jalrorio.Combo;
import jalrorio.Flags;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.ComboSpec;
import jfix.SecurityType;

import jibtypes.OrderType;

import jtable.row.RowTree;

import pelbetec.ContractSelectionPanel;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.tag.TagType;
import trader.order.entry.OrderDialogManager;
import trader.tab.TabEvent;

/**
 * The "Combo" page of the order tools menu: the combo builder in a tab book of its own. The option
 * chain of the underlying typed above it (at first the selected contract) lists the options; a
 * click on a call or a put adds it to the combo's legs (the combo model's table, under its build
 * hint), the payoff chart beside them draws the legs' profile at expiry, and Order hands the combo
 * to the order ticket; the order names the legs (Combo.appendOrderFields).
 */
public final class ComboPage {
    /** The page's name, as the menus open it. */
    public static final String NAME = "Combo";

    private ComboPage() {
    }

    /** @return the combo builder shown */
    public static ComboOrderPanel open(ClientApp app) {
        final OptionComboModel model = new OptionComboModel(new OptionComboLayout(LayoutKeys.COMBO, true));
        final ComboOrderPanel builder = new ComboOrderPanel(model, new RowTree());
        final PayoffChart payoff = new PayoffChart();
        model.addTableModelListener(e -> payoff.setPosition(OptionComboModel.buildLegsOf(model)));
        JButton order = new JButton(TagType.ORDER.getText());
        order.addActionListener(e -> {
            OpenOrder combo = createOrder(model);
            if (combo != null) {
                app.lookup(OrderDialogManager.class).showOrder(combo);
            }
        });
        JPanel side = new JPanel(new BorderLayout());
        side.add(payoff, BorderLayout.CENTER);
        side.add(order, BorderLayout.SOUTH);
        JPanel combo = new JPanel(new BorderLayout());
        combo.add(builder, BorderLayout.CENTER);
        combo.add(side, BorderLayout.EAST);

        OptionChainContent content = new OptionChainContent();
        final OptionSeriesPanel chain = new OptionSeriesPanel(new OptionSeriesPanel2(content), WintabColorSchemaStyle.DEFAULT);
        ContractSelectionPanel underlying = new ContractSelectionPanel(chain, (source, conid, exchange, symbol, currency) -> {
            Instrument2 contract = trader.option.OptionPages.contract(conid, symbol, exchange, currency);
            model.reset();
            model.setCurrentCombo(contract);
            chain.getSeriesData().load(contract);
        });
        // a line entered clears the chain until its underlying's options are in: one that no contract answers offers no leg
        underlying.getField().addActionListener(e -> chain.getSeriesData().setSeries(null, null, null));
        // the chain's options are the legs the combo may take
        chain.getSeriesData().addChangeListener(e -> model.setLegs(definitions(chain.getSeriesData().getContracts()), false));
        chain.getChainTable().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = chain.getChainTable().rowAtPoint(e.getPoint());
                int column = chain.getChainTable().columnAtPoint(e.getPoint());
                addLeg(model, chain, row, column);
                // the click is the combo's: the chain's click hotkeys (a ticket at the bid or ask) leave it
                e.consume();
            }
        });
        JPanel page = new JPanel(new BorderLayout());
        page.add(underlying, BorderLayout.NORTH);
        page.add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, chain, combo), BorderLayout.CENTER);

        TabEvent book = app.getTabManager().openTab(new ComponentTab(content, LayoutKeys.COMBO, page) {
            @Override
            public void dispose(TabEvent owner) {
                super.dispose(owner);
                chain.destroy();
                model.destroy();
            }
        }, null, null);
        book.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        Instrument2 selected = app.getTabManager().selectedInstrument();
        if (Instrument2.isValid(selected)) {
            underlying.getField().setText(selected.getSymbol());
            model.setCurrentCombo(selected);
            chain.getSeriesData().load(selected);
        }
        return builder;
    }

    /**
     * Adds the call (a column left of the strike) or the put (right of it) of the chain's row as
     * a leg of the combo.
     * @return whether the leg was added
     */
    static boolean addLeg(OptionComboModel model, OptionSeriesPanel chain, int row, int column) {
        int strike = chain.getChainTable().getColumnCount() / 2;
        if (row < 0 || column < 0 || column == strike) {
            return false;
        }
        Instrument2 option = chain.getRows().contractAt(row, column > strike);
        return option != null && model.addLegChecked(option, null, 1, false);
    }

    /** @return the definitions of the contracts */
    static DefinitionList definitions(Iterable<Instrument2> contracts) {
        List<BatchDefinition> definitions = new ArrayList<BatchDefinition>();
        for (Instrument2 contract : contracts) {
            definitions.add(contract.toDefinition());
        }
        return new DefinitionList(definitions);
    }

    /** @return a limit order for the combo of the model's legs, null while it has no valid combo */
    static OpenOrder createOrder(OptionComboModel model) {
        Flags legs = OptionComboModel.buildLegsOf(model);
        if (legs == null || legs.size() == 0) {
            return null;
        }
        Instrument2 first = legs.get(0).getInstrument();
        Instrument2 underlying = first.getUnderlying() != null ? first.getUnderlying() : first;
        Instrument2 combo = new Instrument2(0, underlying.getSymbol(), SecurityType.BAG, first.getExchange(), first.getCurrency());
        Combo order = new Combo(ComboSpec.of(legs.getKey()), null);
        order.addAll(legs);
        combo.setLegs(order);
        return new OpenOrder(combo, OrderType.LIMIT, false);
    }
}
