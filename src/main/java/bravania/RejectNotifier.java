/*
 * Runs as a task that hands a rejection, made of a request id and a message, to each observer of
 * the transporter.
 */
package bravania;

/**
 * Observer notification for the request rejected event
 */
class RejectNotifier implements Runnable{
  final long requestId;
  final String message;
  final OdmTransporterImpl owner;
  RejectNotifier(OdmTransporterImpl owner,long requestId,String message){
    this.owner=owner;
    this.requestId=requestId;
    this.message=message;
  }

  @Override
  public void run()
  {
    int guard = OdmRequestRegisterITF.HttpRequestMethod.guardFlag();
    Object[] observers;
    // The observer list is copied while holding the owner's lock, so the callbacks below run
    // without the lock and are not disturbed by observers being added or removed.
    synchronized (this.owner)
    {
      observers = this.owner.observers.toArray();
    }
    // Observers are called from the end of the copied array toward its start.
    for(int index = observers.length - 1; index >= 0; --index) {
      ((OdmTransporterObserverITF)observers[index]).onRequestRejected(this.requestId, this.message);
      if (guard == 0) {
        break;
      }
    }
  }
}
