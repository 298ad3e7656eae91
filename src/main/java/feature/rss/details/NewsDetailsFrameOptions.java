/*
 * Option group for news details windows with two choices: open a new window or refresh the
 * existing one. The current choice is looked up from the stored news-details option in the
 * application's window settings, together with the window class and NEW_NEWS_DETAILS. saveOption
 * writes the chosen option's id back to the same setting.
 */
package feature.rss.details;

import jclient.ApplicationMode;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.constrained.ConstrainedFrameBase;
import trader.constrained.ConstrainedFrameOption;

public class NewsDetailsFrameOptions extends ConstrainedFrameBase {

    @Override
    public ConstrainedFrameOption getCurrentOption() {
        return ConstrainedFrameOption.getOption(getApp().getSettings().getWindowOptions().getNewsDetailsOption(), getWindowClass(),
                ConstrainedFrameOption.NEW_NEWS_DETAILS);
    }

    @Override
    public boolean isNewNewsDetails(ConstrainedFrameOption option) {
        return ConstrainedFrameOption.NEW_NEWS_DETAILS == option;
    }

    @Override
    public boolean isRefreshNewsDetails(ConstrainedFrameOption option) {
        return option == ConstrainedFrameOption.REFRESH_NEWS_DETAILS;
    }

    @Override
    public TagDescription getTagDescription() {
        return TagType.NEWS_DETAILS_OPTION_DESCRIPTION;
    }

	@Override
	public void saveOption(ConstrainedFrameOption option) {
		// Only the option's id is stored, and getCurrentOption reads that same setting back.
		getApp().getSettings().getWindowOptions().setNewsDetailsOption(option.id());
	}

    public NewsDetailsFrameOptions(int yPos) {
        // The two options listed here are exactly the ones isNewNewsDetails and
        // isRefreshNewsDetails test for. yPos and 3 are passed on to the base class unchanged.
        super(yPos, 3, TagType.NEWS_DETAILS_OPTION_TITLE, ApplicationMode.FINANCIAL_DATA, new ConstrainedFrameOption[] {
                ConstrainedFrameOption.NEW_NEWS_DETAILS,
                ConstrainedFrameOption.REFRESH_NEWS_DETAILS
        });
    }

}
