package jalrorio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jalrorio.proxy.ComboProxy;

class ComboSelectorTest {

  /** Records what the selectors report and what the validator is asked. */
  static class Recorder implements ComboProxy, ValueSource, SelectionValidator {
    final List<String> events = new ArrayList<String>();
    final List<String> checked = new ArrayList<String>();
    String rejectedZone;

    @Override
    public void onChanged(boolean complete) {
      events.add("changed " + complete);
    }

    @Override
    public void onValueChanged(boolean complete, boolean refreshed) {
      events.add("value " + complete + " " + refreshed);
    }

    @Override
    public Object[] valuesFor(String key) {
      return Constants.KEYS[5].equals(key) ? new Object[] {"EU", "US"} : new Object[] {"OPT", "FUT"};
    }

    @Override
    public boolean matches(String time, String strategy, String type, String zone, String country, ComboSelector selector) {
      checked.add(type + "/" + zone);
      return !zone.equals(rejectedZone);
    }

    @Override
    public void setChanged(boolean changed) {
      events.add("root changed");
    }

    @Override
    public void showMessage(String message, boolean error) {
      events.add("message " + message);
    }
  }

  private static ComboSelector selector(String key, ComboSelector parent, boolean multiValued, Recorder recorder) {
    return new ComboSelector(key, new JLabel(), new JComboBox<Object>(), ComboSelector.DEFAULT_PROMPT, parent,
        false, true, false, multiValued, recorder, recorder, recorder);
  }

  @Test
  void choosingAlongTheChainFillsTheChildAndReportsTheLeafValue() {
    Recorder recorder = new Recorder();
    ComboSelector type = selector(Constants.KEYS[4], null, true, recorder);
    ComboSelector zone = selector(Constants.KEYS[5], type, false, recorder);
    type.addChild(zone);

    type.setItems(recorder.valuesFor(type.getKey()));
    assertEquals("changed false", recorder.events.get(0));
    assertFalse(zone.hasValue());

    type.getCombo().setSelectedItem("OPT");
    assertEquals("OPT", type.getText());
    assertEquals(3, zone.getCombo().getItemCount(), "the prompt and the zone values");
    assertEquals("OPT/", recorder.checked.get(0));

    zone.getCombo().setSelectedItem("US");
    assertEquals("OPT/US", recorder.checked.get(1));
    assertEquals("value true false", recorder.events.get(recorder.events.size() - 1));
  }

  @Test
  void aRejectedLeafValueIsNotReported() {
    Recorder recorder = new Recorder();
    recorder.rejectedZone = "EU";
    ComboSelector type = selector(Constants.KEYS[4], null, true, recorder);
    ComboSelector zone = selector(Constants.KEYS[5], type, false, recorder);
    type.addChild(zone);
    type.setItems(recorder.valuesFor(type.getKey()));
    type.getCombo().setSelectedItem("FUT");

    zone.getCombo().setSelectedItem("EU");
    assertEquals("FUT/EU", recorder.checked.get(recorder.checked.size() - 1));
    assertTrue(recorder.events.stream().noneMatch(e -> e.startsWith("value")));
  }
}
