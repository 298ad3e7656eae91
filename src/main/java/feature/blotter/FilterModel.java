package feature.blotter;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import feature.ui.SectionPanel;

import norrivio.attribs.blotter.OrderRoutedEntityType;

import jclient.OpenOrder;

import jfix.FixOrderState;

import trader.common.tag.TagType;

/**
 * The filters of a blotter: the state its orders are in (any, or one state), and what they are
 * routed to. Its items (the filter labels and boxes) are laid out by its columns panel; a change of
 * a filter is kept in the blotter's saved settings and shows the blotter's orders again.
 */
public class FilterModel implements SectionPanel.Content
{
    private final List<Component> items = new ArrayList<Component>();
    private final BlotterPanel panel;
    private final JComboBox<Object> stateBox = new JComboBox<Object>();
    private final JComboBox<Object> entityBox = new JComboBox<Object>();
    private ColumnsPanel columnsPanel;
    private FilterSettings settings = new FilterSettings();
    private String route;
    private boolean loading;

    FilterModel(BlotterPanel panel)
    {
        this.panel = panel;
        stateBox.addItem(TagType.ALL.getLabel());
        for (FixOrderState state : FixOrderState.values())
        {
            stateBox.addItem(state);
        }
        entityBox.addItem(TagType.ANY.getLabel());
        for (OrderRoutedEntityType type : OrderRoutedEntityType.values())
        {
            entityBox.addItem(type);
        }
        items.add(new TagLabel(this, TagType.STATUS, TagType.FILTER));
        items.add(stateBox);
        items.add(new TagLabel(this, TagType.ROUTE, TagType.ROUTES));
        items.add(entityBox);
        stateBox.addActionListener(e -> onFilterChanged());
        entityBox.addActionListener(e -> onFilterChanged());
    }

    static List<Component> getItems(FilterModel model)
    {
        return model.items;
    }

    BlotterPanel getBlotterPanel()
    {
        return panel;
    }

    /** The filter items, laid out in the columns panel. */
    @Override
    public Component getComponent()
    {
        if (columnsPanel == null)
        {
            columnsPanel = new ColumnsPanel(this, new ResetSelectionListener(this));
            columnsPanel.initLayout();
        }
        return columnsPanel;
    }

    public void setLabelFont(Font font)
    {
        for (Component item : items)
        {
            item.setFont(font);
        }
    }

    /** Takes the filters of the settings; later changes of the filters are kept in them. */
    public void loadSettings(FilterSettings settings)
    {
        applySettings(settings == null ? new FilterSettings() : settings);
    }

    /** Shows the filters of the settings; later changes of the filters are kept in them. */
    public void applySettings(FilterSettings source)
    {
        if (source == null)
        {
            return;
        }
        settings = source;
        loading = true;
        try
        {
            int index = source.getFilterIndex();
            stateBox.setSelectedIndex(index >= 0 && index < stateBox.getItemCount() ? index : 0);
            entityBox.setSelectedItem(source.getEntityType() == null ? entityBox.getItemAt(0) : source.getEntityType());
            route = source.getRoute();
        }
        finally
        {
            loading = false;
        }
    }

    /** Writes the current filters into the settings. */
    public void apply(FilterSettings target)
    {
        target.setFilterIndex(stateBox.getSelectedIndex());
        target.setEntityType(getEntityType());
        target.setRoute(route);
    }

    public void setFilterIndex(int index)
    {
        if (index >= 0 && index < stateBox.getItemCount())
        {
            stateBox.setSelectedIndex(index);
        }
    }

    /** Whether the filters may be used: the blotter has them to show. */
    public boolean isAvailable()
    {
        return !items.isEmpty();
    }

    /** Whether a route filter is set beside the state filter. */
    public boolean isCustom()
    {
        return getEntityType() != null || route != null;
    }

    public void resetFilter()
    {
        route = null;
        loading = true;
        try
        {
            entityBox.setSelectedIndex(0);
        }
        finally
        {
            loading = false;
        }
        stateBox.setSelectedIndex(0);
        onFilterChanged();
    }

    /** Whether the order passes the state filter, read on the reference order (the order, or its master). */
    public boolean matches(OpenOrder order, OpenOrder reference)
    {
        Object state = stateBox.getSelectedItem();
        return !(state instanceof FixOrderState) || reference.getState() == state;
    }

    /** Whether an order of the route, routed to the entity type, passes the route filters. */
    public boolean matches(String routeName, OrderRoutedEntityType entityType)
    {
        OrderRoutedEntityType wanted = getEntityType();
        return (route == null || route.equals(routeName)) && (wanted == null || wanted == entityType);
    }

    /** An order added to the blotter works there once it passes the filters. */
    public void addOrder(OpenOrder order)
    {
        if (panel.accepts(order))
        {
            panel.getWorkingPanel().getTicketListener().onTicket(order);
        }
    }

    public void dispose()
    {
        if (columnsPanel != null)
        {
            columnsPanel.removeAll();
        }
        items.clear();
    }

    private OrderRoutedEntityType getEntityType()
    {
        Object type = entityBox.getSelectedItem();
        return type instanceof OrderRoutedEntityType ? (OrderRoutedEntityType) type : null;
    }

    private void onFilterChanged()
    {
        if (loading)
        {
            return;
        }
        apply(settings);
        panel.getWorkingPanel().refreshFilter();
        panel.getRoutesPanel().refresh();
    }
}
