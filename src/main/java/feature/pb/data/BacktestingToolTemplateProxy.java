/*
 * Wraps a copy of a backtesting template and tells registered listeners when its name or its
 * advanced filter changes. Both setters first compare the new value with the current one and
 * return without an event when they are equal. Otherwise they update the inherited state and then
 * send one event: a filter event lists the names of the differences, worked out before the update,
 * and a name event carries the new name. getTemplate and getScanner hand back the proxy itself, so
 * edits made through them change the proxy directly.
 */
package feature.pb.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.sidecar.vehicle.TemplateChangeEvent;
import scanner.sidecar.vehicle.TemplateChangeEvent$Type;
import scanner.sidecar.vehicle.TemplateChangeListener;

/**
 * Template that notifies its listeners when its name or filter changes
 */
public class BacktestingToolTemplateProxy extends BacktestingToolTemplate {

    /**
     * A set, so a listener added twice is notified once, and the order of notification is not
     * fixed.
     */
    private Set<TemplateChangeListener> m_listeners = new HashSet<TemplateChangeListener>();

    @Override
    public boolean isProxy() {
        return true;
    }

    public BacktestingToolTemplateProxy(BacktestingToolTemplate copy) {
        // Field initializers run before this body, so m_listeners already exists if copying goes
        // through the overridden setters; since no listener is registered yet, no event reaches
        // anyone.
        copy.copyInto(this);
    }

    @Override
    public void addListener(TemplateChangeListener listener) {
        m_listeners.add(listener);
    }

    @Override
    public void removeListener(TemplateChangeListener listener) {
        m_listeners.remove(listener);
    }


    @Override
    public void setAdvancedFilter(AdvancedFilter filters) {
        if (AdvancedFilter.areEqual(filters, getAdvancedFilter())) {
            return;
        }

        // The differences are worked out before the old filter is replaced; with no previous
        // filter, the event carries no names.
        List<String> changed = getAdvancedFilter() != null
                ? getAdvancedFilter().getDifferences(filters) : new ArrayList<String>();
        super.setAdvancedFilter(filters);
        notifyListeners(TemplateChangeEvent$Type.FILTER, changed.toArray(new String[changed.size()]));
    }

    private void notifyListeners(TemplateChangeEvent$Type type, String... params) {
        // Iterating over a snapshot lets a listener add or remove listeners during its callback
        // without breaking the loop.
        Set<TemplateChangeListener> copy = new HashSet<TemplateChangeListener>(m_listeners);
        TemplateChangeEvent event = new TemplateChangeEvent(type, params);
        for (TemplateChangeListener listener : copy) {
            listener.onTemplateChanged(event);
        }
    }

    @Override
    public void setTemplateName(String name) {
        if (Log.areEqual(name, getTemplateName())) {
            return;
        }

        super.setTemplateName(name);
        notifyListeners(TemplateChangeEvent$Type.NAME, name);
    }

    /** @return the template as edited through this proxy so far */
    public BacktestingToolTemplate getTemplate() {
        return this;
    }

    /** @return the scanner settings that the proxy edits: its own filter */
    public BacktestingToolTemplate getScanner() {
        return this;
    }
}
