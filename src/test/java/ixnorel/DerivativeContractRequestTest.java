package ixnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import twslaunch.jconnection.ServerConnection;

class DerivativeContractRequestTest
{
  private static final char SOH = '\u0001';

  /** A session that keeps the contracts and notices it is sent. */
  static class Session
    extends LogLevelRequestTest.Session
  {
    final List<String> contracts = new ArrayList<>();

    @Override public void sendContract(int id, Instrument2 contract) { contracts.add(id + ":" + contract.getConid()); }
  }

  @AfterEach
  void shutdown()
  {
    ClientApp.getInstance().shutdown();
  }

  @Test
  void theDerivativesOnTheRequestedExchangeAnswerUnderTheRequestId() throws Exception
  {
    ClientApp app = ClientApp.create();
    Session session = new Session();
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
      connection.connect();
      app.register(ServerConnection.class, connection);
      try (Socket peer = server.accept()) {
        new DerivativeContractRequest(new RequestContext(session, session, true, false)).handle(message("7", "ACME", "SMART", "OPT", "2001"));
        String sent = read(peer.getInputStream());
        assertTrue(sent.contains(SOH + "55=ACME" + SOH), sent);
        Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(sent);
        assertTrue(id.find());
        for (String[] option : new String[][] { { "2101", "SMART" }, { "2102", "CBOE" } }) {
          app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=2" + SOH + "6008=" + option[0] + SOH + "55=ACME" + SOH
              + "167=OPT" + SOH + "207=" + option[1] + SOH + "15=USD" + SOH + "541=20270115" + SOH);
        }
      }
    }
    assertEquals(List.of("7:2101"), session.contracts);
    assertTrue(session.notices.isEmpty(), session.notices.toString());
  }

  private static MessageReader message(String... fields)
  {
    return new MessageReader(new ByteArrayInputStream((String.join("\0", fields) + "\0").getBytes(StandardCharsets.UTF_8)));
  }

  private static String read(InputStream in) throws Exception
  {
    byte[] buffer = new byte[4096];
    int n = in.read(buffer);
    return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
  }
}
