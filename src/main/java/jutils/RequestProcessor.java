package jutils;

/** Answers the requests a RequestQueue hands on, through the given callback. */
public interface RequestProcessor<Req, Res> {

	void process(Req request, QueuedCallback callback);
}
