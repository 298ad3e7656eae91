package jutils;

/** An acceptor that wants to be told how its request is going (see KeyedAcceptorRegistry). */
public interface MessageAwareAcceptor {

	void notifyMessage(String message);
}
