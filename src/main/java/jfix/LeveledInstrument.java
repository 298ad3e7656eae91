package jfix;

/**
 * Named instrument with a level that is updated by FIX message events.
 */
public interface LeveledInstrument {
   String getName();
   int getLevel();

   void apply(FixMessageEvent event);
}
