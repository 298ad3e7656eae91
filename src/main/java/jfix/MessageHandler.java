/*
 * Callback contract that takes a SessionFixMessage and handles it, returning nothing.
 */
package jfix;

public interface MessageHandler {
   void handle(SessionFixMessage message);
}
