package trader.option.combo;

/**
 * A combo table that shows its state again when asked: the input handler asks it after each
 * selection change, with no source and no argument.
 */
interface UpdatableTable {
   void update(Object source, Object arg);
}
