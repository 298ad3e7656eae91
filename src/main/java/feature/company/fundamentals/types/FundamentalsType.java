package feature.company.fundamentals.types;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import feature.company.fundamentals.FundamentalsData;
import feature.company.fundamentals.SectionType;
import feature.messages.MessageKeys;
import feature.messages.MessageType;
import feature.popup.FeaturePopup;
import feature.selector.FeatureKey;

import jclient.ClientApp;

import jfix.DataFeed;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * A kind of fundamentals section: what it shows, the feed its data comes from and the field of
 * FundamentalsData that holds it. Each kind is one of the constants below, found again by its tag
 * key (forTag) or its display name (forName). The subclasses in this package say where the data of
 * a kind comes from: the Reuters feed, the WSH feed, or none for the views that hold no data.
 */
public abstract class FundamentalsType extends FundamentalsDataType
{
	/** Every kind by its tag key and by its display name, in the order the constants are made. */
	private static final Map<String, FundamentalsType> byTag = new LinkedHashMap<String, FundamentalsType>();

	private static final Map<String, FundamentalsType> byName = new LinkedHashMap<String, FundamentalsType>();

	private static int state = 1;

	private static int mode = 0;

	private static final FundamentalsCategory[] DEFAULT_GROUPS = { new FundamentalsCategory(TagType.INFORMATION_TOOLS) };

	private static final FundamentalsCategory[] EXTRA_GROUPS = { new FundamentalsCategory(TagType.TRADING_TOOLS) };

	private static final FundamentalsCategory[] ESTIMATE_GROUPS = { new FundamentalsCategory(TagType.PROJECTIONS_TITLE) };

	private static final FundamentalsCategory[] BALANCE_GROUPS = { new FundamentalsCategory(TagType.FINANCIAL_SUMMARY) };

	public static final FundamentalsType RATIOS = new ReutersRatioSection(TagType.RATIOS_TITLE, "FR_", "Ratios", SectionType.REUTERS_RESEARCH);
	public static final FundamentalsType PROJECTIONS = new ReutersEstimateSection(TagType.PROJECTIONS_TITLE, "FE_", "Projections", SectionType.REUTERS_RESEARCH);
	public static final FundamentalsType ANALYST_ESTIMATES = new ReutersEstimateSection(new Tag("Analyst_Estimates"), "FE_", "Analyst Estimates", SectionType.REUTERS_RESEARCH);
	public static final FundamentalsType CONSENSUS = new ReutersEstimateSection(new Tag("Consensus"), "FE_", "Consensus", SectionType.REUTERS_RESEARCH);
	public static final FundamentalsType FINANCIALS = new ReutersBalanceSection(new Tag("Financials"), "FS_", "Financials", SectionType.REUTERS_RESEARCH);
	public static final FundamentalsType FINANCIAL_SUMMARY = new ReutersBalanceSection(TagType.FINANCIAL_SUMMARY, "FS_", "Financial Summary", SectionType.REUTERS_RESEARCH);
	public static final FundamentalsType EVENTS = new WshSection(TagType.CORPORATE_EVENTS, "WSH_", "Events", SectionType.RESEARCH);
	public static final FundamentalsType COMPANY_CALENDAR = new WshSection(TagType.EVENT_CALENDARS, "WSH_", "Company Calendar", SectionType.RESEARCH);
	public static final FundamentalsType DIVIDEND_CALENDAR = new WshSection(TagType.DIVIDEND, "WSH_", "Dividend Calendar", SectionType.RESEARCH);
	public static final FundamentalsType OVERVIEW = new EmptySection(TagType.FUNDAMENTALS_OVERVIEW, "", "Overview", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType SUMMARY = new EmptySection(TagType.SUMMARY, "", "Summary", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType SNAPSHOT = new EmptySection(new Tag("Snapshot"), "", "Snapshot", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType NEWS = new EmptySection(TagType.COMPANY_NEWS, "", "News", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType QUOTE = new EmptySection(TagType.QUOTE_TITLE, "", "Quote", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType MARKET_SUMMARY = new EmptySection(new Tag("Market_Summary"), "", "Market Summary", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType OWNERSHIP = new EmptySection(new Tag("Ownership"), "", "Ownership", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType SHORT_INTEREST = new EmptySection(new Tag("Short_Interest"), "", "Short Interest", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType ANALYST_RATINGS = new EmptySection(TagType.ANALYST_RATINGS, "", "Analyst Ratings", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType ANALYST_RECOMMENDATIONS = new EmptySection(new Tag("Analyst_Recommendations"), "", "Analyst Recommendations", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType ADVISOR = new EmptySection(new Tag("Advisor"), "", "Advisor", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType CHART = new EmptySection(TagType.CHART, "", "Chart", SectionType.INFORMATION_TOOLS);
	public static final FundamentalsType MARKET_DEPTH = new EmptySection(TagType.MARKET_DEPTH, "", "Market Depth", SectionType.TRADING_TOOLS);
	public static final FundamentalsType OPTION_TRADER = new EmptySection(TagType.OPTION_TRADER, "", "Option Trader", SectionType.TRADING_TOOLS);
	public static final FundamentalsType OPTIONS = new EmptySection(TagType.OPTIONS, "", "Options", SectionType.TRADING_TOOLS);
	public static final FundamentalsType FUTURES_EFP = new EmptySection(new Tag("Futures_Efp"), "", "Futures EFP", SectionType.TRADING_TOOLS);
	public static final FundamentalsType SCANNER = new EmptySection(TagType.SCANNER_TAB, "", "Scanner", SectionType.TRADING_TOOLS);
	public static final FundamentalsType SIMILAR_PRODUCTS = new EmptySection(TagType.SIMILAR_PRODUCTS_SECTION, "", "Similar Products", SectionType.SIMILAR_PRODUCTS);
	public static final FundamentalsType NONE = new UntaggedEmptySection(TagType.NONE, "", "None", SectionType.NONE);
	public static final FundamentalsType THROTTLED = new UntaggedEmptySection(new Tag("Throttled"), "", "Throttled", SectionType.NONE);
	public static final FundamentalsType EMPHASIZED = new UntaggedEmptySection(new Tag("Emphasized"), "", "Emphasized", SectionType.NONE);
	public static final FundamentalsType LINK = new UntaggedEmptySection(new Tag("Link"), "", "Link", SectionType.NONE);
	public static final FundamentalsType BASIC = new UntaggedEmptySection(new Tag("Basic"), "", "Basic", SectionType.NONE);
	public static final FundamentalsType FULL = new UntaggedEmptySection(new Tag("Full"), "", "Full", SectionType.NONE);

	private final TagDescription typeName;

	private final String tagNamePrefix;

	private final String displayName;

	private final SectionType sectionType;

	FundamentalsType(TagDescription typeName, String tagNamePrefix, String displayName, SectionType sectionType)
	{
		super(typeName.getKey());
		this.typeName = typeName;
		this.tagNamePrefix = tagNamePrefix;
		this.displayName = displayName;
		this.sectionType = sectionType;
		byTag.put(typeName.getKey(), this);
		byName.put(displayName, this);
	}

	/** The categories the section is listed under. */
	public abstract FundamentalsCategory[] getGroups();

	public abstract boolean isSortable();

	public abstract int getSectionId();

	/** The features that must all be on for the section to be shown. */
	public abstract FeatureKey[] getSelectors();

	public abstract String getDisplayText(FundamentalsData data);

	public abstract Object getRawValue(FundamentalsData data);

	public abstract void setRawValue(FundamentalsData data, String fieldValue);

	public abstract boolean isAvailable();

	public abstract boolean isFlagged();

	/** The name of the section's tag, or null for a section that carries none. */
	public abstract String getTagName();

	public abstract boolean isUnavailable();

	/** The message offered when the section's feed is not subscribed, or null. */
	public abstract MessageType getMessageType();

	/** The feed the section's data comes from, or null for a section without data. */
	public abstract DataFeed getDataSource();

	/** The title shown over the section; the display name unless the feed names it. */
	public String getDisplayTitle()
	{
		return displayName;
	}

	/** The subscription popup offered for the section. */
	public FeaturePopup getPopup()
	{
		return FeaturePopup.FUNDAMENTALS;
	}

	public TagDescription getTypeName()
	{
		return typeName;
	}

	/** What a link to the section names: the tag of its type, whose id is the link's anchor. */
	public TagDescription getAction()
	{
		return typeName;
	}

	/** The prefix of the vendor keys of the section's fields. */
	public String getTagNamePrefix()
	{
		return tagNamePrefix;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getTitle()
	{
		return displayName;
	}

	/** The group of the section picker that lists the section. */
	public SectionType getSectionType()
	{
		return sectionType;
	}

	/** True when every feature the section needs is on. */
	public boolean isEnabled()
	{
		ClientApp app = getApp();
		for (FeatureKey key : getSelectors())
		{
			if (app == null || app.getFeatures() == null ? !key.isEnabled() : !app.getFeatures().isEnabled(key))
			{
				return false;
			}
		}
		return true;
	}

	/** The feature that selects the section: the first of its selectors. */
	public FeatureKey getId()
	{
		return getSelectors()[0];
	}

	/** The features the user must select before the section can be shown. */
	public FeatureKey[] getRequiredFeatures()
	{
		return getSelectors();
	}

	/** True when the features of the section are on, as isEnabled tells. */
	public boolean isActive()
	{
		return isEnabled();
	}

	/** True for a section that has a tag to show it under. */
	public boolean isRenderable()
	{
		return getTagName() != null;
	}

	/**
	 * The kind whose data a view of this kind shows: the financial statements for the financial
	 * summary, the kind itself otherwise.
	 */
	public FundamentalsType getDataType()
	{
		return this == FINANCIAL_SUMMARY ? FINANCIALS : this;
	}

	/** The names of the parameters a data request of this kind takes; none by default. */
	public String[] getParameters()
	{
		return new String[0];
	}

	/**
	 * The id of the model event that tells that data of this kind arrived: one a data feed, the
	 * news and the chart have their own, the views without data none (0).
	 */
	public int getEventId()
	{
		if (this == NEWS) return 14;
		if (this == CHART) return 15;
		if (this == RATIOS) return 10;
		if (this == PROJECTIONS || this == ANALYST_ESTIMATES || this == CONSENSUS) return 11;
		if (this == FINANCIALS || this == FINANCIAL_SUMMARY) return 12;
		if (sectionType == SectionType.RESEARCH) return 13;
		if (this == OVERVIEW || this == SUMMARY || this == SNAPSHOT) return 70;
		return 0;
	}

	/** True for the sections of financial statements, ratios and estimates. */
	public boolean isFinancialType()
	{
		return sectionType == SectionType.REUTERS_RESEARCH;
	}

	@Override
	public String toString()
	{
		return displayName;
	}

	/** Every kind, in the order the constants are declared. */
	public static Collection<FundamentalsType> kinds()
	{
		return Collections.unmodifiableCollection(byTag.values());
	}

	/**
	 * The kind with the tag key, or null when none has it. A similar-products section keeps the
	 * similar products tag, which names the similar products kind too.
	 */
	public static FundamentalsType forTag(String tag)
	{
		if (TagType.SIMILAR_PRODUCTS.getKey().equals(tag))
		{
			return SIMILAR_PRODUCTS;
		}
		return byTag.get(tag);
	}

	/** The kind with the display name, or null when none has it. */
	public static FundamentalsType forName(String name)
	{
		return byName.get(name);
	}

	public static ClientApp getApp()
	{
		return ClientApp.getInstance();
	}

	public static int getState()
	{
		return state;
	}

	public static int getMode()
	{
		return mode;
	}

	public static void setMode(int newMode)
	{
		mode = newMode;
	}

	public static FundamentalsCategory[] getDefaultGroups()
	{
		return DEFAULT_GROUPS;
	}

	public static FundamentalsCategory[] getExtraGroups()
	{
		return EXTRA_GROUPS;
	}

	public static FundamentalsCategory[] getEstimateGroups()
	{
		return ESTIMATE_GROUPS;
	}

	public static FundamentalsCategory[] getBalanceGroups()
	{
		return BALANCE_GROUPS;
	}

	public static MessageType getReutersMessageType()
	{
		return MessageKeys.FUNDAMENTALS_SSO;
	}

	public static MessageType getWshMessageType()
	{
		return MessageKeys.FUNDAMENTALS_SSO;
	}

	/** The title of a Reuters section: the feed's name. */
	public static String getReutersTitle(DataFeed feed)
	{
		return feed == null ? "" : feed.getName();
	}

	/** The title of a WSH section: the feed's name. */
	public static String getWshTitle(DataFeed feed)
	{
		return feed == null ? "" : feed.getName();
	}

	/**
	 * Hands an item that has a handler of its own to that handler, with the component clicked as
	 * the source and the item's id as the command.
	 */
	public static void handle(Component component, NewsRecord item)
	{
		item.getHandler().actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, item.getId()));
	}

	/** The first section (in declaration order) whose tag prefix starts the field id; null for none. */
	public static FundamentalsType forField(String fieldId)
	{
		if (fieldId == null)
		{
			return null;
		}
		for (FundamentalsType type : byTag.values())
		{
			if (type.tagNamePrefix.length() > 0 && fieldId.startsWith(type.tagNamePrefix))
			{
				return type;
			}
		}
		return null;
	}

	/** The link to the section's part of the page: its anchor (the section's key) and its title. */
	public SectionLink getLink()
	{
		return new SectionLink(getKey(), displayName);
	}

	/** Where a link to a section of the page points, and what it is titled. */
	public static final class SectionLink
	{
		private final String anchor;
		private final String title;

		SectionLink(String anchor, String title)
		{
			this.anchor = anchor;
			this.title = title;
		}

		public String getAnchor()
		{
			return anchor;
		}

		public String getTitle()
		{
			return title;
		}
	}
}
