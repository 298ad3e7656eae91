package elrelin;

import java.awt.Window;

import jclient.ClientAction;
import jclient.DialogContext;
import jclient.Messenger;
import jclient.ResultSink;

/**
 * Shows the definitions that a security definition request found, so the user can pick one, and
 * hands the choice to the sink.
 */
public interface DialogView {

   /** @return the window that owns the dialog */
   Window getWindow();

   /** Shows the definitions; a view written for the request form gets them through it. */
   default void show(Messenger messenger, DefinitionList definitions, ResultSink sink) {
      show((jclient.ContractRequest) null, definitions, (jclient.RequestError) null);
   }

   /**
    * The same call as the request that found the definitions and its error, if any, name it; the
    * request is not known where the definitions come with a messenger.
    */
   default void show(jclient.ContractRequest request, DefinitionList definitions, jclient.RequestError error) {
      show(request, definitions, (jclient.ContractResponse) error);
   }

   /** The same call with the reply to the request, where the view takes any reply. */
   default void show(jclient.ContractRequest request, DefinitionList definitions, jclient.ContractResponse response) {
      jutils.Log.warn("no dialog for " + definitions.size() + " definitions" + (response == null ? "" : ": " + response));
   }

   /**
    * The same call for a request that came from an action: an action that is a messenger and a
    * context that is a sink are shown as such; anything else is logged and dropped.
    */
   default void show(ClientAction action, DefinitionList definitions, DialogContext context) {
      if (action instanceof Messenger && context instanceof ResultSink) {
         show((Messenger) action, definitions, (ResultSink) context);
      } else {
         jutils.Log.warn("no dialog for " + definitions.size() + " definitions of " + action);
      }
   }

   /**
    * Adds the definitions' contracts to the view (a watchlist) as if they were chosen in it; the
    * contract they were found for, if any, is only logged.
    */
   default void addContracts(jclient.Contract contract, DefinitionList definitions, ResultSink sink) {
      jutils.Log.info("add " + definitions.size() + " contracts" + (contract == null ? "" : " for " + contract));
      show((Messenger) null, definitions, sink);
   }
}
