package trader.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One exchange's part of a depth book: whether its rows are shown (enabled) and whether the
 * exchange is active, that is, quoting now. A book trader keeps one for each exchange that sends
 * depth; the depth panel shows a toggle for each. setEnabled records the request, update applies
 * it, and refresh tells the listeners when the applied state changed.
 */
public class CommandWarning {

    /** The exchange that a depth source stands for, by name (NYSE, ISLAND, ARCA, ...). */
    public static final class Exchange {
        private final String m_name;

        public Exchange(String name) {
            m_name = name;
        }

        public String getName() {
            return m_name;
        }

        @Override
        public String toString() {
            return m_name;
        }
    }

    private final Exchange m_exchange;
    private final boolean m_active;
    private boolean m_enabled;
    private boolean m_applied;
    private boolean m_reported;
    private final List<ChangeListener> m_listeners = new CopyOnWriteArrayList<ChangeListener>();

    /**
     * @param exchange the name of the exchange
     * @param active   whether the exchange quotes now; enabling an active one asks for confirmation
     * @param enabled  whether its rows are shown from the start
     */
    public CommandWarning(String exchange, boolean active, boolean enabled) {
        m_exchange = new Exchange(exchange);
        m_active = active;
        m_enabled = enabled;
        m_applied = enabled;
        m_reported = enabled;
    }

    public Exchange getExchange() {
        return m_exchange;
    }

    public boolean isActive() {
        return m_active;
    }

    /** Records whether the rows of this exchange should be shown; update applies it. */
    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    /** Whether the rows of this exchange are shown, as applied by the last update. */
    public boolean isEnabled() {
        return m_applied;
    }

    /** Applies the state that setEnabled recorded. */
    public void update() {
        m_applied = m_enabled;
    }

    /** Tells the listeners once the applied state differs from the one they last heard of. */
    public void refresh() {
        if (m_reported == m_applied) {
            return;
        }
        m_reported = m_applied;
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : m_listeners) {
            listener.stateChanged(event);
        }
    }

    public void addChangeListener(ChangeListener listener) {
        m_listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        m_listeners.remove(listener);
    }
}
