package feature.pricehistory.navigation;

import solleza.xml.Bar;
import solleza.xml.Events;
import solleza.xml.Gap;
import solleza.xml.ResultSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Handles ResultSets, processes their contents and dispatches them to the target sink.
 */
public class ResultDispatcher {
	final SessionDataSink dispatcherTarget;

	/**
	 * A dispatcher that simply dispatches result sets to its target.
	 */
	public ResultDispatcher(SessionDataSink target) {
		this.dispatcherTarget = target;
	}

	public void onAllQueryReturned() {
		dispatcherTarget.finishLoad();
	}

	/**
	 * Gaps go to the sink before bars.
	 */
	public void dispatch(ResultSet resultSet) {
		Events contents = resultSet.getEvents();

		dispatchGaps(contents);

		dispatchBars(contents);
	}

	private void dispatchBars(Events contents) {
		// collect the ticks and hand them to the target
		Collection<Bar> events = new ArrayList<Bar>();
		for (Iterator i = contents.iterator(); i.hasNext();) {
			Object content = i.next();

			if (content instanceof Bar) {
				// process ticks
				events.add((Bar) content);
			}
		}
		// Called even when the result holds no bars, with an empty collection.
		dispatcherTarget.onTicks(events);
	}

	private void dispatchGaps(Events contents) {
		// adds any gaps to the current history
		for (Iterator i = contents.iterator(); i.hasNext();) {
			Object content = i.next();

			if (content instanceof Gap) {
				dispatcherTarget.addGap((Gap) content);
			}
		}
	}
}
