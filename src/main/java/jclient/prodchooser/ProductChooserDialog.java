package jclient.prodchooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import elrelin.BatchDefinition;

/**
 * Modal dialog that lets the user pick contracts of a product. OK stores the picked contracts
 * in the contract list and tells the selection listener; Cancel tells the cancel listener.
 */
public class ProductChooserDialog extends JDialog {

    private final ContractList contracts;
    private final JList<BatchDefinition> list;

    public ProductChooserDialog(Dialog owner, String title, ContractList contracts,
                                ActionListener selectionListener, ActionListener cancelListener) {
        super(owner, title, true);
        this.contracts = contracts;
        DefaultListModel<BatchDefinition> model = new DefaultListModel<BatchDefinition>();
        for (BatchDefinition def : contracts.getContracts()) {
            model.addElement(def);
        }
        list = new JList<BatchDefinition>(model);
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> l, Object value, int index,
                                                          boolean selected, boolean focus) {
                return super.getListCellRendererComponent(l, ((BatchDefinition) value).getDescription(),
                                                          index, selected, focus);
            }
        });
        for (int i = 0; i < model.size(); i++) {
            if (contracts.isSelected(model.get(i))) {
                list.addSelectionInterval(i, i);
            }
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            for (int i = 0; i < model.size(); i++) {
                contracts.setSelected(model.get(i), list.isSelectedIndex(i));
            }
            setVisible(false);
            selectionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ok"));
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            setVisible(false);
            cancelListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "cancel"));
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        JPanel content = new JPanel(new BorderLayout(4, 4));
        content.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        content.add(new JScrollPane(list), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        pack();
        setLocationRelativeTo(owner);
    }

    /**
     * @return the contract list the dialog edits
     */
    public ContractList getContracts() {
        return contracts;
    }
}
