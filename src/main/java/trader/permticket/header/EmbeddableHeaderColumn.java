package trader.permticket.header;

import trader.common.VisibilityListener;
import trader.permticket.embed.EmbedContext;

/**
 * A column of a ticket header that can be shown embedded in another window: where it is embedded,
 * whether it is ready to show there, and the listeners told when it shows or hides.
 */
public interface EmbeddableHeaderColumn
{
	EmbedContext getEmbed();

	/** Embeds the column; it is not ready until setReady(true) is called again. */
	void setEmbed(EmbedContext embed);

	boolean isReady();

	void setReady(boolean ready);

	/** The window the column is embedded in was shown or hidden. */
	void onVisibilityChanged(boolean visible);

	void addListener(VisibilityListener listener);

	void removeListener(VisibilityListener listener);
}
