package elrelin;

import java.awt.Window;

import jclient.ClientAction;
import jclient.DialogContext;

/**
 * A dialog view that steps on to the next try when a request found nothing.
 */
public interface Actionable {

   Window getWindow();

   void show(ClientAction action, DefinitionList definitions, DialogContext context);

   /** Requests again with the next choice, or tells the user that nothing was found. */
   void advanceRegistration();
}
