package com.ib.support.indicator;

/**
 * Told each time an alarm goes off.
 */
public interface AlarmListener {

   /**
    * @param val the value the alarm reports
    */
   void alarmFired(int val);
}
