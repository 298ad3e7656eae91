package bravania;

/**
 * Sends the pending queries once the transporter is ready, otherwise starts its initialization
 */
class QueryDispatcher implements Runnable{
  final OdmTransporterImpl owner;
  QueryDispatcher(OdmTransporterImpl owner){
    this.owner=owner;
  }

  @Override
  public void run(){
    int guard=OdmRequestRegisterITF.HttpRequestMethod.guardFlag();
    if(guard!=0){
      if(owner.state.get()!=OdmTransporter.State.Initializing&&owner.state.get()!=OdmTransporter.State.Created){
        // The transporter is past Created and Initializing, so the queue is drained oldest first.
        while(owner.pendingQueries.size()>0){
          OnDemandQuery query=null;
          try{
            query=owner.pendingQueries.remove(0);
          }catch(Exception e){
            // ignored, the query stays null
          }
          owner.dispatchQuery(query);
        }
        return;
      }
    }
    // The transporter is not ready yet, so start its initialization instead of dispatching.
    owner.initialize();
  }
}
