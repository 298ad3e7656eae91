package trader.extendedentry.attached;

/**
 * How ExtendedEntryPanel answers each kind of event, by the kind's ordinal: 1 rebuilds the rows,
 * 2 to 4 refresh them later, 0 is ignored.
 */
final class EventTypeMap
{
   static final int[] EVENT_TYPES = new int[AttachedOrdersEvent.Type.values().length];

   static {
      EVENT_TYPES[AttachedOrdersEvent.Type.ENTRIES_CHANGED.ordinal()] = 1;
      EVENT_TYPES[AttachedOrdersEvent.Type.COMBO_MODEL_CHANGED.ordinal()] = 2;
      EVENT_TYPES[AttachedOrdersEvent.Type.COMBO_EXPAND_CHANGE.ordinal()] = 3;
      EVENT_TYPES[AttachedOrdersEvent.Type.SIDE_SELECTION_CHANGED.ordinal()] = 4;
   }

   private EventTypeMap() {
   }
}
