package jutils;

/** A message received from a server; the search results are FIX messages. */
public interface BaseMessage {
}
