package jutils;

import java.util.ArrayList;
import java.util.Arrays;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/** A list of numbers that settings read and write as a list of values. */
public class ArDouble extends ArrayList<Double> implements ListOfXmlables<Double>, DontObfuscate {

	private static final long serialVersionUID = 1L;

	public ArDouble() {
	}

	public ArDouble(Double[] values) {
		if (values != null) {
			addAll(Arrays.asList(values));
		}
	}

	@Override
	public Class<Double> getElementClass() {
		return Double.class;
	}

	/** The items as an array. */
	public Double[] c() {
		return toArray(new Double[size()]);
	}
}
