/*
 * Edits an order's commission amount and its allocations: an amount field and a leg table over an
 * allocation model built from the order. The constructor lays out the amount row, a hint and the
 * table, then packs and shows the dialog; after that it sets the title, fills the amount and
 * places the focus. onOk writes the edited allocations and the parsed amount back to the order.
 */
package feature.blotter;

import norrivio.attribs.blotter.Commission;
import norrivio.components.AttributeTextField;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.OpenOrder;

import jalrorio.Constants;
import jalrorio.LegTable;
import jalrorio.LegTableModel;

import ji18n.Language;

import jutils.NumberUtils;
import jutils.StandardDialog;

import trader.common.ComponentFactory;
import trader.common.document.NumericDocument;
import trader.common.tag.LocalizedLabel;
import trader.common.tag.TagType;

public class CommissionDialog extends StandardDialog
{
    private final OpenOrder order;
    private final AttributeTextField amountField = new AttributeTextField<>(Commission.INSTANCE, 8);
    private final LegTableModel tableModel;
    private final LegTable table;
    private final LocalizedLabel titleLabel = new LocalizedLabel(TagType.COMMISSION_AMOUNT);
    private final LocalizedLabel hintLabel = new LocalizedLabel(TagType.COMMISSION_HINT);

    public CommissionDialog(JFrame owner, OpenOrder order, boolean amountFocus)
    {
        super(owner);
        this.order = order;

        // Typed input is restricted by a numeric document.
        amountField.setDocument(new NumericDocument(12, false, false, true));

        // The allocation model is built from this dialog and the order, and it supplies both the
        // leg table's data and the allocations saved in onOk.
        tableModel = new AllocationModel(this, this.order);
        table = new LegTable(tableModel);

        // amount
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        panel.add(titleLabel);
        panel.add(amountField);

        JPanel infoPanel = new JPanel();
        infoPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        infoPanel.add(hintLabel);

        // allocations
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.X_AXIS));
        centerPanel.add(Box.createHorizontalStrut(25));

        JScrollPane scrollPane = new JScrollPane(table);
        centerPanel.add(scrollPane);

        JPanel centerPanelTop = new JPanel();
        centerPanelTop.setLayout(new BoxLayout(centerPanelTop, BoxLayout.Y_AXIS));
        centerPanelTop.add(panel);
        centerPanelTop.add(infoPanel);
        centerPanelTop.add(centerPanel);

        setContent(centerPanelTop);
        pack();
        getRootPane().setDefaultButton(getOkButton());
        showDialog();
        ComponentFactory.decorate(this);

        setTitle(Language.translate("Commission"));
        double amount = this.order.getData().getCommission();
        // Double.MAX_VALUE means no commission is set
        boolean doAmount = amount != Double.MAX_VALUE;

        if (doAmount)
        {
            amountField.setText(Commission.INSTANCE.format(amount));
        }

        // When amount focus is requested the amount field takes focus; otherwise the first row of
        // the allocation column that indexOf reports for that key is selected.
        if (amountFocus)
        {
            amountField.requestFocus();
            return;
        }

        if (table != null)
        {
            int column = tableModel.indexOf(Constants.COLUMN_KEYS[16]);
            table.selectCell(0, column);
        }

    }

    @Override
    public boolean onOk()
    {
        // Pending cell edits are committed first so that getAllocations includes them.
        tableModel.commitEdits();

        order.getAllocationHolder().setAllocations(tableModel.getAllocations());

        // The amount is parsed with the order's own parse context before being stored.
        order.getData().setCommission(NumberUtils.toDouble(amountField.getValue(order.getParseContext(), order)));

        // Always accepts, so OK never keeps the dialog open.
        return true;
    }
}
