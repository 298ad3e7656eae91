package feature.rss.details;

import java.awt.Window;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jclient.Instrument2;

import trader.common.tag.TagType;

/**
 * Lets the user choose one of several instruments in a dialog; the first is chosen at first.
 */
final class InstrumentChooser
{
    private final JList<Object> list;
    private boolean confirmed;

    private InstrumentChooser(List items)
    {
        list = new JList<Object>(items.toArray());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedIndex(0);
    }

    static InstrumentChooser show(Window owner, List items, boolean modal)
    {
        InstrumentChooser chooser = new InstrumentChooser(items);
        JOptionPane pane = new JOptionPane(new JScrollPane(chooser.list), JOptionPane.QUESTION_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = pane.createDialog(owner, TagType.CHOOSER_TITLE_DEFAULT.getText());
        dialog.setModal(modal);
        dialog.setVisible(true);
        chooser.confirmed = Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue())
                && chooser.list.getSelectedValue() != null;
        dialog.dispose();
        return chooser;
    }

    boolean isConfirmed()
    {
        return confirmed;
    }

    Instrument2 getSelected()
    {
        return (Instrument2) list.getSelectedValue();
    }
}
