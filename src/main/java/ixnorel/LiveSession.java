package ixnorel;

/**
 * A session on the live connection: a request with a set limit reports orders only to such a
 * session.
 */
public interface LiveSession
  extends ApiSession
{
}
