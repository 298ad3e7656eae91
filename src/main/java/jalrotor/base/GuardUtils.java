package jalrotor.base;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.function.Function;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;

import belvalio.IContentProvider;
import belvalio.IWintabConfigurationMap;

import feature.ui.SectionInsets;

import jalrotor.AccountEventAdapter;
import jalrotor.KeyValuePair;
import jalrotor.MarketValueRow;
import jalrotor.PortfolioType;
import jalrotor.StatusEvent;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jhelp.HelpCatalog;

import jtoolbar.SectionToolbarButton;

import veldaren.TableColumnInfo;

import trader.action.ActionItem;

/**
 * Base of the sections of the account window: a section shows one content (a table or a model)
 * inside the window that its content provider stands for. It also holds the checks that the
 * account tables share: their settings keys and when a tooltip is shown.
 */
public class GuardUtils<T> {

    /** The window the section shows in. */
    protected final IContentProvider owner;
    /** The content the section shows. */
    protected final T m_model;
    /** The frame of the section (title, toolbar, content), made by the section. */
    protected AccountTableView contentFrame;
    /** The panel below the section's table, for the totals or notes that a section adds. */
    protected final JPanel bottomComponent = new JPanel(new BorderLayout());
    /** The margin that the section's frame keeps around its content. */
    protected SectionInsets viewOptions = SectionInsets.DEFAULT;
    /** The border of a table that the section lays out with its header. */
    protected Border border = BorderFactory.createEmptyBorder();
    /** Reloads the model that registerModel registered for the account the session selects. */
    private AccountEventAdapter accountListener;

    public GuardUtils(IContentProvider contentProvider, T content) {
        owner = contentProvider;
        m_model = content;
        bottomComponent.setOpaque(false);
    }

    public IContentProvider getContentProvider() {
        return owner;
    }

    /** The content the section shows. */
    public T model() {
        return m_model;
    }

    /** The frame of the section, as the account window lays it out. */
    public AccountTableView panel() {
        return contentFrame;
    }

    /** The account window's names for the section's steps. */
    public void reset() {
        resetContent();
    }

    public void refresh() {
        refreshView();
    }

    public void reload() {
        refreshData();
    }

    public void applyFont(Font font) {
        setTableFont(font);
    }

    public void setAccount(AccountSpec account) {
        onAccountChanged(account);
    }

    public void setDisplayOptions(KeyValuePair options) {
        onFilterChanged(options);
    }

    /** Follows the session's account again (the window opened). */
    public void start() {
        if (accountListener == null && m_model instanceof AccountModel) {
            registerModel((AccountModel) m_model);
        }
        refreshView();
    }

    /** Stops following the session's account (the window closed). */
    public void stop() {
        ClientApp client = ClientApp.getInstance();
        if (accountListener != null && client != null && client.getAccountManager() != null) {
            client.getAccountManager().removeListener(accountListener);
        }
        accountListener = null;
    }

    /** The account's models changed: the rows of the session's account are read again. */
    public void onModelsChanged() {
        ClientApp client = ClientApp.getInstance();
        if (m_model instanceof AccountModel && client != null && client.getAccountManager() != null) {
            ((AccountModel) m_model).getSummaryModel().loadAccount(client.currentAccount());
        }
    }

    /** A market value row changed: the section's values are painted again. */
    public void onRowUpdate(MarketValueRow row) {
        refreshData();
    }

    /** The column of the section's table under the key (its name), or null. */
    public TableColumnInfo findColumn(String key) {
        if (!(m_model instanceof JTable) || key == null) {
            return null;
        }
        JTable table = (JTable) m_model;
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (key.equals(table.getColumnName(i))) {
                return new TableColumnInfo(key, table.getColumnName(i));
            }
        }
        return null;
    }

    /** The key the section's frame keeps its settings under: one a portfolio. */
    protected static String contentId(String title, PortfolioType portfolioType) {
        return tableKey(title, portfolioType);
    }

    /**
     * Registers the row filter of the section with the decorator that marks the rows it passes, in
     * the table settings of the session.
     */
    protected void addDecorator(Function<?, Boolean> filter, Class<?> decorator) {
        ClientApp client = ClientApp.getInstance();
        if (client != null && client.getSettings() != null) {
            client.getSettings().getTableSettings().register(filter, decorator);
        }
    }

    /** A toolbar button that opens the help page of the topic. */
    protected Component createHelpButton(String topic) {
        ActionItem help = HelpCatalog.createHelpAction(topic);
        return new SectionToolbarButton(help, (Icon) help.getValue(Action.SMALL_ICON), null);
    }

    /** Shows the items in the toolbar of the section's frame. */
    protected void setToolbarComponents(Component[] items) {
        contentFrame.setToolbar(items);
    }

    private IWintabConfigurationMap configurationMap() {
        belvalio.AbstractContent content = owner != null ? owner.getOrMakeContent() : null;
        return content != null ? content.getConfigurationMap() : null;
    }

    private String shownKey() {
        return contentFrame.getName() + ".shown";
    }

    /** Stores whether the section's frame shows, in the settings of its window. */
    public void collectSettings() {
        IWintabConfigurationMap map = configurationMap();
        if (map != null && contentFrame != null) {
            map.putValue(shownKey(), Boolean.valueOf(contentFrame.isVisible()));
        }
    }

    /** Shows or hides the section's frame as collectSettings stored it. */
    public void applySettings2() {
        IWintabConfigurationMap map = configurationMap();
        Object shown = map != null && contentFrame != null ? map.getValue(shownKey()) : null;
        if (shown instanceof Boolean) {
            contentFrame.setVisible(((Boolean) shown).booleanValue());
        }
    }

    /** Puts the section back as it first showed: its frame shown, its content laid out again. */
    public void resetContent() {
        if (contentFrame != null) {
            contentFrame.setVisible(true);
            refreshView();
        }
    }

    /** Lays out the section's frame again. */
    public void refreshView() {
        if (contentFrame != null) {
            contentFrame.revalidate();
            contentFrame.repaint();
        }
    }

    /** Paints the section's values again. */
    public void refreshData() {
        if (contentFrame != null) {
            contentFrame.repaint();
        }
    }

    /** The font of the section's frame; sections with a table give it the font too. */
    public void setTableFont(Font font) {
        if (contentFrame != null) {
            contentFrame.setFont(font);
        }
    }

    /** Shows the title of the frame again. */
    public void updateTitle() {
        if (contentFrame != null) {
            layoutTitle(null, contentFrame.getWidth(), contentFrame.getTitle());
        }
    }

    /**
     * Gives the frame the title. When the table's columns are wider than the frame, the title also
     * becomes the frame's tooltip, since part of the table is scrolled away.
     */
    protected void layoutTitle(JTable table, int width, String title) {
        if (contentFrame == null) {
            return;
        }
        contentFrame.setTitle(title);
        boolean cut = table != null && width > 0 && table.getColumnModel().getTotalColumnWidth() > width;
        contentFrame.setToolTipText(cut ? title : null);
    }

    /** Takes the toolbar of the section's frame down and stops following the session's account. */
    public void destroy() {
        if (contentFrame != null) {
            contentFrame.setToolbar(new Component[0]);
        }
        ClientApp client = ClientApp.getInstance();
        if (accountListener != null && client != null && client.getAccountManager() != null) {
            client.getAccountManager().removeListener(accountListener);
            accountListener = null;
        }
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

    /**
     * Has the model load the rows of the session's account now and each time the session selects
     * another account.
     */
    protected void registerModel(AccountModel model) {
        ClientApp client = ClientApp.getInstance();
        if (client == null || client.getAccountManager() == null) {
            return;
        }
        accountListener = new AccountEventAdapter() {
            @Override
            public void onStatusUpdate(StatusEvent event) {
                model.getSummaryModel().loadAccount(client.currentAccount());
            }
        };
        client.getAccountManager().addListener(accountListener);
        model.getSummaryModel().loadAccount(client.currentAccount());
    }

    /** The session selected another account: sections whose content follows it take it. */
    public void onAccountChanged(AccountSpec account) {
    }

    /** The account window's filter changed: sections that filter their rows take it. */
    public void onFilterChanged(KeyValuePair filter) {
    }

    /** Shows the table's column header above the table, in the panel that holds it. */
    protected void addHeader(JTable table) {
        Container holder = table.getParent();
        JTableHeader header = table.getTableHeader();
        if (holder != null && header != null && holder.getLayout() instanceof BorderLayout) {
            holder.add(header, BorderLayout.NORTH);
        }
    }

    /** Keeps the table as high as its rows in the frame, as they come and go. */
    protected void addPanel(JTable table, AccountTableView view) {
        AccountModel.optimizeTableSize(table, 1, Integer.MAX_VALUE, view, 0);
        table.getModel().addTableModelListener(e -> AccountModel.optimizeTableSize(table, 1, Integer.MAX_VALUE, view, 0));
    }

    /**
     * Has the value columns (all after the parameter column) share the width that the frame leaves
     * them, each time the frame is resized.
     */
    protected void adjustUnitsColm(JTable table, AccountTableView view) {
        view.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                int columns = table.getColumnCount();
                if (columns < 2) {
                    return;
                }
                int rest = view.getWidth() - table.getColumnModel().getColumn(0).getWidth();
                if (rest > 0) {
                    for (int i = 1; i < columns; i++) {
                        table.getColumnModel().getColumn(i).setPreferredWidth(rest / (columns - 1));
                    }
                }
            }
        });
    }
}
