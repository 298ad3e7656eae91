package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.ui.SectionPanel;

import jclient.OpenOrder;

import jfix.FixOrderState;

import trader.common.tag.TagType;

/**
 * The filter of a view of a blotter's tickets: the state the tickets' orders are in (any, or one
 * state), kept in the view's saved settings, an order brought into view whatever the filter, and
 * the most rows the view shows. A change of the filter shows the tickets again.
 */
public class OrderFilter implements SectionPanel.Content
{
    private final OrderTicket owner;
    private final JLabel label = new JLabel(TagType.STATUS.getLabel());
    private final JComboBox<Object> stateBox = new JComboBox<Object>();
    private final JPanel panel = new JPanel(new BorderLayout(4, 0));
    private FilterSettings settings = new FilterSettings();
    private OpenOrder shownOrder;
    private int maxRows;
    private boolean loading;

    public OrderFilter(OrderTicket owner)
    {
        this.owner = owner;
        stateBox.addItem(TagType.ALL.getLabel());
        for (FixOrderState state : FixOrderState.values())
        {
            stateBox.addItem(state);
        }
        panel.add(label, BorderLayout.LINE_START);
        panel.add(stateBox, BorderLayout.CENTER);
        stateBox.addActionListener(e -> onChanged());
    }

    @Override
    public Component getComponent()
    {
        return panel;
    }

    /** Takes the filter of the settings; later changes of the filter are kept in them. */
    public void setSettings(FilterSettings settings)
    {
        this.settings = settings == null ? new FilterSettings() : settings;
        applySettings(this.settings);
    }

    /** Shows the filter of the settings. */
    public void applySettings(FilterSettings source)
    {
        loading = true;
        try
        {
            int index = source.getFilterIndex();
            stateBox.setSelectedIndex(index >= 0 && index < stateBox.getItemCount() ? index : 0);
        }
        finally
        {
            loading = false;
        }
    }

    /** Whether the filter limits what is shown: a state, or a number of rows. */
    public boolean isShown()
    {
        return isFiltered() || maxRows > 0;
    }

    public void applyFont(Font font)
    {
        label.setFont(font);
        stateBox.setFont(font);
    }

    /** Whether the order, in the state of the FIX status code, passes the filter. */
    public boolean matches(OpenOrder order, char status)
    {
        return order == shownOrder || matchesState(FixOrderState.fromCode(status));
    }

    /** Whether the order passes the filter, read on the state of its counterpart. */
    public boolean matches(OpenOrder order, OpenOrder counterpart)
    {
        return order == shownOrder || matchesState(counterpart.getState());
    }

    public void setRows(int maxRowsNum)
    {
        maxRows = maxRowsNum;
    }

    /** Whether a state is chosen. */
    public boolean isFiltered()
    {
        return stateBox.getSelectedItem() instanceof FixOrderState;
    }

    /** Whether the filter is in force: a state is chosen, or an order is brought into view. */
    public boolean isActive()
    {
        return isFiltered() || shownOrder != null;
    }

    /** Every ticket is shown again. */
    public void clear()
    {
        shownOrder = null;
        stateBox.setSelectedIndex(0);
    }

    /** Brings the order into view, whatever the filter. */
    public void showOrder(OpenOrder order)
    {
        shownOrder = order;
        owner.refresh();
    }

    private boolean matchesState(FixOrderState state)
    {
        Object chosen = stateBox.getSelectedItem();
        return !(chosen instanceof FixOrderState) || chosen == state;
    }

    private void onChanged()
    {
        if (loading)
        {
            return;
        }
        settings.setFilterIndex(stateBox.getSelectedIndex());
        owner.refresh();
    }
}
