package com.ib.support.indicator;

/**
 * The stored settings of one indicator on a chart, which its definition reads labels and its
 * type from.
 */
public class Settings {
}
