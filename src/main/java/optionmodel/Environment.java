package optionmodel;

/**
 * Told the keys of the models that were updated.
 */
interface Environment {
   void onKey(String receivedKey);
}
