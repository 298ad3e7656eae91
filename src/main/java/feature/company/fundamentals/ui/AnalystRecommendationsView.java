package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.rss.newswire.NewswirePanel;
import feature.rss.newswire.SourceCapability;

import belvalio.NewswirePageContent;

/**
 * The analyst recommendations of the fundamentals window: the news of the research sources, on a
 * page whose sources the user cannot change.
 */
class AnalystRecommendationsView extends JPanel {
	final NewsSourceLog recommendationsView = new NewsSourceLog(SourceCapability.RESEARCH);
	private final NewswirePanel panel;

	AnalystRecommendationsView() {
		super(new BorderLayout());
		NewswirePageContent content = new FundamentalsAnalystRecomendationsView$3$1(this);
		content.initContent();
		panel = new NewswirePanel(content);
		add(panel, BorderLayout.CENTER);
	}

	NewswirePanel getPanel() {
		return panel;
	}
}
