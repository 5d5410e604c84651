/*
 * Builds the HTML page for one spine entry of an EPUB and hands it to the web view. It resolves
 * the spine item to its manifest file under the book contents path and parses that file with
 * Jsoup. The inner head markup plus the search script asset, and the inner body after Arabic
 * shaping and some text edits, are filled into an asset template kept in reader.footnoteTitle.
 * When the reader's spine index is 0 and the session language is not "f", a cover template is used
 * and its svg is turned into an img tag. Parse failures are only printed, and
 * LoadSpineItemRunnable is posted to the web view either way.
 */
package com.soldelin.ICDLeKitab;

import app.app.app.LocalizedStrings;
import android.icu.text.ArabicShaping;
import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.SpineItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.regex.Matcher;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class LoadSpineItemTask implements Runnable {
	/**
	 * Position in reader.spineList of the item to load; the cover-specific steps below test
	 * reader.spineIndex instead.
	 */
	final int spineIndex;
	final BookReader reader;

	public void run() {

		System.out.println("loadSpineItemAtIndex  run");
		// Cleared here so that the title found in this item's head is applied further down, which
		// only happens while the current title is empty.
		reader.setCurrentTitle("");

		// A spine entry points to a manifest item by idref, and that manifest item gives the
		// chapter href relative to bookContentsPath.
		final SpineItem curSpineItem = reader.spineList
				.getSpineItem(spineIndex);

		final ManifestItem curManifestItem = reader.manifest
				.getItemById(curSpineItem.getIdref());

		String htmlPath = curManifestItem.getHref();
        try {
        	System.out.println("loadSpineItemAtIndex  try");
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            Charset utf8 = Charset.forName("UTF-8");

            Writer w = new OutputStreamWriter(os, utf8);
            w.write(htmlPath);
        } catch (UnsupportedEncodingException e) {
        	System.out.println("loadSpineItemAtIndex catch1");
            e.printStackTrace();
        }
        catch (IOException e1)
        {
        	System.out.println("loadSpineItemAtIndex catch2");
        }
		
		final String itemURL = reader.bookContentsPath + "/" + curManifestItem.getHref();

		System.out.println("loadSpineItemAtIndex NavigationPoint");
		reader.footnoteFileUrl = "file://" + itemURL;
		reader.footnoteTitle = "";
		reader.footnoteText = "";

		File bookFile = new File(itemURL);
		System.out.println("itemURL: "+reader.footnoteFileUrl);
		System.out.println("bookContentsPath: "+reader.bookContentsPath);
		
		String bodyString = "";
		String s = "";
		String headString = "";
		reader.writePagingCss();
		reader.writeStylesheets(reader.spineIndex);
		if(reader.spineIndex == 0)
		{
			reader.writePagingCss1();
		}

		System.out.println("loadSpineItemAtIndex   setPagingDimensions");

		try {
			System.out.println("loadSpineItemAtIndex   try2");

			// JSoup used here to parse the html file
			Document doc = Jsoup.parse(bookFile, "UTF-8");
			System.out.println("after jsoup");

	        final String jsText = reader.readAssetText("SearchWebView.js");

			// Jsoup's parser creates a head element even when the file has none, so get(0) finds
			// one for any parsed file.
			Element e = doc.getElementsByTag("head").get(0);
			
			System.out.println("after head");
			
			// The head's markup starts with the six characters of "<head>", which substring(6)
			// drops. The next line cuts at "</head>", so only the inner markup (plus whitespace)
			// is left.
			headString += e.toString().substring(6);

			headString = headString.substring(0, headString.indexOf("</head>"));
			System.out.println("loadSpineItemAtIndex   head"+headString);
			
			//////////////////////extract chapter title/////////////////////
			
			String title="";
			// A head without a title makes get(0) throw; the exception is caught so the title
			// stays empty and loading goes on.
			try
			{
				System.out.println("getfootnote   try3");
				title = e.getElementsByTag("title").get(0).text();
			}
			catch(Exception excp)
			{
				System.out.println("getfootnote   try3 catch");
				System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
				excp.printStackTrace();
			}
			
			// For example, a title "chapter1.html" becomes "chapter1".
			if(title.contains(".html"))
			{
				title = title.replace(".html", "");
			}
			// The title is set only when none has been set since the reset at the top; an empty
			// title also passes this check.
			if (title != null && reader.getCurrentTitle().equalsIgnoreCase("")) {
				reader.setCurrentTitle(LocalizedStrings.localize(title));
			}
			
			///////////////End of chapter title extracion////////////////////
			
			String link_href = "";
			String link_url ="";
			String type ="";
			// For each link whose type is text/css in any case, a leading "../" is dropped from
			// the href, and the href is joined to bookContentsPath and URL-decoded. For example,
			// "../css/a%20b.css" gives "<bookContentsPath>/css/a b.css". A later match overwrites
			// an earlier one.
			Elements links = e.getElementsByTag("link");
			Iterator<Element> i = links.iterator();

			while (i.hasNext()) {

				Element link = i.next();
				type = link.attr("type");
				if (type.equalsIgnoreCase("text/css")) {
					link_href = link.attr("href");
					
					if(link_href.startsWith("../"))
					{
						link_href = link_href.substring(3);
					}

					link_url = reader.bookContentsPath + "/"
							+ link_href;
					link_url = URLDecoder.decode(link_url);
				}

			}

			System.out.println("loadSpineItemAtIndex   decode and css done");

			// Append the Java Script library to the current head
			headString += "<script type=\"text/javascript\">" + jsText + "</script>";
			s = doc.getElementsByTag("body").get(0).toString();

			// Dropping "<body" and then skipping past the first ">" removes the opening tag even
			// when it has attributes. For example, "<body class="x">Hi</body>" becomes "
			// class="x">Hi</body>", with startPos 11 and endPos 13, which gives "Hi".
			s = s.substring(5);
			int startPos = 0;
			int endPos = 0;
			startPos = s.indexOf(">");
			startPos = startPos + 1;
			endPos = s.indexOf("</body>");

			bodyString = s.substring(startPos, endPos);
			
			System.out.println("testWV4: "+BookReader.webView.getWindowToken());
			// The body text goes through ICU Arabic shaping before the string edits that follow.
			ArabicShaping c = new ArabicShaping(8);
			String newHtml = c.shape(bodyString);
			
            // The order matters: real newlines become spaces first, and then each U+2029 paragraph
            // separator becomes a newline. Reversing the two steps would turn the new line breaks
            // into spaces as well.
            newHtml = newHtml.replaceAll("\n"," ");
			String searchedText = "\u2029";
	        
	        newHtml = newHtml.replaceAll(searchedText, "\n");
	        
	        bodyString = newHtml;

			if(bodyString.contains("scale(0.05)"))
			{
				bodyString = bodyString.replace("scale(0.05)","scale(0.04)");
			}
			
			bodyString = bodyString.replace("translate(0px,2.11px)", "");
			System.out.println("%%%%%%%%loadSpineItemAtIndex   bodyString: "+bodyString);
			// footnoteTitle holds the page being built. It starts as the asset named by
			// R.string.template_file, or templatecover.xhtml for spine index 0 when the language
			// is not "f".
			reader.footnoteTitle = reader.readAssetText(reader
					.getString(R.string.template_file));
			
			if((reader.spineIndex == 0) && (!(BookReader.bookSession.getLanguage().equals("f"))))
			{
				reader.footnoteTitle = reader.readAssetText(
						"templatecover.xhtml");
			}
			System.out.println("loadSpineItemAtIndex   get assets: ");
			
			// replaceFirst treats $ and backslash in the replacement as group syntax, so the head
			// markup is quoted; only the first "headplaceholder" is filled.
			reader.footnoteTitle = reader.footnoteTitle
					.replaceFirst("headplaceholder", Matcher.quoteReplacement(headString));

			String newBody="";
			
			// A right-to-left book has its body wrapped in an RTL container and padded with an
			// empty page of blank paragraphs; others get neither.
			if (!BookReader.webView.isBookLeftToRight())
				newBody = "<div class=\"container\" id='iKitabReaderDiv' dir='rtl'>" + 
						bodyString +
						"<div class=\"empty-page\">"
				+"\n" +
				" &nbsp;"
+"\n" +
"<p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p><p>"
+" &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p>"
+"<p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p><p> &nbsp;</p>"
+" </div></div>";
		
			else
				newBody = "<div class=\"container\" id='iKitabReaderDiv'>" + bodyString + "</div>";
			
			System.out.println("curSpIndex: "+reader.spineIndex);
			
			// On the cover, this is the text from just after "xlink:href=" (11 characters) up to
			// "</svg>". It stays empty when the body has no xlink:href.
			String sourceImage2 = "";
			if(reader.spineIndex == 0)
			{
				int sPos = 0;
				int fPos = 0;
				
				// cover page: keep the image reference of the svg
				if(newBody.contains("xlink:href="))
				{
					sPos = newBody.indexOf("xlink:href=");
					fPos = newBody.indexOf("</svg>");
					sourceImage2 = newBody.substring(sPos+11, fPos);
					System.out.println("sourceImage2: "+sourceImage2);
				}
				// On the cover, xlink:href attributes become src, and the listed layout rules and
				// both spellings of the preserveAspectRatio attribute are blanked.
				newBody = newBody.replace("xlink:href=", "src=");
				newBody = newBody.replace("body { text-align: center; padding:0pt; margin: 0pt; }", " ");
				newBody = newBody.replace("preserveAspectRatio=\"xMidYMid meet\"", " ");
				newBody = newBody.replace("preserveaspectratio=\"xMidYMid meet\"", " ");
				newBody = newBody.replace("@page {padding: 0pt; margin:0pt}", " ");
				
			}

				// A plain replace fills every "bodyplaceholder", so $ or backslash in the body
				// needs no quoting here.
				reader.footnoteTitle = reader.footnoteTitle.replace(
						"bodyplaceholder", newBody);
				
				int pageWidth = reader.getWindowManager()
						.getDefaultDisplay().getWidth();

				// Cover fix-ups on the whole page: blank the listed rules, switch xml:lang from en
				// to ar, add a zero margin and padding rule for div before </style>, and drop the
				// svg namespace attributes.
				if((reader.spineIndex == 0) && (!(BookReader.bookSession
						.getLanguage().equals("f"))))
				{

					reader.footnoteTitle = reader.footnoteTitle.replace("body { text-align: center; padding:0pt; margin: 0pt; }", " ");
					reader.footnoteTitle = reader.footnoteTitle.replace("@page {padding: 0pt; margin:0pt}", " ");
					reader.footnoteTitle = reader.footnoteTitle.replace("xml:lang=\"en\"", "xml:lang=\"ar\"");
					reader.footnoteTitle = reader.footnoteTitle.replace("</style>", "div { margin: 0pt; padding: 0pt; } </style>");
					reader.footnoteTitle = reader.footnoteTitle.replace("xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\"", "");

					int sPos = 0;
					int fPos = 0;
					
					// If the template contains an svg tag, the svg tag is replaced with an img tag
					if(reader.footnoteTitle.contains("svg"))
					{
						String sourceImage = "";
						
						// This trims the saved text at "/>" to leave the quoted image path. For
						// example, "\"img/c.jpg\"/></svg>" gives "\"img/c.jpg\"". If sourceImage2
						// is empty, indexOf gives -1, substring throws, and the outer catch ends
						// the build.
						fPos = sourceImage2.indexOf("/>");
						sourceImage = sourceImage2.substring(0, fPos);
						
						System.out.println("sourceImage: "+sourceImage);

						// The span from "<svg" through the end of "</svg>" (hence +6) is replaced
						// by an img tag built from that quoted path.
						sPos = reader.footnoteTitle.indexOf("<svg");
						fPos = reader.footnoteTitle.indexOf("</svg>") + 6;
						
						String s1 = reader.footnoteTitle.substring(sPos, fPos);
						System.out.println("svgPart: "+s1);
						
						reader.footnoteTitle = reader.footnoteTitle.replace(
								s1, "<img src="+sourceImage+" alt=\"Cover Image\" style=\"height: 100%\" />"
								);
					}
					
				}
			}
			catch (Exception ex) {
				// Failures are only printed; the runnable below is still posted, with whatever
				// footnoteTitle holds at that point.
				System.out.println("loadSpineItemAtIndex catch exc");
			ex.printStackTrace();
		}

		System.out.println("to replace");
		// Hands this task to LoadSpineItemRunnable, run through the web view's post.
		BookReader.webView.post(new LoadSpineItemRunnable(this));
	}

	LoadSpineItemTask(BookReader reader, int spineIndex) {
		this.reader = reader;
		this.spineIndex = spineIndex;
	}
}
