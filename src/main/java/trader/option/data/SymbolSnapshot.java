package trader.option.data;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.action.ActionException;
import trader.configuration.data.NewsSection;
import trader.configuration.data.TraderConfig;

/**
 * A settings page of an option window's configuration: a subclass builds its controls, fills them
 * from the config before load and writes them back before save.
 */
@SuppressWarnings("serial")
public abstract class SymbolSnapshot extends JPanel {
	private final TraderConfig config;
	private NewsSection section;

	protected SymbolSnapshot(TraderConfig config) {
		this.config = config;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		initComponents();
	}

	/** Builds the page's controls; called once, from the constructor. */
	protected abstract void initComponents();

	public TraderConfig getConfig() {
		return config;
	}

	/** The section the page was last loaded from or saved to, or null. */
	public NewsSection getSection() {
		return section;
	}

	public void load(NewsSection section) {
		this.section = section;
	}

	/** Commits the config's data in the dialog. */
	public void save(NewsSection section) throws ActionException {
		this.section = section;
		section.getData(config).commit();
	}
}
