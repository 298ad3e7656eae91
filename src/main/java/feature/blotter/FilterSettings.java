package feature.blotter;

import norrivio.attribs.blotter.OrderRoutedEntityType;

/**
 * The saved filters of a blotter. A blotter's filter model loads them and applies its current
 * filters to a fresh instance, so a copy is not changed by later edits of the blotter.
 */
public class FilterSettings {
    private int m_filterIndex;
    private String m_route;
    private String m_entityType;

    /** The index of the status filter (FilterModel's filters); 0 shows every order. */
    public int getFilterIndex() {
        return m_filterIndex;
    }

    public void setFilterIndex(int index) {
        m_filterIndex = index;
    }

    /** The route the orders must name; null for any route. */
    public String getRoute() {
        return m_route;
    }

    public void setRoute(String route) {
        m_route = route;
    }

    /** What the orders must be routed to; null for anything. */
    public OrderRoutedEntityType getEntityType() {
        return m_entityType == null ? null : OrderRoutedEntityType.fromCode(m_entityType);
    }

    public void setEntityType(OrderRoutedEntityType type) {
        m_entityType = type == null ? null : type.name();
    }
}
