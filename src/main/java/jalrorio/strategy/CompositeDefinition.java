package jalrorio.strategy;

import java.util.ArrayList;
import java.util.List;

import elrelin.BatchDefinition;
import elrelin.DataRecord;

/**
 * A definition made of several records, such as the legs of a strategy row; a filter accepts it
 * when it accepts each of them.
 */
public class CompositeDefinition extends BatchDefinition {

  private final List<DataRecord> records = new ArrayList<DataRecord>();

  public CompositeDefinition(List<? extends DataRecord> records) {
    this.records.addAll(records);
  }

  public List<DataRecord> getRecords() {
    return records;
  }
}
