/*
 * Shows tooltips and popups for ticker rows and contracts whose index source can be native or
 * calculated. showRowTooltip and showContractTooltip feed showTooltip, which opens either an
 * action popup through showPopup or a plain tip through showTooltipText; buildTooltipText is the
 * path that returns text, and it may open a source popup itself and return null. The popup's
 * action goes through RowActionListener and toggleFromListener into toggleAndRefresh, which
 * updates the calculated-index setting in MarketDataSettings, refreshes the Ticker_Row plugin and
 * repaints the table. App services are looked up from the ClientApp singleton on each call.
 */
package torlerel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import feature.configure.ConfigurePlugin;
import feature.configure.PluginFactory;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;
import jclient.record.KeepAlivePreference;

import jcolumn.MultiTextRenderer;
import jcolumn.TickerColumn;
import jcolumn.TooltipPopup;
import jcolumn.style.DecorationStyle;

import rallero.MarketDataSettings;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;

import jutils.Log;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.trader.common.tag.TagKey;

public class TickerTooltips {

    /**
     * Each service accessor re-reads the ClientApp singleton on every call instead of caching it,
     * so it follows the current instance.
     */
    private static final ClientApp getApp() {
        return ClientApp.getInstance();
    }

    private static final IndexSupport getIndexSupport() {
        return getApp().getQuoteServices().getIndexSupport();
    }

    private static final MarketDataSettings getMarketDataSettings() {
        return getApp().getMarketDataManager().getSettings();
    }

    private static final PluginFactory getConfigurator() {
        return getApp().getConfigureManager().getFactory();
    }

    /**
     * Plain text tips have no action, so showTooltipText passes this shared listener, which
     * ignores events.
     */
    private static final ActionListener noOpListener = new NoOpActionListener();

    /**
     * Offset, delay and timeout are shared by the source popup and the plain tip, so both appear
     * the same way.
     */
    private static final int TOOLTIP_OFFSET = 20;
    private static final int TOOLTIP_DELAY = 500;
    private static final int TOOLTIP_TIMEOUT = 30000;

    /**
     * Check whether the current mouse position is
     * over the row icon
     *
     * @param position - Position
     * @param contract - Instrument2
     * @param text     - MultiTextRenderer
     * @param event    - MouseEvent
     * @return boolean
     */
    public boolean isOverContractIcon(Position position, Instrument2 contract, MultiTextRenderer text, MouseEvent event) {
        // Without a renderer or an event the mouse cannot be tested and the result is false; with
        // the primary flag set, a row over the icon must also have a selectable index source for
        // its keep-alive preference.
        boolean z = false;
        boolean v = TorleRelBase.primaryFlag();
        if (text != null && event != null) {
            z = text.isMouseOverContractIcon(event);
        } else {
            z = false;
        }

        if (v) {
            if (!z) {
                return false;
            }

            z = getIndexSupport().hasSelectableSource(contract, TickerColumn.getKeepAlivePreference(position));
        }

        return z;
    }

    /**
     * Show the quote tooltip for the row
     *
     * @param table    - QuoteTableModel
     * @param position - Position
     * @param e        - MouseEvent
     */
    public void showRowTooltip(BranchFlags<?> table, Position position, MouseEvent e) {
        // The row's contract is read from the position, so position must not be null here.
        showTooltip(table, position, position.getContract(), e, null);
    }

    /**
     * Show the quote tooltip for the row
     *
     * @param contract - Instrument2
     * @param e        - MouseEvent
     */
    public void showContractTooltip(Instrument2 contract, MouseEvent e) {
        showTooltip(null, null, contract, e, null);
    }

    /**
     * Show the index source popup for the given contract, or the
     * calculated index tooltip when no source can be chosen.
     *
     * @param position - Position
     * @param contract - Instrument2
     * @param e        - MouseEvent
     * @param contractTextException - String
     */
    public void showTooltip(
        BranchFlags<?> table,
        Position position,
        Instrument2 contract,
        MouseEvent e,
        String contractTextException) {
        boolean mark = TorleRelBase.primaryFlag();
        // With the primary flag set, a contract that supports a native index or uses the
        // calculated one gets the source popup with an action; every other case falls back to the
        // plain calculated-index tip.
        KeepAlivePreference preference = TickerColumn.getKeepAlivePreference(position);
        if (mark) {
            if (getIndexSupport().supportsNative(contract, preference)
                || getIndexSupport().usesCalculated(contract, preference)) {
                showPopup(table, position, contract, e, contractTextException);
                return;
            }
        }

        showTooltipText(e, TagType.CALCULATED_INDEX_TIP);
    } // end showTooltip()

    private void showPopup(
        BranchFlags<?> table,
        Position position,
        Instrument2 contract,
        MouseEvent e,
        String contractTextException) {

        String baseText = null;
        String contractText = null;
        // The popup describes the source in use and offers the other one as its action: a contract
        // on the calculated index is offered native, any other is offered calculated.
        if (getIndexSupport().usesCalculated(contract, TickerColumn.getKeepAlivePreference(position))) {
            baseText = TagType.INDEX_SOURCE_MESSAGE.format(new TagKey[]{
                TagType.INDEX_SOURCE_CALCULATED,
                TagType.INDEX_SOURCE_CALCULATED_NOTE});

            contractText = TagType.INDEX_SOURCE_ACTION.format(new TagKey[]{
                TagType.INDEX_SOURCE_NATIVE});
        } else {
            baseText = TagType.INDEX_SOURCE_MESSAGE.format(new TagKey[]{
                TagType.INDEX_SOURCE_NATIVE,
                TagType.INDEX_SOURCE_NATIVE_NOTE});

            contractText = TagType.INDEX_SOURCE_ACTION.format(new TagKey[]{
                TagType.INDEX_SOURCE_CALCULATED});
        }

        // The extra exception text, not the action text, is merged into the body; the
        // RowActionListener runs toggleAndRefresh for this table and position when the action is
        // chosen.
        TooltipPopup.show(
            e,
            buildTooltipHtml(
                baseText,
                contractTextException),
            contractText,
            new RowActionListener(this, table, position),
            null,
            true,
            TOOLTIP_TIMEOUT,
            TOOLTIP_DELAY,
            TOOLTIP_OFFSET,
            true);
    } // end showPopup()

    private String buildTooltipHtml(String baseText, String contractText) {
        boolean b = TorleRelBase.secondaryFlag();
        String result = baseText;
        // With the secondary flag clear and non-empty extra text, the extra text goes first. HTML
        // extra text is followed by the base text in a span styled from the ToolTip font and
        // foreground, with newlines turned into <br>: extra <html><b>X</b> and base a\nb give
        // <html><b>X</b><br><span style='...'>a<br>b</span></html>. Plain extra text is joined to
        // the base with a newline, and empty extra text leaves the base unchanged.
        if (!b) {
            if (Log.isNotEmpty(contractText)) {
                if (contractText.startsWith("<html>")) {
                    StringBuilder str = new StringBuilder();
                    str.append(contractText);
                    str.append("<br>");
                    result = result.replaceAll("\n", "<br>");
                    Font baseFont = UIManager.getFont("ToolTip.font");
                    Color baseColor = UIManager.getColor("ToolTip.foreground");

                    str.append(
                        "<span style='" +
                            "  font-family: " + baseFont.getFamily() + ';' +
                            " font-size: " + baseFont.getSize() + ';' +
                            " color: " + DecorationStyle.getHtmlColor(baseColor) + ';' +
                            " font-weight: normal")
                        .append("'>");

                    str.append(result);
                    str.append("</span>");

                    str.append("</html>");

                    result = str.toString();
                } else {
                    StringBuilder str = new StringBuilder();
                    str.append(contractText);
                    str.append("\n");
                    str.append(result);
                    result = str.toString();
                }
            }
        } else {
            result = contractText;
        }

        return result;
    }

    private void toggleAndRefresh(
        BranchFlags<?> table,
        Position position,
        ActionEvent e) {
        boolean mark = TorleRelBase.primaryFlag();
        // The calculated-index setting is inverted only when the primary flag is set, and it is
        // written before the ticker row refresh and the table repaint so both read the new value.
        MarketDataSettings marketData = getMarketDataSettings();
        boolean fundamentalData = getMarketDataSettings().isCalculatedIndex();
        if (mark) {
            fundamentalData = !fundamentalData;
        }

        marketData.setCalculatedIndex(fundamentalData);

        refreshTickerRow();

        // The popup is closed because its text describes the source that was in use before the
        // switch.
        TooltipPopup.hide(e);

        // With the primary flag set a null position is skipped; otherwise the position must not be
        // null.
        if (! mark) {
            position.invalidate();
        } else if (position != null) {
            position.invalidate();
        }

        // With no table given and the primary flag set, the table is found from the active page:
        // its registered model must be a PositionModel or the cast throws, and only a CustomTable
        // view yields a quote model; otherwise q stays null and nothing is repainted.
        BranchFlags<?> q = table;
        if (mark) {
            if (q == null) {
                q = getApp().getTableRegistry().getModelFor(getApp().getPageManager().getActivePage());
                if (mark) {
                    MouseHandler ql = ((PositionModel) q).getView();
                    if (ql instanceof CustomTable) {
                        table = ((CustomTable) ql).getQuoteModel();
                    }
                    q = table;
                }
            }
        }

        if (mark) {
            if (q == null) {
                return;
            }
        }

        q.fireTableDataChanged();
    } // end toggleAndRefresh()


    public static void refreshTickerRow() {
        boolean mark = TorleRelBase.secondaryFlag();
        // Refreshes the Ticker_Row plugin through the configure factory; if the plugin or the
        // factory is missing, nothing is refreshed and both values are logged as an error.
        ConfigurePlugin plugin = getApp().getConfigureManager().getPlugin("Ticker_Row");
        PluginFactory fact = getConfigurator();
        if (fact != null && plugin != null) {
            fact.refresh(plugin.getDescriptor());
            if (!mark) {
                return;
            }
        }

        Log.error("Unexpected null values: plugin=" + plugin + ", factory = " + fact);
    }

    /**
     * Shows the tag's text alone: no action text, the shared no-op listener, and false where
     * showPopup passes true.
     */
    public static void showTooltipText(MouseEvent e, TagDescription desc) {
        TooltipPopup.show(
            e,
            desc.getText(),
            null,
            noOpListener,
            null,
            false,
            TOOLTIP_TIMEOUT,
            TOOLTIP_DELAY,
            TOOLTIP_OFFSET,
            true);
    }

    public static String getTooltipText(MouseEvent e, Instrument2 con, String baseText) {
        // Passing no table or position means a contract with both sources gets the contract-only
        // source popup.
        return buildTooltipText(null, null, e, con, baseText);
    }

    public static String buildTooltipText(BranchFlags table, Position position, MouseEvent e, Instrument2 contract, String baseText) {
        // With the secondary flag clear, the base text is returned untouched unless the contract
        // is present and is an index, and index support and index tooltips are both enabled.
        String str = baseText;
        boolean mark = TorleRelBase.secondaryFlag();
        boolean def = Instrument2.isNull(contract);
        if (!mark) {
            if (def) {
                return str;
            }
            def = contract.isIndex();
        }

        if (!mark) {
            if (!def) {
                return str;
            }
            def = IndexSupport.isIndexSupportEnabled();
        }

        if (!mark) {
            if (!def) {
                return str;
            }
            def = IndexSupport.isIndexTooltipEnabled();
        }

        if (def) {
            IndexSupport supp = getApp().getQuoteServices().getIndexSupport();
            // By capability: none or UNKNOWN keep the base text; CALCULATED_AND_NATIVE opens a
            // source popup and returns null, so the caller shows no text of its own; CALCULATED or
            // NATIVE append the matching tip after <br>, so base SPX with NATIVE gives SPX<br>
            // followed by the native tip, and an empty base gives the tip alone.
            IndexCapability cap = supp.getCapability(contract);
            if (!mark) {
                if (cap == null) {
                    return str;
                } else if (cap == IndexCapability.UNKNOWN) {
                    return str;
                } else if (cap == IndexCapability.CALCULATED_AND_NATIVE) {
                    // Show the popup
                    if (table == null || position == null) {
                        supp.showContractSourcePopup(contract, e, baseText);
                    } else {
                        supp.showSourcePopup(table, position, contract, e, baseText);
                    }
                    return null;
                } else if (cap == IndexCapability.CALCULATED
                    || cap == IndexCapability.NATIVE) {
                    // Returning null keeps a second tip from appearing while a ticker popup is
                    // already open.
                    if (TooltipPopup.isShowing()) {
                        // There is a Ticker column tooltip already showing
                        return null;
                    }

                    String tipText =
                        cap == IndexCapability.CALCULATED
                            ? TagType.CALCULATED_INDEX_TIP.getText()
                            : TagType.NATIVE_INDEX_TIP.getText();

                    if (Log.isNotEmpty(baseText)) {
                        StringBuilder html = new StringBuilder();
                        html.append(baseText);
                        html.append("<br>");
                        html.append(tipText);
                        str = html.toString();
                        return str;
                    } else {
                        str = tipText;
                        return str;
                    }
                }
            } else if (cap == IndexCapability.UNKNOWN) {
                if (TooltipPopup.isShowing()) {
                    return null;
                }
            }
            // Reached for a capability the branches above do not handle; the base text is still
            // returned.
            Log.error("Unexpected capability:" + cap);
        }

        return str;
    }

    // allow access from the listener
    static void toggleFromListener(TickerTooltips tips, BranchFlags table, Position position, ActionEvent e) {
        tips.toggleAndRefresh(table, position, e);
    }
}
