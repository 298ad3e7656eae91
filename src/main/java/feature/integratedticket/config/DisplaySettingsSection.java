package feature.integratedticket.config;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.Tag;
import trader.configuration.data.SettingsSection;

/**
 * Settings page for what the ticket shows: its panels (level II, chart, book data), the market
 * data in it and the parts of the order entry.
 */
public class DisplaySettingsSection extends SettingsSection {
    private final IntegratedTicketConfig config;

    public DisplaySettingsSection(IntegratedTicketConfig config) {
        super(new Tag("Display"), ApplicationMode.TRADING);
        this.config = config;
    }

    @Override
    public JComponent createView(IContentProvider contentProvider) {
        FlagsPanel panel = new FlagsPanel();
        panel.addFlag("Show_Level_II", IntegratedTicketConfig::isShowLevel2, IntegratedTicketConfig::setShowLevel2);
        panel.addFlag("Show_Chart", IntegratedTicketConfig::isShowChart, IntegratedTicketConfig::setShowChart);
        panel.addFlag("Show_Book_Data", IntegratedTicketConfig::isShowBookData, IntegratedTicketConfig::setShowBookData);
        panel.addFlag("Show_Header", IntegratedTicketConfig::isHeaderPanelVisible, IntegratedTicketConfig::setHeaderPanelVisible);
        panel.addFlag("Show_Order_Strip", IntegratedTicketConfig::isOrderStripVisible, IntegratedTicketConfig::setOrderStripVisible);
        panel.addFlag("Show_Top_Market_Data", IntegratedTicketConfig::isShowTopMarketData, IntegratedTicketConfig::setShowTopMarketData);
        panel.addFlag("Show_Quotes_In_Table", IntegratedTicketConfig::isShowQuotesInTable, IntegratedTicketConfig::setShowQuotesInTable);
        panel.addFlag("Show_Pending_Orders", IntegratedTicketConfig::isShowPendingOrders, IntegratedTicketConfig::setShowPendingOrders);
        panel.addFlag("Ask_Mirrors_Bid", IntegratedTicketConfig::isAskMirrorsBid, IntegratedTicketConfig::setAskMirrorsBid);
        panel.addFlag("Short_Mode", IntegratedTicketConfig::isShortMode, IntegratedTicketConfig::setShortMode);
        panel.addFlag("New_Order_Mode_As_Default", IntegratedTicketConfig::isNewOrderModeAsdefault, IntegratedTicketConfig::setNewOrderModeAsdefault);
        panel.addFlag("Show_Oca", IntegratedTicketConfig::isShowOca, IntegratedTicketConfig::setShowOca);
        panel.addFlag("Show_Scale", IntegratedTicketConfig::isShowScale, IntegratedTicketConfig::setShowScale);
        panel.addFlag("Show_Misc", IntegratedTicketConfig::isShowMisc, IntegratedTicketConfig::setShowMisc);
        panel.addFlag("Show_Adjust", IntegratedTicketConfig::isShowAdj, IntegratedTicketConfig::setShowAdj);
        panel.addFlag("Show_Advisor", IntegratedTicketConfig::isShowAdvisor, IntegratedTicketConfig::setShowAdvisor);
        panel.addFlag("Show_Hedging", IntegratedTicketConfig::isShowHedging, IntegratedTicketConfig::setShowHedging);
        panel.addFlag("Show_Time", IntegratedTicketConfig::isShowTime, IntegratedTicketConfig::setShowTime);
        return panel;
    }

    @Override
    public void applyToView(JComponent component) {
        ((FlagsPanel) component).load(config);
    }

    @Override
    public void saveFromView(JComponent component) {
        ((FlagsPanel) component).save(config);
        config.setModified(true);
    }

    @Override
    public void releaseView(JComponent component) {
        component.removeAll();
    }
}
