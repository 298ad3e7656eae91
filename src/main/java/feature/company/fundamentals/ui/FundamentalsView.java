/*
 * Builds the HTML of a company fundamentals report into an HtmlTable from the data held by a
 * FundamentalsModel: snapshot statements, ratios, projections, tick data, events, classification
 * tags, contacts, broker ratings, quotes, market summary and web links. The TopView overload of
 * populate lays these out as bands of side-by-side tables, calling one writer per section. Each
 * writer opens and closes its own table, so the caller only wraps it in a cell. Some cells get a
 * "help" or "info" attribute holding a key, and the String overload of populate later turns that
 * key back into text such as a timestamp or an as-of date. The static labelFont is shared by every
 * instance and is read by wrapText to measure line widths.
 */
package feature.company.fundamentals.ui;

import feature.font.FontType;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import feature.company.CompanyProfile;
import feature.company.EventFilter;
import feature.company.events.data.CompanyEvent;
import feature.company.events.data.CompanyEvents;
import feature.company.events.data.EventDetail;
import feature.company.fundamentals.data.ValueFormats;
import feature.company.fundamentals.data.common.EmployeeCount;
import feature.company.fundamentals.data.common.Projection;
import feature.company.fundamentals.data.common.ProjectionList;
import feature.company.fundamentals.data.common.ShareCount;
import feature.company.fundamentals.data.common.ShareholderCount;
import feature.company.fundamentals.data.snapshot.AddressList;
import feature.company.fundamentals.data.snapshot.BrokerRating;
import feature.company.fundamentals.data.snapshot.ClassificationTag;
import feature.company.fundamentals.data.snapshot.ContactInfo;
import feature.company.fundamentals.data.snapshot.Link;
import feature.company.fundamentals.data.snapshot.LinkList;
import feature.company.fundamentals.data.snapshot.Phone;
import feature.company.fundamentals.data.snapshot.PhoneList;
import feature.company.fundamentals.data.snapshot.RatingList;
import feature.company.fundamentals.data.snapshot.SnapshotParser;
import feature.company.fundamentals.data.snapshot.Statement;
import feature.company.fundamentals.data.snapshot.StatementList;
import feature.company.fundamentals.data.snapshot.TagList;
import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.FundamentalsSettings;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.ratios.RatioType;
import feature.company.ratios.RatioValues;
import feature.company.ratios.RatiosData;
import feature.description.DescriptionFormatter;
import feature.description.DescriptionItem;
import feature.description.DescriptionKey;
import feature.description.DescriptionSet;
import feature.description.ValueItem;
import feature.detail.DetailItem;
import torlerel.TickData;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.MarketSummary;
import jclient.NumberFormats;
import jclient.Quote;
import jclient.TopView;
import jclient.ValueFormat;
import jclient.record.KeepAlivePreference;
import jclient.record.Record;
import jutils.Log;
import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Has two entry points: populate with a TopView writes the whole report, and populate with a name
 * answers a lookup for one key that the first pass attached to a cell.
 */
public class FundamentalsView implements ReportSection {


	/**
	 * Classification tags with this exact name are skipped by writeTagRows.
	 */
	public static final String INDUSTRY_TAG = "MGINDUSTRY";
	public static final String SECTOR_TAG = "MGSECTOR";
	/**
	 * Phone types are compared with these two keys in writePhoneRow, and a phone of any other type
	 * writes no row.
	 */
	private static final String FAX_KEY = "mainfax";
	private static final String PHONE_KEY = "mainphone";
	/**
	 * The projection keys below decide the column in writeProjections: sales and EPS go left,
	 * quarterly sales and EPS go right, and DPS goes right after the quarterly ones.
	 */
	public static final String PROJ_EPS_Q_KEY = "ProjEPSQ";
	public static final String PROJ_SALES_Q_KEY = "ProjSalesQ";
	public static final String PROJ_DPS_KEY = "ProjDPS";
	public static final String PROJ_EPS_KEY = "ProjEPS";
	public static final String PROJ_SALES_KEY = "ProjSales";
	/**
	 * A lookup name made of this prefix and a number, such as "url_2", picks the web link at that
	 * index in the String populate.
	 */
	private static final String URL_PREFIX = "url_";
	/**
	 * These one-letter labels are printed in bold in front of a phone or fax number.
	 */
	private static final String FAX_TYPE = "F";
	private static final String PHONE_TYPE = "P";
	/**
	 * A projection with this key is shown as a recommendation label from tagLabel, not as a
	 * decimal number.
	 */
	public static final String CONS_RECOM_KEY = "ConsRecom";
	/**
	 * Passed together with the projection key to localizeOrDefault to get the projection's row
	 * label.
	 */
	public static final String FR_PREFIX = "FR_";
	private static final int SHORT_WRAP_WIDTH = 300;
	/**
	 * Width limit for rating comments in wrapText, measured with labelFont through
	 * ComponentFactory.stringWidth.
	 */
	private static final int LONG_WRAP_WIDTH = 450;
	/**
	 * These three keys are set as "info" attributes by writeContacts, and the String populate
	 * matches them to print an as-of date.
	 */
	private static final String SHARES_KEY = "shares";
	private static final String SHAREHOLDERS_KEY = "shareholders";
	private static final String EMPLOYEES_KEY = "employees";

	/**
	 * writeRatioGrid splits these eight ratios into two columns of four: the first four on the
	 * left and the last four on the right.
	 */
	public static final RatioType[] OVERVIEW_RATIOS = new RatioType[] { RatioType.PE_RATIO, RatioType.PRICE_TO_BOOK,
			RatioType.DIVIDEND_YIELD, RatioType.EPS, RatioType.ROE, RatioType.PRICE_TO_SALES, RatioType.BETA,
			RatioType.MARKET_CAP };

	/**
	 * writeValueRow prints these two values one per row.
	 */
	private static final RatioType[] PAIR_RATIOS = new RatioType[] { RatioType.HIGH_52_WEEKS, RatioType.LOW_52_WEEKS };

	/**
	 * writeSummary looks up these tags in order, and only those found fill the left column, so a
	 * missing tag leaves no gap.
	 */
	private static final TagDescription[] SUMMARY_TAGS = new TagDescription[] {
			TagType.COMPANY_NAME, TagType.TICKER, TagType.EXCHANGE,
			TagType.CURRENCY, TagType.ISIN, TagType.DESCRIPTION };

	/**
	 * Writes extra content into the first statement's cell, but only when the advisor is shown.
	 */
	private final PublicationWriter publisher;

	/**
	 * Static, so a change made through setLabelFont affects every instance and every static
	 * wrapText call.
	 */
	private static Font labelFont = FontType.FUNDAMENTALS.largeFont();

	/**
	 * The app is fetched on each call, so feature flags and preferences are read at render time,
	 * not at construction.
	 */
	private static ClientApp appContext() {
		return ClientApp.getInstance();
	}

	public FundamentalsView(PublicationWriter publisherRunnable) {
		super();
		this.publisher = publisherRunnable;
	}

	/**
	 * Writes four bands, each a table of one row whose cells are sections divided by separators:
	 * statements with summary, then ratios and projections, then tick data, events and tags, then
	 * ratings and quote, then company info and links. Columns are spacers between some bands. The
	 * order of calls is the order the markup appears.
	 */
	@Override
	public void populate(HtmlTable table, FundamentalsModel model, FundamentalsSettings settings, TopView viewNo) {

		// Without snapshot data nothing at all is written, not even the empty band tables.
		SnapshotParser snapshot = (SnapshotParser)model.getData().get(FundamentalsType.SNAPSHOT);
		if (snapshot == null) return;

		writeStatRows(table, snapshot, settings, model);
		table.appendText(table.columnSpacer());
		table.openTable();
		table.openRow();

		// The separator after each optional cell is only written when that cell was written, so a
		// missing section leaves no stray divider.
		if (model.has(FundamentalsType.RATIOS)){
			table.openTdWith(table.sectionName());
			writeRatioGrid(table,
					model.getRatios(),
					viewNo);
			table.closeTd();
			table.separator();
		}

		if (model.has(FundamentalsType.PROJECTIONS)){
			table.openTdWith(table.sectionName());
			writeProjections(table, snapshot);
			table.closeTd();
		}

		table.closeRow();
		table.closeTable();
		table.openTable();
		table.openRow();

		// Passing true adds the "more info" link row under the 52-week values.
		if (model.hasTickData()){
			table.openTdWith(table.sectionName());
			writeValueRow(table, model.getTickData(), viewNo, true);
			table.closeTd();
			table.separator();
		}

		if (model.has(FundamentalsType.EVENTS)){
			// Events need the data, the events type flag and the company events feature all at
			// once.
			if (FundamentalsType.EVENTS.isEnabled() && appContext().getFeatures().companyEvents().isEnabled()) {
				table.openTdWith(table.sectionName());
				writeEvents(table, model);
				table.closeTd();
				table.separator();
			}
		}

		// The tag cell is always written, even with no classification tags, because writeTagRows
		// also writes the contact blocks.
		table.openTdWith(table.sectionName());
		writeTagRows(table, snapshot);
		table.closeTd();

		table.closeRow();
		table.closeTable();
		table.appendText(table.columnSpacer());
		table.openTable();
		table.openRow();

		// Checked here so that no empty cell or separator is written; writeRatingTable checks
		// again for its other callers.
		if (snapshot.getRatings().size() > 0){
			table.openTdWith(table.sectionName());
			writeRatingTable(table, snapshot);
			table.closeTd();
			table.separator();
		}

		// writeQuoteSection may still write nothing, for example for an excluded instrument or
		// with no quote and no summary, which leaves this cell empty.
		if (appContext().getFeatures().quotes().isEnabled()){
			table.openTdWith(table.sectionName());
			writeQuoteSection(table, model, viewNo);
			table.closeTd();
		}

		table.closeRow();
		table.closeTable();
		table.openTable();
		table.openRow();

		table.openTdWith(table.sectionName());
		writeCompanyInfo(table, snapshot);
		table.closeTd();
		table.separator();

		table.openTdWith(table.sectionName());
		writeRelatedLinks(table, snapshot);
		table.closeTd();
		table.closeRow();
		table.closeTable();
	}

	/**
	 * Resolves one key, taken from a "help" or "info" attribute, into text. Exact keys are checked
	 * first, then the "url_" prefix, and any other name falls back to a details lookup. Each
	 * branch returns after writing at most one text.
	 */
	@Override
	public void populate(HtmlTable table, FundamentalsModel model, FundamentalsSettings settings, final String name) {

		// The quote and summary are fetched before the name is checked, so every lookup pays for
		// both, even one that needs neither.
		final SnapshotParser snapshot = (SnapshotParser)model.getData().get(FundamentalsType.SNAPSHOT);
		final Quote quote = quoteOf( model, model.getView() );
		final MarketSummary summary = summaryOf( model, model.getView() );

		// For the three count keys, the text is the AS_OF label and the date of the matching
		// general info entry.
		if (EMPLOYEES_KEY.equals(name)){
			table.appendText(TagType.AS_OF.getText() + ": " + snapshot.getGeneralInfo().getEmployees().getDate());
			return;
		}

		if (SHARES_KEY.equals(name)){
			table.appendText(TagType.AS_OF.getText() + ": " + snapshot.getGeneralInfo().getShares().getDate());
			return;
		}

		if (SHAREHOLDERS_KEY.equals(name)){
			table.appendText(TagType.AS_OF.getText() + ": " + snapshot.getGeneralInfo().getShareholders().getDate());
			return;
		}

		// The description comes from the client's description set in the settings, not from the
		// model, and only a String description is written.
		if (TagType.DESCRIPTION.getKey().equals(name)) {
			TagKey descr = new TagKey(TagType.DESCRIPTION);
			ValueItem itm = (ValueItem)settings.getClient().getDescriptions().find(descr);
			final Object value = itm.getDescription();
			if (value instanceof String) {
				table.appendText((String)value);
			}
			return;
		}

		// The price time is passed as the single format argument, wrapped as a new line in
		// parentheses. For a time "10:30" the argument is "<br>(10:30)", and with no quote or no
		// time it is the empty string.
		if (TagType.PRICE_HELP.getKey().equals(name)) {
			String ts;
			if (quote == null) {
				ts = null;
			} else {
				ts = quote.getPriceTime();
			}
			final TagDescription tagDescription = TagType.PRICE_HELP;
			final String[] fstr = new String[1];
			fstr[0] = ts != null ? "<br>(" + ts + ")" : "";
			table.appendText(tagDescription.format(fstr));
			return;
		}

		// Change help uses the same price time as the price help.
		if (TagType.CHANGE_HELP.getKey().equals(name)) {
			String ts;
			if (quote == null) {
				ts = null;
			} else {
				ts = quote.getPriceTime();
			}
			final TagDescription tagDescription = TagType.CHANGE_HELP;
			final String[] fstr = new String[1];
			fstr[0] = ts != null ? "<br>(" + ts + ")" : "";
			table.appendText(tagDescription.format(fstr));
			return;
		}

		// Volume help uses the quote's volume time, not its price time.
		if (TagType.VOLUME_HELP.getKey().equals(name)) {
			String ts;
			if (quote == null) {
				ts = null;
			} else {
				ts = quote.getVolumeTime();
			}
			final TagDescription tagDescription = TagType.VOLUME_HELP;
			final String[] fstr = new String[1];
			fstr[0] = ts != null ? "<br>(" + ts + ")" : "";
			table.appendText(tagDescription.format(fstr));
			return;
		}

		// Turnover help also uses the volume time.
		if (TagType.TURNOVER_HELP.getKey().equals(name)) {
			String ts;
			if (quote == null) {
				ts = null;
			} else {
				ts = quote.getVolumeTime();
			}
			final TagDescription tagDescription = TagType.TURNOVER_HELP;
			final String[] fstr = new String[1];
			fstr[0] = ts != null ? "<br>(" + ts + ")" : "";
			table.appendText(tagDescription.format(fstr));
			return;
		}

		// Both summary help keys use the summary's single time, falling back to an empty argument
		// when there is no summary.
		if (TagType.SUMMARY_VALUE_HELP.getKey().equals(name)) {
			String ts;
			if (summary == null) {
				ts = null;
			} else {
				ts = summary.getTime();
			}
			final TagDescription tagDescription = TagType.SUMMARY_VALUE_HELP;
			final String[] fstr = new String[1];
			fstr[0] = ts != null ? "<br>(" + ts + ")" : "";
			table.appendText(tagDescription.format(fstr));
			return;
		}

		if (TagType.SUMMARY_CHANGE_HELP.getKey().equals(name)) {
			String ts;
			if (summary == null) {
				ts = null;
			} else {
				ts = summary.getTime();
			}
			final TagDescription tagDescription = TagType.SUMMARY_CHANGE_HELP;
			final String[] fstr = new String[1];
			fstr[0] = ts != null ? "<br>(" + ts + ")" : "";
			table.appendText(tagDescription.format(fstr));
			return;
		}

		// The number after the prefix indexes the raw link list, not the filtered list built by
		// writeRelatedLinks. "url_1" yields the second link's URL, an index out of range writes
		// nothing, and a suffix that is not a number is caught and logged as a warning.
		if (name.startsWith(URL_PREFIX)){
			try {
				final int index = Integer.parseInt(name.substring(URL_PREFIX.length()));
				final LinkList urls = snapshot.getWebLinks().getLinks();
				if (index < 0 || index >= urls.size()) return;
				final Link url = urls.get(index);
				table.appendText(url.getUrl());
			} catch (Exception e) {
				Log.warn(e.getMessage());
			}
			return;
		}

		// Any other name is wrapped in a NameKey and searched in the model details; a missing item
		// or one that is not a ValueItem writes nothing.
		DescriptionKey descr = newDescription(name);
		DescriptionItem item = model.getDetails().find(descr);

		if (item instanceof ValueItem) {
			final ValueItem valItem = (ValueItem)item;
			table.appendText(Log.toText(valItem.getDescription()));
		}
	}

	/**
	 * Each lookup builds a fresh NameKey from the raw name.
	 */
	private static DescriptionKey newDescription(final String name) {
		return new NameKey(name);
	}

	/**
	 * Writes the summary box: a header, then rows that pair a summary tag value on the left with a
	 * company profile value on the right, then the company detail in a table of its own.
	 * writeStatRows calls it only when there is a second statement.
	 */
	static void writeSummary(final HtmlTable table, final FundamentalsModel model) {

		final String CSS_NAME = table.labelClass();
		table.openTable();
		table.openRow();
		table.appendThCell(CSS_NAME + table.style().headerSuffix(), TagType.SUMMARY_TITLE.getText());
		table.closeRow();

		table.openTable();

		final DescriptionSet descriptions = model.getDescriptions();

		// Only tags that are found are kept, in SUMMARY_TAGS order.
		final List<DescriptionItem> valueItems = new ArrayList<DescriptionItem>();
		for (int ti = 0; ti < FundamentalsView.SUMMARY_TAGS.length; ti++) {
			DescriptionItem item = descriptions.find(new TagKey(FundamentalsView.SUMMARY_TAGS[ti]));
			if (item != null) {
				valueItems.add(item);
			}
		}

		List<SummaryItemRow> valueListeners = new ArrayList<SummaryItemRow>();
		for (DescriptionItem valueItem : valueItems) {
			valueListeners.add(new SummaryItemRow(valueItem, null));
		}

		// Pads to at least three rows so that indexes 0 to 2 exist for the profile values. With
		// only a ticker found, two empty rows are added.
		while (valueListeners.size() < 3) {
			valueListeners.add(new SummaryItemRow(null, null));
		}

		// profile values fill the second column of the first rows
		final CompanyProfile fin = model.getCompany().getProfile();
		// The three-row profile layout needs title, sector and description all to have text. The
		// description-only option narrows it to the description in the first row.
		if (fin != null &&
				Log.hasText(fin.getTitle()) &&
				Log.hasText(fin.getSector()) &&
				Log.hasText(fin.getDescription())) {
			if (appContext().getPreferences().getFundamentalsOptions().showDescriptionOnly()) {
				valueListeners.get(0).setSecond(new ValueItem(TagType.PROFILE_DESCRIPTION, fin.getDescription()));
			} else {
				valueListeners.get(0).setSecond(new ValueItem(TagType.PROFILE_TITLE, fin.getTitle()));
				valueListeners.get(1).setSecond(new ValueItem(TagType.PROFILE_SECTOR, fin.getSector()));
				valueListeners.get(2).setSecond(new ValueItem(TagType.PROFILE_DESCRIPTION, fin.getDescription()));
			}
		} else if (fin != null &&
				Log.hasText(fin.getDescription()) &&
				appContext().getPreferences().getFundamentalsOptions().showDescriptionOnly()) {
			// With title or sector missing, the description is shown only when the
			// description-only option is set; otherwise the right column stays empty.
			valueListeners.get(0).setSecond(new ValueItem(TagType.PROFILE_DESCRIPTION, fin.getDescription()));
		}

		// A row whose value is missing writes two empty cells with a separator, so its columns
		// stay lined up with the rows that have values.
		for (int ri = 0; ri < valueListeners.size(); ri++) {
			table.openRow();
			SummaryItemRow r = valueListeners.get(ri);
			DescriptionItem value = r.getFirst();
			if (value instanceof ValueItem) {
				ValueItem item = (ValueItem)value;
				writeValue(table, item);
			} else {
				table.appendTd(table.labelClass());
				table.separator();
				table.appendTd(table.labelClass());
			}
			table.separator();
			value = r.getSecond();
			if (value instanceof ValueItem) {
				ValueItem item = (ValueItem)value;
				writeValue(table, item);
			} else {
				table.appendTd(table.labelClass());
				table.separator();
				table.appendTd(table.labelClass());
				table.separator();
			}
			table.closeRow();
		}

		table.closeTable();
		table.openTable();
		table.openRow();

		// Whatever item is stored under COMPANY_DETAIL is cast to DetailItem, so it must be one,
		// and it is written at its own value index.
		final DescriptionItem value = descriptions.find(new TagKey(TagType.COMPANY_DETAIL));
		if (value != null) {
			DetailItem v = (DetailItem)value;
			writeDetail(table, v, v.getValueIndex());
		}

		table.closeRow();
		table.closeTable();

		table.closeTable();
	}

	/**
	 * DescriptionFormatter fills a builder, and the whole formatted text is then appended in a
	 * single call.
	 */
	public static void writeDetail(final HtmlTable table,
			final DetailItem component,
			final int valueIndex) {
		final StringBuilder sb = new StringBuilder();
		DescriptionFormatter.format(sb, component, valueIndex);
		table.appendText(sb.toString());
	}

	/**
	 * Writes a table of the two 52-week values, with an optional link row to the ratios section. A
	 * null TickData writes nothing, and an entry that is not a ValueItem still opens and closes an
	 * empty row.
	 */
	public static void writeValueRow(final HtmlTable table,
			final TickData model,
			final TopView viewNo,
			final boolean hasBibliography
			) {

		if (model == null) return;

		DescriptionItem[] values = model.getValues(PAIR_RATIOS, viewNo).toArray();
		final String CSS_NAME = table.labelClass();
		table.openTable();
		table.openRow();
		table.appendThCell(CSS_NAME + table.style().headerSuffix() + " colspan=4", TagType.TICK_RATIOS_TITLE.getText());
		table.closeRow();
		for (int ri = 0; ri < values.length; ri++) {
			table.openRow();
			DescriptionItem value = values[ri];
			if (value instanceof ValueItem) {
				ValueItem item = (ValueItem)value;
				writeValue(table, item);
			}
			table.closeRow();
		}

		if (hasBibliography) {
			table.openRow();
			table.openTdWith(table.sectionClass());
			table.appendLink("#" + FundamentalsType.RATIOS.getLink().getAnchor(), FundamentalsType.RATIOS.getLink().getTitle(), TagType.MORE_INFO.getTooltip());
			table.closeRow();
		}

		table.closeTable();
	}

	/**
	 * Lays the overview ratios out in two columns, with the row count being half the value count
	 * rounded up. With 8 values, half is 4 and the rows pair indexes 0/4, 1/5, 2/6 and 3/7. With 7
	 * values, half is still 4 and the last row has only index 3 on the left.
	 */
	private static void writeRatioGrid(final HtmlTable table, final RatiosData ratios, final TopView viewNo) {
		final DescriptionItem[] values = ratios.getValues(OVERVIEW_RATIOS, viewNo).toArray();
		final String CSS_NAME = table.labelClass();
		table.openTable();
		table.openRow();
		table.appendThCell(CSS_NAME + table.style().headerSuffix() + " colspan=9", TagType.RATIOS_TITLE.getText());
		table.closeRow();
		int ri = 0;
		// Integer division rounds down, so an odd count is bumped by one to round up.
		int half = values.length / 2;
		if (half * 2 < values.length) half++;
		while (ri < half) {
			table.openRow();
			if (ri < values.length) {
				final DescriptionItem value1 = values[ri];
				if (value1 instanceof ValueItem) {
					writeValue(table, (ValueItem)value1);
				}
			}
			table.separator();
			// The right value is written only when its index exists; the row is closed either way.
			if (ri + half < values.length) {
				final DescriptionItem value2 = values[ri + half];
				if (value2 instanceof ValueItem) {
					writeValue(table, (ValueItem)value2);
				}
				table.closeRow();
			} else {
				table.closeRow();
			}
			ri++;
		}
		// The link points at the ratios section's anchor and uses the MORE_INFO tooltip.
		table.openRow();
		table.openTdWith(table.sectionClass());
		table.appendLink("#" + FundamentalsType.RATIOS.getLink().getAnchor(), FundamentalsType.RATIOS.getLink().getTitle(), TagType.MORE_INFO.getTooltip());
		table.closeRow();
		table.closeTable();
		table.appendText(table.columnSpacer());
	}

	private static String noteText(final ValueItem value) {
		return "";
	}

	/**
	 * Writes a label cell, a separator and a bold value cell. Nothing is written when the first
	 * value's text is empty. The tooltip key is the description's key when the description is a
	 * TagDescription, the value tag's own key when it is a String, and empty otherwise.
	 */
	public static void writeValue(final HtmlTable table, final ValueItem value) {

		final String text = valueText(value, 0);
		if (!Log.hasText(text)) {
			return;
		}
		final String valueTitle = value.getTag().getText();

		String description = "";
		Object descrObj = value.getDescription();
		if (descrObj instanceof TagDescription) {
			description = ((TagDescription)descrObj).getKey();
		} else
			if (descrObj instanceof String) {
				description = value.getTag().getKey();
			}
		final String tip = value.getTooltip(description);

		table.appendCellPair(table.labelClass(), valueTitle);
		table.separator();
		table.appendCellPair(table.valueClass() + noteText(value), "<b>" + text + "</b>");

		// With a tooltip, the "help" attribute is added right after the value cell and the
		// trailing separator is left out; without one, a separator follows.
		if (tip != null && tip.length() > 0) {
			table.addAttribute("help", tip);
			return;
		}
		table.separator();
	}

	/**
	 * Returns the text of the value at the given index, or the not available
	 * label while the value is still 'Unknown_yet'.
	 */
	public static String valueText(final ValueItem value, final int valueIndex) {
		// Only a value equal to the string "Unknown_yet" maps to the NOT_AVAILABLE label, and any
		// other value is shown through toString. The index must be in range and the element must
		// not be null.
		String valueTitle = "Unknown_yet";
		if (valueTitle.equals(value.getValues()[valueIndex])) {
			valueTitle = TagType.NOT_AVAILABLE.getText();
		} else {
			valueTitle = value.getValues()[valueIndex].toString();
		}
		return valueTitle;
	}

	/**
	 * Writes every statement in order into one table, with an empty row between them. Statement
	 * index 1 is set beside the summary box, so the summary appears only when there are at least
	 * two statements. Statement 0 gets the publisher's content only when the advisor is visible;
	 * every other statement is a header row and a text row.
	 */
	private void writeStatRows(HtmlTable table, final SnapshotParser snapshot, final FundamentalsSettings settings, final FundamentalsModel model) {
		// The advisor needs both the settings flag and advisor data in the model.
		boolean advisorVisible = settings.showAdvisor() && model.has(FundamentalsType.ADVISOR);

		table.openTable();
		final String tablePrefix = table.sectionClass();
		final StatementList statements = snapshot.getStatements();

		for (int si = 0; si < statements.size(); si++) {
			if (si > 0) {
				table.openRow();
				table.closeRow(); // small empty row between statements
			}
			final Statement s = statements.get(si);
			final boolean isSecondStatement = si == 1;
			if (isSecondStatement) {
				// the second statement is shown next to the summary section
				table.openRow();
				table.openTdWith(table.sectionName());

				table.openTable();
				table.openRow();
				table.openTable();

				table.openRow();
				table.appendThCell(tablePrefix + table.style().headerSuffix(), s.getTitle());
				table.closeRow();

				table.openRow();
				table.appendCellPair(tablePrefix, s.getText());
				table.closeRow();
				table.closeTable();
				table.closeTd();
				table.separator();

				table.openTdWith(table.sectionName());
				writeSummary(table, model);
				table.closeTd();
				table.closeTable();
				table.closeRow();
			} else {
				table.openRow();
				table.appendThCell(tablePrefix + table.style().headerSuffix(), s.getTitle());
				table.closeRow();
				table.openRow();

				// Only the first statement can carry the publisher layout.
				final boolean isFullPublisherLayout = si == 0 && advisorVisible;
				if (isFullPublisherLayout) {
					table.openTdWith(table.sectionName());
					table.openTable();
					table.openRow();
				}

				if (isFullPublisherLayout) {
					table.openTdWith(tablePrefix);

					table.appendText(s.getText());

					// The publisher writes into the same cell, right after the statement text.
					publisher.render(table, settings);

					table.closeRow();
					table.closeTable();

					table.closeTd();
				} else {
					table.appendCellPair(tablePrefix, s.getText());
				}
				table.closeRow();
			}
		}

		table.closeTable();

	}

	/**
	 * Writes a table of up to three upcoming events with a link row to the events section. It
	 * writes nothing when the events data or its list is missing or empty.
	 */
	private static void writeEvents(final HtmlTable table, final FundamentalsModel model) {
		final CompanyEvents statements = (CompanyEvents)model.getData().get(FundamentalsType.EVENTS);
		final List<CompanyEvent> items = statements == null || statements.getData() == null
				? null
				: statements.getData().getAllEvents();
		if (items == null) {
			return;
		}
		if (items.isEmpty()){
			return;
		}
		final String CSS_NAME = table.labelClass();
		table.openTable();
		table.openRow();
		table.appendThCell(CSS_NAME + table.style().headerSuffix() + " colspan=6", TagType.EVENTS_TITLE.getText());
		table.closeRow();
		// Sorts the list it got from the events data in place before picking the first entries.
		EventFilter.sort(items);
		int i = 0;
		for (final CompanyEvent ev: items) {
			// The counter only rises for events that are shown, so hidden events don't use up the
			// three slots. If the first two events are hidden, the third to fifth are shown. If
			// all are hidden, only the header and the link are written.
			if (i >= 3) {
				break;
			}
			if (EventFilter.isHidden(ev)) continue;
			final EventDetail event = ev.getDetail();
			table.openRow();
			table.appendCellPair(CSS_NAME, event.getDate() + " " + Log.toText(event.getTime()));
			table.separator();
			// The event text is wrapped at a width of 300.
			table.appendCellPair(CSS_NAME, wrapText(event.getText(), 300));
			table.closeRow();
			i++;
		}
		table.openRow();
		table.openTdWith(table.sectionClass());
		table.appendLink("#" + FundamentalsType.EVENTS.getLink().getAnchor(), FundamentalsType.EVENTS.getLink().getTitle(), TagType.MORE_INFO.getTooltip());
		table.closeRow();
		table.closeTable();
	}

	/**
	 * Splits the text on whitespace and rejoins the words with single spaces, adding "<br/>"
	 * before a word when the current line, a space and that word measure at least maxWidth in
	 * labelFont. The check also runs for the first word, so a first word that wide starts the
	 * result with "<br/>". A word wider than the limit is never split.
	 */
	private static String wrapText(final String longText, int maxWidth) {
		final StringBuilder sb = new StringBuilder("");
		final StringTokenizer st = new StringTokenizer(longText);
		String line = "";
		while (st.hasMoreTokens()) {
			final String word = st.nextToken();
			if (ComponentFactory.stringWidth(line + " " + word, labelFont) >= maxWidth) {
				sb.append("<br/>");
				line = "";
			}
			// line tracks only the current visual line, for measuring, while sb collects the whole
			// output including the breaks.
			line += word + (st.hasMoreTokens() ? " " : "");
			sb.append(word).append(st.hasMoreTokens() ? " " : "");
		}
		return sb.toString();
	}

	/**
	 * Writes classification rows for runs of tags that share a name, skipping the INDUSTRY_TAG
	 * name, then writes the contact blocks. The header and table are opened lazily before the
	 * first row, so no empty classification table appears.
	 */
	private void writeTagRows(final HtmlTable table, final SnapshotParser snapshot) {

		final String tableName = table.sectionClass();

		String tagName = null;
		boolean categoryOpened = false;
		final TagList tags = snapshot.getPeerInfo().getTags();

		for (int ti = 0; ti < tags.size(); ti++) {
			final ClassificationTag tag = tags.get(ti);

			if (INDUSTRY_TAG.equals(tag.getName())) {
				continue;
			}
			// The next tags of a run already handled are skipped by comparing with the last name
			// seen. This also covers a run that reaches the end of the list, where ti is not
			// advanced.
			if (Log.equal(tagName, tag.getName())) {
				continue;
			}
			tagName = tag.getName();

			// values of the following tags with the same name are joined into one row
			final StringBuilder sb = new StringBuilder();
			for (int indIndex = ti + 1; indIndex < tags.size(); indIndex++) {
				final ClassificationTag industry = tags.get(indIndex);
				if (!Log.equal(tagName, industry.getName())) {
					// end found
					ti = indIndex - 1;
					break;
				}
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(industry.getValue());
			}
			// A name whose collected text is empty writes no row.
			if (sb.length() <= 0) {
				continue;
			}
			if (!categoryOpened) {
				table.openTable();
				table.openRow();
				table.appendThCell(tableName + table.style().headerSuffix(), TagType.CLASSIFICATION_TITLE.getText());
				table.closeRow();
				categoryOpened = true;
			}
			table.openRow();
			final String content = "<b>" + tag.getName() + ":</b>"
					+ HtmlTable.NBSP
					+ sb.toString();
			table.appendCellPair(tableName, content);
			table.closeRow();
		}

		if (categoryOpened) {
			table.closeTable();
		}

		// The contact blocks go into the same cell, below the classification table.
		writeContacts(table, snapshot);
	}

	/**
	 * Writes an empty table as a spacer, then a nested block for each of the employees,
	 * shareholders and shares counts that exist. Each block's cell gets an "info" attribute with
	 * its key, so the String populate can show the as-of date.
	 */
	private void writeContacts(final HtmlTable table, final SnapshotParser snapshot) {

		table.openTable();
		table.openRow();
		table.closeRow();
		table.closeTable();

		final EmployeeCount bs = snapshot.getGeneralInfo().getEmployees();
		if (bs != null) {
			table.openTable();
			table.openRow();
			table.openTd();
			table.openTable();
			table.openRow();
			// The count passes through formatValue, so it is escaped and shown in bold after a
			// colon.
			table.appendCellPair(table.labelClass(), TagType.EMPLOYEES.getText() + formatValue(table, bs.getValue()));
			table.addAttribute("info", EMPLOYEES_KEY);
			table.closeRow();
			table.closeTable();
			table.closeTd();
			table.closeRow();
			table.closeTable();
		}

		final ShareholderCount number = snapshot.getGeneralInfo().getShareholders();
		if (number != null) {
			table.openTable();
			table.openRow();
			table.openTd();
			table.openTable();
			table.openRow();
			table.appendCellPair(table.labelClass(), TagType.SHAREHOLDERS.getText() + formatValue(table, number.getValue()));
			table.addAttribute("info", SHAREHOLDERS_KEY);
			table.closeRow();
			table.closeTable();
			table.closeTd();
			table.closeRow();
			table.closeTable();
		}

		final ShareCount shares = snapshot.getGeneralInfo().getShares();
		// Shares come last, so returning early here skips nothing else.
		if (shares == null) return;
		table.openTable();
		table.openRow();
		table.openTd();
		table.openTable();
		table.openRow();
		// Outstanding and float counts share one cell, separated by a comma.
		table.appendCellPair(table.sectionClass(),
				TagType.SHARES.getText() + " " + TagType.SHARES_OUTSTANDING.getText()
				+ formatValue(table, shares.getOutstanding())
				+ ", " + TagType.SHARES_FLOAT.getText() + formatValue(table, shares.getFloat())
				);
		table.addAttribute("info", SHARES_KEY);
		table.closeRow();
		table.closeTable();
		table.closeTd();
		table.closeRow();

		table.closeTable();
	}

	/**
	 * Sorts the valid projections into annual, quarterly and dividend lists, with unknown keys
	 * counted as annual, then writes them as two columns: annual on the left, and quarterly
	 * followed by dividends on the right. With 2 annual, 1 quarterly and 1 DPS, there are two
	 * rows: annual0|quarterly0 and annual1|DPS.
	 */
	private static void writeProjections(final HtmlTable table, final SnapshotParser snapshot) {
		final ProjectionList proj = snapshot.getForecastData().getProjections();

		final ProjectionList annual = new ProjectionList();
		final ProjectionList quarterly = new ProjectionList();
		final ProjectionList dividends = new ProjectionList();
		for (int pi = 0; pi < proj.size(); pi++) {
			final Projection p = proj.get(pi);
			// A projection whose value text fails RatioValues.isValid is dropped before sorting.
			if (!RatioValues.isValid(p.getValue().asText())) continue;
			final String key = p.getKey();
			if (PROJ_SALES_KEY.equals(key) ||
					PROJ_EPS_KEY.equals(key)) {
				annual.add(p);
			} else if (PROJ_DPS_KEY.equals(key)) {
				dividends.add(p);
			} else if (PROJ_SALES_Q_KEY.equals(key) ||
					PROJ_EPS_Q_KEY.equals(key)) {
				quarterly.add(p);
			} else {
				annual.add(p);
			}
		}
		// Writes nothing, not even a header, when no valid projection is left.
		if (annual.size() == 0 && quarterly.size() == 0 && dividends.size() == 0) {
			return;
		}

		// include dividends into the quarterly list
		for (int di = 0; di < dividends.size(); di++) {
			quarterly.add(dividends.get(di));
		}
		final String CSS_NAME = table.labelClass();
		final String colSpan = " colspan=12";
		table.openTable();
		table.openRow();
		table.appendThCell(CSS_NAME + table.style().headerSuffix() + colSpan, TagType.PROJECTIONS_TITLE.getText());
		table.closeRow();

		// A row is written for every index of the longest list, and the shorter column gets empty
		// cells.
		final int maxSize = Math.max(annual.size(), Math.max(quarterly.size(), dividends.size()));

		for (int pi = 0; pi < maxSize; pi++) {
			final Projection a = pi < annual.size() ? annual.get(pi) : null;
			final Projection q = pi < quarterly.size() ? quarterly.get(pi) : null;
			table.openRow();
			writeProjectionCell(table, CSS_NAME, a);
			table.separator();
			writeProjectionCell(table, CSS_NAME, q);
			table.closeRow();
		}

		// bibliography
		table.openRow();
		table.openTdWith(table.sectionClass());
		table.appendLink("#" + FundamentalsType.PROJECTIONS.getLink().getAnchor(), FundamentalsType.PROJECTIONS.getLink().getTitle(), TagType.MORE_INFO.getTooltip());
		table.closeRow();
		table.closeTable();
		table.appendText(table.columnSpacer());
	}

	/**
	 * Writes a label and a bold value for a valid projection. ConsRecom is shown as a tagLabel and
	 * any other key as a DECIMAL number. A null or invalid projection writes two empty cells with
	 * a separator to keep the columns lined up.
	 */
	private static void writeProjectionCell(final HtmlTable table, final String CSS_NAME, final Projection p) {
		if (p != null && RatioValues.isValid(p.getValue().asText())) {
			final String tableTitle = table.localizeOrDefault(FR_PREFIX, p.getKey());

			table.appendCellPair(CSS_NAME, tableTitle);
			table.separator();
			table.appendCellPair(table.valueClass(),
					"<b>" + (CONS_RECOM_KEY.equals(p.getKey()) ?
							tagLabel(p.getValue().asText()) :
								ValueFormats.DECIMAL.format(p.getValue().asText())) + "</b>");
			return;
		}
		table.appendTd(CSS_NAME);
		table.separator();
		table.appendTd(CSS_NAME);
	}

	/**
	 * Creates text label for classified recommendation.
	 */
	public static String tagLabel(final String recom) {
		// Maps the score to a label by half-open ranges: (0,1.5] strong buy, (1.5,2.5] buy,
		// (2.5,3.5] hold, (3.5,4.5] sell and (4.5,5] strong sell. "2.1" yields buy. Zero, a
		// negative score, a score above 5 or NaN stay at RECOMMENDATION_NONE, and so does
		// unparsable text, after the error is logged.
		TagDescription tag = TagType.RECOMMENDATION_NONE;
		try {
			final double val = Double.parseDouble(recom);
			if (val > 0 && val <= 1.5) {
				tag = TagType.RECOMMENDATION_STRONG_BUY;
			} else if (val > 1.5 && val <= 2.5) {
				tag = TagType.RECOMMENDATION_BUY;
			} else if (val > 2.5 && val <= 3.5) {
				tag = TagType.RECOMMENDATION_HOLD;
			} else if (val > 3.5 && val <= 4.5) {
				tag = TagType.RECOMMENDATION_SELL;
			} else if (val > 4.5 && val <= 5.0) {
				tag = TagType.RECOMMENDATION_STRONG_SELL;
			}
		} catch (Exception ex) {
			Log.error(ex);
		}
		String label = tag.getText();
		// The label text is cut from the first "(" onward and trimmed, unless "(" is the first
		// character.
		final int dpos = label.indexOf("(");
		if (dpos > 0) {
			label = label.substring(0, dpos).trim();
		}
		return label;
	}

	/**
	 * Writes the ratings table: a title, four column headings, then one row per broker rating with
	 * broker and date, rating, target and the comment wrapped at LONG_WRAP_WIDTH. It writes
	 * nothing for an empty list.
	 */
	private static void writeRatingTable(final HtmlTable table, final SnapshotParser snapshot) {

		final RatingList brokers = snapshot.getRatings();
		if (brokers.size() == 0) {
			return;
		}

		table.openTable();
		final String tableName = table.sectionClass();
		final String tableName1 = table.valueClass();

		table.openRow();
		table.appendThCell(tableName + table.style().headerSuffix() + " colspan=7", TagType.RATINGS_TITLE.getText());
		table.closeRow();

		table.openRow();
		table.appendThCell(tableName, TagType.BROKER.getText());
		table.headerSeparator();
		table.appendThCell(tableName1, TagType.RATING.getText());
		table.headerSeparator();
		table.appendThCell(tableName1, TagType.RATING_TARGET.getText());
		table.headerSeparator();
		table.appendThCell(tableName, TagType.RATING_COMMENT.getText());
		table.closeRow();

		for (int bi = 0; bi < brokers.size(); bi++) {
			final BrokerRating rating = brokers.get(bi);
			table.openRow();
			table.appendCellPair(tableName, rating.getBroker() + ", " + rating.getDate());
			table.separator();
			table.appendCellPair(tableName1, rating.getRating());
			table.separator();
			table.appendCellPair(tableName1, rating.getDetail().getTarget());
			table.separator();
			table.appendCellPair(tableName, wrapText(rating.getDetail().getComment(), LONG_WRAP_WIDTH));
			table.closeRow();
		}
		table.closeTable();
		table.appendText(table.columnSpacer());
	}


	/**
	 * Writes the address table: title, an optional contact name and title line, the address line,
	 * a row for each main phone or fax, and the home page text when it has any.
	 */
	private static void writeCompanyInfo(final HtmlTable table, final SnapshotParser snapshot) {
		final ContactInfo info = snapshot.getContactInfo();
		info.getContactTitle();

		// company address
		table.openTable();
		final String tableName = table.sectionClass();

		table.openRow();
		table.appendThCell(tableName + table.style().headerSuffix(), TagType.ADDRESS_TITLE.getText());
		table.closeRow();
		// The contact row is written when either the name or the title has text, and both are
		// joined by Log.join.
		if (Log.hasText(info.getContactName()) || Log.hasText(info.getContactTitle())) {
			table.openRow();
			table.appendCellPair(table.labelClass(), Log.join(new String[] {info.getContactName(), info.getContactTitle()}));
			table.closeRow();
		}
		writeAddress(table, tableName, info);

		final PhoneList phones = info.getPhones();
		for (int i = 0; i < phones.size(); i++) {
			writePhoneRow(table, phones.get(i));
		}

		if (Log.hasText(snapshot.getWebLinks().getHomePage().getText())) {
			table.openRow();
			table.appendCellPair(tableName, snapshot.getWebLinks().getHomePage().getText());
			table.closeRow();
		}

		table.closeTable();
	}

	/**
	 * Joins the address lines that have text with ", ", then always appends city, state or region,
	 * country name and postal code, each after ", ". Lines A, empty, B give "A, B, " and then the
	 * city. With no address lines the text starts with ", ".
	 */
	private static void writeAddress(final HtmlTable table, final String tableName, final ContactInfo info) {
		// formats address with commas
		final AddressList pa = info.getAddresses();
		final StringBuilder sb = new StringBuilder();
		for (int ai = 0; ai < pa.size(); ai++) {
			if (Log.isEmpty(pa.get(ai).getText())) continue;
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(pa.get(ai).getText());
		}
		table.openRow();
		table.appendCellPair(tableName, sb.toString()
				+ ", "
				+ info.getCity()
				+ ", "
				+ info.getStateRegion()
				+ ", "
				+ info.getCountry().getName()
				+ ", "
				+ info.getPostalCode());
		table.closeRow();
	}

	/**
	 * Writes only main phone and main fax entries, as a bold P or F, then "+", the country code,
	 * the area code in parentheses and the number. An entry with an empty number writes nothing.
	 */
	private static void writePhoneRow(final HtmlTable table, final Phone p) {
		final boolean isPhone = PHONE_KEY.equals(p.getType());
		final String pType = isPhone ? PHONE_TYPE : FAX_KEY.equals(p.getType()) ? FAX_TYPE : null;
		if (pType == null) return;

		if (Log.hasText(p.getNumber())) {
			table.openRow();
			table.appendCellPair(table.labelClass(), "<b>" + pType + "</b>: +" + p.getCountryPhoneCode() + " (" + p.getCityAreaCode() + ") " + p.getNumber() );
			table.closeRow();
		}
	}

	/**
	 * Keeps the links with a URL, then writes them as four table rows of up to ceil(n/4) links
	 * each, filled in list order. With no such link, nothing is written.
	 */
	private static void writeRelatedLinks(final HtmlTable table, final SnapshotParser snapshot) {

		final LinkList urls = snapshot.getWebLinks().getLinks();
		final LinkList activeUrls = new LinkList();

		for (int ui = 0; ui < urls.size(); ui++) {
			final Link url = urls.get(ui);
			if (Log.hasText(url.getUrl())) {
				activeUrls.add(url);
			}
		}

		if (activeUrls.size() == 0) {
			return;
		}
		table.openTable();
		table.openRow();

		final int columns = 4;
		// Ceiling division: 5 links give (5+3)/4 = 2 slots in each of the four rows.
		final int maxColSize = (activeUrls.size() + columns - 1) / columns;
		for (int col = 0; col < maxColSize; col++) {
			if (col == 0) {
				// The heading row has the title cell plus one empty heading cell per slot, so with
				// 2 slots there are 3 heading cells.
				table.appendThCell(table.labelClass() + table.style().headerSuffix(), TagType.LINKS_TITLE.getText());
			}
			table.appendThCell(table.labelClass() + table.style().headerSuffix(), "");
		}
		table.closeRow();

		// transform list -> table
		final Link[][] urlGrid = new Link[4][maxColSize];
		// Fills each row array fully before moving to the next. With 5 links the rows become
		// {l0,l1}, {l2,l3}, {l4,null} and {null,null}.
		for (int col = 0, ui = 0; col < urlGrid.length; col++) {
			for (int pos = 0; pos < urlGrid[col].length; pos++) {
				if (ui < activeUrls.size()) {
					urlGrid[col][pos] = activeUrls.get(ui++);
				}
			}
		}

		// print HTML table
		final String tableName = table.labelClass();

		// Each array is one HTML row, and empty slots are skipped, so the last rows can be short
		// or empty.
		for (int col = 0; col < urlGrid.length; col++) {
			table.openRow();
			for (int pos = 0; pos < urlGrid[col].length; pos++) {
				final Link url = urlGrid[col][pos];
				if (url == null) {
					continue;
				}
				table.openTd();
				table.openTableWith("cellspacing=1px");
				table.openRow();

				table.openTdWith(tableName);
				// The link title and a small image both link to the same URL.
				table.appendLink(url.getUrl(), "", url.getTitle());
				table.appendText(HtmlTable.NBSP);
				table.appendLinkWithImage(url.getUrl(), "", "url");
				table.closeTd();

				table.closeRow();
				table.closeTable();
				table.closeTd();
				table.separator();
			}
			table.closeRow();
		}
		table.closeTable();
	}

	/**
	 * Tries the model's keep-alive setting in the given view first, then falls back to AS_IS in
	 * the default view; the result can still be null.
	 */
	private static Quote quoteOf(final FundamentalsModel model, final TopView viewNo) {
		Record data = model.getInstrument().getRecord();
		Quote q = data.forKeepAlive( model.getKeepAlive() ).forView(viewNo).getQuote();
		if (q == null) q = data.forKeepAlive( KeepAlivePreference.AS_IS ).defaultView().getQuote();
		return q;
	}

	/**
	 * Uses the same two-step fallback as quoteOf, but for the market summary.
	 */
	private static MarketSummary summaryOf(final FundamentalsModel model, final TopView viewNo) {
		Record data = model.getInstrument().getRecord();
		MarketSummary s = data.forKeepAlive( model.getKeepAlive() ).forView(viewNo).getSummary();
		if (s == null) s = data.forKeepAlive( KeepAlivePreference.AS_IS ).defaultView().getSummary();
		return s;
	}

	/**
	 * Writes a price and change row and a volume and turnover row from the quote, then a market
	 * summary row, each with optional source links. It writes nothing when the quotes feature is
	 * off, the instrument is excluded, or both the quote and the summary are missing or empty.
	 */
	protected static void writeQuoteSection(final HtmlTable table, final FundamentalsModel model, final TopView viewNo) {

		if (!appContext().getFeatures().quotes().isEnabled()) return;
		if (Instrument2.isExcluded( model.getInstrument() )) return;

		final Quote quote = quoteOf(model, viewNo);
		final MarketSummary summary = summaryOf(model, viewNo);
		if ((quote == null || quote.isEmpty()) && (summary == null || summary.isEmpty())) return;

		final String tableName = table.sectionClass();

		table.openTable();
		table.openRow();
		table.appendThCell(tableName + table.style().headerSuffix() + " colspan=7 ", TagType.QUOTE_TITLE.getText());
		table.closeRow();

		if (quote != null && !quote.isEmpty()) {
			table.openRow();

			final long price = quote.getPrice();
			final double change = quote.getChange();
			table.appendCellPair(table.labelClass(), TagType.PRICE_LABEL.getText());
			table.separator();
			// An invalid number shows the NO_DATA text instead. The "help" key added next is later
			// expanded by the String populate with the price time.
			table.appendCellPair(table.valueClass(), "<b>" + (Log.isValid(price) ? NumberFormats.INTEGER.format(price) : TagType.NO_DATA.getText()) + "</b>");
			table.addAttribute("help", TagType.PRICE_HELP.getKey());
			table.separator();
			table.appendCellPair(table.valueClass(), "<b>" + (Log.isValid(change) ? Log.format(change) : TagType.NO_DATA.getText()) + "</b>");
			table.addAttribute("help", TagType.CHANGE_HELP.getKey());

			table.closeRow();

			table.openRow();

			final long volume = quote.getVolume();
			final double turnover = quote.getTurnover();
			table.appendCellPair(table.labelClass(), TagType.VOLUME_LABEL.getText());
			table.separator();
			table.appendCellPair(table.valueClass(), "<b>" + (Log.isValid(volume) ? NumberFormats.INTEGER.format(volume) : TagType.NO_DATA.getText()) + "</b>");
			table.addAttribute("help", TagType.VOLUME_HELP.getKey());
			table.separator();
			table.appendCellPair(table.valueClass(), "<b>" + (Log.isValid(turnover) ? Log.format(turnover) : TagType.NO_DATA.getText()) + "</b>");
			table.addAttribute("help", TagType.TURNOVER_HELP.getKey());

			table.closeRow();

			if (appContext().getFeatures().showSourceLinks()) {
				table.openRow();
				table.openTdWith(table.sectionClass());
				table.appendLink("#" + FundamentalsType.QUOTE.getLink().getAnchor(), FundamentalsType.QUOTE.getLink().getTitle(), TagType.MORE_INFO.getTooltip());
				table.closeRow();
			}
		}
		if (summary != null && !summary.isEmpty()) {
			table.openRow();

			table.appendCellPair(table.labelClass(), TagType.SUMMARY_LABEL.getText());
			table.separator();
			// The summary value is checked with Log.isSet, while the change and the quote fields
			// are checked with Log.isValid.
			table.appendCellPair(table.valueClass(), "<b>" + (Log.isSet( summary.getValue() ) ? summary.formatValue(ValueFormat.DEFAULT) : TagType.NO_DATA.getText()) + "</b>");
			table.addAttribute("help", TagType.SUMMARY_VALUE_HELP.getKey());
			table.separator();
			table.appendCellPair(table.valueClass(), "<b>" + (Log.isValid( summary.getChange() ) ? summary.formatChange() : TagType.NO_DATA.getText()) + "</b>");
			table.addAttribute("help", TagType.SUMMARY_CHANGE_HELP.getKey());

			table.closeRow();

			if (appContext().getFeatures().showSourceLinks()) {
				table.openRow();
				table.openTdWith(table.sectionClass());
				table.appendLink("#" + FundamentalsType.MARKET_SUMMARY.getLink().getAnchor(), FundamentalsType.MARKET_SUMMARY.getLink().getTitle(), TagType.MORE_INFO.getTooltip());
				table.closeRow();
			}
		}

		table.closeTable();
		table.appendText(table.columnSpacer());
	}

	/**
	 * Formats a value preceded by a colon, for text block values.
	 */
	private static String formatValue(HtmlTable table, final String value) {
		// Only the value goes through table.escape; the colon, the non-breaking space and the bold
		// tags are added around it. For "1200" the result is ":&nbsp;<b>1200</b>".
		return ":&nbsp;<b>"
				+ table.escape(value)
				+ "</b>";
	}

	/**
	 * Sets the static field, so the new font applies to all instances and to every later wrapText
	 * call.
	 */
	public void setLabelFont(Font labelFont) {
		FundamentalsView.labelFont = labelFont;
	}


}
