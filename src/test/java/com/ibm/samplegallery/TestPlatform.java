package com.ibm.samplegallery;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.eclipse.core.runtime.Platform;

/** Starts the platform once, and keeps what the program writes on standard output and error. */
public final class TestPlatform {
	private static final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private static boolean started;

	/**
	 * The streams are wrapped only on the first call, so test classes that each call start do not
	 * stack tees. Platform.start runs on every call.
	 */
	static synchronized void start() throws Exception {
		if (!started) {
			System.setOut(tee(System.out));
			System.setErr(tee(System.err));
			started = true;
		}
		Platform.start();
	}

	/** What was written since the last call. */
	static String written() {
		// Reading and resetting under one lock keeps bytes written in between from being lost.
		synchronized (written) {
			String text = written.toString();
			written.reset();
			return text;
		}
	}

	/** Waits up to ten seconds for text to be written; gives all written since the last call. */
	static String waitFor(String text) throws InterruptedException {
		StringBuilder all = new StringBuilder(written());
		// 100 tries of 100 ms make the ten seconds.
		for (int i = 0; i < 100 && all.indexOf(text) < 0; i++) {
			Thread.sleep(100);
			all.append(written());
		}
		return all.toString();
	}

	private static PrintStream tee(PrintStream original) {
		return new PrintStream(new OutputStream() {
			public void write(int b) {
				// Single bytes go through the array write so both streams get them.
				write(new byte[] { (byte) b }, 0, 1);
			}

			public void write(byte[] bytes, int offset, int length) {
				original.write(bytes, offset, length);
				synchronized (written) {
					written.write(bytes, offset, length);
				}
			}
		}, true);
	}
}
