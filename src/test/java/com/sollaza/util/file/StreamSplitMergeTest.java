/*
 * Exercises StreamSplit and StreamMerge together. split writes the input into files named 0, 1, 2
 * ... of a fresh folder, asking next for each further output. merge reads the files back in number
 * order into one byte array, which must equal the input. Piece 0 goes to the stream given to the
 * constructor. nextCalls records each number next receives, so tests can check when new pieces
 * start and see the closing -1 call.
 */
package com.sollaza.util.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;
import sun.misc.CharacterDecoder;
import sun.misc.CharacterEncoder;

public class StreamSplitMergeTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The numbers next was called with, in order. */
	private final List<Integer> nextCalls = new ArrayList<Integer>();

	/**
	 * Random is seeded with the length, so each size gives the same bytes on every run.
	 */
	private File input(int length) throws IOException {
		byte[] data = new byte[length];
		new Random(length).nextBytes(data);
		File file = tmp.newFile();
		Files.write(file.toPath(), data);
		return file;
	}

	/** Splits the file into the pieces 0, 1, ... of a new folder and returns the folder. */
	private File split(File input, int size, CharacterEncoder encoder) throws IOException {
		final File dir = tmp.newFolder();
		// Each test that records calls sees a final next(-1); the override answers negatives with
		// null instead of opening a file.
		StreamSplit split = new StreamSplit(new FileOutputStream(new File(dir, "0")), encoder) {
			@Override
			public OutputStream next(int num) {
				nextCalls.add(num);
				return num < 0 ? null : open(new File(dir, String.valueOf(num)));
			}
		};
		InputStream in = new FileInputStream(input);
		split.split(in, size);
		in.close();
		return dir;
	}

	/**
	 * next is overridden without a throws clause, so the checked FileNotFoundException is wrapped.
	 */
	private static OutputStream open(File file) {
		try {
			return new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Merges the pieces of the folder, each read from a FileInputStream. */
	private byte[] merge(final File dir, CharacterDecoder decoder) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The piece count is the number of files in the folder, which holds only the pieces split
		// wrote.
		new StreamMerge(out, dir.list().length, decoder) {
			@Override
			protected InputStream getDataStream(int num) {
				try {
					return new FileInputStream(new File(dir, String.valueOf(num)));
				} catch (FileNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		}.merge();
		return out.toByteArray();
	}

	private static byte[] piece(File dir, int num) throws IOException {
		return Files.readAllBytes(new File(dir, String.valueOf(num)).toPath());
	}

	/**
	 * The timeout turns a split or merge that never ends into a failure instead of a hung build.
	 */
	@Test(timeout = 10000)
	public void splitsIntoNumberedPiecesThatMergeBack() throws IOException {
		File input = input(25000);
		File dir = split(input, 10240, null);

		// 25000 = 10240 + 10240 + 4520, so outputs 1 and 2 are requested and the last piece holds
		// the remainder.
		assertEquals(Arrays.asList(1, 2, -1), nextCalls);
		assertEquals(10240, piece(dir, 0).length);
		assertEquals(10240, piece(dir, 1).length);
		assertEquals(4520, piece(dir, 2).length);
		assertArrayEquals(Files.readAllBytes(input.toPath()), merge(dir, null));
	}

	@Test(timeout = 10000)
	public void inputOfWholeChunksEndsAndMergesBack() throws IOException {
		File input = input(20480);
		File dir = split(input, 10240, null);

		assertEquals(Arrays.asList(1, 2, -1), nextCalls);
		// 20480 bytes is exactly two chunks, yet output 2 is still opened and stays empty before
		// next(-1).
		assertEquals(0, piece(dir, 2).length);
		assertArrayEquals(Files.readAllBytes(input.toPath()), merge(dir, null));
	}

	@Test(timeout = 10000)
	public void base64PiecesHoldEachChunkEncodedAndDecodeBack() throws IOException {
		File input = input(25000);
		byte[] data = Files.readAllBytes(input.toPath());
		File dir = split(input, 20480, new BASE64Encoder());

		Base64.Encoder base64 = Base64.getEncoder();
		// Each 10240-byte read is encoded on its own. Since 10240 is not a multiple of 3, the
		// first encoding ends in padding inside piece 0, so piece 0 differs from an encoding of
		// all 20480 bytes at once.
		String twoChunks = base64.encodeToString(Arrays.copyOfRange(data, 0, 10240))
				+ base64.encodeToString(Arrays.copyOfRange(data, 10240, 20480));
		assertEquals(twoChunks, new String(piece(dir, 0), "US-ASCII"));
		assertEquals(base64.encodeToString(Arrays.copyOfRange(data, 20480, 25000)),
				new String(piece(dir, 1), "US-ASCII"));
		assertArrayEquals(data, merge(dir, new BASE64Decoder()));
	}

	@Test(timeout = 10000)
	public void sizeOffTheReadSizeSplitsAtTheSizeAndEncodesOnlyWhatWasRead() throws IOException {
		File input = input(40000);
		byte[] data = Files.readAllBytes(input.toPath());
		// Pieces break at 15000-byte boundaries although reads are 10240 bytes: 0..15000,
		// 15000..30000 and 30000..40000, the last encoded from only the 10000 bytes read.
		File dir = split(input, 15000, new BASE64Encoder());

		assertEquals(Arrays.asList(1, 2, -1), nextCalls);
		assertEquals(Base64.getEncoder().encodeToString(Arrays.copyOfRange(data, 30000, 40000)),
				new String(piece(dir, 2), "US-ASCII"));
		assertArrayEquals(data, merge(dir, new BASE64Decoder()));
	}

	@Test(timeout = 10000)
	public void smallInputGoesToOneOutput() throws IOException {
		File input = input(500);
		File dir = split(input, 10240, null);

		// 500 bytes fit in the first output, so next is only called with -1 and one file exists.
		assertEquals(Arrays.asList(-1), nextCalls);
		assertEquals(1, dir.list().length);
		assertArrayEquals(Files.readAllBytes(input.toPath()), merge(dir, null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void nullInputIsRefused() throws IOException {
		new StreamSplit(new ByteArrayOutputStream(), null) {
			@Override
			public OutputStream next(int num) {
				return null;
			}
		}.split(null, 10240);
	}
}
