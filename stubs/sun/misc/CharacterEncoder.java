/*
 * Stand-in for the JDK 8 internal class sun.misc.CharacterEncoder, which JDK 9 and later no
 * longer ship; it holds only the calls this library makes.
 */
package sun.misc;

import java.io.IOException;
import java.io.OutputStream;

public abstract class CharacterEncoder {

	/** Encodes the bytes and writes the text to out. */
	public abstract void encode(byte[] data, OutputStream out) throws IOException;

	/** Encodes the bytes and returns the text. */
	public abstract String encode(byte[] data);
}
