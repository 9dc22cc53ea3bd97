package app.asset;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

// decrypt stops at a hidden string (the KeyGenerator algorithm), so only hexToBytes is tested.
public class HexAesDecryptorTest
{
	@Test
	public void hexToBytesReadsPairs()
	{
		// Upper- and lower-case digits are both accepted; bytes above 0x7f come out negative.
		assertArrayEquals(new byte[] {0, -1, 127, -128, 0x1a}, HexAesDecryptor.hexToBytes("00ff7F801A"));
		// an odd last digit is left out
		assertArrayEquals(new byte[] {0x12}, HexAesDecryptor.hexToBytes("123"));
		// An empty string gives an empty array.
		assertArrayEquals(new byte[0], HexAesDecryptor.hexToBytes(""));
	}
}
