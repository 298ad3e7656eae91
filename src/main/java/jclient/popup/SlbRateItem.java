package jclient.popup;

import belvalio.DisplayType;

import trader.common.tag.TagDescription;

/**
 * A choice of how rate columns show the securities-lending fee or rebate rate.
 */
class SlbRateItem extends RateDisplayItem
{
	SlbRateItem(TagDescription tag, DisplayType displayType)
	{
		super(tag, displayType, null);
	}
}
