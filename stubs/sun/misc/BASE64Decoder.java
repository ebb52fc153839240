/*
 * Stand-in for the JDK 8 internal class sun.misc.BASE64Decoder, which JDK 9 and later no longer
 * ship. It undoes BASE64Encoder: the text may hold several padded encodings one after another, so
 * it is decoded four characters at a time, line breaks skipped.
 */
package sun.misc;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

public class BASE64Decoder extends CharacterDecoder {

	@Override
	public void decodeBuffer(InputStream in, OutputStream out) throws IOException {
		InputStream bin = new BufferedInputStream(in);
		byte[] quad = new byte[4];
		int n = 0;
		int c;
		while ((c = bin.read()) != -1) {
			if (c == '\r' || c == '\n') {
				continue;
			}
			quad[n++] = (byte) c;
			if (n == quad.length) {
				out.write(Base64.getDecoder().decode(quad));
				n = 0;
			}
		}
		if (n != 0) {
			throw new IOException("base64 text ends in a partial group of " + n + " characters");
		}
	}
}
