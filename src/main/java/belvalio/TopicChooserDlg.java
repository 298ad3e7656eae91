/*
 * Chooser dialog for news topics, built on SecDefChooserDlg with content that reports the NEWS
 * security type. create takes the owner window from the application's DialogView and picks the
 * Dialog or Frame constructor. Both constructors call init, which passes only preselected news
 * sources to the base init. init then sets the title and preselects the parent's news source in
 * the NEWS_SOURCE filter column. Filtering goes to TopicFilters, columns come from the fixed
 * TOPIC_LIST, and the table model uses the batch ID "NewsChooser" with an empty
 * retrieveRequiredDefinitions.
 */
package belvalio;

import feature.company.AppSession;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;

import jclient.ClientApp;
import jclient.NewsSourceProvider;
import jclient.prodchooser.ProductFilter;

import jfix.SecurityType;

import ji18n.Language;

import elrelin.BatchDefinition;
import elrelin.ColumnFilters;
import elrelin.ColumnIdEnum;
import elrelin.ColumnIdList;
import elrelin.DefinitionList;
import elrelin.DialogView;
import elrelin.SecDefChooserDlg;
import elrelin.SecDefTableModel;

import veldaren.ConditionalLabel;

import jutils.Log;

import trader.common.tag.TagType;

public class TopicChooserDlg extends SecDefChooserDlg {

	/**
	 * Shared by every instance as the definition content handed to the base constructors; its only
	 * override makes the content report SecurityType.NEWS.
	 */
	private static final DefinitionList s_arNewsDefContent = new DefinitionList() {
		@Override
		public SecurityType getSecType() {
			return SecurityType.NEWS;
		}
	};
	/**
	 * Built once at class load by createTopicList and returned for every security type by
	 * getColumnList.
	 */
	private static final ColumnIdList TOPIC_LIST = createTopicList();

	/**
	 * The owner window comes from the application-wide DialogView returned by dialogView(), not
	 * from the dialogView argument, which is only passed on to init. When that window is neither a
	 * Dialog nor a Frame, an error is logged and null is returned, so callers must handle null.
	 */
	public static TopicChooserDlg create(NewsSourceProvider parent, DefinitionList preselectedNewsSources, DialogView dialogView) {
		final Window dlg = dialogView().getWindow();
		if (dlg instanceof Dialog)
			return new TopicChooserDlg( (Dialog) dlg, parent, preselectedNewsSources, dialogView);
		if (dlg instanceof Frame)
			return new TopicChooserDlg( (Frame) dlg, parent, preselectedNewsSources, dialogView);
		Log.error(( "Error: parent must be dialog or frame"));
		return null;
	}

	private static DialogView dialogView() {
		return ClientApp.getInstance().getDialogView();
	}

	private TopicChooserDlg(Dialog parentDlg, NewsSourceProvider parent, DefinitionList preselectedNewsSources, DialogView dialogView) {
		super( parentDlg, s_arNewsDefContent);
		init( parent, preselectedNewsSources, false, dialogView);
	}

	private TopicChooserDlg(Frame parentFrame, NewsSourceProvider parent, DefinitionList preselectedNewsSources, DialogView dialogView) {
		super( parentFrame, s_arNewsDefContent);
		init( parent, preselectedNewsSources, false, dialogView);
	}

	@Override
	protected void init(NewsSourceProvider parent, DefinitionList arPreselectedDefinitions, boolean primaryWindow, DialogView dialogView) {

		// Definitions that ProductFilter.isNewsSource rejects are dropped, so the base init sees
		// only news sources; an empty input list gives an empty preselection.
		final DefinitionList preselectedNewsSources = new DefinitionList();
		for (final BatchDefinition def : arPreselectedDefinitions) {
			if ( ProductFilter.isNewsSource( def))
				preselectedNewsSources.add( def);
		}
		super.init( parent, preselectedNewsSources, primaryWindow, dialogView);

		setDialogTitle( getTitleFormatter().format( TagType.TP.getText()));
		// The NEWS_SOURCE filter column is preselected only when there is a parent and its news
		// source passes Log.isNotEmpty.
		if (parent != null && Log.isNotEmpty( parent.getNewsSource()))
			getFilters().getFilterColumns().find( ColumnIdEnum.NEWS_SOURCE).select( new Object[] { parent.getNewsSource() });

	}


	@Override
	protected ColumnFilters createFilters() {
		return new TopicFilters( this);
	}

	@Override
	protected SecDefTableModel createTableModel(ColumnIdList columnList, DefinitionList preselectedDefinitions, boolean async) {
		// The anonymous model overrides retrieveRequiredDefinitions with an empty body, so this
		// model fetches no extra required definitions.
		return new SecDefTableModel( columnList, preselectedDefinitions, async) {
			protected void retrieveRequiredDefinitions(DefinitionList definitionList) {
			}

			public String getBatchID() {
				return "NewsChooser";
			}
		};
	}

	/**
	 * TopicFilter uses this for its titles; the title is the column's titleTag passed through
	 * Language.translate.
	 */
	public static String getColumnTitle(ColumnIdEnum columnId) {
		return Language.translate( getColumnTitleTag( columnId));
	}

	public static String getColumnTitleTag(ColumnIdEnum columnId) {
		return columnId.titleTag();
	}

	@Override
	protected ColumnIdList getColumnList(SecurityType type) {
		return TOPIC_LIST;
	}

	@Override
	protected String getDescription(AppSession session) {
		return "";
	}

	@Override
	protected JComponent createHintComponent() {
		// The hint is an overlay on the table panel, visible only while the selection is empty.
		return new ConditionalLabel( getTablePanel()) {
			@Override
			protected String getLabelText() {
				return TagType.EMPTY_SELECTION.getText();
			}

			@Override
			protected boolean isLabelVisible() {
				return getSelection().size() == 0;
			}

			@Override
			protected boolean isOverlay() {
				return true;
			}
		};
	}


	/**
	 * Reloads with the dialog's current source provider and the application DialogView, passing
	 * false for the base reload's flag.
	 */
	protected void reloadTopics(DefinitionList parents) {
		super.reload( getSourceProvider(), parents, false, dialogView());
	}

	/**
	 * Gives the table columns in this order: underlying, description, source, type, category.
	 */
	private static ColumnIdList createTopicList() {
		final ColumnIdList list = new ColumnIdList();
		list.add( ColumnIdEnum.UNDERLYING);
		list.add( ColumnIdEnum.NEWS_DESCRIPTION);
		list.add( ColumnIdEnum.NEWS_SOURCE);
		list.add( ColumnIdEnum.NEWS_TYPE);
		list.add( ColumnIdEnum.NEWS_CATEGORY);


		return list;
	}

}
