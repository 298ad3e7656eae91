package jclient.selectmenu;

import jclient.Messenger;
import jclient.ResultSink;

import elrelin.DefinitionList;

/**
 * Holds the arguments of one show call until the event thread runs it, then hands them to
 * EventThreadForwarder.forward.
 */
class ForwardRunnable implements Runnable {
  final Messenger request;
  final DefinitionList result;
  final ResultSink     statusSink;
  final ForwardingListener   listener;

  ForwardRunnable(ForwardingListener listener, Messenger request, DefinitionList result, ResultSink statusSink) {
    this.listener = listener;
    this.request = request;
    this.result = result;
    this.statusSink = statusSink;
  }

  @Override
  public void run() {
    EventThreadForwarder.forward(listener.wrapper, listener.delegate, request, result,
        statusSink);
  }
}
