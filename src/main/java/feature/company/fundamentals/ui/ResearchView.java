package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import feature.font.FontType;

import ji18n.Language;

import jclient.ClientApp;
import jclient.FontListener;

import trader.configuration.data.ConfigurationListener;

/**
 * The research section of the fundamentals window: the research source that the configuration
 * names (the server's setting SELECTION_SETTING) as its title, and what the source offers under it.
 * It follows the fundamentals font and the configuration until destroy is called.
 */
class ResearchView extends JPanel {
	static final String SELECTION_SETTING = "Research_Source";

	private final JLabel titleLabel = new JLabel();
	private final JLabel contentLabel = new JLabel();
	private final FontListener fontListener = new HeaderFontListener(this);
	private final ConfigurationListener configListener = new ConfigChangeListener(this);
	private String selection = configuredSelection();

	ResearchView() {
		super(new BorderLayout());
		setOpaque(false);
		add(titleLabel, BorderLayout.NORTH);
		add(contentLabel, BorderLayout.CENTER);
		fontListener.onFontChanged(FontType.FUNDAMENTALS.font());
		refresh();
		ClientApp.instance().getFontManager().addFontListener(FontType.FUNDAMENTALS, fontListener);
		ClientApp.instance().addListener("Configuration", configListener);
	}

	/** Shows the selected source, or says that none is chosen. */
	void refresh() {
		boolean chosen = selection != null && !selection.isEmpty();
		titleLabel.setText(chosen ? selection : Language.get("Research"));
		contentLabel.setText(chosen ? Language.get(selection) : Language.get("No_Research_Source"));
		revalidate();
		repaint();
	}

	void destroy() {
		ClientApp.instance().getFontManager().removeFontListener(FontType.FUNDAMENTALS, fontListener);
		ClientApp.instance().removeListener("Configuration", configListener);
	}

	/** The source the configuration names now, or null. */
	static String configuredSelection() {
		return ClientApp.instance().asyncSettings().get(SELECTION_SETTING);
	}

	static String selection(ResearchView view) {
		return view.selection;
	}

	static void setSelection(ResearchView view, String selection) {
		view.selection = selection;
	}

	static JLabel titleLabel(ResearchView view) {
		return view.titleLabel;
	}

	static JLabel contentLabel(ResearchView view) {
		return view.contentLabel;
	}
}
