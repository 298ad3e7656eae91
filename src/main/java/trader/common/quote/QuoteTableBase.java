package trader.common.quote;

import feature.font.FontType;

import javax.swing.JTable;

import jclient.ClientApp;

import belvalio.IContentProvider;

import trader.common.data.table.TableData;
import trader.common.hotkey.HotkeyListener;
import trader.configuration.data.TraderConfig;

/**
 * A quote table of a content window: it shows the given table data and hands its keys to the
 * hotkey listener.
 */
public class QuoteTableBase extends JTable {

    private final ClientApp m_app;
    private final IContentProvider m_contentProvider;
    private final TraderConfig m_config;

    public QuoteTableBase(ClientApp app, IContentProvider contentProvider, TraderConfig config, TableData data,
            HotkeyListener listener) {
        super(data);
        m_app = app;
        m_contentProvider = contentProvider;
        m_config = config;
        if (listener != null) {
            addKeyListener(listener);
        }
    }

    public ClientApp getApp() {
        return m_app;
    }

    public IContentProvider getContentProvider() {
        return m_contentProvider;
    }

    public TraderConfig getConfig() {
        return m_config;
    }

    /** The font of the table; subclasses give the font of their window. */
    public FontType getFontType() {
        return FontType.GLOBAL;
    }
}
