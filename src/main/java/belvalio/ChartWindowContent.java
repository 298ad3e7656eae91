package belvalio;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartPage;
import com.ib.chart.ChartWindow;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.Log;

import trader.tab.TabEvent;
import trader.tab.TabPlacement;
import trader.tab.Tabable;

/**
 * The saved content of a chart window: what its chart shows, and how the window holds it
 * (embedded in another window, full screen, or as a simple chart without the chart window's
 * tools).
 */
public class ChartWindowContent extends AbstractContent {
    private ChartWindowSetting m_setting;
    private boolean m_embedded;
    private boolean m_fullscreen;
    private boolean m_simple;

    public ChartWindowSetting getWindowSetting() {
        return m_setting;
    }

    public void setWindowSetting(ChartWindowSetting setting) {
        m_setting = setting;
    }

    public void setSetting(ChartWindowSetting setting) {
        setWindowSetting(setting);
    }

    public boolean isEmbedded() {
        return m_embedded;
    }

    public void setEmbedded(boolean embedded) {
        m_embedded = embedded;
    }

    public boolean isFullscreen() {
        return m_fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        m_fullscreen = fullscreen;
    }

    public boolean isSimple() {
        return m_simple;
    }

    public void setSimple(boolean simple) {
        m_simple = simple;
    }

    /**
     * The chart shows in a tab at the end of the book: the price history of its main graph's
     * contract, until the tab is closed.
     */
    @Override
    public void restoreTabState(int tabIndex, TabEvent tabEvent) {
        TwsGraphSettings main = m_setting == null || m_setting.getChartSettings() == null
                || m_setting.getChartSettings().getGraphs().isEmpty() ? null : m_setting.getChartSettings().getGraphs().get(0);
        Instrument2 contract = main == null || Log.isEmpty(main.getConid()) ? Instrument2.EMPTY
                : new Instrument2(Integer.parseInt(main.getConid()), main.getQuote(), SecurityType.UNKNOWN, main.getExchange(), "");
        final ChartWindow window = ChartPage.create(contract);
        tabEvent.addTab(new ComponentTab(this, ChartPage.title(contract), window.takeContent()) {
            @Override
            public void onTabableRemoved() {
                window.close();
                super.onTabableRemoved();
            }
        }, TabPlacement.appendAtEnd);
        tabEvent.complete(tabEvent);
    }

    /**
     * Takes over what the tab's chart shows, where the tab holds chart content.
     */
    @Override
    public void restoreState(Tabable tab) {
        AbstractContent content = tab.getContent();
        if (content instanceof ChartWindowContent && content != this) {
            m_setting = ((ChartWindowContent) content).getWindowSetting();
        }
    }

    /** The chart starts again from nothing: its setting is dropped, the way it is held stays. */
    @Override
    public void initContent() {
        m_setting = null;
    }

    /** Customizable until a setting says what the chart shows. */
    @Override
    public boolean isCustomizable() {
        return m_setting == null;
    }

    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.of(getAppSettings());
    }
}
