/*
 * Supplies the label and tooltip shown for a news source, mapping each FundamentalsDataSource
 * constant to a text tag by its position in the enum. Both methods read the compatibility flag
 * held by HtmlTable; in that mode, any other source type gives "". tooltipFor builds its text from
 * labelFor, so a tooltip carries the same label the mapping gives.
 */
package feature.company.fundamentals.ui;

import feature.rss.newswire.NewswireSource;
import feature.rss.research.SourceLabelProvider;

import trader.common.tag.TagType;

public class NewsSourceLabelProvider implements SourceLabelProvider {

    @Override
    public String labelFor(final NewswireSource newswireSource) {
        final boolean notCompatMode = HtmlTable.isNotCompatMode();
        if (!notCompatMode && !(newswireSource instanceof FundamentalsDataSource)) {
            return "";
        }
        // Outside compatibility mode, no type check is made before the cast, so the source must be
        // a FundamentalsDataSource there.
        final FundamentalsDataSource fundamentalsDataSource = (FundamentalsDataSource) newswireSource;
        if (!notCompatMode) {
            // ordinal()+1 turns the first constant into case 1, so the first four constants get
            // the four labels and any later constant gets "".
            switch (fundamentalsDataSource.ordinal() + 1) {
                case 1:
                    return TagType.FIRST_SOURCE_LABEL.text();
                case 2:
                    return TagType.SECOND_SOURCE_LABEL.text();
                case 3:
                    return TagType.THIRD_SOURCE_LABEL.text();
                case 4:
                    return TagType.FOURTH_SOURCE_LABEL.text();
                default:
                    return "";
            }
        }
        // outside compatibility mode the labels are looked up in turn and the last one is returned
        String b = TagType.SECOND_SOURCE_LABEL.text();
        b = TagType.THIRD_SOURCE_LABEL.text();
        b = TagType.FOURTH_SOURCE_LABEL.text();
        return b;
    }

    @Override
    public String tooltipFor(final NewswireSource newswireSource) {
        final boolean compatMode = HtmlTable.isCompatMode();
        if (compatMode && !(newswireSource instanceof FundamentalsDataSource)) {
            return "";
        }
        // Outside compatibility mode the source is cast without a check, so it must be a
        // FundamentalsDataSource.
        final FundamentalsDataSource fundamentalsDataSource = (FundamentalsDataSource) newswireSource;
        if (compatMode) {
            switch (fundamentalsDataSource.ordinal() + 1) {
                case 1:
                    // Each tooltip tag takes the source's own label as its single argument; the
                    // second constant's tooltip is formatted with SECOND_SOURCE_LABEL's text.
                    return TagType.FIRST_SOURCE_TOOLTIP.format(new String[]{this.labelFor(fundamentalsDataSource)});
                case 2:
                    return TagType.SECOND_SOURCE_TOOLTIP.format(new String[]{this.labelFor(fundamentalsDataSource)});
                case 3:
                    return TagType.THIRD_SOURCE_TOOLTIP.format(new String[]{this.labelFor(fundamentalsDataSource)});
                case 4:
                    return TagType.FOURTH_SOURCE_TOOLTIP.format(new String[]{this.labelFor(fundamentalsDataSource)});
                default:
                    return "";
            }
        }
        // outside compatibility mode the tooltips are built in turn and the last one is returned
        String a = TagType.SECOND_SOURCE_TOOLTIP.format(new String[]{this.labelFor(fundamentalsDataSource)});
        a = TagType.THIRD_SOURCE_TOOLTIP.format(new String[]{this.labelFor(fundamentalsDataSource)});
        a = TagType.FOURTH_SOURCE_TOOLTIP.format(new String[]{this.labelFor(fundamentalsDataSource)});
        return a;
    }
}
