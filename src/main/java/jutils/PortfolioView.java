package jutils;

/** Answers the requests a RequestQueue hands on, through the given callback. */
public interface PortfolioView<Req, Res> {

	void process(Req request, QueuedCallback callback);
}
