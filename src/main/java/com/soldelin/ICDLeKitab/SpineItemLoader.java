/*
 * Builds the HTML page for one spine entry and hands it to the shared web view. It finds the
 * entry's manifest href, resolves it under reader.bookContentsPath and records it in
 * reader.fileUrl. It then clears the footnote fields, writes the paging CSS and parses the file
 * with Jsoup. The head's inner markup plus the SearchWebView.js script, and the body's inner
 * markup wrapped in a direction div, go into an asset template, and the finished page is left in
 * reader.footnoteTitle. A SampleSpineLoadTask is posted to the web view even when parsing or
 * templating failed.
 */
package com.soldelin.ICDLeKitab;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.regex.Matcher;

import app.app.app.LocalizedStrings;
import android.icu.text.ArabicShaping;

import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.SpineItem;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

class SpineItemLoader implements Runnable {
	final SampleBookReader reader;
	final int spineIndex;
	/**
	 * Passed to writePagingCss1, which runs after writePagingCss.
	 */
	final int pagingDimension;

	SpineItemLoader(final SampleBookReader reader, final int spineIndex,
			final int pagingDimension) {
		this.reader = reader;
		this.spineIndex = spineIndex;
		this.pagingDimension = pagingDimension;
	}

	@Override
	public void run() {
		System.out.println("loadSpineItemAtIndex   run");
		// Cleared first so that the empty-text check further down refills it from this item's
		// title.
		reader.setFootnoteText("");
		final SpineItem spineItem = reader.spineTable.getSpineItem(spineIndex);
		final ManifestItem manifestItem = reader.navigationMap
				.getItemById(spineItem.getIdref());
		final String spineItemText = manifestItem.getHref();
		try {
			System.out.println("loadSpineItemAtIndex   try");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Charset charset = Charset.forName("UTF-8");
			OutputStreamWriter writer = new OutputStreamWriter(baos, charset);
			writer.write(spineItemText);
		} catch (UnsupportedEncodingException e) {
			System.out.println("loadSpineItemAtIndex   catch1");
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("loadSpineItemAtIndex   catch2");
		}
		// The manifest href is relative to the book contents directory, e.g. "Text/ch1.html" gives
		// bookContentsPath + "/Text/ch1.html".
		final String spineItemPath = reader.bookContentsPath
				+ "/" + manifestItem.getHref();
		System.out.println("loadSpineItemAtIndex   NavigationPoint");
		
		reader.fileUrl = ("file://" + spineItemPath);
		// Reset before parsing so that a failure below leaves an empty page here rather than the
		// previous item's page.
		reader.footnoteTitle = "";
		reader.footnoteAnchor = "";
		File spineItemFile = new File(spineItemPath);
		reader.writePagingCss();
		reader.writePagingCss1(pagingDimension);
		System.out.println("loadSpineItemAtIndex   setPagingDimensions");
		try {
			System.out.println("loadSpineItemAtIndex   try2");
			String htmlString = "";
			Element doc = Jsoup.parse(spineItemFile, "UTF-8");
			System.out.println("after jsoup");
			String js = reader.readAssetText("SearchWebView.js");
			// Jsoup gives every parsed document a head and a body element, so get(0) finds one.
			Element head = doc.getElementsByTag("head").get(0);
			System.out.println("after head");
			// head.toString() starts with the six characters "<head>". Dropping them and cutting
			// at "</head>" leaves the inner markup, e.g. "<head><title>A</title></head>" becomes
			// "<title>A</title>".
			htmlString = head.toString().substring(6);
			htmlString = htmlString.substring(0,
					htmlString.indexOf("</head>"));
			System.out.println("loadSpineItemAtIndex   head" + htmlString);
			String footnoteString;
			try {
				System.out.println("getfootnote   try3");
				// A page without a title makes get(0) throw, and the catch falls back to an empty
				// title.
				footnoteString = head
						.getElementsByTag("title").get(0).text();
			} catch (Exception e) {
				System.out.println("getfootnote   try3 catch");
				System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
				e.printStackTrace();
				footnoteString = "";
			}

			// A title such as "ch1.html" becomes "ch1" before it is localized.
			if (footnoteString.contains(".html"))
				footnoteString = footnoteString.replace(
						".html", "");

			if (footnoteString != null
					&& reader.getFootnoteText()
							.equalsIgnoreCase("")) {
				reader.setFootnoteText(LocalizedStrings
						.localize(footnoteString));
			}

			for (Element link : head.getElementsByTag("link")) {
				if (link.attr("type").equalsIgnoreCase("text/css")) {

					String linkHref = link.attr("href");
					if (linkHref.startsWith("../"))
						linkHref = linkHref.substring(3);
					String path = reader.bookContentsPath + "/"
							+ linkHref;
					URLDecoder.decode(path);
				}
			}

			System.out
					.println("loadSpineItemAtIndex   decode and css done");

			htmlString = htmlString
					+ "<script type=\"text/javascript\">" + js
					+ "</script>";
			String xmlString = doc.getElementsByTag("body").get(0)
					.toString();

			// Same trimming as for the head, but the opening tag may carry attributes. For "<body
			// class='x'><p>Hi</p></body>", "<body" is dropped, then everything up to the first
			// ">", then the closing tag, leaving "<p>Hi</p>".
			xmlString = xmlString.substring(5);
			xmlString = xmlString.substring(xmlString.indexOf(">") + 1);
			xmlString = xmlString.substring(0, xmlString.indexOf("</body>"));

			System.out.println("testWV4: "
					+ SampleBookReader.webView
							.getWindowToken());

			ArabicShaping markupCompressor = new ArabicShaping(8);
			// Newlines become spaces, so the body is inserted into the template as a single line.
			String bodyString = markupCompressor.shape(xmlString).replaceAll("\n",
					" ");

			System.out.println("loadSpineItemAtIndex   bodyString");

			// The template asset is named by a string resource, and from here on footnoteTitle
			// holds the page being built.
			reader.footnoteTitle = reader.readAssetText(reader
					.getString(R.string.template_file));
			System.out.println("loadSpineItemAtIndex   get assets: ");

			// htmlString is quoted so '$' and '\' in head markup are inserted literally. The body
			// below uses literal replace().
			reader.footnoteTitle = reader.footnoteTitle.replaceFirst(
					"headplaceholder", Matcher.quoteReplacement(htmlString));
			System.out.println("loadSpineItemAtIndex   replaceFirst head: ");
			// The wrapper div carries the text direction: a book that is not left to right gets
			// dir='rtl'.
			if (SampleBookReader.webView.isBookLeftToRight()) {
				bodyString = "<div id='iKitabReaderDiv'>" + bodyString
						+ "</div>";
			} else {
				bodyString = "<div id='iKitabReaderDiv' dir='rtl'>"
						+ bodyString + "</div>";
			}

			System.out.println("loadSpineItemAtIndex   be4 finalBody "
					+ bodyString);

			reader.footnoteTitle = reader.footnoteTitle.replace(
					"bodyplaceholder", bodyString);

			System.out.println("loadSpineItemAtIndex   templateString "
					+ reader.footnoteTitle);
		} catch (Exception e) {
			System.out.println("loadSpineItemAtIndex   catch exc");
			e.printStackTrace();
		}

		// View.post queues the task on the UI thread; it receives this loader, so it can reach the
		// reader and the spine index.
		SampleBookReader.webView.post(new SampleSpineLoadTask(this));
	}

}
