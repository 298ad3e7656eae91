package jclient.record;

/**
 * The parts of a record that an update can change; a quote tells through hasChanged which of
 * them its last update touched.
 */
public enum RecordChangeEnum {
  UNCHANGED,
  VALUE_CHANGED,
  BID_OPTION_COMPUTATION,
  ASK_OPTION_COMPUTATION,
  LAST_OPTION_COMPUTATION,
  CTT_SCAN_BID,
  CTT_SCAN_ASK,
  CTT_SCAN_BID_SIZE,
  CTT_SCAN_ASK_SIZE,
  CTT_SCAN_BID_EXCHANGE,
  CTT_SCAN_ASK_EXCHANGE
}
