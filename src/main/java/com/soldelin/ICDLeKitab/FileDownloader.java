package com.soldelin.ICDLeKitab;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;

public class FileDownloader {
	/**
	 * Downloads the whole response into memory, then writes it to filePath in one step; any
	 * IOException is printed and swallowed, so callers get no failure signal.
	 */
	public static void download(String url, String filePath) {
		try {

			long startTime = System.currentTimeMillis();

			URL url1 = new URL(url);

			File file1 = new File(filePath);

			//this will be used in reading the data from the internet
			InputStream is = url1.openConnection().getInputStream();

			//create a buffered input stream so that the data is download in chuncks
			//instead of one by one
			BufferedInputStream inStream = new BufferedInputStream(is);

			// The buffer grows past 5000 bytes as needed; 5000 is only the starting capacity.
			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int current = 0;
			try {
				while ((current = inStream.read()) != -1) {
					baf.append((byte) current);
				}
			} finally {
				inStream.close();
			}
			// The file is only created after the full body has been read.
			FileOutputStream fos = new FileOutputStream(file1);
			fos.write(baf.toByteArray());
			//clean up
			fos.flush();
			fos.close();
			System.out.println("DownloadManager download ready in"
					+ ((System.currentTimeMillis() - startTime) / 1000L)
					+ " sec");
		} catch (IOException e){
			e.printStackTrace();
		}
	}
}
