/*
 * Print dialog for an account view that lets the user tick which balance, margin, trading, market
 * value and portfolio parts go into the printed report. The constructor builds print sections over
 * the table models of the view's portfolio panels, each paired with the user's saved column
 * layout. It builds the pending (DVP) and away sections only if those tabs are visible at that
 * moment. The same checkbox fields go into the constructor's group and into the group passed to
 * createOptionsPanel, and buildReport reads their ticked state to fill the print document in a
 * fixed order.
 */
package jalrotor;

import java.awt.GridLayout;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.ClientApp;

import belvalio.UISettings;

import jtable.basic.IColumn;
import jtable.basic.TableColumns;
import jtable.row.JtsTableLayout;

import veldaren.CheckBoxGroup;

import toolkit.print.BasePrintDialog;
import toolkit.print.PrintSection;
import toolkit.print.SummaryColumn;

import trader.common.ComponentFactory;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagType;

public class AccountPrintDialog extends BasePrintDialog {
    /**
     * The account panel whose models and tab visibility drive every section; hasSelection,
     * buildReport and createOptionsPanel all read it.
     */
    private AccountPanel2 accountView;
    private final PrintSection fxPortfolioSection;
    private final PrintSection portfolioSection;
    private final PrintSection marketValueSection;
    /**
     * These five sections stay null unless the matching tab was visible when the constructor ran;
     * buildReport checks for null before adding them.
     */
    private PrintSection dvpMarketValueSection;
    private PrintSection dvpPortfolioSection;
    private PrintSection awayFxPortfolioSection;
    private PrintSection awayPortfolioSection;
    private PrintSection awayMarketValueSection;
    /**
     * One box per report part; the pending and away boxes are offered and counted only while their
     * tab is visible.
     */
    private final JCheckBox actBalanceBox = new TagCheckBox("Act_Balance", true);
    private final JCheckBox actMarginBox = new TagCheckBox("Act_Margin", true);
    private final JCheckBox availableForTradingBox = new TagCheckBox("Available_for_Trading", true);
    private final JCheckBox marketValueBox = new TagCheckBox("Market_Value", true);
    private final JCheckBox actFxPortfolioBox = new TagCheckBox("Act_FX_Portfolio", true);
    private final JCheckBox actPortfolioBox = new TagCheckBox("Act_Portfolio", true);
    private final JCheckBox pendingMarketValueBox = new TagCheckBox("Pending_Market_Value", true);
    private final JCheckBox pendingActPortfolioBox = new TagCheckBox("Pending_Act_Portfolio", true);
    private final JCheckBox awayMarketValueBox = new TagCheckBox("Away_Market_Value", true);
    private final JCheckBox awayActFxPortfolioBox = new TagCheckBox("Away_Act_FX_Portfolio", true);
    private final JCheckBox awayActPortfolioBox = new TagCheckBox("Away_Act_Portfolio", true);

    /**
     * Returns, in ascending order, the positions of the layout's columns that are not summary
     * columns, so the printed portfolio leaves those columns out. For columns [Symbol, Summary,
     * Position] the result is [0, 2]; a layout with only summary columns yields an empty array.
     */
    private int[] getNonSummaryColumnIndexes(JtsTableLayout layout) {
        TableColumns dtm = layout.getColumnList();
        List includeInds = new LinkedList();

        for(int i = 0; i < dtm.size(); ++i) {
            IColumn col = dtm.get(i);
            if(!(col instanceof SummaryColumn)) {
                includeInds.add(i);
            }
        }

        // The boxed Integer list is copied into a primitive array because addSectionWithColumns
        // takes an int array.
        int[] result = new int[includeInds.size()];

        for(int i = 0; i < result.length; ++i) {
            result[i] = (Integer)includeInds.get(i);
        }

        return result;
    }

    @Override
    protected boolean hasSelection() {
        // True when at least one offered option is ticked; boxes for a hidden pending or away tab
        // are ignored even if ticked, because createOptionsPanel does not show them.
        return this.actBalanceBox.isSelected()
                || this.actMarginBox.isSelected()
                || this.availableForTradingBox.isSelected()
                || this.marketValueBox.isSelected()
                || this.actFxPortfolioBox.isSelected()
                || this.actPortfolioBox.isSelected()
                || (this.accountView.isPendingTabVisible()
                    && (this.pendingMarketValueBox.isSelected() || this.pendingActPortfolioBox.isSelected()))
                || (this.accountView.isAwayTabVisible()
                    && (this.awayMarketValueBox.isSelected() || this.awayActFxPortfolioBox.isSelected() || this.awayActPortfolioBox.isSelected()));
    }

    @Override
    protected void buildReport() {
        // Clearing first lets buildReport run repeatedly without appending duplicate parts to the
        // same document.
        this.printManager.getDocument().clear();
        this.printManager.getDocument().setTitle(this.accountView.getViewTitle());
        // Balance, margin and trading are added as plain tables from the view's models, while the
        // later parts go through print sections that carry column layouts. Each part is followed
        // by a separator.
        if(this.actBalanceBox.isSelected()) {
            this.printManager.getDocument().addTable("Account Balance", this.accountView.getBalanceModel());
            this.printManager.getDocument().addSeparator();
        }

        if(this.actMarginBox.isSelected()) {
            this.printManager.getDocument().addTable("Account Margin", this.accountView.getMarginModel());
            this.printManager.getDocument().addSeparator();
        }

        if(this.availableForTradingBox.isSelected()) {
            this.printManager.getDocument().addTable("Available for Trading", this.accountView.getTradingModel());
            this.printManager.getDocument().addSeparator();
        }

        if(this.marketValueBox.isSelected()) {
            this.printManager.getDocument().addSection("Market Value", this.marketValueSection);
            this.printManager.getDocument().addSeparator();
        }

        if(this.actFxPortfolioBox.isSelected()) {
            this.printManager.getDocument().addSection("Account FX Portfolio", this.fxPortfolioSection);
            this.printManager.getDocument().addSeparator();
        }

        if(this.actPortfolioBox.isSelected()) {
            // The portfolio layout is read again from user settings on each build, so the summary
            // columns left out follow the layout as it is now.
            int[] includeInds = this.getNonSummaryColumnIndexes(ClientApp.getInstance().getUserSettings().getUISettings().getPortfolioLayout());
            this.printManager.getDocument().addSectionWithColumns("Account Portfolio", this.portfolioSection, includeInds);
            this.printManager.getDocument().addSeparator();
        }

        // A pending part prints only when the tab is visible now, its box is ticked and its
        // section exists; a tab that became visible after construction has no section, so nothing
        // is added for it.
        if(this.accountView.isPendingTabVisible()) {
            if(this.pendingMarketValueBox.isSelected()) {
                if(this.dvpMarketValueSection != null) {
                    this.printManager.getDocument().addSection("DVP Market Value", this.dvpMarketValueSection);
                    this.printManager.getDocument().addSeparator();
                }
            }

            if(this.pendingActPortfolioBox.isSelected()) {
                if(this.dvpPortfolioSection != null) {
                    this.printManager.getDocument().addSection("DVP Portfolio", this.dvpPortfolioSection);
                    this.printManager.getDocument().addSeparator();
                }
            }
        }

        // Away parts pass the same three checks as the pending ones.
        if(this.accountView.isAwayTabVisible()) {
            if(this.awayMarketValueBox.isSelected()) {
                if(this.awayMarketValueSection != null) {
                    this.printManager.getDocument().addSection("Away Market Value", this.awayMarketValueSection);
                    this.printManager.getDocument().addSeparator();
                }
            }

            if(this.awayActFxPortfolioBox.isSelected()) {
                if(this.awayFxPortfolioSection != null) {
                    this.printManager.getDocument().addSection("Away Account FX Portfolio", this.awayFxPortfolioSection);
                    this.printManager.getDocument().addSeparator();
                }
            }

            if(this.awayActPortfolioBox.isSelected()) {
                if(this.awayPortfolioSection != null) {
                    this.printManager.getDocument().addSection("Away Account Portfolio", this.awayPortfolioSection);
                    this.printManager.getDocument().addSeparator();
                }
            }
        }

    }

    public AccountPrintDialog(JFrame parent, ClientApp app, AccountPanel2 panel) {
        super(parent, app.getUserSettings(), TagType.ACCOUNT_PRINT, false);
        UISettings settings = app.getUserSettings().getUISettings();
        this.accountView = panel;
        // The three base sections always come from the view's main portfolio panel, each with the
        // layout for its kind of table.
        this.marketValueSection = new PrintSection(this.accountView.getIbPortfolioPanel().getMarketValueTable().getTableModel(), settings.getMarketValueLayout());
        this.fxPortfolioSection = new PrintSection(this.accountView.getIbPortfolioPanel().getFxPortfolioTable().getTableModel(), settings.getFxPortfolioLayout());
        this.portfolioSection = new PrintSection(this.accountView.getIbPortfolioPanel().getPortfolioTable().getTableModel(), settings.getPortfolioLayout());
        // This group is local to the constructor; createOptionsPanel fills a separate group with
        // the same boxes.
        CheckBoxGroup group = new CheckBoxGroup();
        group.addCheckBox(this.actBalanceBox);
        group.addCheckBox(this.actMarginBox);
        group.addCheckBox(this.availableForTradingBox);
        group.addCheckBox(this.marketValueBox);
        group.addCheckBox(this.actFxPortfolioBox);
        group.addCheckBox(this.actPortfolioBox);
        // The pending tab contributes only market value and portfolio sections, with no FX part,
        // matching its two boxes.
        if(this.accountView.isPendingTabVisible()) {
            group.addCheckBox(this.pendingMarketValueBox);
            group.addCheckBox(this.pendingActPortfolioBox);
            this.dvpMarketValueSection = new PrintSection(this.accountView.getPendingPortfolioPanel().getMarketValueTable().getTableModel(), settings.getMarketValueLayout());
            this.dvpPortfolioSection = new PrintSection(this.accountView.getPendingPortfolioPanel().getPortfolioTable().getTableModel(), settings.getPortfolioLayout());
        }

        // Away sections use the same market value, FX and portfolio layouts as the main panel.
        if(this.accountView.isAwayTabVisible()) {
            group.addCheckBox(this.awayMarketValueBox);
            group.addCheckBox(this.awayActFxPortfolioBox);
            group.addCheckBox(this.awayActPortfolioBox);
            this.awayMarketValueSection = new PrintSection(this.accountView.getAwayPortfolioPanel().getMarketValueTable().getTableModel(), settings.getMarketValueLayout());
            this.awayFxPortfolioSection = new PrintSection(this.accountView.getAwayPortfolioPanel().getFxPortfolioTable().getTableModel(), settings.getFxPortfolioLayout());
            this.awayPortfolioSection = new PrintSection(this.accountView.getAwayPortfolioPanel().getPortfolioTable().getTableModel(), settings.getPortfolioLayout());
        }

        // Every box in the group, including the conditional ones just added, is wired to the
        // listener returned by getOptionListener.
        int i = 0;

        while(i < group.getCount()) {
            group.getCheckBox(i).addActionListener(this.getOptionListener());
            ++i;
        }

        group.refresh();
    }

    @Override
    protected JPanel createOptionsPanel(CheckBoxGroup group) {
        group.addCheckBox(this.actBalanceBox);
        group.addCheckBox(this.actMarginBox);
        group.addCheckBox(this.availableForTradingBox);
        group.addCheckBox(this.marketValueBox);
        group.addCheckBox(this.actFxPortfolioBox);
        group.addCheckBox(this.actPortfolioBox);
        if(this.accountView.isPendingTabVisible()) {
            group.addCheckBox(this.pendingMarketValueBox);
            group.addCheckBox(this.pendingActPortfolioBox);
        }

        if(this.accountView.isAwayTabVisible()) {
            group.addCheckBox(this.awayMarketValueBox);
            group.addCheckBox(this.awayActFxPortfolioBox);
            group.addCheckBox(this.awayActPortfolioBox);
        }

        JPanel result = new JPanel();
        // The row count equals the number of boxes added below: 6 always, plus 2 for the pending
        // tab and 3 for the away tab, so with both tabs visible the grid has 11 rows.
        result.setLayout(new GridLayout(6 + (this.accountView.isPendingTabVisible()?2:0) + (this.accountView.isAwayTabVisible()?3:0),1));
        result.setBorder(ComponentFactory.createTitledBorder("Report_Options"));
        result.add(this.actBalanceBox);
        result.add(this.actMarginBox);
        result.add(this.availableForTradingBox);
        result.add(this.marketValueBox);
        result.add(this.actFxPortfolioBox);
        result.add(this.actPortfolioBox);
        if(this.accountView.isPendingTabVisible()) {
            result.add(this.pendingMarketValueBox);
            result.add(this.pendingActPortfolioBox);
        }

        if(this.accountView.isAwayTabVisible()) {
            result.add(this.awayMarketValueBox);
            result.add(this.awayActFxPortfolioBox);
            result.add(this.awayActPortfolioBox);
        }

        return result;
    }
}
