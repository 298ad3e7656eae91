/*
 * Pairs a channel type with a Channel.Mode, holding them as the first and second slots of a
 * Tuple2.
 */
package com.ib.nia.refstore;

import com.ib.jolt.util.DontObfuscate;
import com.ib.jolt.util.data.Tuple2;

import java.util.Objects;

@DontObfuscate
public class ChannelMode extends Tuple2<ChannelType, Channel.Mode> {

	public ChannelType channel() {
		return getFirst();
	}

	public Channel.Mode mode() {
		return getSecond();
	}

	public ChannelMode(ChannelType channel, Channel.Mode mode) {
		super(channel, mode);
	}

	/**
	 * Three nulls count as equal; otherwise the pair must be non-null, its channel equal by value
	 * and its mode the very same reference.
	 */
	public static boolean equals(ChannelMode channelMode, ChannelType channel, Channel.Mode mode) {
		if (channelMode == null && channel == null && mode == null)
			return true;
		return channelMode != null && Objects.equals(channelMode.channel(), channel)
				&& channelMode.mode() == mode;
	}
}
