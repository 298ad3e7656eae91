package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

import org.junit.jupiter.api.Test;

import jfix.SessionFixMessage;
import twslaunch.jconnection.Packet;

class FixMessageReaderTest
{
	private static class Reader extends FixMessageReader
	{
		final List<String> seen = new ArrayList<>();

		Reader( byte [] bytes)
		{
			super( 3, "test", new Packet( "in", bytes, bytes.length));
		}

		@Override public void handleFix( SessionFixMessage msg, int offset) { seen.add( msg.getSessionId() + ":" + msg.getField( 35)); }
		@Override public void handleRaw( byte [] buf, int offset, int len) { seen.add( "raw:" + new String( buf, offset, len)); }
		@Override public void handleFixAt( SessionFixMessage msg, int hdr_offset, int msg_offset) { seen.add( "auth"); }
		@Override public void onUnknownType( Packet packet, String msg) { seen.add( msg); }
	}

	private static byte [] frame( String type, byte [] body, String trailer)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes( ("8=" + type + "\u00019=" + body.length + "\u0001").getBytes( StandardCharsets.ISO_8859_1));
		out.writeBytes( body);
		out.writeBytes( trailer.getBytes( StandardCharsets.ISO_8859_1));
		return out.toByteArray();
	}

	private static byte [] fix( String msgType)
	{
		return frame( "FIX.4.1", ("35=" + msgType + "\u0001").getBytes( StandardCharsets.ISO_8859_1), "10=000\u0001");
	}

	private static byte [] join( byte [] ... parts)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte [] part : parts)
		{
			out.writeBytes( part);
		}
		return out.toByteArray();
	}

	@Test
	void completeMessagesAreDispatchedAndAPartialOneWaits()
	{
		byte [] partial = fix( "8");
		byte [] bytes = join( fix( "D"), frame( "O", "oob".getBytes( StandardCharsets.ISO_8859_1), ""), fix( "F"),
				java.util.Arrays.copyOf( partial, partial.length - 3));
		Reader reader = new Reader( bytes);
		reader.readLoop();
		assertEquals( List.of( "3:D", "raw:oob", "3:F"), reader.seen);
		assertEquals( partial.length - 3, reader.getPacket().getAvailable());
	}

	@Test
	void aCompressedFrameIsInflatedAndItsMessagesRead()
	{
		Deflater deflater = new Deflater();
		deflater.setInput( join( fix( "A"), fix( "B")));
		deflater.finish();
		byte [] packed = new byte[500];
		byte [] body = java.util.Arrays.copyOf( packed, deflater.deflate( packed));
		Reader reader = new Reader( join( frame( "FIXCOMP", body, ""), fix( "C")));
		reader.readLoop();
		assertEquals( List.of( "3:A", "3:B", "3:C"), reader.seen);
		assertEquals( 0, reader.getPacket().getAvailable());
	}

	@Test
	void unknownTypesStopTheLoopAndBadLengthsAreRethrown()
	{
		Reader reader = new Reader( join( frame( "X", new byte[2], ""), fix( "D")));
		reader.readLoop();
		assertEquals( List.of( "Unknown fix type X"), reader.seen);

		Reader bad = new Reader( "8=FIX.4.1\u00019=abc\u000135=D\u0001".getBytes( StandardCharsets.ISO_8859_1));
		assertThrows( NumberFormatException.class, bad::readLoop);
	}
}
