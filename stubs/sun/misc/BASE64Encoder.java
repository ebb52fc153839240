/*
 * Stand-in for the JDK 8 internal class sun.misc.BASE64Encoder, which JDK 9 and later no longer
 * ship; it hands on to java.util.Base64.
 */
package sun.misc;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

public class BASE64Encoder extends CharacterEncoder {

	@Override
	public void encode(byte[] data, OutputStream out) throws IOException {
		// Unlike the JDK 8 class, this stub writes no line breaks.
		out.write(Base64.getEncoder().encode(data));
	}

	@Override
	public String encode(byte[] data) {
		// Unlike the JDK 8 class, this stub returns one line with no line breaks.
		return Base64.getEncoder().encodeToString(data);
	}
}
