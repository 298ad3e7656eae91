/*
 * Builds and runs the market value panel. The constructor creates the table through
 * MarketValueFilters, keeps its model and registers a SectionRepaintListener on it, groups the
 * config and alt actions into one toolbar menu, and wraps the table in a scroll pane inside an
 * AccountTableView. addPosition passes each incoming position to the model, records in the user's
 * upgrade history which extra columns its values call for, and schedules a MarketValueExpander on
 * the Swing event thread to show them. Settings, fonts, title and teardown are forwarded to the
 * table, and destroy removes the listener added in the constructor.
 */
package jalrotor.marketvalue;

import jalrotor.PortfolioCashPosition;
import jalrotor.PortfolioType;
import jalrotor.AccountPanel;
import jalrotor.base.AccountModel;
import jalrotor.base.AccountTableView;
import jalrotor.base.GuardUtils;
import jalrotor.decorator.ContentDecorator;
import jclient.ClientApp;
import belvalio.UpgradeHistory;
import jtoolbar.SectionToolbarButton;
import jutils.Log;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;

import ji18n.Language;

import belvalio.IContentProvider;

import feature.search.recorder.ComponentLocator;

import trader.action.ActionFactory;
import trader.action.ActionItem;
import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.buttons.ButtonModel;
import trader.common.buttons.ToolbarButtons;
import trader.common.tag.TagType;

/**
 * @see MarketValueColumn
 * @see MarketValueConfigAction
 * @see MarketValueFilters
 * @see MarketValueLayout
 * @see MarketValueModel
 * @see MarketValueTable
 */
public class MarketValueSection extends GuardUtils<AccountModel> {

    /**
     * Combined with the portfolio type in contentId to build the view's content id.
     */
    private static final String TITLE = "MarketValue";

    private final MarketValueTable table;

    private final JScrollPane scrollPane;

    private final MarketValueModel tableModel;

    private final TableModelListener tableModelListener;

    public MarketValueTable getTable() {
        return table;
    }

    public MarketValueModel getTableModel() {
        return tableModel;
    }

    public static ClientApp getApp() {
        return ClientApp.getInstance();
    }

    public MarketValueSection(IContentProvider contentProvider, PortfolioType portfolioType) {
        super(contentProvider, null);

        addDecorator(MarketValueFilters.filter, ContentDecorator.class);

        // Create table
        this.table = MarketValueFilters.createTable(owner, portfolioType);
        this.table.baseSection(this);
        this.tableModel = this.table.portfolioTableModel();
        // The listener instance is kept in a field so destroy can detach this same object from the
        // model.
        this.tableModelListener = new SectionRepaintListener(this);
        this.tableModel.addTableModelListener(this.tableModelListener);

        // Create actions
        MarketValueConfigAction configAct = new MarketValueConfigAction(this, TagType.MARKET_VALUE_CONFIG.getText());
        MarketValueAltAction altAutoAct = new MarketValueAltAction(this, TagType.MARKET_VALUE_ALT.getText());

        // Both actions go into one TraderAction group, whose toolbar component is created after
        // the content frame.
        List<ActionItem> filt = Arrays.asList(new ActionItem[] { configAct, altAutoAct });
        TraderAction fav = ActionFactory.createGroup(filt, TagType.MARKET_VALUE_ACTIONS, IconCatalog.MARKET_VALUE_ACTIONS_ICON);

        // The vertical scrollbar never appears; only horizontal overflow can be scrolled here.
        this.scrollPane = new JScrollPane(this.table, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The frame stacks the scroll pane above the inherited bottomComponent in a column panel
        // and uses the same localized title that updateTitle lays out.
        this.contentFrame = new AccountTableView(this, contentId(TITLE, portfolioType),
            Language.get("Market_Value_Real_FX_Balance"),
            null, ComponentFactory.createColumnPanel(new Component[] { this.scrollPane,
            this.bottomComponent }), true, this.viewOptions);
        SectionToolbarButton toolbar = fav.createToolbarComponent();
        Component screenComponent = createHelpButton("SCREENS_ACCOUNT_MARKET_HTM");
        // The table's model must implement ButtonModel, or this cast throws ClassCastException.
        Component buttons = ToolbarButtons.create((ButtonModel) getTable().getModel());
        // The help button goes between the action toolbar and the model buttons only when help is
        // enabled.
        Component[] components = getApp().isHelpEnabled()
                ? new Component[] { toolbar, screenComponent, buttons }
                : new Component[] { toolbar, buttons };
        setToolbarComponents(components);
    }

    /**
     * A JTable outside a JScrollPane does not add its header on its own, so the header is placed
     * at the top of the panel. Panel and table are made non-opaque so the background behind them
     * shows through.
     */
    public JComponent wrapTable(JTable table) {
        JPanel p = new JPanel(new BorderLayout());
        p.add(table.getTableHeader(), BorderLayout.NORTH);
        p.add(table, BorderLayout.CENTER);
        p.setBorder(border);
        p.setOpaque(false);
        table.setOpaque(false);
        return p;
    }

    /**
     * The position goes to the model first; the rest of the method only decides which columns to
     * reveal and does not touch the position again.
     */
    public void addPosition(PortfolioCashPosition value) {
        this.tableModel.updatePosition(value, false);
        // Collect the columns to show for the values this position carries
        UpgradeHistory history = ClientApp.getInstance().getUserSettings().getUpgradeHistory();
        // Collects the boxed column indices newly recorded in the history during this call;
        // MarketValueExpander later shows each one.
        ArrayList rows = new ArrayList();
        boolean flag = false;
        // Column 14 is newly recorded only when its value is non-zero, extended mode is on and the
        // history says it was not configured; in every case flag ends as the stored column 14
        // flag.
        if (!Log.isNonZero(value.getColumn14Value())) {
            flag = history.isColumn14Added();
        } else {
            if (!ClientApp.isExtendedMode()) {
                flag = history.isColumn14Added();
            } else {
                if (!history.isColumn14Configured()) {
                    history.setColumn14Added(true);
                    rows.add(14);
                }
                flag = history.isColumn14Added();
            }
        }
        // Each following column repeats one pattern: its value is checked, and perhaps recorded
        // and queued, only when flag is false, and flag then becomes that column's stored flag.
        // Example: with nothing recorded and only column 15 non-zero, column 14 leaves flag false,
        // 15 is recorded and queued, and flag is read back from isColumn15Added; if that is true,
        // column 16's value is not examined and flag takes isColumn16Added instead.
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn15Value());
            if (flag) {
                history.setColumn15Added(true);
                rows.add(15);
            }
            flag = history.isColumn15Added();
        } else {
            flag = history.isColumn15Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn16Value());
            if (flag) {
                history.setColumn16Added(true);
                rows.add(16);
            }
            flag = history.isColumn16Added();
        } else {
            flag = history.isColumn16Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn17Value());
            if (flag) {
                history.setColumn17Added(true);
                rows.add(17);
            }
            flag = history.isColumn17Added();
        } else {
            flag = history.isColumn17Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn18Value());
            if (flag) {
                history.setColumn18Added(true);
                rows.add(18);
            }
            flag = history.isColumn18Added();
        } else {
            flag = history.isColumn18Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn19Value());
            if (flag) {
                history.setColumn19Added(true);
                rows.add(19);
            }
            flag = history.isColumn19Added();
        } else {
            flag = history.isColumn19Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn20Value());
            if (flag) {
                history.setColumn20Added(true);
                rows.add(20);
            }
            flag = history.isColumn20Added();
        } else {
            flag = history.isColumn20Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn21Value());
            if (flag) {
                history.setColumn21Added(true);
                rows.add(21);
            }
            flag = history.isColumn21Added();
        } else {
            flag = history.isColumn21Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn29Value());
            if (flag) {
                history.setColumn29Added(true);
                rows.add(29);
            }
            flag = history.isColumn29Added();
        } else {
            flag = history.isColumn29Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn30Value());
            if (flag) {
                history.setColumn30Added(true);
                rows.add(30);
            }
            flag = history.isColumn30Added();
        } else {
            flag = history.isColumn30Added();
        }
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn31Value());
            if (flag) {
                history.setColumn31Added(true);
                rows.add(31);
            }
            flag = history.isColumn31Added();
        } else {
            flag = history.isColumn31Added();
        }
        // The last column ends the chain differently: either way, flag becomes whether rows is
        // non-empty.
        if (flag == false) {
            flag = Log.isNonZero(value.getColumn32Value());
            if (flag) {
                history.setColumn32Added(true);
                rows.add(32);
            }
            flag = (rows.size() > 0);
        } else {
            flag = (rows.size() > 0);
        }
        // The expander is queued only when this call recorded at least one column, and it runs
        // later on the Swing event thread.
        if (flag) {
            SwingUtilities.invokeLater(new MarketValueExpander(this, rows));
        }
        // fitColumns is scheduled on every call, even when no column was recorded.
        Log.runLater(this::fitColumns);
    }

    /**
     * Opens the config dialog on the cash presets page over the main frame, then schedules the
     * cash presets component to be opened through ComponentLocator.
     */
    public void onConfigCashPresets(ActionEvent event) {
        getApp().getConfigDialog().open(TagType.CASH_PRESETS_PAGE.getKey(), TagType.CASH_PRESETS_SECTION.getKey(), getApp().getMainFrame());
        ComponentLocator.scheduleOpen(TagType.CASH_PRESETS.getKey());
    }

    @Override
    public void resetContent() {
        this.table.reset();
    }

    @Override
    public void refreshView() {
        // The notice shows only when notices are enabled and the owner is not an AccountPanel;
        // otherwise the status bar is cleared.
        if (getApp().getSettings().isNoticeEnabled() && !(this.owner instanceof AccountPanel)) {
            this.contentFrame.getStatusBar().showMessage(TagType.MARKET_VALUE_NOTICE.getText());
        }
        else {
            this.contentFrame.getStatusBar().clear();
        }
        this.contentFrame.setVisible(true);
    }

    @Override
    public void refreshData() {
        this.tableModel.fireTableDataChanged();
    }

    @Override
    public void collectSettings() {
        // The superclass collects its settings first, then the table scrapes its own.
        super.collectSettings();
        getTable().scrapeSettings();
    }

    @Override
    public void applySettings2() {
        // The superclass applies its settings first, then the table applies its own.
        super.applySettings2();
        getTable().applySettings();
    }

    @Override
    public void setTableFont(Font argFont) {
        // Font changes are ignored while the table is still null.
        if (this.table == null)
            return;
        this.table.updateFont(argFont);
    }

    @Override
    public void updateTitle() {
        super.layoutTitle(this.table, this.contentFrame.getWidth(), Language.get("Market_Value_Real_FX_Balance"));
    }

    @Override
    public void destroy() {
        super.destroy();
        this.table.destroy();
        this.contentFrame.destroy();
        this.tableModel.removeTableModelListener(this.tableModelListener);
    }

    /**
     * Shows or hides column 33 according to whether the table settings enable
     * MarketValueFilters.filter, and refreshes the layout only when showColumn returns true.
     */
    private void fitColumns() {
        MarketValueLayout tl = this.table.tableLayout();
        if (!tl.showColumn(33, getApp().getSettings().getTableSettings().isEnabled(MarketValueFilters.filter)))
            return;
        this.table.tableLayout().refresh();
    }

    static AccountTableView contentFrameOf(MarketValueSection section) {
        return section.contentFrame;
    }

    /**
     * Lets package classes such as MarketValueExpander reach the private table field.
     */
    static MarketValueTable tableOf(MarketValueSection section) {
        return section.table;
    }
}
