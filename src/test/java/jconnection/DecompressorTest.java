package jconnection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import org.junit.jupiter.api.Test;

class DecompressorTest
{
	@Test
	void compressedPartAfterTheHeaderIsInflated() throws Exception
	{
		byte [] text = "8=FIX.4.1\u00019=5\u000135=0\u0001".repeat( 20).getBytes( StandardCharsets.ISO_8859_1);
		Deflater deflater = new Deflater();
		deflater.setInput( text);
		deflater.finish();
		byte [] packed = new byte[1000];
		int packedLen = deflater.deflate( packed);
		byte [] buffer = new byte[7 + packedLen];
		System.arraycopy( packed, 0, buffer, 7, packedLen);

		Decompressor decompressor = new Decompressor( buffer);
		decompressor.setOffset( 7);
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		assertEquals( text.length, decompressor.inflate( out));
		assertArrayEquals( text, out.toByteArray());
	}
}
