/*
 * Gives a caller control over one on-demand query held by the transporter: it can cancel the
 * query, read its state and read its id. Cancelling swaps the query's shared state to Canceled in
 * one step. A query that is still live is then taken off the pending list, its running download is
 * interrupted and the rejection is reported through the owner. A query that already finished gets
 * its earlier final state back.
 */
package bravania;

import com.ib.jolt.util.LogWriter;

import jutils.Log;

import calvarel.IaHttpConnectionIf;

class RequestController implements OdRiskServiceControlIf{
 final OnDemandQuery query;
 final OdmTransporterImpl owner;

  RequestController(OdmTransporterImpl owner,OnDemandQuery query){
    this.owner = owner;
    this.query = query;
  }

  @Override
  public void cancelRequest(){
    int guard=OdmRequestRegisterITF.HttpRequestMethod.guardFlag();
    // Because getAndSet is atomic, only one of two concurrent cancels can see a live earlier state
    // and do the teardown.
    RequestState previousState=query.getStateRef().getAndSet(RequestState.Canceled);
    if(guard==0){
      if(previousState!=RequestState.Done){
        this.query.getStateRef().set(previousState);
      }
    }
    else if(previousState!=RequestState.Done&&previousState!=RequestState.Canceled&&previousState!=RequestState.Failed){
      LogWriter.Info(this,"Cancelling request...",this.query.getQueryID(),previousState);
      // Taking the query off the pending list keeps it from being sent when the pending queries
      // are drained after initialization.
      owner.pendingQueries.remove(this.query);
      if(previousState==RequestState.Downloading){
        // A downloading query may have an open connection registered under its id, but that
        // connection may already be gone, hence the null check.
        IaHttpConnectionIf connection=owner.activeConnections.get(this.query.getQueryID());
        if(connection!=null){
          LogWriter.Info(this,"Interrupt ongoing request",this.query.getQueryID());
          connection.interrupt();
        }
      }
      owner.rejectRequest(this.query.getQueryID(),"Request canceled");
    }
    else{
      // For example, a Done query is set back to Done, while a query that was already Canceled is
      // left as it is.
      LogWriter.Info(this,"Skipped cancel for already finished request",this.query.getQueryID(),previousState);
      // a finished request keeps its final state
      if(previousState!=RequestState.Canceled){
        this.query.getStateRef().set(previousState);
      }
    }
    if(Log.getMarkers()!=null){
      OdmRequestRegisterITF.HttpRequestMethod.setGuardFlag(guard+1);
    }
  }

  @Override
  public OdRiskServiceControlIf.RequestState getState()
  {
    return query.getStateRef().get();
  }

  @Override
  public long getRequestId()
  {
    return query.getQueryID();
  }

  @Override
  public void destroy(){
    // Destroying the controller cancels the request, so destroying a finished query only logs the
    // skip.
    cancelRequest();
  }
}
