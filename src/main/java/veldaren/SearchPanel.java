package veldaren;

import java.awt.BorderLayout;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerListModel;

import belvalio.ContractSearchConfiguration;

/**
 * A search field beside a choice of filter: the filter chosen is stored in the window's contract
 * search configuration, and the text applied is handed to the filter handler.
 */
public class SearchPanel extends JPanel {

	private final JTextField searchField = new JTextField(20);
	private final Filter filter = new Filter();
	private final ConfigModel configModel;
	private final Consumer<String> filterHandler;

	/**
	 * @param choices the filters the user chooses from; the first is chosen at the start
	 * @param filterHandler told of each text applied
	 */
	public SearchPanel(ContractSearchConfiguration configuration, List<String> choices, Consumer<String> filterHandler) {
		super(new BorderLayout(5, 0));
		this.filterHandler = filterHandler;
		this.configModel = new ConfigModel(choices);
		configModel.addChangeListener(new SearchConfigListener(this, configuration));
		configModel.addChangeListener(new SearchPanelFocusListener(this));
		searchField.addActionListener(e -> applyFilter(searchField.getText()));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(searchField, BorderLayout.CENTER);
		add(new JSpinner(configModel), BorderLayout.EAST);
	}

	/** Makes the text the current filter and hands it on. */
	public void applyFilter(String text) {
		filter.text = text;
		filterHandler.accept(text);
	}

	static ConfigModel getConfigModel(SearchPanel panel) {
		return panel.configModel;
	}

	static Filter getFilter(SearchPanel panel) {
		return panel.filter;
	}

	static JTextField getSearchField(SearchPanel panel) {
		return panel.searchField;
	}

	/** The text last applied. */
	static final class Filter {

		private String text = "";

		String current() {
			return text;
		}
	}

	/** The filter choices; the value is the name of the chosen filter. */
	static final class ConfigModel extends SpinnerListModel {

		ConfigModel(List<String> choices) {
			super(choices);
		}

		@Override
		public String getValue() {
			return (String) super.getValue();
		}
	}
}
