package talrenex;

import javax.swing.JMenuItem;

import jclient.popup.ModeFlags;

import trader.action.TraderAction;

/**
 * The popup of an execution table: it shows the table's action and copies the selected rows. It
 * listens to the table until it is destroyed.
 */
class ExecPopupMenu extends ModeFlags {
    private final ExecTable table;

    ExecPopupMenu(final ExecTable table, final TraderAction action) {
        this.table = table;
        if (action != null) {
            addItem(new JMenuItem(action));
        }
        final JMenuItem copy = new JMenuItem(translate("Copy"));
        copy.addActionListener(e -> table.copySelectionToClipboard());
        addItem(copy);
        table.addMouseListener(this);
    }

    @Override
    protected boolean allowPopup() {
        return table.getRowCount() > 0;
    }

    @Override
    public void destroy() {
        table.removeMouseListener(this);
        super.destroy();
    }
}
