package jalrorio;

import java.util.List;

import elrelin.BatchDefinition;
import elrelin.CachedValue;
import elrelin.DefinitionList;

import jclient.RequestCallback;

import jfix.ComboKey;
import jfix.ComboSpec;

import jutils.Log;

/**
 * The session's combo requests: a combo typed as its key ("conid_ratio_action;...") is parsed
 * into a spec, and the definition of a spec's combo is asked of the server (see
 * {@link ComboContractRequest}); the callback gets it as a one-definition reply.
 */
public class ComboRequester {

  public ComboSpec parse(String text) {
    return ComboSpec.of(new ComboKey(text));
  }

  /**
   * @param owner the window the request belongs to, null for none
   * @param purpose names the reply
   */
  public void request(ComboSpec spec, Object owner, final String purpose, final RequestCallback callback) {
    final Combo combo = new Combo(spec, null);
    List<jfix.ComboLeg> legs = spec.getLegs();
    for (jfix.ComboLeg leg : legs) {
      BatchDefinition definition = new BatchDefinition();
      definition.setConid(leg.getConid());
      definition.setExchange(leg.getExchange());
      combo.addLeg(new ComboLeg((double) leg.getRatio(), leg.getSide() == 'S' ? '2' : '1', definition));
    }
    combo.update(false, true, new ComboSecdefCallback() {
      @Override
      public void onSecdef(BatchDefinition secdef, Flags flags) {
        DefinitionList definitions = new DefinitionList();
        definitions.add(secdef);
        callback.process(new CachedValue(purpose, definitions));
      }

      @Override
      public void onFailed() {
        Log.warn("No combo definition for " + spec.getKey().getKeyString() + " (" + purpose + ")");
      }
    });
  }
}
