package feature.journal;

import feature.desktop.tiles.LightTileContent;
import feature.desktop.tiles.TileComponent;
import feature.journal.ui.JournalTile;

import jclient.ClientApp;
import jclient.Instrument2;

import trader.tab.TabEvent;

/**
 * Journal tile content. It builds a JournalTile and is offered only while the client settings
 * enable the journal.
 */
public class JournalContent extends LightTileContent
{
	/** How the journal lays its notes out: wide, or condensed to a narrow column. */
	public enum ViewMode {
		WIDE,
		CONDENSED
	}

	/**
	 * Starts as WIDE. setViewMode stores whatever is passed, null included.
	 */
	private ViewMode m_viewMode = ViewMode.WIDE;
	private Instrument2 m_instrument;
	private JournalTile m_tile;

	public ViewMode getViewMode() {
		return m_viewMode;
	}

	public void setViewMode(final ViewMode viewMode) {
		m_viewMode = viewMode;
	}

	@Override
	public TileComponent createTileComponent() {
		return new JournalTile(this);
	}

	/** The tile that shows this content, built on the first call. */
	public JournalTile getTile() {
		if (m_tile == null) {
			m_tile = (JournalTile) createTileComponent();
		}
		return m_tile;
	}

	/** The instrument the journal opens on; the content is updated with it. */
	public void setInstrument(final Instrument2 instrument) {
		m_instrument = instrument;
		onUpdate(m_instrument);
	}

	@Override
	protected boolean isAvailable() {
		// Read from settings on every call, not cached, so a changed journal setting shows on the
		// next check.
		return ClientApp.getInstance().getFeatures().isJournalEnabled();
    }

	@Override
	public void onTabEvent(final int column, final TabEvent e) {
		super.onTabEvent(column, e);
	}

	public void onUpdate(Instrument2 instrument) {

	}

    private static String tag;

    public static void setTag(String tag) {
        JournalContent.tag = tag;
    }

    public static String getTag() {
        return tag;
    }

    static {
        if (getTag() == null) {
            setTag("BBpqyc");
        }
    }
}
