package pelbetec.selection;

import jalrotor.def.AccountSpec;

import jclient.SymbolRequest;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import trader.order.EditorType;

/**
 * One selected row of a window: the contract and order it shows, the row object itself and the
 * provider it was selected from. The hotkey action that runs on it stamps it with the info of
 * the window it was invoked in.
 */
public class SelectionItem {

    private final Instrument2 m_instrument;
    private final OpenOrder m_order;
    private final Object m_row;
    private final SelectionProvider m_provider;
    private SelectionInfo m_info;
    private java.awt.Point m_point;

    public SelectionItem(Instrument2 instrument, OpenOrder order, SelectionProvider provider) {
        this(instrument, order, null, provider);
    }

    /**
     * An order row: the contract is the order's own.
     *
     * @param row the row object the order is shown in, or null
     */
    public SelectionItem(OpenOrder order, Object row, SelectionProvider provider) {
        this(order == null ? null : order.getInstrument(), order, row, provider);
    }

    public SelectionItem(Instrument2 instrument, OpenOrder order, Object row, SelectionProvider provider) {
        m_instrument = instrument;
        m_order = order;
        m_row = row;
        m_provider = provider;
    }

    /**
     * A row selected at a point of its table, such as where a popup menu was opened.
     */
    public SelectionItem(Instrument2 instrument, OpenOrder order, SelectionProvider provider, Object row, java.awt.Point point) {
        this(instrument, order, row, provider);
        m_point = point;
    }

    /** The point in the table the row was selected at, or null. */
    public java.awt.Point getPoint() {
        return m_point;
    }

    public Instrument2 getInstrument() {
        return m_instrument;
    }

    public Instrument2 getSelectedInstrument() {
        return m_instrument;
    }

    public Instrument2 getContract() {
        return m_instrument;
    }

    public boolean hasContract() {
        return !Instrument2.isNull(m_instrument);
    }

    public OpenOrder getOrder() {
        return m_order;
    }

    public boolean hasOrder() {
        return m_order != null;
    }

    public boolean isOrder() {
        return hasOrder();
    }

    /** The order of the position row this item was selected on, when it has no order itself. */
    public OpenOrder getRelatedOrder() {
        return m_row instanceof Position ? ((Position) m_row).getOrder() : null;
    }

    /** The order this item's order was split from: its parent order. */
    public OpenOrder getOriginalOrder() {
        if (m_order != null) {
            return m_order.getParentOrder();
        }
        return m_row instanceof OpenOrder ? (OpenOrder) m_row : null;
    }

    public boolean usesOriginalOrder() {
        return getOriginalOrder() != null;
    }

    /** The order preset that the row the item was selected on shows, or null. */
    public belvalio.NamedDefaultKey getNamedDefaultKey() {
        return m_row instanceof jclient.PositionFeed ? ((jclient.PositionFeed) m_row).getSettingKey() : null;
    }

    /** The row object the item was selected on, or null. */
    public Object getRow() {
        return m_row;
    }

    /** The request of the position row the item was selected on, or null. */
    public SymbolRequest selectedRequest() {
        return m_row instanceof Position ? ((Position) m_row).request() : null;
    }

    /** The account of an account row, else the account the provider's window trades for. */
    public AccountSpec getAccountSpec() {
        if (m_row instanceof AccountSpec) {
            return (AccountSpec) m_row;
        }
        return m_provider == null || m_provider.getHotkeyHandler() == null ? null
                : m_provider.getHotkeyHandler().getAccount();
    }

    public SelectionProvider getProvider() {
        return m_provider;
    }

    /** An item that no window's provider selected, such as a search result. */
    public boolean isExternal() {
        return m_provider == null;
    }

    public SelectionInfo getInfo() {
        return m_info;
    }

    public void setInfo(SelectionInfo info) {
        m_info = info;
    }

    @Override
    public String toString() {
        return m_order != null ? "order " + m_order.getOrderId() : String.valueOf(m_instrument);
    }

    private EditorType m_editorType;

    /** The kind of editor that the selection is opened in (an order ticket, ...); null for the default. */
    public EditorType getEditorType() {
        return m_editorType;
    }

    public void setEditorType(EditorType editorType) {
        m_editorType = editorType;
    }

    /** How the assistant panel stood when the item was selected from it; NONE when it was not. */
    private jfix.BotUiState uiState = jfix.BotUiState.NONE;

    public jfix.BotUiState getUiState() {
        return uiState;
    }

    public void setUiState(jfix.BotUiState uiState) {
        this.uiState = uiState == null ? jfix.BotUiState.NONE : uiState;
    }
}
