package jutils.thread;

/** Takes the items of a queue thread one by one. */
public interface BotUiState<R> {

	void handle(R item);
}
