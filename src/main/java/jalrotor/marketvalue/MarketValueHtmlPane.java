package jalrotor.marketvalue;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import veldaren.html.CssRuleFormatter;
import veldaren.html.HtmlPaneFactory;

import jutils.Log;

import twslaunch.jutils.LinkAction;

/**
 * This is a text pane to show the insured deposit tooltip.
 * 
 * @see MarketValueTooltipFactory
 */
class MarketValueHtmlPane extends HtmlMessagePanel {
    
    final MarketValueTooltipFactory parent;

    MarketValueHtmlPane(MarketValueTooltipFactory parent) {
        // Set before super(): the pane is built during superclass construction
        // and reads the parent.
        this.parent = parent;
        super();
    }


    /**
     * Runs from HtmlMessagePanel's field initializer, so only parent, assigned before super(), is
     * available here.
     */
    @Override
    protected JTextPane createPane() {
        final boolean altPath = MarketValueColumn.isAltPath();
        final MInsuredDeposit deposit = parent.deposit;
        // Links are enabled only when urlOf gives a non-empty URL. On the main path that call may
        // load the URL for the first time.
        final JTextPane pane = HtmlPaneFactory.getInstance().createPane(
                MInsuredDeposit.getTooltipText(deposit, parent.anchor), 
                Log.isNotEmpty(MInsuredDeposit.urlOf(deposit)), 
                new LinkAction[] { new MarketValueLinkListener(this, "#action") });
        
        // Use the tooltip link color when the look and feel defines one.
        final Color linkColor = UIManager.getColor("ToolTipHtmlLink.foreground");
        // The link color rule is added only when the look and feel defines the color, not on the
        // alternate path, and only for an HTMLDocument, whose style sheet can take it.
        if(linkColor != null && !altPath 
                && pane.getDocument() instanceof HTMLDocument) {
            final StyleSheet ss = new StyleSheet();
            ss.addRule(CssRuleFormatter.linkColorRule(linkColor));
            
            ((HTMLDocument)pane.getDocument()).getStyleSheet()
                .addStyleSheet(ss);
        }
                
        return pane;
    }
}
