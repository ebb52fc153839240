/*
 * Stand-in for the JDK 8 internal class sun.misc.CharacterDecoder, which JDK 9 and later no
 * longer ship; it holds only the call this library makes.
 */
package sun.misc;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CharacterDecoder {

	/** Decodes all the text of in and writes the bytes to out. */
	public abstract void decodeBuffer(InputStream in, OutputStream out) throws IOException;
}
