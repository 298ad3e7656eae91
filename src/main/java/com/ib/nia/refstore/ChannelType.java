/*
 * Names a channel by a string, with equality, hashing, ordering and toString all driven by that
 * name alone, so an instance built from "AUTO" matches the AUTO constant. parse returns the shared
 * constant for the five fixed names, a RefChannelType holding the contract id that follows a
 * "REF@" prefix, and a new plain instance for any other string.
 */
package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;

public class ChannelType implements Comparable<ChannelType> {
	public static final String CHANNEL_KIND_LABEL = "Channel";

	public static final ChannelType AUTO = new ChannelType("AUTO");
	public static final ChannelType VOLCURVE = new ChannelType("VOLCURVE");
	public static final ChannelType MANUAL = new ChannelType("MANUAL");
	public static final ChannelType SMART = new ChannelType("SMART");
	public static final ChannelType PSCAN = new ChannelType("PSCAN");

	private final String name;

	public ChannelType(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this)
			return true;

		return other instanceof ChannelType && name.equals(((ChannelType) other).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int compareTo(ChannelType other) {
		// Orders lexicographically by name, so AUTO sorts before MANUAL and PSCAN before SMART.
		return name.compareTo(other.name);
	}

	public static ChannelType parse(String s) {
		if (s.equals("AUTO"))
			return AUTO;

		if (s.equals("MANUAL"))
			return MANUAL;

		if (s.equals("SMART"))
			return SMART;
		
		if (s.equals("PSCAN"))
			return PSCAN;
		
		if ("VOLCURVE".equals(s))
			return VOLCURVE;

		// The fixed names are tested first, so only strings outside them reach the prefix check.
		if (isRefName(s))
			return new RefChannelType(toRefId(s));

		return new ChannelType(s);
	}

	private static boolean isRefName(String s) {
		return s.startsWith("REF@");
	}

	private static ContractID toRefId(String s) {
		// For "REF@123", the text after the four-character prefix, "123", goes to
		// ContractID.valueOf.
		return ContractID.valueOf(s.substring("REF@".length()));
	}
}
