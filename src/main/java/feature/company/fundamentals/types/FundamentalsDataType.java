package feature.company.fundamentals.types;

import trader.common.tag.Tag;

/**
 * The kind of data a fundamentals request asks for: a section kind (each FundamentalsType is
 * one), or one of the data sets below. Its key names the data in dump files, its query parameter
 * goes with paced requests, and its settings key names the saved settings of the data. A section
 * kind is a category of its own too (the news panel compares its category with THROTTLED).
 */
public class FundamentalsDataType extends FundamentalsCategory
{
	/** The data of a request that names no particular kind. */
	public static final FundamentalsDataType DEFAULT = new FundamentalsDataType("Default");

	public static final FundamentalsDataType MORNINGSTAR_SUMMARY = new FundamentalsDataType("Morningstar_Summary");

	public static final FundamentalsDataType MORNINGSTAR_DETAILS = new FundamentalsDataType("Morningstar_Details");

	private final String key;

	FundamentalsDataType(String key)
	{
		super(new Tag(key));
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	public String getQueryParameter()
	{
		return key;
	}

	public String getSettingsKey()
	{
		return "fundamentals." + key;
	}
}
