package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.company.CompanyTickerSearchWindow;
import feature.selector.FeatureFlags;

import jclient.selectmenu.ActionFactory;
import jclient.selectmenu.CompanySearchMenu;

import elrelin.DefinitionList;

/**
 * The company search at the stand-in server: the search menu's text is searched, the result window
 * lists the symbol and its contracts, and the contract picked reaches the popup's callback; a text
 * searched in the window that names one contract is picked at once.
 */
class CompanySearchTest extends StandInSupport
{
    @Test
    void aSearchListsTheCompanyAndHandsOnThePickedContract() throws Exception {
        MainFrame main = logOn();
        ClientApp app = ClientApp.getInstance();
        app.features().setEnabled(FeatureFlags.ISSUER_FUNDAMENTALS, true);
        List<DefinitionList> picked = new CopyOnWriteArrayList<DefinitionList>();
        JTextField source = new JTextField();
        CompanySearchMenu[] menu = new CompanySearchMenu[1];
        SwingUtilities.invokeAndWait(() -> {
            main.getContentPane().add(source);
            SearchPopup popup = new SearchPopup(source, picked::add, new ActionFactory() { });
            menu[0] = new CompanySearchMenu(popup);
            menu[0].showMenu("acme");
            menu[0].startSearch(false);
        });
        CompanyTickerSearchWindow window = waitFor(() -> window(CompanyTickerSearchWindow.class));
        // the symbol above its contracts, split in two
        waitFor(() -> findAll(window, JSplitPane.class).size() == 1 ? Boolean.TRUE : null);
        List<JTable> tables = findAll(window, JTable.class);
        JTable companies = tables.get(0);
        JTable contracts = tables.get(1);
        assertEquals(1, companies.getRowCount());
        assertEquals("ACME", companies.getValueAt(0, 0));
        // the stock and its ten options, once all have come in
        int count = waitFor(() -> contracts.getRowCount() == 11 ? Integer.valueOf(11) : null).intValue();
        // the filter bar offers all, stocks and options: the options leave the stock out
        List<JToggleButton> filters = waitFor(() -> {
            List<JToggleButton> found = findAll(window, JToggleButton.class);
            return found.size() == 3 ? found : null;
        });
        SwingUtilities.invokeAndWait(() -> button(filters, "Option").doClick());
        assertEquals(count - 1, contracts.getRowCount());
        SwingUtilities.invokeAndWait(() -> filters.get(0).doClick());
        assertEquals(count, contracts.getRowCount());

        // the stock's row picked with OK reaches the callback, and the window closes
        SwingUtilities.invokeAndWait(() -> {
            int stock = 0;
            while (!"Stock".equals(contracts.getValueAt(stock, 1))) {
                stock++;
            }
            contracts.getSelectionModel().setSelectionInterval(stock, stock);
            button(findAll(window, AbstractButton.class), "OK").doClick();
        });
        assertEquals(1, picked.size());
        assertEquals(1001, picked.get(0).get(0).getConid());
        assertFalse(window.isDisplayable());
        assertFalse(menu[0].isSearching());

        // searched again in a new window, a text that names one contract is picked at once
        SwingUtilities.invokeAndWait(() -> menu[0].searchFor("ACME", false));
        CompanyTickerSearchWindow second = waitFor(() -> window(CompanyTickerSearchWindow.class));
        SwingUtilities.invokeAndWait(() -> {
            findAll(second, JTextField.class).get(0).setText("bolt");
            button(findAll(second, AbstractButton.class), "Search").doClick();
        });
        waitFor(() -> picked.size() == 2 ? Boolean.TRUE : null);
        assertEquals(1002, picked.get(1).get(0).getConid());
        waitFor(() -> second.isDisplayable() ? null : Boolean.TRUE);

        SwingUtilities.invokeAndWait(() -> {
            menu[0].dispose();
            main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
        });
    }

    private static <T extends AbstractButton> T button(List<T> buttons, String text) {
        for (T button : buttons) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
