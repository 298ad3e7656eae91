package jalrotor.base;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import belvalio.IContentProvider;

import jalrotor.KeyValuePair;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

/**
 * Base of the sections of the account window: a section shows one content (a table or a model)
 * inside the window that its content provider stands for. It also holds the checks that the
 * account tables share: their settings keys and when a tooltip is shown.
 */
public class GuardUtils<T> {

    private final IContentProvider m_contentProvider;
    private final T m_content;

    public GuardUtils(IContentProvider contentProvider, T content) {
        m_contentProvider = contentProvider;
        m_content = content;
    }

    public IContentProvider getContentProvider() {
        return m_contentProvider;
    }

    /** The settings key of a table: the table name joined with the portfolio, one key a portfolio. */
    public static String tableKey(String tableName, PortfolioType portfolioType) {
        return portfolioType == null ? tableName : tableName + "." + portfolioType.name();
    }

    public static String settingsKey(String title, PortfolioType portfolioType) {
        return tableKey(title, portfolioType);
    }

    /** A tooltip is shown only while the mouse moves with no button held down. */
    public static boolean isTooltipEvent(MouseEvent event) {
        return event != null && (event.getModifiersEx()
                & (InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON2_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK)) == 0;
    }

    public static boolean hasToolTip(MouseEvent event) {
        return isTooltipEvent(event);
    }

    public static boolean shouldShowTooltip(MouseEvent event) {
        return isTooltipEvent(event);
    }
}
