package com.ib.support.indicator;

/**
 * What a study descriptor adds to the chart beside its lines; each descriptor creates its own.
 */
public class StudyExtension {
}
