package feature.rss.styled;

import java.awt.BorderLayout;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import feature.rss.browser.NewsBrowserPanel;
import feature.rss.browser.NewsContractFilter;

import jclient.Instrument2;

/**
 * A news browser laid out with styled headlines; the compact layout drops the margins so it fits
 * in an embedding view.
 */
public class StyledNewsPanel extends JPanel implements NewsBrowserPanel {

	private static final int MARGIN = 5;

	private final NewsContractFilter filter;
	private boolean compact;

	public StyledNewsPanel(Set<Instrument2> instruments) {
		super(new BorderLayout());
		filter = new NewsContractFilter(instruments);
		setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN));
	}

	@Override
	public NewsContractFilter getFilter() {
		return filter;
	}

	public void useCompactLayout() {
		compact = true;
		setBorder(BorderFactory.createEmptyBorder());
		revalidate();
	}

	public boolean isCompact() {
		return compact;
	}
}
