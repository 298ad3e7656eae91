package bravania;

/**
 * Sends the query right away when the transporter is ready, otherwise queues it
 * and starts the initialization
 */
class QueryScheduler implements Runnable{
  final OnDemandQuery query;
  final OdmTransporterImpl owner;
  QueryScheduler(OdmTransporterImpl owner,OnDemandQuery query){
    this.owner = owner;
    this.query = query;
  }

  @Override
  public void run(){
    int guard=OdmRequestRegisterITF.HttpRequestMethod.guardFlag();
    if(guard==0) return;
    // A canceled query is dropped and never queued.
    if(query.isCanceled()) return;
    OdmTransporter.State state=owner.state.get();
    if(state==OdmTransporter.State.OK){
      owner.executeQuery(query);
    }
    else if(state==OdmTransporter.State.Initializing){
      owner.pendingQueries.add(query);
      owner.initialize();
    }
    else if(state==OdmTransporter.State.Created){
      owner.pendingQueries.add(query);
      owner.initialize();
    }
  }
}
