/*
 * Combines column selections with a free-text search for the topic chooser. Each edit or clear of
 * the text field calls applyTextFilter. That method stores the lowercased text and asks the
 * chooser to re-filter through the first filter column. matches applies the base selection first;
 * when that passes and the text is non-empty, a definition passes only if some visible column's
 * value contains the text, ignoring case. Columns are TopicFilter instances for source, type and
 * category, none preselected. The text field is added to the panel before the base components.
 */
package belvalio;

import feature.ui.TextFilterField;

import jfix.SecurityType;

import elrelin.BatchDefinition;
import elrelin.FilterColumn;
import elrelin.ColumnFilters;
import elrelin.ColumnIdEnum;
import elrelin.ColumnList;
import elrelin.FilterPanel;
import elrelin.NewsColumns;

import jutils.Log;

import trader.common.tag.TagType;

public class TopicFilters extends ColumnFilters {
	private final TopicChooserDlg m_topicChooser;


	/**
	 * Only these three news columns get filter lists; the other table columns are reachable only
	 * through the text search.
	 */
	private static final ColumnIdEnum[] FILTERABLE = {NewsColumns.SOURCE,  NewsColumns.TYPE, NewsColumns.CATEGORY};
	private String m_filter;
	private TextFilterField m_textFilter;


	@Override
	protected ColumnIdEnum[] getFilterableColumns() {
		return FILTERABLE;
	}

	@Override
	public ColumnList getFilterColumns() {
		return filterColumns;
	}

	public TopicFilters(TopicChooserDlg topicChooser) {
		super();
		m_topicChooser = topicChooser;
		m_textFilter = new TextFilterField( 12) {
			@Override
			protected void onEnter() {
			}

			@Override
			protected String getPromptText() {
				return TagType.UI.getText();
			}

			@Override
			protected void onTextChanged(String text) {
				TopicFilters.this.applyTextFilter( text);
			}

			@Override
			protected void onCleared() {
				TopicFilters.this.applyTextFilter( "");
			}
		};
		m_textFilter.clear();
	}

	protected void applyTextFilter(String val) {

		// The stored text is lowercased so that matches compares case-insensitively; val must not
		// be null, because toLowerCase on null throws, and onCleared passes "".
		m_filter = val.toLowerCase();
		// With no filter columns the text is stored but no re-filter is triggered.
		if (getFilterColumns().size() <= 0)
			return;
		// The first filter column is only the argument that makes the chooser run its filtering
		// again; the text itself is read back in matches.
		m_topicChooser.filterChanged( (FilterColumn) getFilterColumns().get( 0));
	}

	@Override
	public void reset() {
		super.reset();
		m_textFilter.clear();
	}

	@Override
	public boolean matches(BatchDefinition definition, FilterColumn f) {

		// Example: with filter "reu" and a visible column value "Reuters", the lowercased
		// "reuters" contains "reu" at index 0, so indexOf returns 0, not -1, and the definition
		// passes.
		final boolean matchSelection = super.matches( definition, f);
		if (matchSelection) {

			if (Log.isNotEmpty( m_filter)) {
				for (final ColumnIdEnum columnId : m_topicChooser.getVisibleColumns()) {
					Object value = definition.getValue( columnId, false);
					// Null column values are skipped rather than compared.
					if ( value != null) {
						int found = value.toString().toLowerCase().indexOf( m_filter);
						if (found != -1)
							return true;
					}
				}
				// The base selection passed, but no visible column contained the text.
				return false;
			}
		}
		return matchSelection;
	}

	@Override
	protected boolean isPreselected(ColumnIdEnum columnId, SecurityType type) {
		return false;
	}

	@Override
	protected FilterColumn createColumn(ColumnIdEnum columnId, SecurityType type, boolean applyLater) {
		return new TopicFilter( columnId, type);
	}

	@Override
	protected void addComponents(FilterPanel filterPane2) {
		// The text field goes into the list panel before the base class adds its own components.
		filterPane2.getListPanel().add( m_textFilter);
		super.addComponents( filterPane2);
	}


}
