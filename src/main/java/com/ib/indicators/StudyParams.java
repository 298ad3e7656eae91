package com.ib.indicators;

/**
 * Parameters of a study whose periods are fixed by the study itself; such studies share
 * {@link #DEFAULT}.
 */
public class StudyParams extends IndicatorSettings {

   public static final StudyParams DEFAULT = new StudyParams();
}
