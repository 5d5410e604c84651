package com.soldelin.ICDLeKitab;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts the server replacement (stubs/server) once for the test JVM, over HTTPS on this
 * machine, and points the app's endpoints at it through the ikitab.server setting.
 */
public final class StubServer {

	private StubServer() {
	}

	public static synchronized void start() throws Exception {
		if (System.getProperty("ikitab.server") != null) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process process = new ProcessBuilder(java, "stubs/server/StubServer.java", "0",
				System.getProperty("stub.keystore"), "changeit").redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;
		while ((line = out.readLine()) != null && !line.startsWith("READY ")) {
			System.out.println(line);
		}
		if (line == null) {
			throw new IllegalStateException("stub server did not start");
		}
		System.setProperty("ikitab.server", "https://localhost:" + line.substring(6).trim());
	}
}
