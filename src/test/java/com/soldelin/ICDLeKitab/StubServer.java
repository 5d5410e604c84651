package com.soldelin.ICDLeKitab;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the server replacement (stubs/server) once for the test JVM, over HTTPS on this
 * machine, and points the app's endpoints at it through the ikitab.server setting. The server's
 * log (each call and its reply) is kept for the tests: see calls().
 */
public final class StubServer {

	private static final List<String> LOG = new ArrayList<>();

	private StubServer() {
	}

	public static synchronized void start() throws Exception {
		// A set ikitab.server means the server is already running for this JVM, or the address was
		// set from outside; either way no process is started. Because the method is synchronized,
		// concurrent callers start at most one.
		if (System.getProperty("ikitab.server") != null) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Port 0 lets the server pick a free port, which it reports on its READY line. The
		// stub.keystore property must be set, because ProcessBuilder.start throws on a null
		// argument.
		Process process = new ProcessBuilder(java, "-Dstub.log=true", "stubs/server/StubServer.java", "0",
				System.getProperty("stub.keystore"), "changeit").redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;
		while ((line = out.readLine()) != null && !line.startsWith("READY ")) {
			System.out.println(line);
		}
		// A null line means the output ended before READY, so the process exited without
		// listening.
		if (line == null) {
			throw new IllegalStateException("stub server did not start");
		}
		// substring(6) skips "READY " and leaves the port.
		System.setProperty("ikitab.server", "https://localhost:" + line.substring(6).trim());
		// The rest of the output must keep being read, or a full pipe would block the server's
		// logging. Each line read is kept for calls().
		Thread drain = new Thread(() -> {
			try {
				for (String l; (l = out.readLine()) != null;) {
					synchronized (LOG) {
						LOG.add(l);
					}
				}
			} catch (Exception ignored) {
				// the server is gone
			}
		});
		// As a daemon, this reader does not keep the JVM alive after the tests.
		drain.setDaemon(true);
		drain.start();
	}

	/** The calls the server has answered so far that contain all the given parts, as logged. */
	public static List<String> calls(String... parts) {
		// With no parts, every logged line matches.
		List<String> found = new ArrayList<>();
		synchronized (LOG) {
			for (String l : LOG) {
				boolean all = true;
				for (String p : parts) {
					all &= l.contains(p);
				}
				if (all) {
					found.add(l);
				}
			}
		}
		return found;
	}
}
