package belvalio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The contents of a window or of its blade tabs, in tab order.
 */
public class ListOfContents extends ArrayList<AbstractContent> implements ListOfXmlables<AbstractContent>, DontObfuscate {
	/** The content classes of this package, which the window parser resolves tab elements by. */
	private static final Class<?>[] CLASS_MAPPING = new Class<?>[] { PortfolioContent.class, ExecutionContent.class, BasketContent.class,
		FundamentalsContent.class, FxContent.class, IndexMeterContent.class, NewsPageContent.class, PendingPageContent.class,
		PriceHistoryContent.class, SlbContent.class, TimeSalesContent.class };

	public Class<?>[] getClassMapping() { return CLASS_MAPPING; }

	/** Each content element names its own class in its type attribute. */
	@Override
	public Class<? extends AbstractContent> getElementClass() { return AbstractContent.class; }

	/** A list restores when every content was read: none is missing or failed. */
	public boolean isRestorable() {
		for (AbstractContent content : this) {
			if (content == null || content.isError()) {
				return false;
			}
		}
		return true;
	}
}
