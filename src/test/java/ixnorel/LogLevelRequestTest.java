package ixnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.Order;

class LogLevelRequestTest
{
  /** A session that keeps what the requests do to it. */
  static class Session
    implements ApiSession
  {
    final LogSettings log = new LogSettings(2);
    final List<String> notices = new ArrayList<>();
    final List<Integer> cancelled = new ArrayList<>();
    
    @Override public int getClientId() { return 1; }
    @Override public int getVersion() { return 10; }
    @Override public int nextOrderId() { return 1; }
    @Override public LogSettings getLogSettings() { return log; }
    @Override public void cancel(int id) { cancelled.add(id); }
    @Override public void flush() {}
    @Override public void finishOpenOrders() {}
    @Override public boolean isClosed() { return false; }
    @Override public void sendNotice(int id, String text) { notices.add(id + ":" + text); }
    @Override public void sendOrder(Order order) {}
    @Override public void sendContract(int id, jclient.Instrument2 contract) {}
  }
  
  private static MessageReader message(String... fields)
  {
    return new MessageReader(new ByteArrayInputStream((String.join("\0", fields) + "\0").getBytes(StandardCharsets.UTF_8)));
  }
  
  @Test
  void setsTheSessionLevelReadFromTheMessage()
  {
    Session session = new Session();
    new LogLevelRequest(new RequestContext(session, session, true, false)).handle(message("7", "4"));
    assertEquals(4, session.log.getLevel());
    assertTrue(session.notices.isEmpty());
  }
  
  @Test
  void anInvalidLevelIsAnsweredUnderTheRequestIdAndChangesNothing()
  {
    Session session = new Session();
    new LogLevelRequest(new RequestContext(session, session, true, false)).handle(message("7", "9"));
    assertEquals(2, session.log.getLevel());
    assertEquals(1, session.notices.size());
    assertTrue(session.notices.get(0).startsWith("7:"), session.notices.get(0));
  }
  
  @Test
  void aBypassedRequestKeepsTheLevel()
  {
    Session session = new Session();
    new LogLevelRequest(new RequestContext(session, session, true, true)).handle(message("7", "4"));
    assertEquals(2, session.log.getLevel());
  }
  
  @Test
  void cancelPassesTheReadIdToTheSession()
  {
    Session session = new Session();
    new CancelRequest(new RequestContext(session, session, true, false)).handle(message("42"));
    assertEquals(List.of(42), session.cancelled);
  }
}
