package trader.common.layoutrule;

/**
 * What a display asks of a market layout for one column: shown right after an anchor column (or
 * at the end when the layout lacks the anchor), or hidden.
 */
public final class LayoutRule {

    private final int m_columnId;
    private final int m_anchorId;
    private final boolean m_shown;

    public LayoutRule(int columnId, int anchorId, boolean shown) {
        m_columnId = columnId;
        m_anchorId = anchorId;
        m_shown = shown;
    }

    public int getColumnId() {
        return m_columnId;
    }

    public int getAnchorId() {
        return m_anchorId;
    }

    public boolean isShown() {
        return m_shown;
    }
}
