package pelbetec;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.Log;

/**
 * The hotkeys of one kind of window (a configuration flavor or window type): the keys and mouse
 * clicks bound to hotkey actions, and the dispatch of the events of a window of that kind to
 * them. Subclasses bind their hotkeys in the register and init methods, which run once, when the
 * hotkeys are first needed.
 */
public class HotkeyMgr {

    private final Object m_category;
    private final ArHotkey m_hotkeys = new ArHotkey();
    private transient List<Hotkey> m_applied = new ArrayList<Hotkey>();
    private boolean m_initialized;
    private boolean m_active = true;

    /**
     * @param category the window kind whose hotkeys these are
     */
    public HotkeyMgr(Object category) {
        m_category = category;
    }

    /** The window kind whose hotkeys these are. */
    public Object getCategory() {
        return m_category;
    }

    /** The application the hotkeys act in. */
    public ClientApp getContext() {
        return ClientApp.getInstance();
    }

    public String getName() {
        return String.valueOf(m_category);
    }

    /** All hotkeys bound, in binding order. */
    public ArHotkey getHotkeys() {
        init();
        return m_hotkeys;
    }

    private void init() {
        if (m_initialized) {
            return;
        }
        m_initialized = true;
        initKeyHotkeys();
        initMouseHotkeys();
        applyHotkeys();
    }

    /** Binds the key hotkeys: the defaults of the window kind, then those of its popup. */
    public void initKeyHotkeys() {
        registerDefaultHotkeys();
        registerPopupHotkeys();
    }

    /** Binds the mouse hotkeys; a window kind without any keeps this. */
    public void initMouseHotkeys() {
        Log.debug("no mouse hotkeys for " + getName());
    }

    /** Binds the default key hotkeys; a window kind without any keeps this. */
    public void registerDefaultHotkeys() {
        Log.debug("no default hotkeys for " + getName());
    }

    /** Binds the hotkeys of the popup menu; a window kind without any keeps this. */
    public void registerPopupHotkeys() {
        Log.debug("no popup hotkeys for " + getName());
    }

    public void addHotkey(Hotkey hotkey) {
        m_hotkeys.add(hotkey);
    }

    public void addMouseHotkey(Hotkey hotkey) {
        addHotkey(hotkey);
    }

    /**
     * Binds the key to a new action of the class, made with its no-argument constructor; a class
     * that cannot be made is logged and not bound.
     */
    public void addHotkeyClass(int keyCode, int modifiers, Class<? extends HotkeyAction> actionClass) {
        try {
            addHotkey(new Hotkey(keyCode, modifiers, actionClass.getDeclaredConstructor().newInstance()));
        } catch (ReflectiveOperationException e) {
            Log.error("Can't create hotkey " + actionClass.getName(), e);
        }
    }

    public void bindKey(int keyCode, int modifiers, Class<? extends HotkeyAction> actionClass) {
        addHotkeyClass(keyCode, modifiers, actionClass);
    }

    /**
     * Gives a key hotkey of this manager another key: from now on its action runs on that key.
     *
     * @return the hotkey with the new key
     */
    public Hotkey assign(Hotkey hotkey, KeyStroke key) {
        Hotkey changed = withKey(key, hotkey.getAction());
        m_hotkeys.set(getHotkeys().indexOf(hotkey), changed);
        applyHotkeys();
        return changed;
    }

    private static Hotkey withKey(KeyStroke key, HotkeyAction action) {
        return new Hotkey(key.getKeyCode(), key.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK | InputEvent.META_MASK), action);
    }

    /**
     * Writes the keys of the key hotkeys to the saved lines ("kind action-class key", the key as
     * KeyStroke writes it), in place of the lines this kind of window saved before.
     */
    public void saveKeys(List<String> saved) {
        String prefix = getName() + " ";
        saved.removeIf(line -> line.startsWith(prefix));
        for (Hotkey hotkey : getHotkeys()) {
            if (!hotkey.isMouse() && hotkey.getAction() != null) {
                saved.add(prefix + hotkey.getAction().getClass().getName() + " " + hotkey.getKeyStroke().getKeyStroke());
            }
        }
    }

    /** Gives the key hotkeys bound so far the keys that the saved lines of this kind name for their actions. */
    protected void loadKeys(List<String> saved) {
        boolean[] loaded = new boolean[m_hotkeys.size()];
        for (String line : saved) {
            String[] parts = line.split(" ", 3);
            KeyStroke key = parts.length < 3 || !parts[0].equals(getName()) ? null : KeyStroke.getKeyStroke(parts[2]);
            for (int i = 0; key != null && i < m_hotkeys.size(); i++) {
                Hotkey hotkey = m_hotkeys.get(i);
                if (!loaded[i] && !hotkey.isMouse() && hotkey.getAction() != null && hotkey.getAction().getClass().getName().equals(parts[1])) {
                    m_hotkeys.set(i, withKey(key, hotkey.getAction()));
                    loaded[i] = true;
                    break;
                }
            }
        }
    }

    /** Makes the hotkeys bound so far the ones that events are matched against; the observers hear of it. */
    public void applyHotkeys() {
        m_applied = new ArrayList<Hotkey>(m_hotkeys);
        for (java.util.Observer observer : m_observers) {
            observer.update(null, this);
        }
    }

    /** Told each time the hotkeys are applied again (a window's buttons run them). */
    private final transient List<java.util.Observer> m_observers = new java.util.concurrent.CopyOnWriteArrayList<java.util.Observer>();

    public void addObserver(java.util.Observer observer) {
        m_observers.add(observer);
    }

    public void removeObserver(java.util.Observer observer) {
        m_observers.remove(observer);
    }

    private List<Hotkey> applied() {
        init();
        return m_applied;
    }

    /** True when a key hotkey is bound to the key of the event. */
    public boolean hasBinding(KeyEvent e) {
        for (Hotkey hotkey : applied()) {
            if (hotkey.matches(e)) {
                return true;
            }
        }
        return false;
    }

    /** The action bound to the event, or null. */
    public HotkeyAction findAction(HotkeyEvent event) {
        for (Hotkey hotkey : applied()) {
            if (event.matches(hotkey)) {
                return hotkey.getAction();
            }
        }
        return null;
    }

    public HotkeyAction getAction(HotkeyEvent event) {
        return findAction(event);
    }

    /**
     * The clicks that the mouse hotkeys bind at the event's area with its modifier keys, one a
     * bound button, so that hovering can tell what a click there would run; null when none is.
     */
    public HotkeyMouseEvent[] getMatchingEvents(HotkeyMouseEvent event) {
        MouseEvent e = event.getMouseEvent();
        List<HotkeyMouseEvent> events = new ArrayList<HotkeyMouseEvent>();
        for (Hotkey hotkey : applied()) {
            if (hotkey.isMouse() && hotkey.getArea() == event.getArea()) {
                MouseEvent click = new MouseEvent(e.getComponent(), MouseEvent.MOUSE_CLICKED, e.getWhen(), e.getModifiers(),
                        e.getX(), e.getY(), 1, false, hotkey.getCode());
                HotkeyMouseEvent candidate = new HotkeyMouseEvent(click, event.getArea());
                if (candidate.matches(hotkey)) {
                    events.add(candidate);
                }
            }
        }
        return events.isEmpty() ? null : events.toArray(new HotkeyMouseEvent[events.size()]);
    }

    /**
     * Runs the action bound to a key pressed in a quote table, unless the table refuses it.
     *
     * @param quoteTable the quote table the key was pressed in, or null
     */
    public boolean dispatchPressed(HotkeyEvent event, HotkeyQuoteTable quoteTable) {
        HotkeyAction action = findAction(event);
        if (action == null) {
            return false;
        }
        if (quoteTable != null && !quoteTable.acceptsHotkeyAction(action)) {
            return false;
        }
        return HotkeyActions.perform(action, event.target());
    }

    /**
     * Hands the event to handleHotkey when it happened in a hotkey component, else to handle with
     * the hotkey target it happened in.
     *
     * @return true when the event was handled
     */
    public boolean dispatchEvent(HotkeyEvent event) {
        Component target = event.target();
        HotkeyComponent component = target instanceof HotkeyComponent ? (HotkeyComponent) target
                : (HotkeyComponent) SwingUtilities.getAncestorOfClass(HotkeyComponent.class, target);
        if (component != null) {
            return handleHotkey(event, component);
        }
        HotkeyTarget page = target instanceof HotkeyTarget ? (HotkeyTarget) target
                : (HotkeyTarget) SwingUtilities.getAncestorOfClass(HotkeyTarget.class, target);
        return handle(event, page);
    }

    /** Dispatches an event fired at the manager; an inactive manager handles nothing. */
    public boolean fireEvent(HotkeyEvent event) {
        return m_active && dispatchEvent(event);
    }

    /**
     * Runs the action bound to the event.
     *
     * @param targetPage the window the event happened in, or null
     */
    public boolean handle(HotkeyEvent event, HotkeyTarget targetPage) {
        return HotkeyActions.perform(findAction(event), event.target());
    }

    public boolean handleHotkey(HotkeyEvent event, HotkeyComponent component) {
        return new HotkeyDispatcher().dispatch(event, component, findAction(event));
    }

    /** The window of this kind became active: fired events are handled again. */
    public void onActivate() {
        m_active = true;
    }

    /** The window of this kind is no longer active: fired events are left unhandled. */
    public void onDeactivate() {
        m_active = false;
    }

    public boolean isActive() {
        return m_active;
    }
}
