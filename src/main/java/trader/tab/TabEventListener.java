/*
 * Callbacks for tabs being shown, hidden or selected, and for disposal of the event.
 */
package trader.tab;

public interface TabEventListener {

	void onShow(TabEvent event, Tabable tabItem);

	void onHide(TabEvent event, Tabable tabItem);

	void onSelect(TabEvent event, Tabable tabItem);

	void onDispose(TabEvent event);
}
