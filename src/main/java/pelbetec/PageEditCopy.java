package pelbetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import jclient.ApplicationMode;
import jclient.ClientApp;
import jclient.ComponentFinder;

import ji18n.Language;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import trader.common.ui.TableActions;
import trader.tab.Tabable;

/**
 * Hotkey action that copies the rows selected in a page to the clipboard, one line a row: a table's
 * rows as its cells show them, tab-separated (as the execution table copies its rows).
 */
public class PageEditCopy extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    public static final PageEditCopy INSTANCE = new PageEditCopy();

    public PageEditCopy() {
        super("Copy", (ApplicationMode) null);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        JTable table = source instanceof JTable ? (JTable) source : tableOf(getSelectionProvider(source));
        String text = table != null ? TableActions.copyText(table, false) : textOf(getSelection(source));
        if (text.isEmpty()) {
            throw ActionException.notExecuted();
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
    }

    /** The table of the tab whose rows are selected; null when the tab shows none. */
    private static JTable tableOf(SelectionProvider provider) {
        if (provider instanceof Tabable && ((Tabable) provider).getView() != null) {
            for (Component shown : ((Tabable) provider).getView().getExtraComponents()) {
                for (JTable table : ComponentFinder.findAll((Container) shown, JTable.class)) {
                    if (table.getSelectedRowCount() > 0) {
                        return table;
                    }
                }
            }
        }
        return null;
    }

    /** The lines of the selected rows: the order, else the contract, of each. */
    static String textOf(SelectionItem[] items) {
        StringBuilder text = new StringBuilder();
        for (SelectionItem item : items) {
            if (item != null && (item.hasOrder() || item.hasContract())) {
                text.append(item.hasOrder() ? item.getOrder().toString() : item.getContract().description())
                        .append('\n');
            }
        }
        return text.toString();
    }

    /**
     * A menu item that copies the selection of the component the menu was shown on.
     *
     * @param scope the hotkey scope of the menu, shown as the item's tooltip
     */
    public JMenuItem menuItem(Object scope) {
        final JMenuItem item = new JMenuItem(Language.get("Copy"));
        item.setToolTipText(String.valueOf(scope));
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                HotkeyRunner.run(PageEditCopy.this, e);
            }
        });
        return item;
    }
}
