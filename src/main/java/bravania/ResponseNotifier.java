/*
 * Runs as a task that hands the response text for a request id to each observer of the
 * transporter.
 */
package bravania;

import com.ib.jolt.util.LogWriter;

/**
 * Observer notification for the response ready event
 */
class ResponseNotifier implements Runnable{
  final long requestId;
  final String response;
  final OdmTransporterImpl owner;
  ResponseNotifier(OdmTransporterImpl owner,long requestId,String response){
    this.owner=owner;
    this.requestId=requestId;
    this.response=response;
  }

  @Override
  public void run(){
    int guard=OdmRequestRegisterITF.HttpRequestMethod.guardFlag();
    Object[] observers;
    // The observers are copied while holding the owner's lock, so the callbacks run without
    // holding it.
    synchronized (owner){
      observers=owner.observers.toArray();
    }
    for(int index=observers.length-1;index>=0;--index){
      // An exception thrown by one observer is logged and swallowed, so it does not end the loop
      // over the remaining observers.
      try{
        ((OdmTransporterObserverITF)observers[index]).onResponseReady(this.requestId,this.response);
      }catch(Exception e){
        LogWriter.Warn(this,"Error in od result notification!",e);
      }
      if(guard==0){
        break;
      }
    }
  }
}
