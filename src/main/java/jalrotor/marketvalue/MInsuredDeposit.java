/*
 * Hidden-by-default column for insured deposits that shows values only on currency rows and owns a
 * custom HTML tooltip. After each table update it recomputes, on the UI thread, whether any
 * insured data is present, and its header text depends on that result. Tooltip text combines a
 * formatted tag, based on whether the selected row is insured, with an optional link. The tooltip
 * binding and its URL are created lazily on first use and then reused. Insurance is decided per
 * row currency: USD counts, and BASE counts only when the configured base currency account is in
 * USD.
 */
package jalrotor.marketvalue;

import feature.ui.UiBinding;

import jalrotor.PortfolioCashPosition;
import jalrotor.decorator.TagFormatter;

import javax.swing.JComponent;
import javax.swing.JToolTip;

import jclient.ClientApp;
import jclient.Page;
import jclient.page.TimestampAndTooltipColumn;

import jtable.basic.BranchFlags;

import jutils.Log;
import jutils.StringUtils;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The insured deposit column. Its header gets an FDIC prefix when insured
 * rows are shown.
 */
class MInsuredDeposit extends MarketValueColumn implements TableFollowingColumn, OwnTooltipColumn {
    
    /**
     * Written by refreshHeader and by subclasses on selection change, and read by buildHeaderText
     * to decide whether the FDIC prefix is added.
     */
    protected boolean m_renderFDIC = false;
    
    /**
     * Built on the first createToolTip call on the main path and returned by every later call.
     */
    private UiBinding m_toolTip;
    /**
     * Cached URL for the insured-deposit link; it stays null until getToolTipUrl runs on the main
     * path.
     */
    private String m_toolTipUrl;

    @Override
    public String getLedgerText(BranchFlags ledger) {
        return null;
    }
    
    @Override
    public String getHeaderText() {
        return buildHeaderText(getTag());
    }
    
    protected TagDescription getTag() {
        return TagType.INSURED_DEPOSIT;
    }

    MInsuredDeposit() {
        super("Insured_Deposit", "Insured_Deposit",
                10, 33, 4);
        setShown(false);
    }
    
    /**
     * The header refresh is handed to Log.runOnUiThreadLater, so the Swing column model is touched
     * from the UI thread.
     */
    @Override 
    public void onTableUpdated(final MarketValueTable totalTable) {
        Log.runOnUiThreadLater(() -> refreshHeader(totalTable));
    }
                
    @Override 
    public String getValueText(PortfolioCashPosition cashPos, Object userObject) {
        
        final boolean mainPath = MarketValueColumn.isMainPath();        
        // On the main path, anything that is not a MarketValueRow gets the inherited text. Among
        // rows, only currency rows show a value, and every other row gets Log.BLANK.
        if(mainPath && !(userObject instanceof MarketValueRow)) return super.getValueText(cashPos, userObject);
        final MarketValueRow row = (MarketValueRow)userObject;
        
        if(row.isCurrencyRow()) return super.getValueText(cashPos, userObject);
                
        return Log.BLANK;
    }

    @Override 
    public void setTooltipShowing(final boolean isShown) {
        final boolean mainPath = MarketValueColumn.isMainPath();
        
        // A request to show the tooltip before createToolTip has built it is ignored on the main
        // path.
        if(mainPath && m_toolTip == null) return;
        m_toolTip.setShowing(isShown);
    }
    
    @Override
    public void setTooltipActive(final boolean active) {
        if(!active && m_toolTip != null) m_toolTip.setShowing(false);
    }

    @Override
    public String getToolTipText(BranchFlags<?> ledger, JComponent table) {
        final boolean mainPath = MarketValueColumn.isMainPath();
        // A non-null text also marks the model's tooltip column as INSURED_DEPOSIT.
        // MarketValueTooltipTable.createToolTip reads that mark to send tooltip creation to this
        // column.
        final String result = buildTooltipText(table);
        if(mainPath && result != null) {
            
            if(mainPath && ledger instanceof MarketValueModel) {
                ((MarketValueModel)ledger).setTooltipColumn(TimestampAndTooltipColumn.of(
                        Page.TooltipColumn.INSURED_DEPOSIT));
            } else if(ledger instanceof MarketValueModel) {
                ((MarketValueModel)ledger).setTooltipColumn(TimestampAndTooltipColumn.of(
                        Page.TooltipColumn.INSURED_DEPOSIT));
            }
        }
        return result;
    }
    
    @Override 
    public JToolTip createToolTip(JComponent col, JComponent row) {
        
        final boolean mainPath = MarketValueColumn.isMainPath();
    
        if(mainPath && m_toolTip == null) {
            m_toolTip = newToolTip(col, row);
        }                
        
        return m_toolTip;
    }
    
    private String getToolTipUrl() {
        final boolean mainPath = MarketValueColumn.isMainPath();
        
        if(mainPath && m_toolTipUrl == null) {
            m_toolTipUrl = ClientApp.getInstance().getUrlSettings().getInsuredDepositUrl();
        }
        
        return m_toolTipUrl;
    }
    
    private UiBinding newToolTip(JComponent col, JComponent row) {
        return new MarketValueTooltipFactory(MInsuredDeposit.this, col, 
                UiBinding.DEFAULT_MODE, new JComponent[] { row }, row);
    }
    
    private String buildTooltipText(JComponent table) {
        
        final boolean mainPath = MarketValueColumn.isMainPath();
            
        final StringBuilder builder = new StringBuilder();
        // The table argument must be a MarketValueTable, because it is cast so that the selected
        // row can be checked.
        builder.append(TagFormatter.format(TagType.INSURED_DEPOSIT_TOOLTIP, 
                isSelectionInsured((MarketValueTable)table)));
        
        String text = getToolTipUrl();    
        if(mainPath && Log.isNotEmpty(text)) { 
            builder.append(" ").append(TagType.INSURED_DEPOSIT_LINK.getText());            
        }
        
        // On the main path the text is normalized and wrapped at 70 characters; off the main path
        // the URL itself is returned.
        return mainPath ? StringUtils.wrap(Log.normalize(builder.toString()), 70) : text;
    }
    
    private String buildHeaderText(TagDescription tag) {
        
        final boolean altPath = MarketValueColumn.isAltPath();
        
        final StringBuilder builder = new StringBuilder();
        // On the alt path the builder stays empty, so the header is an empty string. Otherwise,
        // with m_renderFDIC set, the header is the FDIC prefix, a space, then the tag text.
        if(!altPath && m_renderFDIC) {
            builder.append(TagType.FDIC_PREFIX.getText()).append(" ");
        }        
        return altPath ? builder.toString() : builder.append(tag.getText()).toString();
    }
    
    private static boolean shouldRenderFdic(MarketValueTable table) {
        
        final boolean altPath = MarketValueColumn.isAltPath();
        
        // The whole model is checked first. Only if it is not insured, and not on the alt path,
        // does a single insured selected row decide the result.
        boolean rValue = isInsured(table.getModel());
        if(!altPath && !rValue) {
            rValue = isSelectionInsured(table);
            if(!altPath && !rValue) return false;
            rValue = true;
        }           
        return rValue;
    }
    
    protected static boolean isInsured(MarketValueModel model) {
        
        boolean insured = false;
        
        final boolean mainPath = MarketValueColumn.isMainPath();
        
        // On the main path the loop stops at the first uninsured row, so the result is true only
        // when every row is insured. An empty model gives false. Off the main path only the first
        // row is checked.
        for(final MarketValueRow row : model.getRows()) {
            insured = MInsuredDeposit.isInsuredRow(row);
            if(mainPath && !insured) break;
            if(!mainPath) break;
        }                
        return insured;
    }
    
    private static boolean isSelectionInsured(MarketValueTable table) {
        MarketValueRow row = null;
        
        final boolean mainPath = MarketValueColumn.isMainPath();
        
        // Both indices are equal only for a single selected row or for no selection; a wider
        // selection leaves row null, which gives false on the main path.
        if(mainPath && table.getSelectionModel().getMinSelectionIndex() == 
                table.getSelectionModel().getMaxSelectionIndex()) {
            row = table.getModel().getRow(
                    table.getSelectionModel().getMinSelectionIndex());
        } else if(!mainPath) {
            row = table.getModel().getRow(
                table.getSelectionModel().getMinSelectionIndex());
        }
        return MInsuredDeposit.isInsuredRow(row);
    }
    
    protected static boolean isInsuredRow(MarketValueRow row) { 
        final boolean mainPath = MarketValueColumn.isMainPath();       
        return mainPath && row == null ? false :  
            MInsuredDeposit.isInsuredCurrency(row.getCurrency());
    }
    
    protected static boolean isInsuredCurrency(String currency) {
        
        final boolean mainPath = MarketValueColumn.isMainPath();
         
        boolean insured = "USD".equals(currency);
        // Example: EUR returns false at once. BASE returns true only when the configuration has a
        // base currency and that account's currency code is USD.
        if(mainPath && !insured) { 
            insured = "BASE".equals(currency);
            if(mainPath && !insured) return false;
            insured = getClient().getConfig().hasBaseCurrency();
            if(mainPath && !insured) return false;
            insured = "USD".equals(getClient()
                    .getConfig().getBaseCurrencyAccount().getCurrencyCode());
            if(mainPath && !insured) return false;
            insured = true;
        }
        
        return insured;
    }
    
    private void refreshHeader(MarketValueTable table) {
        m_renderFDIC = shouldRenderFdic(table);
        
        // The index in the model's column list is used directly as the column-model index, so both
        // must list columns in the same order. A column that is not listed leaves every header as
        // it is.
        final int colNo = table.getModel().getColumns().indexOf(this);
        if(colNo > -1) {
            table.getColumnModel().getColumn(colNo).setHeaderValue(
                    buildHeaderText(TagType.INSURED_DEPOSIT));
        }
    }
    
    /*
     * This allows the tooltip pane to access the tooltip text.
     */
    static String getTooltipText(MInsuredDeposit instance, JComponent table) {
        return instance.buildTooltipText(table);
    }
    
    /*
     * This allows the tooltip pane to access the tooltip url.
     */
    static String urlOf(MInsuredDeposit instance) {
        return instance.getToolTipUrl();
    }
    
    /*
     * Reads the m_toolTipUrl field raw, without triggering the lazy
     * initialization.
     */
    static String peekToolTipUrl(MInsuredDeposit instance) {
        return instance.m_toolTipUrl;
    }
}
