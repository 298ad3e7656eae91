package pelbetec.selection;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.common.hotkey.ChangeParameters;
import trader.common.hotkey.HotkeyHandler;

/**
 * The selection handler of a window made of several parts: the selection is that of the part that
 * had the focus last, else that of the first part that has one, in the window's context and with
 * the window's hotkeys.
 */
public class MultiPartSelectionHandler implements SelectionHandler {
    private final ChangeParameters command;
    private final Context context;
    private final List<Object> parts = new CopyOnWriteArrayList<Object>();
    private volatile Object current;
    private final FocusListener focusListener = new FocusAdapter() {
        @Override
        public void focusGained(FocusEvent e) {
            current = e.getComponent();
        }
    };

    public MultiPartSelectionHandler(ChangeParameters command, Context context) {
        this.command = command;
        this.context = context;
    }

    @Override
    public void add(Object part) {
        parts.add(part);
        if (part instanceof Component) {
            ((Component) part).addFocusListener(focusListener);
        }
    }

    @Override
    public void release() {
        for (Object part : parts) {
            if (part instanceof Component) {
                ((Component) part).removeFocusListener(focusListener);
            }
        }
        parts.clear();
        current = null;
    }

    /** The items selected in the part that had the focus last; none before a part had it. */
    protected SelectionItem[] ownSelection() {
        return selectionOf(current);
    }

    /** The selection of the window: the own selection, else the first part's that is not empty. */
    public SelectionItem[] resolveSelection() {
        SelectionItem[] own = ownSelection();
        if (!WindowGroups.isEmpty(own)) {
            return own;
        }
        for (Object part : parts) {
            SelectionItem[] items = selectionOf(part);
            if (!WindowGroups.isEmpty(items)) {
                return items;
            }
        }
        return WindowGroups.EMPTY;
    }

    @Override
    public SelectionItem[] getSelections() {
        return resolveSelection();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return command instanceof HotkeyHandler ? (HotkeyHandler) command : HotkeyHandler.DEFAULT;
    }

    private SelectionItem[] selectionOf(Object part) {
        if (part instanceof SelectionProvider && part != this) {
            return ((SelectionProvider) part).getSelections();
        }
        if (part instanceof SelectionProviderLocator) {
            SelectionProvider provider = ((SelectionProviderLocator) part).getSelectionProvider();
            return provider == null || provider == this ? WindowGroups.EMPTY : provider.getSelections();
        }
        return WindowGroups.EMPTY;
    }
}
