package feature.adjustments;

import java.util.ArrayList;
import java.util.List;

import feature.mt.shared.history.AdjustmentGroup;
import feature.mt.shared.history.AdjustmentHistory;
import feature.mt.shared.history.AdjustmentRecord;
import feature.mt.shared.history.AdjustmentType;

/**
 * Reads the values of one section of an adjustment response. A dividend or adjustment takes five
 * values (date, amount, currency, payment type, description), a group two (start and end date);
 * each complete set goes into the owner's history.
 */
class AdjustmentState extends ResponseState {

  private final AdjustmentType type;
  private final List<String> values = new ArrayList<String>();

  AdjustmentState(final AdjustmentResponseParser owner, final AdjustmentType type)
  {
    super(owner);
    this.type = type;
  }

  @Override
  void handle(final String tag)
  {
    values.add(tag);
    final AdjustmentHistory history = owner.getHistory();
    if (type == AdjustmentType.GROUP)
    {
      if (values.size() == 2)
      {
        final AdjustmentGroup group = new AdjustmentGroup(values.get(0), values.get(1));
        if (!history.getGroups().contains(group))
        {
          history.getGroups().add(group);
        }
        values.clear();
      }
    } else if (values.size() == 5)
    {
      final AdjustmentRecord record =
        new AdjustmentRecord(values.get(0), values.get(1), values.get(2), values.get(3), values.get(4));
      history.getEntries().put(type.getTag() + ':' + values.get(0), record);
      values.clear();
    }
  }
}
