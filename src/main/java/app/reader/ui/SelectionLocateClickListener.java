/*
 * On click, runs the page's highlight script with 1 and the HTMLOUT export, then reads the current
 * chapter's source file from disk. The chapter is found by mapping the popover's spineIndex to a
 * spine item, that item's idref to a manifest item, and the manifest href to a path under
 * contentsPath. The body text from BookReader.nodeText is shaped with ArabicShaping and reduced to
 * plain characters, then searched for the first highlight marker.
 */
package app.reader.ui;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;

import android.icu.text.ArabicShapingException;
import android.icu.text.ArabicShaping;

import com.soldelin.ICDLeKitab.BookReader;
import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.SpineItem;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

class SelectionLocateClickListener implements View.OnClickListener {
    final PopoverView reader;
    final WebView webView;

    SelectionLocateClickListener(PopoverView reader, WebView webView) {
        this.reader = reader;
        this.webView = webView;
    }

    @Override
    public void onClick(View arg0) {
        System.out.println("setOnClickListener////// button clicked");
        webView
                .loadUrl("javascript:window.MyApp_HighlightThisOccurenceOfString(1);");
        webView
                .loadUrl("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');");
        System.out.println("setOnClickListener////// spine"
                + reader.spineIndex);

        System.out.println("setOnClickListener////// bookSpine"
                + reader.spine);
        SpineItem spItem = reader.spine.getSpineItem(reader.spineIndex);
        System.out.println("setOnClickListener////// spItem" + spItem);
        System.out.println("setOnClickListener////// bookManifest"
                + reader.manifest);
        ManifestItem manItem = reader.manifest.getItemById(spItem
                .getIdref());
        System.out.println("setOnClickListener////// manItem" + manItem);
        System.out.println("setOnClickListener////// itemPath");
        // For contentsPath /books/a and href text/ch1.xhtml, the file read is
        // /books/a/text/ch1.xhtml.
        String itemPath = reader.contentsPath + "/" + manItem.getHref();

        Document doc = BookReader.parseXml(new File(itemPath));
        // Normalizing merges adjacent text nodes and drops empty ones, so the body's text comes
        // out in whole runs.
        doc.getDocumentElement().normalize();
        System.out.println("setOnClickListener////// bodyNode");
        Node bodyNode = doc.getElementsByTagName("body").item(0);
        String cleanHtml = BookReader.nodeText(bodyNode);
        ArabicShaping htmlCompressor = new ArabicShaping(8);
        // If shaping fails, the text stays as extracted and is searched anyway.
        try {
            cleanHtml = htmlCompressor.shape(cleanHtml);
            // Html.fromHtml parses any remaining tags and entities, and toString keeps only the
            // plain characters.
            Spanned spanned = Html.fromHtml(cleanHtml);
            cleanHtml = spanned.toString();
        } catch (ArabicShapingException e1) {
            e1.printStackTrace();
        }
        System.out.println("setOnClickListener////// locationOfSelection");
        // The marker searched for is MyAppHighlight followed by 0.
        cleanHtml.indexOf("MyAppHighlight" + 0);
    }
}
