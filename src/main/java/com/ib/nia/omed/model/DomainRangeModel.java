package com.ib.nia.omed.model;

/**
 * The range of a chart's domain axis that a view prefers to show, in the text form that
 * DomainRange.deserialize reads back.
 */
public interface DomainRangeModel {

    double getLower();

    double getUpper();

    String serialize();
}
