/*
 * An ArrayList of ConidExchangePair that also serves as a ListOfXmlables. It can be built from an
 * array or a list and converted to an ArConidExchangePair.
 */
package belvalio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ListOfConidExchangePairs extends ArrayList<ConidExchangePair> implements ListOfXmlables<ConidExchangePair>, DontObfuscate {

	public ListOfConidExchangePairs() {
	}

	public ListOfConidExchangePairs(ConidExchangePair[] conidExchangePairs) {
		addAll(Arrays.asList(conidExchangePairs));
	}
	
	public ListOfConidExchangePairs(List<ConidExchangePair> conidExchangePairs) {
		addAll(conidExchangePairs);
	}

	/**
	 * Copies this xmlable list into an ArConidExchangePair.
	 */
	public ArConidExchangePair toArConidExchangePair() {
		// Adds the elements one by one, in list order, into a new ArConidExchangePair.
		ArConidExchangePair conidExchangePairs = new ArConidExchangePair();
		for (ConidExchangePair cep : this) {
			conidExchangePairs.add(cep);
		}
		return conidExchangePairs;
	}
	
	@Override
	public String getXmlTag() {
		// Supplies no tag name, returning null.
		return null;
	}

	@Override
	public Class<ConidExchangePair> getElementClass() {
		// Reports ConidExchangePair as the element type.
		return ConidExchangePair.class;
	}

}
