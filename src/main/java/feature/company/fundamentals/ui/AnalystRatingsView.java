package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.SourceCapability;

import belvalio.NewswirePageContent;

/**
 * The analyst ratings log of the fundamentals window: the news of the sources that report up- and
 * downgrades, on a page whose sources the user cannot change.
 */
class AnalystRatingsView extends JPanel {
	final NewsSourceLog ratingsLog = new NewsSourceLog(SourceCapability.UP_DOWNGRADE);
	private final NewswirePanel panel;

	AnalystRatingsView() {
		super(new BorderLayout());
		NewswirePageContent content = new FundamentalsAnalystRatingsLog$4$1(this);
		content.initContent();
		panel = new NewswirePanel(content);
		add(panel, BorderLayout.CENTER);
	}

	NewswirePanel getPanel() {
		return panel;
	}
}
