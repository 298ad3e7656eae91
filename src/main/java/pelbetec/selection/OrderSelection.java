package pelbetec.selection;

/**
 * A selection as the order actions and popup menus take it: the selected items, the context they
 * were selected in and the items of the list they were selected from.
 */
public class OrderSelection extends SelectionContext {

    private final Context m_context;
    private final SelectionItem[] m_list;
    private final String m_label;
    private MenuContext m_menuContext = MenuContext.UNKNOWN;

    public OrderSelection(SelectionItem[] items, Context context, SelectionItem[] list) {
        super(items);
        m_context = context == null ? Context.UNKNOWN : context;
        m_list = list == null ? getItems() : list;
        m_label = null;
    }

    /**
     * A selection collected from a named source, such as the orders of one account.
     */
    public OrderSelection(SelectionItem[] items, Context context, String label) {
        super(items);
        m_context = context == null ? Context.UNKNOWN : context;
        m_list = getItems();
        m_label = label;
    }

    /** A selection collected from the items of an owner, labelled with the owner's name. */
    public OrderSelection(SelectionItem[] items, String ownerId, String ownerName) {
        this(items, Context.UNKNOWN, ownerName == null ? ownerId : ownerName);
    }

    /** A selection made in a window: its items, labelled with the source they were selected from. */
    public OrderSelection(SelectionItem[] items, SelectionSource source, SelectionTarget target) {
        this(items, Context.UNKNOWN, source == null ? null : source.label());
    }

    /** The name of the source the items were collected from, or null. */
    public String getLabel() {
        return m_label;
    }

    public SelectionItem[] getList() {
        return m_list;
    }

    public Context getContext() {
        return m_context;
    }

    public MenuContext getMenuContext() {
        return m_menuContext;
    }

    /** Sets the menu the selection is shown in, which decides the actions offered for it. */
    public void setMenuContext(MenuContext menuContext) {
        m_menuContext = menuContext == null ? MenuContext.UNKNOWN : menuContext;
    }
}
