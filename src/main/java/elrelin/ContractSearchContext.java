package elrelin;

import java.awt.Window;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.InstrumentConverter;
import jclient.Messenger;
import jclient.ResultSink;

/**
 * The view of a contract search that hands the contracts chosen to a callback instead of showing
 * them: each chosen definition becomes an instrument.
 */
public class ContractSearchContext implements DialogView {

   private final Window window;
   private final DefinitionCallback callback;

   /**
    * @param window the window the search runs for
    * @param callback receives the chosen contracts
    */
   public ContractSearchContext(Window window, DefinitionCallback callback) {
      this.window = window;
      this.callback = callback;
   }

   @Override
   public Window getWindow() {
      return window;
   }

   /**
    * An empty choice reaches the callback as a message.
    */
   @Override
   public void show(Messenger messenger, DefinitionList definitions, ResultSink sink) {
      if (definitions == null || definitions.isEmpty()) {
         callback.onMessage("No contract chosen");
         return;
      }
      InstrumentConverter converter = ClientApp.getInstance().getInstrumentConverter();
      Instrument2[] instruments = new Instrument2[definitions.size()];
      for (int i = 0; i < instruments.length; i++) {
         instruments[i] = converter.toInstrument(definitions.get(i));
      }
      callback.onDefinitionsChanged(instruments);
   }
}
