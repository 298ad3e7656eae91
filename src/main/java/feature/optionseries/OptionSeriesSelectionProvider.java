package feature.optionseries;

import java.util.ArrayList;
import java.util.List;

import pelbetec.selection.Context;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.Selectable;
import pelbetec.selection.SelectionAction;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionListener;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * The selection of an option series panel: the items selected in its tables. A change in any of
 * them reaches the selection listener.
 */
public class OptionSeriesSelectionProvider implements SelectionProvider, SelectionListener {
    private final OptionSeriesPanel2 owner;
    private final HotkeyHandler hotkeyHandler;
    private final Context context;
    private final List<Selectable> selectables = new ArrayList<Selectable>();
    private SelectionListener selectionListener;

    public OptionSeriesSelectionProvider(final OptionSeriesPanel2 owner, final HotkeyHandler hotkeyHandler, final Context context) {
        this.owner = owner;
        this.hotkeyHandler = hotkeyHandler;
        this.context = context;
    }

    public OptionSeriesPanel2 getOwner() {
        return owner;
    }

    public void setSelectionListener(final SelectionListener listener) {
        selectionListener = listener;
    }

    public void addSelectable(final Selectable selectable) {
        selectables.add(selectable);
        selectable.addSelectionListener(this);
    }

    @Override
    public void selectionChanged(final OrderSelection selection) {
        if (selectionListener != null) {
            selectionListener.selectionChanged(getOrderSelection());
        }
    }

    @Override
    public SelectionItem[] getSelections() {
        final List<SelectionItem> items = new ArrayList<SelectionItem>();
        for (Selectable selectable : selectables) {
            for (SelectionItem item : selectable.getSelections()) {
                items.add(item);
            }
        }
        return items.toArray(new SelectionItem[items.size()]);
    }

    /** The actions of the current selection: its items that are actions. */
    public SelectionAction[] getCurrentActions() {
        final List<SelectionAction> actions = new ArrayList<SelectionAction>();
        for (SelectionItem item : getSelections()) {
            if (item instanceof SelectionAction) {
                actions.add((SelectionAction) item);
            }
        }
        return actions.toArray(new SelectionAction[actions.size()]);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeyHandler;
    }

    public void destroy() {
        for (Selectable selectable : selectables) {
            selectable.removeSelectionListener(this);
        }
        selectables.clear();
        selectionListener = null;
    }
}
