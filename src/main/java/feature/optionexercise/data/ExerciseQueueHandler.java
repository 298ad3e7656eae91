/*
 * Dispatches the tasks queued for an ExerciseSession to the session's handlers. At runtime a
 * portfolio queue entry is unwrapped and its position is passed on with the entry's event type. A
 * bare position is passed on as an add, and a suggestion goes to the session's suggestion handler.
 * Anything else is logged as unexpected and dropped.
 */
package feature.optionexercise.data;

import feature.optionexercise.suggestion.ExerciseSuggestion;

import brokerage.PriceUtils;

import jclient.page.PortfolioQueueEntry;

import jutils.Log;
import jutils.thread.QueueWorker;

import portfolio.PortfolioChangeEvent;

class ExerciseQueueHandler
		extends QueueWorker<Object> {

	final ExerciseSession owner;

	ExerciseQueueHandler(ExerciseSession exerciseSession) {
		owner = exerciseSession;
	}

	public void process(Object aObject) {
		boolean enabled = OptionExerciseDataRow.isRuntime();
		boolean matched = aObject instanceof PortfolioQueueEntry;

		if (enabled) {
			if (matched) {
				PortfolioQueueEntry entry = (PortfolioQueueEntry) aObject;
				// An entry whose position is not a PriceUtils is logged and dropped, never passed
				// to the session.
				if (entry.getPosition() instanceof PriceUtils) ExerciseSession.handlePosition(owner,
						entry.getEventType(),
						(PriceUtils) entry.getPosition());
				else Log.warning("Received wrong Position type");
				return;
			}
			matched = aObject instanceof PriceUtils;
			if (matched) {
				// A position queued without an entry carries no event type, so it is treated as
				// newly added.
				ExerciseSession.handlePosition(owner,
						PortfolioChangeEvent.EventType.s_ADD,
						(PriceUtils) aObject);
				return;
			}
			matched = aObject instanceof ExerciseSuggestion;
		}
		if (matched) {
			ExerciseSession.handleSuggestion(owner,
					(ExerciseSuggestion) aObject);
			if (enabled) return;
		}
		Log.warning("Unexpected queue task:" + aObject);
	}
}
