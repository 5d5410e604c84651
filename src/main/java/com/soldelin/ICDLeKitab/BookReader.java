/*
 * Shows an unpacked EPUB book one spine item at a time in a custom web view, paged into columns by
 * JavaScript run in the page and by CSS templates from the app assets. onCreate parses the book
 * with EpubParser, loads this book's bookmarks and notes from their databases, measures the page
 * area and loads the saved or first spine item through loadSpineItem, which does the loading on a
 * background thread. Per-chapter lengths and page numbers arrive in the first activity result
 * after onCreate (awaitingResult gates that step), and from then on the seek bar maps either to
 * printed "real" page numbers or to accumulated text length. Themes, font size, brightness,
 * dictionary lookup, footnotes, the reading timer and the progress upload all act on the one
 * static web view and the static bookSession and activityContext fields.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrito.androidwebviewselection.newBTWebView;
import com.soldelin.ICDLeKitab.epub.BookInfo;
import com.soldelin.ICDLeKitab.epub.EpubParser;
import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.SpineItem;

import app.app.app.LocalizedStrings;
import app.bookprogress.BookProgressUpdater;
import android.icu.text.ArabicShaping;
import app.dictionary.DictionaryEntry;
import app.dictionary.DictionaryHelper;
import app.reader.ReaderControl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Activity that acts as the reader's controller: the web view calls back into it through
 * ReaderControl, PagingListener and ReaderEventListener, and the seek bar reports drags to it. The
 * static webView, activityContext and bookSession fields are set in onCreate, so the static
 * helpers hasHighlight and reHighlightSpine work only after an instance has been created.
 */
public class BookReader extends Activity implements ReaderControl,
        PagingListener, SeekBar.OnSeekBarChangeListener, ReaderEventListener {

    /**
     * Root folder of the unpacked book, built in onCreate as the files directory plus
     * "/BookUnZipDir" and passed to EpubParser.
     */
    private String unzipDir;
    private String filesDir;
    /**
     * Non-cancelable "please wait" dialog created in onCreate and dismissed in onBackPressed.
     */
    ProgressDialog loadingDialog;
    ImageButton bookmarkButton;
    ImageButton notesButton;
    private ImageButton libraryButton;
    private ImageButton settingsButton;
    private ImageButton searchButton;
    private ImageButton listButton;
    private ImageButton timerButton;

    /**
     * Shown and hidden together with the toolbar buttons by showControls and hideControls.
     */
    public View footerView = null;

    /**
     * Set by loadSpineItem from hasHighlight before each spine load, so it tells whether the
     * highlight database has rows for that spine.
     */
    public boolean highlightedSpine = false;
    /**
     * True when a stored note has the web view's current page and spine; goToPage, onNotesChanged
     * and onNoteSaved keep it in step with the notes button icon.
     */
    public boolean noteOnPage = false;

    /**
     * True when a stored bookmark has the web view's current page and spine; set together with the
     * bookmark button's colored icon.
     */
    public boolean bookmarked = false;

    /**
     * portrait and landscape come from the book's language code in onCreate ("p" and "f");
     * openSearch sends isFixedLayout as true when either is set.
     */
    private boolean portrait;
    private boolean landscape;

    /**
     * Lets onNightThemeSelected return early when night mode is already on, and tells the white
     * and sepia themes whether they must run makeDayMode first.
     */
    private boolean nightMode;
    private boolean initialized;
    private boolean pageTurnLocked;
    /**
     * Set in onCreate; onActivityResult clears it on the first result it receives, so the
     * page-length setup below that check runs at most once per activity instance.
     */
    boolean awaitingResult;
    /**
     * Set when a seek-bar drag lands in another chapter; updateProgressDisplay then shows
     * curRealPage instead of recomputing the real page from the web view.
     */
    boolean scrollToPage;

    /**
     * The last index given to loadSpineItem; getFootnote passes it to writeStylesheets as the
     * column count, so spine 0 picks the second CSS template.
     */
    int spineIndex = 0;
    /**
     * Taken from the "addSpine" extra; updateProgressDisplay computes a real page only when the
     * current spine minus this value is not negative.
     */
    private int addSpine;
    private String currentTitle;

    /**
     * The application's current book, read in onCreate; it carries the language code, id, title
     * and the saved page and chapter that onBackPressed writes and onCreate restores.
     */
    static BookItem bookSession;
    com.soldelin.ICDLeKitab.epub.Manifest manifest;
    com.soldelin.ICDLeKitab.epub.BookInfo spineList;
    com.soldelin.ICDLeKitab.epub.NavMap tocNavigator;
    String bookContentsPath;

    /**
     * Rebuilt from the notes database in onCreate and onNotesChanged; static, so it keeps the
     * notes of the last created reader.
     */
    public static ArrayList<PageRecord> noteList;
    public ArrayList<Bookmark> bookmarkList;

    /**
     * Static so the static highlight helpers can run scripts in the page without an instance.
     */
    static newBTWebView webView;

    /**
     * Runs backwards: its maximum is lastRealPage or totalLength and the progress is the maximum
     * minus the reading position, so a full bar means the start of the book. With lastRealPage 300
     * and real page 50, the progress is 250.
     */
    private SeekBar progressBar;
    private TextView pageIndicator;
    TextView pageNumberView;
    boolean pendingReload = false;
    /**
     * One entry per "#"-separated part of the "bookPages" extra; getPages()[0] is the first real
     * page number of that spine and getPageCount() its number of real pages.
     */
    private BookSpine[] bookPageInfos;
    /**
     * Defaults to 40 in onCreate when the stored value is 0; increaseFont and decreaseFont move it
     * in steps of 4.
     */
    Integer fontSize;
    float brightness;
    private long startTime;
    private boolean pageLoaded;
    /**
     * Time the activity was created; saveReadingProgress turns the time since then into whole
     * minutes read.
     */
    private long openTime;
    private View readerLayout;
    boolean guideSelection;
    int tocPage;
    boolean noteSelection;
    int notePage;
    boolean highlightSelection;
    int highlightPage;
    boolean searchSelection;

    /**
     * displayWidth and displayHeight are measured once in onCreate; the CSS templates get the
     * width minus 100 and the height, and goToPage scrolls in steps of displayWidth.
     */
    private int displayWidth;
    private int displayHeight;

    /**
     * Sum of all chapter lengths from the "totalLength" extra; the divisor for every length-based
     * percentage and the seek-bar maximum when there are no real pages.
     */
    private int totalLength;
    // the length read so far, as the progress display last counted it
    private int cumLength;

    /**
     * Set to this activity in onCreate; every database helper and the dictionary helper is built
     * with it.
     */
    static Context activityContext;

    /**
     * remainingTimeText and elapsedTimeText are rebuilt by updateTimer in Arabic or English
     * depending on the application's language setting.
     */
    String remainingTimeText;
    String elapsedTimeText;
    private boolean ready;
    boolean timerRunning;
    /**
     * Time in milliseconds when the timer was started or reset; 0 until then, which updateTimer
     * shows as all zeros.
     */
    private long timerClock;
    /**
     * Seek-bar progress when the timer started; updateTimer measures the length read as the change
     * from this value.
     */
    private int seekBarStart;
    /**
     * Fraction of the target chapter computed by onStopTrackingTouch, kept in a field so code that
     * runs after a chapter load can reach it.
     */
    double chapterPercent;

    String srchString = "";

    /**
     * Set by openLoadScreen from the spine count and passed to the search screen as "spine_count";
     * it stays 0 until openLoadScreen has run.
     */
    int chapterCount;
    /**
     * Current printed page number; -1 from onCreate until computed, and negative results are
     * turned positive before use. saveReadingProgress divides it by lastRealPage.
     */
    int curRealPage;

    /**
     * From the "realPageExists" extra; chooses between the real-page and the length-based mapping
     * in every seek-bar and progress method.
     */
    private boolean hasRealPages;
    /**
     * The last number parsed from the "realpage" extra, used as the seek bar's maximum and as the
     * base for inverting its progress.
     */
    private int lastRealPage;
    /**
     * Length of each spine item, indexed by spine index; the running sum of these locates a
     * position inside the book.
     */
    private int[] chapterLengths;

    boolean sepiaRequested;
    /**
     * 0 for white, 1 for night and 2 for sepia, as set by the three theme methods;
     * onActivityResult maps the settings screen's "background" extra to them in the same order.
     */
    int backgroundMode;

    private Menu optionsMenu;

    private static Boolean bookLanguage;

    /**
     * The three footnote fields are reset and filled by getFootnote; footnoteFileUrl is the file
     * URL of the chapter the footnote was taken from.
     */
    String footnoteFileUrl;
    String footnoteText;
    String footnoteTitle;
    /**
     * Row i holds the real page numbers parsed from element i+1 of the "realpage" extra.
     */
    private int[][] realPages;
    /**
     * Number of real pages in each row of realPages.
     */
    private int[] realPageCounts;
    private int selectionCount;

    /**
     * Screen size class read by reflection in onCreate and masked with SCREENLAYOUT_SIZE_MASK;
     * stays SCREENLAYOUT_SIZE_SMALL if the field cannot be read.
     */
    private int screenLayout;

    /**
     * Raised by countPageTurn, lowered by cancelPageTurnOrResetTimer and zeroed whenever the timer
     * starts or resets.
     */
    int pageTurnCount;
    boolean resultReceived;

    /**
     * The text-selection action mode currently open; while it is not null, onActionModeStarted
     * leaves the menu as it is, and menu handlers finish it.
     */
    private ActionMode actionMode = null;

    /**
     * Copies the asset columnPaging.css to columnPaging.css in the book folder, replacing
     * widthplaceholder and heightplaceholder with page sizes. With displayWidth 700 and
     * displayHeight 1200, the output reads 600 and 1200. replaceAll takes a regex, but these
     * placeholders hold no special characters.
     */
    final void writePagingCss()
    {
        String outputPath = bookContentsPath + "/columnPaging.css";
        StringBuffer buf = new StringBuffer();

        try {
            AssetManager assetManager = getAssets();
            InputStream is = assetManager.open("columnPaging.css");
            InputStreamReader in = new InputStreamReader(is);
            BufferedReader buffreader = new BufferedReader(in);
            String line = "";
            while (( line = buffreader.readLine()) != null) {
                // The width is reduced by 100 pixels before it goes into the CSS.
                Integer w = displayWidth - 100;
                Integer h = displayHeight;
                Log.i("setPagingDimensions 123", "w:" + w + " h:" + h);
                line = line.replaceAll( "widthplaceholder" , w.toString() );
                line = line.replaceAll( "heightplaceholder" , h.toString() );
                buf.append(line + "\n");
            }
            is.close();
            in.close();
            buffreader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The write runs even when reading failed, so the output file is overwritten with whatever
        // was read, possibly nothing.
        try {
            FileWriter out = new FileWriter(outputPath);
            BufferedWriter bw = new BufferedWriter(out);
            bw.write(buf.toString());
            bw.close();
        }
        catch(Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
    }

    /**
     * Same as writePagingCss but for the columnPaging1.css template and output file.
     */
    final void writePagingCss1()
    {
        String outputPath = bookContentsPath + "/columnPaging1.css";
        StringBuffer buf = new StringBuffer();

        try {
            AssetManager assetManager = getAssets();
            InputStream is = assetManager.open("columnPaging1.css");
            InputStreamReader in = new InputStreamReader(is);
            BufferedReader buffreader = new BufferedReader(in);
            String line = "";
            while (( line = buffreader.readLine()) != null) {
                Integer w = displayWidth - 100;
                Integer h = displayHeight;
                Log.i("setPagingDimensions 123", "w:" + w + " h:" + h);
                line = line.replaceAll( "widthplaceholder" , w.toString() );
                line = line.replaceAll( "heightplaceholder" , h.toString() );
                buf.append(line + "\n");
            }
            is.close();
            in.close();
            buffreader.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FileWriter out = new FileWriter(outputPath);
            BufferedWriter bw = new BufferedWriter(out);
            bw.write(buf.toString());
            bw.close();
        }
        catch(Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
    }

    /**
     * Asks the page's HTMLOUT object to update the page from the current horizontal scroll offset;
     * font changes call it after requesting a new page count.
     */
    private void reloadPage() {
        webView.loadUrl("javascript:window.HTMLOUT.updatePage(window.pageXOffset);");
    }

    /**
     * Computes a percent read and the minutes since onCreate, then sends them with the user and
     * the book's last page on a new thread through SoapCallRunnable, so the UI thread does not
     * wait.
     */
    final void saveReadingProgress() {

        int numberOfPages = curRealPage;

        // Example: curRealPage 45 of lastRealPage 300 gives 15; the float division keeps the
        // fraction until the final cast.
        final int progressDbl = (int) (numberOfPages / (float) lastRealPage * 100);
        // Without real pages the length position is used instead: cumLength 2500 of totalLength
        // 10000 gives 25.
        int progress = (hasRealPages) ? progressDbl : (int) (cumLength * 100 / (double) totalLength);

        // Whole seconds since onCreate; the integer division below drops the remainder, so 119
        // seconds counts as 1 minute.
        int timeReadInSeconds = (int) ((System.currentTimeMillis() - openTime) / 1000.0);
        int minutes = timeReadInSeconds / 60;
        BookProgressUpdater updater = new BookProgressUpdater(((iKitabApp) getApplication()).getCurrentUser().getValue(), bookSession.getLastPage(), progress, minutes);
        Runnable t = new SoapCallRunnable(BookReader.this, updater);
        new Thread(t).start();

    }

    /**
     * Serializes a DOM node to text without the XML declaration; returns null if the transformer
     * fails.
     */
    public static String nodeToString(Node node) {
        StringWriter sw = null;
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            sw = new StringWriter();
            transformer.transform(new DOMSource(node), new StreamResult(sw));
        } catch (TransformerException te) {
            return null;
        }
        return sw.getBuffer().toString();
    }
    /**
     * Joins the serialized form of every child node, each followed by a newline; a child that
     * fails to serialize adds the text "null".
     */
    public static String nodeText(Node nodeO) {
        String rz = "";
        NodeList children = nodeO.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            rz += nodeToString(n) + "\n";
        }
        return rz;
    }

    /**
     * Parses an HTML file with Jsoup as UTF-8; returns null on an I/O error.
     */
    public static Document parseHtml(File file) {
        Document document = null;
        try {
            document = Jsoup.parse(file, "UTF-8");
        } catch (IOException e) {
            return null;
        }
        return document;
    }

    /**
     * Parses an XML file into a DOM with EpubParser's NO_EXTERNAL_ENTITIES resolver set before
     * parsing; any configuration, parse or I/O error gives null.
     */
    public static org.w3c.dom.Document parseXml(File file) {
        org.w3c.dom.Document document = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setEntityResolver(EpubParser.NO_EXTERNAL_ENTITIES);
            document = builder.parse(file);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            return null;
        }
        return document;
    }

    /**
     * Returns whether the highlight database has any row for the spine. Only the first row is
     * replayed into the page, and only when its stored spine_index equals the argument. Needs
     * activityContext and webView to have been set by onCreate.
     */
    public static boolean hasHighlight(int spineIndex) {


        HighlightDatabase bmDatabaseAdapter = new HighlightDatabase(activityContext);
        bmDatabaseAdapter.open();

        Cursor mCursor = bmDatabaseAdapter.queryBySpine(spineIndex);

        int note;
        int color;
        int spin;
        boolean hasHighlightBoolean = false;
        // An empty cursor skips straight to closing the cursor and database and returns false.
        if (mCursor.getCount() > 0) {
            hasHighlightBoolean = true;

            mCursor.moveToFirst();
            System.out.println("mcur hasnext");
            note = (int) mCursor.getLong(mCursor.getColumnIndex("node_num"));
            color = (int) mCursor.getLong(mCursor.getColumnIndex("color"));
            spin = (int) mCursor.getLong(mCursor.getColumnIndex("spine_index"));
            System.out.println("spine from database: " + spin + " current spine " + spineIndex);

            String nodeSelected = mCursor.getString(mCursor.getColumnIndex("highlight_content"));

            // The row's own spine value is compared again with the requested spine before anything
            // is sent to the page.
            if (spin == spineIndex) {
                System.out.println("reHighlightWhatWasHighlighted");

                // The stored text goes inside a single-quoted JavaScript string, so it is escaped
                // first.
                String nodeSelectedNew = escapeJsString(nodeSelected);
                webView.loadUrl("javascript:window.reHighlightWhatWasHighlighted('" + note + "', '" + 0 + "', '" + color + "', '" + nodeSelectedNew + "' )");
                webView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');");
            }

        }
        mCursor.close();
        bmDatabaseAdapter.close();

        return hasHighlightBoolean;

    }

    /**
     * Like hasHighlight, but replays every highlight row for the spine into the page and returns
     * nothing.
     */
    public static void reHighlightSpine(int spineIndex) {
        int note;
        int color;
        int spin;
        HighlightDatabase bmDatabaseAdapter = new HighlightDatabase(activityContext);
        bmDatabaseAdapter.open();

        Cursor mCursor = bmDatabaseAdapter.queryBySpine(spineIndex);
        if (mCursor.getCount() > 0) {

            mCursor.moveToFirst();
            // do-while is used because moveToFirst has already placed the cursor on the first row;
            // the count check above keeps an empty cursor out of this loop.
            do {
                System.out.println("mcur hasnext");
                note = (int) mCursor.getLong(mCursor.getColumnIndex("node_num"));
                color = (int) mCursor.getLong(mCursor.getColumnIndex("color"));
                spin = (int) mCursor.getLong(mCursor.getColumnIndex("spine_index"));

                String nodeSelected = mCursor.getString(mCursor.getColumnIndex("highlight_content"));

                if (spin == spineIndex) {
                    System.out.println("reHighlightWhatWasHighlighted");

                    String nodeSelectedNew = escapeJsString(nodeSelected);
                    // Each match sends the node number, a 0, the color and the escaped text to
                    // reHighlightWhatWasHighlighted, then hands the page's out2 value, wrapped in
                    // html tags, to HTMLOUT.showHTML.
                    webView.loadUrl("javascript:window.reHighlightWhatWasHighlighted('" + note + "', '" + 0 + "', " + color + ", '" + nodeSelectedNew + "' )");
                    webView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');");
                }

            } while (mCursor.moveToNext());


        }
        mCursor.close();
        bmDatabaseAdapter.close();

    }

    /**
     * Sets the web view's default font size; the page must be re-paged afterwards, which the font
     * methods do.
     */
    private void setFontSizeView(int textSize) {
        webView.getSettings().setDefaultFontSize(textSize);
    }

    private static String escapeJsString(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isLetterOrDigit also keeps Arabic and other non-Latin letters unescaped.
            if (Character.isLetterOrDigit(c) || c == ' ') {
                sb.append(c);
            } else {
                // Chars are handled one at a time, so a character outside the basic plane becomes
                // two escaped surrogates, which JavaScript joins back together.
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Re-adds a menu item with the same group, id and title at position i, always shown as an
     * action; with showActionBar set, its clicks go to BookMenuItemClickListener.
     */
    private void addMenuItem(Menu menu, MenuItem itemAt, int i, boolean showActionBar) {
        MenuItem item = menu.add(itemAt.getGroupId(), itemAt.getItemId(), i, itemAt.getTitle());
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (showActionBar) {
            item.setOnMenuItemClickListener(new BookMenuItemClickListener(this));
        }
    }

    /**
     * Passes the table-of-contents map through the application object and starts loadAllActivity
     * with the spine count, request code 0. Setting chapterCount here is what gives openSearch a
     * count.
     */
    protected void openLoadScreen()
    {
        System.out.println("inside doLoad");
        ((iKitabApp) getApplication()).setTocNavMap(tocNavigator);
        Intent openLoadFilesDownloader = new Intent(activityContext, loadAllActivity.class);
        chapterCount = spineList.getSpineCount();
        openLoadFilesDownloader.putExtra("spine_count", chapterCount);
        startActivityForResult(openLoadFilesDownloader, 0);
    }

    /**
     * Starts the search screen with the spine count and a flag that is true for landscape ("f") or
     * portrait ("p") books; the results come back through onActivityResult.
     */
    protected void openSearch() {
        ((iKitabApp) getApplication()).setTocNavMap(tocNavigator);
        Intent openSearchDownloader = new Intent(activityContext, SearchActivity.class);
        openSearchDownloader.putExtra("spine_count", chapterCount);
        Boolean islandscape = false;
        if (landscape || portrait) {
            islandscape = true;
        }
        openSearchDownloader.putExtra("isFixedLayout", islandscape);
        startActivityForResult(openSearchDownloader, 0);
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    /**
     * Raises the font by 4 only while it is below 36, so 32 becomes 36 and later presses do
     * nothing; the onCreate default of 40 is already above that bound. The page count is marked
     * stale and recomputed before the page is re-placed.
     */
    public void increaseFont() {
        System.out.println("font");
        if (fontSize < 36) {
            fontSize += 4;
            setFontSizeView(fontSize.intValue());
            // Clearing the done flag makes updateProgressDisplay use its fallback real-page
            // estimate until the count has been recalculated.
            webView.setDonePageCalc(false);
            webView.loadUrl("javascript:window.HTMLOUT.calculatePageCount(document.getElementsByTagName('html')[0].scrollWidth);");
            reloadPage();
        }

    }

    /**
     * Restarts the timer from now and clears the page-turn count; timerRunning is left as it is.
     */
    public void resetTimer() {

        timerClock = System.currentTimeMillis();
        pageTurnCount = 0;
    }

    /**
     * Shows the reading position in pageNumberView and moves the seek bar. Without real pages it
     * shows a percent of totalLength; with real pages it shows a printed page number taken from
     * bookPageInfos.
     */
    public void updateProgressDisplay() {
        System.out.println("updatePageInPercentage");
        int counter = 0;
        String thePage = "";

        System.out.println("updatePageInPercentage testWV: " + webView.getWindowToken());
        if (webView == null)
            return;
        System.out.println("testWV != null");

        int spine = webView.getCurrentSpineIndex();
        System.out.println("currentSpine: " + spine);

        int currentPage = webView.getCurrentPage();
        System.out.println("currentPage: " + currentPage);

        // The page count read on the next line is whatever the view holds now; while that is 0 the
        // method returns without changing the display.
        webView.loadUrl("javascript:window.HTMLOUT.calculatePageCount(document.getElementsByTagName('html')[0].scrollWidth);");
        System.out.println("updatePageInPercentage: after calculating pages ");
        int pageCount = webView.getPageCount();
        if (pageCount == 0)
            return;

        int curLength;


        // Length mode: the lengths of all chapters before the current spine are added up, plus the
        // current chapter's length scaled by how far through its pages the reader is.
        if (!hasRealPages) {
            System.out.println("currentSpine " + spine + ", currentPage: " + currentPage + ", pageCount: " + pageCount);
            System.out.println("lengths : " + chapterLengths);
            cumLength = 0;
            if (chapterLengths == null) {
                System.out.println("lengths is null");
                return;
            }

            // Each length is added and, at the current spine, taken away again so it can be
            // replaced by the partial length. Example: lengths {1000,2000,3000}, total 6000, spine
            // 1, page 3 of 4: cumLength = 1000 + floor(0.75*2000) = 2500, giving 41% (integer
            // division) and progress 3500.
            for (int i = 0; i < chapterLengths.length; i++) {
                cumLength += chapterLengths[i];
                if (i == spine) {
                    System.out.println("i: " + i);
                    cumLength -= chapterLengths[i];
                    System.out.println("cumLength: " + cumLength);
                    double perc = currentPage / (double) pageCount;
                    System.out.println("perc: " + perc);
                    curLength = (int) Math.floor(perc * chapterLengths[i]);
                    System.out.println("curLength: " + curLength + ", lengths[i]: " + chapterLengths[i]);
                    cumLength += curLength;
                    int percentage = (cumLength * 100) / totalLength;
                    System.out.println("percentage: " + percentage);
                    thePage = percentage + "%";
                    pageNumberView.setText(thePage);
                    System.out.println("***** new progress");
                    // Setting the progress fires onProgressChanged, which shows pageIndicator; it
                    // is hidden again on the next line.
                    progressBar.setProgress(totalLength - cumLength);
                    pageIndicator.setVisibility(View.GONE);
                    return;

                }
            }
            // Reached when the spine is beyond chapterLengths; the display is left unchanged.
            return;
        } else {
            System.out.println("currentSpine " + spine + ", currentPage: " + currentPage + ", pageCount: " + pageCount);
            System.out.println("scrollTo: " + scrollToPage);
            // After a seek to another chapter the page chosen by the drag is shown directly,
            // without asking the web view.
            if (scrollToPage) {
                System.out.println("is scrollTo");
                String realPageStr = String.valueOf(curRealPage);
                System.out.println("******lastRealPage: " + lastRealPage + ", curRealPage: " + curRealPage);
                // Negative page numbers are flipped to positive before display.
                if (curRealPage < 0)
                    curRealPage = curRealPage * -1;
                if (curRealPage != -1)
                    thePage = realPageStr;
                progressBar.setProgress(lastRealPage - curRealPage);
                pageIndicator.setVisibility(View.GONE);
            } else if (pageCount != 0) {
                // Spines before addSpine have no real page, so counter stays 0 and the text shows
                // 0.
                if (spine - addSpine >= 0) {
                    // stays -1 when no entry matches the current spine
                    counter = -1;
                    // With a finished page count, the page is interpolated inside the spine's
                    // real-page range. Example: first page "120", 10 real pages, view page 3 of 6:
                    // 120 + (10*3)/6 = 125.
                    if (webView.getDonePageCalc()) {

                        if (currentPage > pageCount)
                            currentPage = pageCount;
                        for (int i = 0; i < bookPageInfos.length; i++) {
                            if (bookPageInfos[i].getSpine() == spine) {
                                counter = Integer.parseInt(bookPageInfos[i].getPages()[0]);
                                // Integer arithmetic: the product is computed first, then divided
                                // by pageCount, so the result is truncated.
                                int sub = ((bookPageInfos[i].getPageCount() * currentPage) / pageCount);
                                counter += sub;
                                break;
                            }
                        }

                    } else {
                        // Without a finished page count, only the first and the last view page can
                        // be mapped: page 1 gives the first real page and the last page gives the
                        // first plus length minus 1.
                        for (int i = 0; i < bookPageInfos.length; i++) {
                            if (bookPageInfos[i].getSpine() == spine) {
                                counter = Integer.parseInt(bookPageInfos[i].getPages()[0]);
                                int length = bookPageInfos[i].getPageCount();
                                if (currentPage == 1)
                                    break;
                                if (currentPage == pageCount) {
                                    counter += (length - 1);
                                    break;

                                }
                                // Any other view page marks the number unknown with -9, which the
                                // display shows as an empty text.
                                counter = -9;
                                break;
                            }
                        }
                    }
                }
                // Any negative counter shows as empty text, but curRealPage still takes its
                // absolute value below.
                thePage = (counter < 0) ? "" : String.valueOf(counter);
                curRealPage = counter;
                System.out.println("*****lastRealPage: " + lastRealPage + ", curRealPage: " + curRealPage);
                if (curRealPage < 0)
                    curRealPage = curRealPage * -1;
                pageIndicator.setVisibility(View.GONE);
            }
        }
        System.out.println("before display thePage: " + thePage);
        pageNumberView.setText(thePage);
    }

    /**
     * Returns the text of footnote footNoteNumber from the given spine item's file, or "" on any
     * failure. It rewrites the paging CSS and stylesheets, parses the chapter with Jsoup, shapes
     * the body text, then cuts the note out: with exit 1 from the ftn div, otherwise from the text
     * after the note's numbered link.
     */
    public String getFootnote(int spineIndex, int footNoteNumber, int exit) {
        System.out.println("getfootnote   run");
        String htmlfile = bookContentsPath + "/";
        String mnfstItemHref = "";
        String content = "";
        String footnoteResult = "";
        File myFile = null;

        setCurrentTitle("");
        ManifestItem myMnfstItem = null;

        // The spine item's idref leads to the manifest item, whose href is relative to
        // bookContentsPath.
        SpineItem mySpine = spineList.getSpineItem(spineIndex);
        myMnfstItem = manifest.getItemById(mySpine.getIdref());
        mnfstItemHref = myMnfstItem.getHref();
        try {
            System.out.println("getfootnote   try");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Charset utf8 = Charset.forName("UTF-8");
            Writer w = new OutputStreamWriter(baos, utf8);
            w.write(mnfstItemHref);

        } catch (UnsupportedEncodingException e) {
            System.out.println("getfootnote   catch1");
            e.printStackTrace();
        } catch (IOException e) {
            System.out.println("getfootnote   catch2");
        }
        htmlfile = htmlfile + myMnfstItem.getHref();
        System.out.println("getfootnote   NavigationPoint");
        // footnoteFileUrl points at the chapter file; the title and text fields are cleared for
        // the caller to fill.
        footnoteFileUrl = "file://" + htmlfile;
        footnoteTitle = "";
        footnoteText = "";
        myFile = new File(htmlfile);


        // The CSS written here uses this.spineIndex, the last loaded spine, not the spineIndex
        // parameter.
        writePagingCss();
        writeStylesheets(this.spineIndex);
        System.out.println("getfootnote   setPagingDimensions");
        try {
            System.out.println("getfootnote   try2");
            Document doc = null;

            // Any exception from here on, such as an index error when a marker is absent, ends in
            // the catch below and leaves the result "".
            doc = Jsoup.parse(myFile, "UTF-8");

            System.out.println("after jsoup");
            String sendScript = readAssetText("SearchWebView.js");
            Element first = doc.getElementsByTag("head").get(0);
            System.out.println("after head");
            // substring(6) drops the six characters of "<head>", and the text is then cut at
            // "</head>".
            String headContent = first.toString().substring(6);
            content = headContent.substring(0, headContent.indexOf("</head>"));

            System.out.println("getfootnote   head");
            String thetit = "";
            try {
                System.out.println("getfootnote   try3");
                thetit = first.getElementsByTag("title").get(0).text();
            } catch (Exception e) {
                System.out.println("getfootnote   try3 catch");
                System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                e.printStackTrace();
            }

            // The title was cleared at the start of this method, so the chapter's title element,
            // when present, always replaces it.
            if (thetit != null && getCurrentTitle().equalsIgnoreCase(""))
                setCurrentTitle(LocalizedStrings.localize(thetit));

            Elements links = first.getElementsByTag("link");
            Iterator<Element> it = links.iterator();
            while (it.hasNext()) {
                Element node = it.next();
                String type = node.attr("type");
                if (type.equalsIgnoreCase("text/css")) {
                    String absolutePath = node.attr("href");
                    if (absolutePath.startsWith("../")) {
                        absolutePath = absolutePath.substring(absolutePath.indexOf("/") + 1);
                    }
                    absolutePath = URLDecoder.decode(bookContentsPath + "/" + absolutePath);
                }
            }

            System.out.println("getfootnote   decode and css done");
            content = content + "<script type=\"text/javascript\">" + sendScript + "</script>";
            Element sec = doc.getElementsByTag("body").get(0);
            // substring(5) drops "<body", the next ">" ends the tag and its attributes, and the
            // text is cut at "</body>", leaving only the inner HTML.
            String newContent = sec.toString().substring(5);
            int index = newContent.indexOf(">");
            // A body tag with attributes still works, because the cut is made at the first ">"
            // after "<body".
            newContent = newContent.substring(index + 1);
            newContent = newContent.substring(0, newContent.indexOf("</body>"));
            System.out.println("testWV4: " + webView.getWindowToken());

            // The body text is reshaped with ICU ArabicShaping before the markers below are
            // searched, so the search works on the shaped text.
            newContent = new ArabicShaping(8).shape(newContent);
            newContent = newContent.replaceAll("\n", " ");
            // Newlines become spaces, and every image gets width 100% so it fits the page column.
            newContent = newContent.replaceAll("<img", "<img width=\"100%\"");


            // exit 1: the note sits in a div whose id starts with "ftn" plus the number, and is
            // cut from there to the first "</div>" after it.
            if (exit == 1) {

                // The id is matched as a prefix only, so with footnote 1 an earlier "ftn10" div
                // would also match.
                String ftn = "<div id=\"ftn" + footNoteNumber;
                String stringstr = newContent.substring(newContent.indexOf(ftn));

                System.out.println("getfootnote   stringstr" + stringstr);

                // The + 6 keeps the closing "</div>" itself in the cut text.
                String ftnUpdated = stringstr.substring(0, stringstr.indexOf("</div>") + 6);
                // The back-link to the reference in this chapter (chapter_<spine>.htm#_ftnref<n>)
                // is replaced by a plain bracketed number, so the popup holds no link.
                String newStr = "<a href=\"chapter_" + webView.getCurrentSpineIndex() + ".htm#_ftnref" + footNoteNumber + "\" id=\"_ftn" + footNoteNumber + "\" title=\"\"><samp dir=\"LTR\"><samp class=\"s62\">[" + footNoteNumber + "]</samp></samp></a>";
                String fotno = "<samp class=\"s63'\">[" + footNoteNumber + "]</samp>";
                ftnUpdated = ftnUpdated.replace(newStr, fotno);

                footnoteResult = ftnUpdated;

                System.out.println("getfootnote   footnote" + footnoteResult);
            } else {
                // Otherwise the note is found by its link text ">n</a>"; the text after that
                // link's closing tag, up to the next "</div>", is the note.
                String fotno = ">" + footNoteNumber + "</a>";
                String footnote = newContent.substring(newContent.indexOf(fotno) + 1);
                footnote = footnote.substring(footnote.indexOf("</a>") + 4);
                footnote = footnote.substring(0, footnote.indexOf("</div>"));
                System.out.println("getfootnote: " + footnote);
                footnoteResult = footnote;
            }

        } catch (Exception e) {
            // Any parse or cut error ends here and the method returns the empty result.
            System.out.println("loadSpineItemAtIndex   catch exc");

        }

        return footnoteResult;
    }


    /**
     * Reads a whole asset into a String using the platform default charset; an I/O error gives "".
     */
    public String readAssetText(String fName) {
        byte[] buffer = null;
        String result = "";
        try {
            InputStream is = getAssets().open(fName);
            // available() is used as the full size and a single read fills the buffer.
            int size = is.available();
            buffer = new byte[size];
            is.read(buffer);
            is.close();

            result = new String(buffer);
        } catch (IOException e) {

        }
        return result;
    }

    /**
     * Starts the reading timer: records the time and the current seek-bar progress, which
     * updateTimer compares later, and clears the page-turn count.
     */
    @Override
    public void onTimerSwitchedOn() {
        timerClock = System.currentTimeMillis();
        seekBarStart = progressBar.getProgress();
        timerRunning = true;
        pageTurnCount = 0;
    }

    /**
     * Stores the raw value in the application object, then clamps it to 20..80 and sets the window
     * brightness to a tenth-range fraction: 95 becomes 0.8, 10 becomes 0.2.
     */
    @Override
    public void onBrightnessChanged(float progress) {

        System.out.println("progress: " + progress);
        ((iKitabApp) getApplication()).setBrightness(progress);
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        if (progress > 80.0f)
            progress = 80.0f;
        if (progress < 20.0f)
            progress = 20.0f;
        layout.screenBrightness = progress / 100.0f;
        getWindow().setAttributes(layout);
    }

    /**
     * Scrolls to page textSize of the current chapter; values outside 1..page count are ignored.
     * The bookmark and note icons are refreshed first.
     */
    @Override
    public void goToPage(int textSize) {
        Log.v("goToPage", "started");

        // The bounds check uses the page count the view already holds, so right after a font
        // change it may be out of date.
        if (textSize < 1 || textSize > webView.getPageCount()) {
            Log.v("goToPage", "returning");
            System.out.println("testWV visible");
            return;
        }
        Log.v("goToPage", "not returning");

        // Both icons are reset first and set again only when a stored bookmark or note matches.
        bookmarkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bookmark_icon));
        bookmarked = false;
        for (int i = 0; i < bookmarkList.size(); i++) {
            Bookmark bookmark = bookmarkList.get(i);
            int pageNumber = bookmark.getPosition();
            int spineNumber = bookmark.getChapter();

            // The match uses the web view's current page and spine, not the target page passed in.
            if (pageNumber == webView.getCurrentPage() && spineNumber == webView.getCurrentSpineIndex()) {
                bookmarked = true;
                bookmarkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_bkmark));
                break;
            }
        }

        notesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_note));
        noteOnPage = false;
        Log.v("goToPage", "notes adapter");
        // The notes database is opened and closed inside this call for each page jump.
        NotesManager nAdapter = new NotesManager(activityContext);
        nAdapter.open();
        Cursor cur = nAdapter.queryNotes(bookSession.getId().intValue());
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                System.out.println("mcur hasnext");
                int spin = (int) cur.getLong(cur.getColumnIndex("spine_index"));
                int page = (int) cur.getLong(cur.getColumnIndex("page_number"));
                System.out.println("spine_index: " + spin + ", page_number: " + page + ", testWV.getCurrentPage(): " + webView.getCurrentPage());
                if (page == webView.getCurrentPage() && spin == webView.getCurrentSpineIndex()) {
                    System.out.println("found entry of note");
                    noteOnPage = true;
                    notesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.notes_colored));
                    break;
                }
            } while (cur.moveToNext());


        }
        cur.close();
        nAdapter.close();
        Log.v("goToPage", "done continuing");
        System.out.println("pageNumber: " + textSize);

        // Pages are laid out side by side one display width apart: page 3 with displayWidth 700
        // scrolls to x = 1400.
        int scrollToX = (textSize - 1) * displayWidth;
        System.out.println("scrollToX: " + scrollToX);

        System.out.println("pageNumber: " + textSize);

        System.out.println("testWV.getPageCount(): " + webView.getPageCount());

        System.out.println("displayWidth: " + displayWidth);

        System.out.println("testWV.getX: " + webView.getX());
        final String thePageThatIsSelected = "javascript:window.HTMLOUT.scrolltopage(window.scrollTo(" + scrollToX + ",0));";
        Log.v("goToPage", "calling: " + thePageThatIsSelected);
        // The scroll script is posted to the web view's queue, so it runs on the UI thread after
        // the work already queued there.
        webView.post(new GoToPageRunnable(this, thePageThatIsSelected));

    }


    /**
     * Handles the custom selection menu built in onActionModeStarted; the dictionary and q items
     * finish the action mode after acting, while hi_menu leaves it open.
     */
    public void handleMenuItem(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.dict_menu) {
            webView.lookupSelection();
            if (actionMode != null) {
                actionMode.finish();
            }
        }
        else if (itemId == R.id.hi_menu) {
            webView.onSelectionAction();
        }
        else if (itemId == R.id.q_menu) {
            webView.updateSelection();
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }

    /**
     * The Arabic or English toast appears only when nothing was found.
     */
    @Override
    public void showDictionaryResult(String selected, String result, boolean isEmpty) {
        Bundle b = new Bundle();
        b.putString("selected", selected);
        b.putString("result", result);
        b.putBoolean("isArabic", ((iKitabApp) getApplication()).isArabic());
        b.putBoolean("isEmpty", isEmpty);

        if (isEmpty) {
            Toast toast;
            toast = Toast.makeText(this, ((iKitabApp) getApplication()).isArabic() ? "الكلمة غير موجودة" : "definition not found", Toast.LENGTH_LONG);
            toast.show();
        }
        // Also when nothing was found: the screen then asks for the word's root, which comes back as "word".
        Intent openSelectedWord = new Intent(this, DictActivity.class);
        openSelectedWord.putExtras(b);
        startActivityForResult(openSelectedWord, 0);
    }

    /**
     * Normalizes an Arabic word and searches the dictionary; words of one character or less return
     * an empty list without searching.
     */
    public ArrayList<DictionaryEntry> lookupDictionary(String word) {
        DictionaryHelper pdb = new DictionaryHelper(activityContext);
        ArrayList<DictionaryEntry> mCursor = new ArrayList<>();
        // Arabic vowel marks and the tatweel are removed so the stored terms match.
        if (word.length() > 1) {
            word = word.replaceAll("\u064e", "");
            word = word.replaceAll("\u0640", "");
            word = word.replaceAll("\u064b", "");
            word = word.replaceAll("\u0650", "");
            word = word.replaceAll("\u064d", "");
            word = word.replaceAll("\u064f", "");
            word = word.replaceAll("\u064c", "");
            word = word.replaceAll("\u0652", "");
            word = word.replaceAll("\u0651", "");
            // Alef forms with hamza above, hamza below and madda are folded to plain alef.
            word = word.replaceAll("\u0623", "\u0627");
            word = word.replaceAll("\u0625", "\u0627");
            word = word.replaceAll("\u0623", "\u0627");
            word = word.replaceAll("\u0622", "\u0627");
            // The first two letters decide which of searchTerm and searchWithArticle is used; the
            // longer search also needs more than four letters.
            String firstLetter = word.substring(0, 1);
            String secondLetter = word.substring(1, 2);
            System.out.println("firstLetter: " + firstLetter + ", secondLetter: " + secondLetter);
            if (firstLetter.compareTo("\u0627") == 63590 && secondLetter.compareTo("\u0644") == 63643 && word.length() > 4) {
                mCursor = pdb.searchTerm(word);
                System.out.println("starts with al");
            } else {
                mCursor = pdb.searchWithArticle(word);
                System.out.println("starts with NO al");
            }
        }

        pdb.close();
        return mCursor;
    }

    /**
     * Resets the timer values and marks it stopped.
     */
    @Override
    public void onTimerSwitchedOff() {
        resetTimer();
        timerRunning = false;
    }

    /**
     * Hides the web view for any spine except index 1, checks the highlight database on the
     * caller's thread, then loads the item through LoadSpineItemTask on a new thread.
     */
    @Override
    public void loadSpineItem(int spineIndex) {
        System.out.println("loadSpineItemAtIndex");
        if (spineIndex != 1)
            webView.setVisibility(View.INVISIBLE);
        System.out.println("testWV width: " + webView.getWidth() + ", height: " + webView.getHeight());
        System.out.println("testWV1: " + webView.getWindowToken());
        this.spineIndex = spineIndex;
        System.out.println("spIndex: " + spineIndex);

        highlightedSpine = hasHighlight(spineIndex);
        // A new thread is started for each load; nothing here cancels or waits for an earlier one.
        Runnable tLoadSpineTask = new LoadSpineItemTask(BookReader.this, spineIndex);
        new Thread(tLoadSpineTask).start();

    }

    /**
     * Rebuilds noteList and bookmarkList from the databases and recolors both buttons to match the
     * web view's current page and spine. onActivityResult calls this because another screen may
     * have changed the stored rows.
     */
    @Override
    public void onNotesChanged() {
        System.out.println("updateNoteArray");
        noteList.clear();
        bookmarkList.clear();
        int id, spin, nodeNum, page, bookId;
        String noteShort;
        NotesManager nAdapter = new NotesManager(activityContext);
        nAdapter.open();
        Cursor cur = nAdapter.queryNotes(bookSession.getId().intValue());
        notesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_note));
        noteOnPage = false;
        // The icons are reset before the loops, so with no matching row they stay in their plain
        // state.
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                System.out.println("mcur hasnext");
                id = (int) cur.getLong(cur.getColumnIndex("_id"));
                bookId = (int) cur.getLong(cur.getColumnIndex("book_id"));
                noteShort = cur.getString(cur.getColumnIndex("note_content"));
                spin = (int) cur.getLong(cur.getColumnIndex("spine_index"));
                page = (int) cur.getLong(cur.getColumnIndex("page_number"));
                nodeNum = (int) cur.getLong(cur.getColumnIndex("font"));


                System.out.println("page_number: " + page + ", testWV.getCurrentPage(): " + webView.getCurrentPage());
                // Unlike goToPage, this loop does not stop at a match; every row is still added to
                // the list.
                if (page == webView.getCurrentPage() && spin == webView.getCurrentSpineIndex()) {
                    noteOnPage = true;
                    notesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.notes_colored));
                }
                // Line separators are removed so each title shows on one line in lists.
                String bmTitle = noteShort.replace(System.getProperty("line.separator"), "");
                System.out.println("bookmark_title: " + bmTitle);
                PageRecord bmdb = new PageRecord(id, bookId, bmTitle, spin, page, nodeNum);
                noteList.add(bmdb);
            } while (cur.moveToNext());


        }
        cur.close();
        nAdapter.close();
        System.out.println("updatebookmarkArray");
        // Bookmarks are read the same way, matched on book id.
        BookmarksDatabase bmDatabaseAdapter = new BookmarksDatabase(activityContext);
        bmDatabaseAdapter.open();
        Cursor mCursor = bmDatabaseAdapter.queryByBook(bookSession.getId().intValue());
        bookmarkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bookmark_icon));
        bookmarked = false;
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                System.out.println("mcur hasnext");
                id = (int) mCursor.getLong(mCursor.getColumnIndex("_id"));
                bookId = (int) mCursor.getLong(mCursor.getColumnIndex("book_id"));
                String bmTitle = mCursor.getString(mCursor.getColumnIndex("bookmark_title"));
                spin = (int) mCursor.getLong(mCursor.getColumnIndex("spine_index"));
                page = (int) mCursor.getLong(mCursor.getColumnIndex("page_number"));

                if (page == webView.getCurrentPage() && spin == webView.getCurrentSpineIndex()) {
                    bookmarked = true;
                    bookmarkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.android_bkmark));
                }
                bmTitle = bmTitle.replace(System.getProperty("line.separator"), "");
                System.out.println("bookmark_title: " + bmTitle);
                Bookmark bmdb = new Bookmark(id, bookId, bmTitle, spin, page);
                bookmarkList.add(bmdb);
            } while (mCursor.moveToNext());


        }
        mCursor.close();
        bmDatabaseAdapter.close();

    }

    /**
     * Stores the new size in the application object, applies it, marks the page count stale and
     * asks the page to recount and re-place itself.
     */
    @Override
    public void onFontSizeChanged(int progress) {
        System.out.println("changeFontS: " + progress);
        ((iKitabApp) getApplication()).setFontSize(progress);
        fontSize = progress;
        setFontSizeView(fontSize);
        // Marking the count stale makes progress use the rough real-page estimate until the count
        // is ready again.
        webView.setDonePageCalc(false);

        webView.loadUrl("javascript:window.HTMLOUT.calculatePageCount(document.getElementsByTagName('html')[0].scrollWidth);");
        reloadPage();

    }

    /**
     * Sets the title, then posts BookReaderEmptyTask to the UI thread, so it can be called from a
     * worker thread.
     */
    public void setCurrentTitle(String newTitle) {
        currentTitle = newTitle;
        runOnUiThread(new BookReaderEmptyTask(BookReader.this));
    }

    /**
     * Paints both backgrounds black and asks the page to switch to night mode; backgroundMode is
     * set even when night mode was already on.
     */
    @Override
    public void onNightThemeSelected() {
        backgroundMode = 1;
        // Already in night mode: the scripts are not run again.
        if (nightMode) {
            return;
        }
        nightMode = true;
        findViewById(R.id.mywebviewrl).setBackgroundColor(Color.BLACK);
        findViewById(R.id.mywebview1).setBackgroundColor(Color.BLACK);
        webView.loadUrl("javascript:window.makeNightMode();");
        webView.loadUrl("javascript:window.HTMLOUT.showHTML('<html>' + out2 + '</html>');");
    }

    /**
     * Hands the value to PageChangedTask2 on the UI thread, so callers on other threads can use
     * it.
     */
    @Override
    public void onCurrentPageChanged(int percent) {
        runOnUiThread(new PageChangedTask2(BookReader.this, percent));
    }

    /**
     * Bundles curRealPage, the current spine and the book's author and title for a caller.
     */
    @Override
    public ReadingPosition getReadingPosition() {
        return new ReadingPosition(curRealPage, webView.getCurrentSpineIndex(), bookSession.getAuthor(), bookSession.getTitle());
    }

    /**
     * Gives callers the parsed spine, manifest and content folder of this book.
     */
    @Override
    public BookEntry getBookEntry() {
        return new BookEntry(spineList, manifest, bookContentsPath);
    }

    /**
     * Paints the layouts and the web view in the sepia color #FFF8E5; leaving night mode needs
     * only the day-mode script, otherwise BookReaderReloadTaskAlt is posted.
     */
    @Override
    public void onSepiaThemeSelected() {
        sepiaRequested = true;
        backgroundMode = 2;
        // Coming from night mode, the day-mode script resets the page colors.
        if (nightMode) {
            nightMode = false;
            findViewById(R.id.mywebviewrl).setBackgroundColor(Color.parseColor("#FFF8E5"));
            findViewById(R.id.mywebview1).setBackgroundColor(Color.parseColor("#FFF8E5"));
            webView.setBgColor("#FFF8E5");
            webView.loadUrl("javascript:window.makeDayMode();");
        } else {
            // Not in night mode: the same sepia paint, then BookReaderReloadTaskAlt runs on the
            // web view's queue.
            findViewById(R.id.mywebviewrl).setBackgroundColor(Color.parseColor("#FFF8E5"));
            findViewById(R.id.mywebview1).setBackgroundColor(Color.parseColor("#FFF8E5"));
            webView.setBgColor("#FFF8E5");
            webView.post(new BookReaderReloadTaskAlt(BookReader.this));
        }
    }

    /**
     * Fills a paging CSS template with the page size and writes it over the book's
     * Styles/Content.css, Styles/stylesheet.css and css/idGeneratedStyles.css, so the book's own
     * styling is replaced by the paging layout.
     */
    public void writeStylesheets(int columnCount) {
        String contentPath = bookContentsPath + "/Styles/Content.css";
        String contentPath1 = bookContentsPath + "/Styles/stylesheet.css";
        String contentPath2 = bookContentsPath + "/css/idGeneratedStyles.css";
        File cssFile = new File(contentPath);
        try {
            StringBuffer buf = new StringBuffer();
            String content = "";
            try {
                InputStream is;
                // Column count 0 picks columnPaging1.css, any other value columnPaging.css.
                if (columnCount == 0)
                    is = getAssets().open("columnPaging1.css");
                else
                    is = getAssets().open("columnPaging.css");
                // Books with language "p" use columnPagingf.css whatever the column count.
                if (bookSession.getLanguage().equals("p"))
                    is = getAssets().open("columnPagingf.css");
                InputStreamReader in = new InputStreamReader(is);
                BufferedReader buffreader = new BufferedReader(in);
                String line = "";
                while (( line = buffreader.readLine()) != null) {
                    Integer w = displayWidth - 100;
                    Integer h = displayHeight;
                    Log.i("setPagingDimensions 123", "w:" + w + " h:" + h);
                    line = line.replaceAll( "widthplaceholder" , w.toString() );
                    line = line.replaceAll( "heightplaceholder" , h.toString() );
                    buf.append(line + "\n");
                    // content joins the lines with no newline, and that is what gets written; buf
                    // is not used for the output.
                    content += line;
                }
                is.close();
                in.close();
                buffreader.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If a write fails, the error is logged and the remaining files are not written.
            try {
                // false means overwrite: each file is replaced, not appended to.
                FileWriter out = new FileWriter(new File(contentPath), false);
                BufferedWriter bw = new BufferedWriter(out);
                bw.write(content);
                bw.close();

                // The same text goes to all three paths, so the CSS file the chapter links to gets
                // the paging rules.
                FileWriter out1 = new FileWriter(new File(contentPath1), false);
                BufferedWriter bw1 = new BufferedWriter(out1);
                bw1.write(content);
                bw1.close();

                FileWriter out2 = new FileWriter(new File(contentPath2), false);
                BufferedWriter bw2 = new BufferedWriter(out2);
                bw2.write(content);
                bw2.close();
            } catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public BookInfo getSpine() {
        return spineList;
    }

    /**
     * Shows in pageIndicator the position that seek-bar value stands for; called on every progress
     * change and at the start of a drag.
     */
    public void updateSeekDisplay(int value) {
        System.out.println("showValue " + value);
        String theSpineIndexStr;

        // Real pages: the progress is inverted, so lastRealPage 300 and value 250 give page 50.
        // This also updates curRealPage, which saveReadingProgress later uses.
        if (hasRealPages) {

            System.out.println("lastRealPage " + lastRealPage);
            pageIndicator.setVisibility(View.VISIBLE);
            curRealPage = lastRealPage - value;
            System.out.println("curRealPage " + curRealPage);

            theSpineIndexStr = "" + curRealPage;
        } else {
            System.out.println("totalLength " + totalLength);
            pageIndicator.setVisibility(View.VISIBLE);
            // Length mode: the integer percent is converted to double, so total 6000 and value
            // 3500 show "41.0%"; a total of 0 shows 0.
            double scrollPercent = (totalLength == 0) ? 0 : ((totalLength - value) * 100) / totalLength;
            System.out.println("scrollPercent " + scrollPercent);
            theSpineIndexStr = "" + (scrollPercent) + "%";
        }
        pageIndicator.setText(theSpineIndexStr);
    }

    /**
     * Counts a page turn for the reading timer.
     */
    @Override
    public void countPageTurn() {
        pageTurnCount++;
    }

    /**
     * Hides every toolbar button, the seek bar and the footer; showControls restores the same
     * views.
     */
    @Override
    public void hideControls() {
        listButton.setVisibility(View.INVISIBLE);
        searchButton.setVisibility(View.INVISIBLE);
        settingsButton.setVisibility(View.INVISIBLE);
        libraryButton.setVisibility(View.INVISIBLE);
        notesButton.setVisibility(View.INVISIBLE);
        bookmarkButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        timerButton.setVisibility(View.INVISIBLE);
        footerView.setVisibility(View.INVISIBLE);

    }

    /**
     * Makes the web view visible on the UI thread through BookReaderVisibleRunnable, so callers on
     * other threads can use it.
     */
    @Override
    public void makeWebViewVisible() {
        System.out.println("makeWebviewVisible");
        runOnUiThread(new BookReaderVisibleRunnable(BookReader.this));

    }

    /**
     * Takes back one counted page turn; with none counted, it restarts the timer instead.
     */
    @Override
    public void cancelPageTurnOrResetTimer() {
        if (pageTurnCount > 0) {
            pageTurnCount--;
        } else {
            resetTimer();
        }
    }

    /**
     * Makes the same views visible that hideControls hides.
     */
    @Override
    public void showControls() {
        listButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        settingsButton.setVisibility(View.VISIBLE);
        libraryButton.setVisibility(View.VISIBLE);
        notesButton.setVisibility(View.VISIBLE);
        bookmarkButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        timerButton.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);

    }

    /**
     * The page width used both as the scroll step in goToPage and in the CSS templates.
     */
    @Override
    public int getPageWidth() {
        return displayWidth;
    }

    /**
     * Sets both layout backgrounds to white; from night mode only the day-mode script is needed,
     * otherwise the page color is set and BookReaderReloadTask is posted.
     */
    @Override
    public void onWhiteThemeSelected() {
        backgroundMode = 0;
        findViewById(R.id.mywebviewrl).setBackgroundColor(Color.WHITE);
        findViewById(R.id.mywebview1).setBackgroundColor(Color.WHITE);
        // Leaving night mode only switches the page back by script, without a reload.
        if (nightMode) {
            nightMode = false;
            webView.loadUrl("javascript:window.makeDayMode();");
        } else {
            webView.setBgColor("white");
            sepiaRequested = true;
            webView.post(new BookReaderReloadTask(BookReader.this));
        }
    }

    /**
     * Clearing the field lets the next selection rebuild the custom menu in onActionModeStarted.
     */
    @Override
    public void onActionModeFinished(ActionMode mode) {
        // Cleared before super is called, so the state is reset even if the framework callback
        // throws.
        actionMode = null;
        super.onActionModeFinished(mode);
        System.out.println("onActionModeFinished");
    }

    /**
     * Replaces the system text-selection menu with the items from R.menu.menu, each shown as an
     * action and wired to BookMenuItemClickListener; a mode started while one is open keeps its
     * menu.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {

        // Only the first mode is customized; later calls while actionMode is set pass straight to
        // super.
        if (actionMode == null) {
            actionMode = mode;
            Menu menu = mode.getMenu();
            menu.clear();
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu, menu); // Inflate the menu from a XML file.

            // The inflated items are copied out and the menu cleared, so each can be re-added
            // through addMenuItem with its listener and show-as-action flag.
            List<MenuItem> menuList = new ArrayList<>();

            for (int i = 0; i < menu.size(); i++) {
                menuList.add(menu.getItem(i));
            }
            menu.clear();
            for (int i = 0, length = menuList.size(); i < length; i++) {
                addMenuItem(menu, menuList.get(i), i, true);
            }
        }
        // super is called after the menu is built, so the mode starts with the custom items.
        super.onActionModeStarted(mode);
    }

    /**
     * Handles results from every screen this activity starts, all with request code 0, so the
     * extras decide what the result was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks that a result has arrived; the first result also runs the one-time page-length
        // setup below.
        resultReceived = true;
        System.out.println("onActivityResult");
        // the lists panel may have deleted bookmarks or notes
        onNotesChanged();
        System.out.println("set visibility ");
        // Every result shows the seek bar again and reattaches this activity as its listener.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setOnSeekBarChangeListener(this);
        System.out.println("setOnSeekBarChangeListener ");
        System.out.println("requestCode: " + requestCode);
        System.out.println("resultCode: " + resultCode);
        String pageCounts = "";
        // Only RESULT_OK with a known extra is acted on here; any other result just refreshes
        // lists and moves on to the setup check.
        if (resultCode == RESULT_OK) {
            System.out.println("RESULT_OK ");
            // A "word" extra is a new lookup, for example the root asked for by the dictionary
            // screen.
            if (data.hasExtra("word")) {
                String word = data.getExtras().getString("word");
                ArrayList<DictionaryEntry> entries = lookupDictionary(word);
                String result = "";
                boolean isEmpty = false;
                if (entries.isEmpty()) {
                    System.out.println("list is empty 2");
                    isEmpty = true;
                }
                // The list is drained from the front, one paragraph per entry: the term bold at
                // font size 6, the definition italic at size 5.
                while (!entries.isEmpty()) {
                    DictionaryEntry entry = entries.get(0);
                    result = result + "<p><b><font size='6'>" + entry.getTerm() + ": </font></b><i><font size='5'>" + entry.getDefinition()
                            + "</font></i></p>";
                    entries.remove(0);
                }
                System.out.println("second result: " + result);
                // This starts the dictionary screen again, so a lookup can lead to further
                // lookups, each coming back here.
                showDictionaryResult(word, result, isEmpty);
            } else if (data.hasExtra("currentStatus")) {
                int currentStatus = data.getExtras().getInt("currentStatus");
                System.out.println("onActivityResult currentStatus: " + currentStatus);
                // Status 1 starts the timer as onTimerSwitchedOn does; any other value stops and
                // resets it.
                if (currentStatus == 1) {
                    timerRunning = true;
                    timerClock = System.currentTimeMillis();
                    seekBarStart = progressBar.getProgress();
                    System.out.println("starttimer");
                    pageTurnCount = 0;
                } else {
                    resetTimer();
                    timerRunning = false;
                }
            } else if (data.hasExtra("fontSize")) {
                System.out.println("isSettings");
                int background = data.getExtras().getInt("background");
                System.out.println("chosen back: " + background);
                // Settings results carry background, fontSize and brightness together: 0 is white,
                // 1 night, any other value sepia.
                if (background == 0) {
                    onWhiteThemeSelected();
                } else if (background == 1) {
                    onNightThemeSelected();
                } else {
                    onSepiaThemeSelected();
                }
                int chosenFont = data.getExtras().getInt("fontSize");
                // onFontSizeChanged applies the font, so the font is set both there and in the lines
                // that follow.
                onFontSizeChanged(chosenFont);
                fontSize = chosenFont;
                System.out.println("chosen font: " + chosenFont);
                ((iKitabApp) getApplication()).setFontSize(chosenFont);
                float chosenBrightness = data.getExtras().getFloat("brightness");
                // onBrightnessChanged clamps only the window value; the raw value is kept in the
                // field and in the application object.
                onBrightnessChanged(chosenBrightness);
                brightness = chosenBrightness;
                System.out.println("chosen brightness: " + chosenBrightness);
                ((iKitabApp) getApplication()).setBrightness(chosenBrightness);
            }
        }
        // After the first result this returns early, so the length and page data are read at most
        // once.
        if (!awaitingResult) {
            return;
        }
        awaitingResult = false;
        // The first result consumes the flag even when it carries no "lengths" extra, and later
        // results do not retry.
        if (resultCode == RESULT_OK && data.hasExtra("lengths")) {
            if (data.getExtras().getIntArray("lengths") != null) {
                // chapterLengths, totalLength and hasRealPages come from the same result, so they
                // stay consistent with each other.
                chapterLengths = data.getExtras().getIntArray("lengths");
                totalLength = data.getExtras().getInt("totalLength");
                hasRealPages = data.getExtras().getBoolean("realPageExists");
            }
            if (chapterLengths == null) {
                System.out.println("lengths is null");
                return;
            }
            System.out.println("lengths is not null");
            // With real pages, two strings are parsed: "bookPages" describes each spine's
            // real-page range and "realpage" gives the real page numbers per spine.
            if (hasRealPages) {
                String pageInfo = data.getExtras().getString("bookPages");
                System.out.println("pageInfoReturned: " + pageInfo);
                // Entries are separated by "#"; each field is cut out by its label and ends one
                // character before the next label. Example: "Spine: 3 length: 5000 pageCount: 12
                // ..." gives spine 3, length 5000 and page count 12.
                String[] entries = pageInfo.split("#");
                bookPageInfos = new BookSpine[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    String entry = entries[i];
                    // A missing label or a non-number makes indexOf or parseInt throw; nothing
                    // here catches it.
                    String spineStr = entry.substring(entry.indexOf("Spine: ") + 7, entry.indexOf("length") - 1);
                    String rest = entry.substring(entry.indexOf("length: "));
                    System.out.println("spineStr: " + spineStr);
                    int spine = Integer.parseInt(spineStr);
                    String lengthStr = rest.substring(rest.indexOf("length: ") + 8, rest.indexOf("pageCount") - 1);
                    System.out.println("lengthStr: " + lengthStr);
                    String pageCountPart = rest.substring(rest.indexOf("pageCount: "));
                    int length = Integer.parseInt(lengthStr);
                    String pageCountStr = pageCountPart.substring(pageCountPart.indexOf("pageCount: ") + 11, pageCountPart.indexOf("array of pages") - 1);
                    String pagesStr = pageCountPart.substring(pageCountPart.indexOf("array of pages: ") + 17);
                    System.out.println("pageCountStr: " + pageCountStr);
                    int pageCount = Integer.parseInt(pageCountStr);
                    System.out.println("entry: " + pagesStr);
                    // split takes a regex, so "$" is escaped to split on the literal dollar sign.
                    String[] pages = pagesStr.split("\\$");
                    BookSpine spineInfo = new BookSpine(spine, pageCount, pages, length);
                    bookPageInfos[i] = spineInfo;
                }
                // lastRealPage ends as the last number parsed, so the list must end with the
                // highest page.
                lastRealPage = 0;
                addSpine = data.getExtras().getInt("addSpine");
                // The text is split on "#" and element 0 is skipped; each later element is split
                // on "-", and its first part is skipped too. Example: "#a-1-2-3#b-4-5" gives rows
                // [1,2,3] and [4,5] with lastRealPage 5.
                String[] separated = data.getExtras().getString("realpage").split("#");
                realPages = new int[separated.length][];
                realPageCounts = new int[separated.length];
                System.out.println("SpineCount: " + chapterCount);
                System.out.println("seperatedArray length: " + separated.length);
                String realPageStr = "";
                // Only separated.length - 1 rows are filled, so the last row of realPages and
                // realPageCounts keeps its default.
                for (int i = 0; i < separated.length - 1; i++) {
                    String spineEntry = separated[i + 1];
                    if (spineEntry == null) {
                        return;
                    }
                    String[] parts = spineEntry.split("-");
                    realPages[i] = new int[parts.length - 1];
                    realPageCounts[i] = parts.length - 1;
                    pageCounts = pageCounts + realPageCounts[i] + "-";
                    for (int j = 1; j < parts.length; j++) {
                        System.out.println("seperated " + parts[j]);
                        realPages[i][j - 1] = Integer.parseInt(parts[j]);
                        lastRealPage = realPages[i][j - 1];
                        realPageStr = realPageStr + lastRealPage + "-";
                        System.out.println("lastRealPage: " + lastRealPage);
                    }
                    realPageStr = realPageStr + "#";
                }
                System.out.println("seekbar ");
                // Maximum and progress are both set to the last page, so a full bar stands for the
                // start of the book.
                progressBar.setMax(lastRealPage);
                progressBar.setProgress(lastRealPage);
            } else {
                // Length mode uses the total length the same way: full progress means position 0.
                progressBar.setMax(totalLength);
                progressBar.setProgress(totalLength);
            }
            System.out.println("set visibility ");
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setOnSeekBarChangeListener(this);
            System.out.println("setOnSeekBarChangeListener ");
        }
        // A book flagged by onBackPressed is reloaded at its current spine once, with
        // pendingReload set for the loading code.
        if (bookSession.isFlagged()) {
            bookSession.clearFlagged();
            pendingReload = true;
            loadSpineItem(webView.getCurrentSpineIndex());
        }
    }

    /**
     * Uploads progress, tears down the web view and saves the current page and chapter into the
     * book record and the library database before finishing.
     */
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed");
        // Progress is sent first, while the reading position is still current.
        saveReadingProgress();
        webView.removeCallbacks(null);
        webView.clearCache(true);
        webView.clearFocus();
        webView.destroyDrawingCache();
        webView.destroy();
        loadingDialog.dismiss();
        // The page and spine are read from the web view after destroy(); they are the values that
        // onCreate restores when the flag is set.
        bookSession.setStatus(webView.getCurrentPage());
        bookSession.setLastChapter(webView.getCurrentSpineIndex());
        // The flag tells the next onCreate to restore this page and chapter, and tells
        // onActivityResult to reload the spine.
        bookSession.markFlagged();
        // The library database to update is named by the book chosen in the application object.
        String databaseName = ((iKitabApp) getApplication()).getSelectedBook();
        BookDatabase libraryDatabase = new BookDatabase(activityContext, databaseName);
        libraryDatabase.open();
        boolean didUpdate = libraryDatabase.updateBookFromRecord(bookSession);
        System.out.println("didupdate: " + didUpdate);
        libraryDatabase.close();
        System.out.println("setLastPageAccessed: " + webView.getCurrentPage());
        finish();
        super.onBackPressed();
    }

    /**
     * Builds elapsed and estimated remaining times as hh:mm:ss texts from the seek-bar progress
     * made since the timer started; it does not touch the views.
     */
    public void updateTimer() {

        int secondsBetween;

        System.out.println("caluculateTiming");
        System.out.println("starttime " + timerClock);

        // Whole seconds since the timer started; with timerClock 0 this counts from the epoch,
        // which the final check turns into zeros.
        secondsBetween = (int) ((System.currentTimeMillis() - timerClock) / (1000));

        int secRem = 0;
        int secElapsed = secondsBetween;
        secElapsed = secElapsed % 60;
        System.out.println("secElapsed " + secElapsed);
        int minRem = 0;
        // Minutes and seconds wrap at 60; elapsed hours are not capped.
        int minElapsed = secondsBetween / 60;
        minElapsed = minElapsed % 60;

        int hourRem = 0;
        int hourElapsed = secondsBetween / (60 * 60);
        System.out.println("secondsBetween " + secondsBetween);
        // Under two seconds there is too little data for an estimate, so zero texts are set and
        // the method returns.
        if (secondsBetween < 2) {
            System.out.println("caluculateTiming secondsBetween<2");
            elapsedTimeText = "خلال: 0:0:0";
            remainingTimeText = "الوقت المتبقي: 0:0:0";
            if (!((iKitabApp) getApplication()).isArabic()) {
                elapsedTimeText = "0:0:0during: ";
                remainingTimeText = "0:0:0remaining time: ";
            }
            return;
        } else {
            // The bar counts down as reading advances, so forward reading makes this negative; the
            // sign is flipped later.
            int lengthRead = (progressBar.getProgress() - seekBarStart);
            int numberOfPagesRemaining = progressBar.getProgress();
            System.out.println("numberOfPagesRemaing: " + numberOfPagesRemaining +
                    ", seekBarInitial: " + seekBarStart + ", seekBar.getProgress(): " + progressBar.getProgress());
            // Both fractions use totalLength, the length-mode scale. Example: total 6000, start
            // 6000, now 5400 after 120 s: read -0.1, remain 0.9, remaining = 0.9*120/-0.1 = -1080,
            // flipped to 1080 s, shown as 00:18:00.
            float percentageRead = ((float) lengthRead) / totalLength;
            System.out.println("percentageRead: " + percentageRead + ", lengthRead: " + lengthRead + ", totalLength: " + totalLength);
            float percentageRemain = ((float) numberOfPagesRemaining) / totalLength;
            System.out.println(" percentageRemain: " + percentageRemain + ", totalLength: " + totalLength);
            // A remaining fraction of exactly 1 is lowered to 0.9.
            if (percentageRemain == 1) {
                percentageRemain = 0.9f;
            }
            // With no progress the estimate stays 99999 seconds, shown as 27:46:39.
            float remainingTime = 99999f;
            if (percentageRead != 0)
                remainingTime = percentageRemain * secondsBetween / percentageRead;
            // Flips the negative result that forward reading gives.
            if (remainingTime < 0)
                remainingTime *= -1;
            System.out.print("remainingTime: " + remainingTime);

            int totalSeconds = (int) remainingTime;
            secRem = totalSeconds;
            secRem = secRem % 60;
            minRem = totalSeconds / 60;
            minRem = minRem % 60;
            hourRem = totalSeconds / (60 * 60);
            // Hours above 99 are capped to keep two digits.
            if (hourRem > 99)
                hourRem = 99;

            // Values below 10 get a leading zero, and 0 becomes "00".
            String secRemStr = (secRem == 0) ? "00" : ((secRem < 10) ? "0" + secRem : secRem + "");
            String minRemStr = (minRem == 0) ? "00" : ((minRem < 10) ? "0" + minRem : minRem + "");
            String hourRemStr = (hourRem == 0) ? "00" : ((hourRem < 10) ? "0" + hourRem : hourRem + "");

            String secElapsedStr = (secElapsed == 0) ? "00" : ((secElapsed < 10) ? "0" + secElapsed : secElapsed + "");
            String minElapsedStr = (minElapsed == 0) ? "00" : ((minElapsed < 10) ? "0" + minElapsed : minElapsed + "");
            String hourElapsedStr = (hourElapsed == 0) ? "00" : ((hourElapsed < 10) ? "0" + hourElapsed : hourElapsed + "");

            elapsedTimeText = "خلال: " + hourElapsedStr + ":" + minElapsedStr + ":" + secElapsedStr;

            System.out.println("caluculateTiming secRem: " + secRemStr);
            System.out.println("caluculateTiming minRem: " + minRemStr);

            System.out.println("caluculateTiming hourRem: " + hourRemStr);

            remainingTimeText = "الوقت المتبقي: " + hourRemStr + ":" + minRemStr + ":" + secRemStr;
            System.out.println("caluculateTiming duringTime1: " + remainingTimeText);
            if (!((iKitabApp) getApplication()).isArabic())
                remainingTimeText = "remaining time: " + hourRemStr + ":" + minRemStr + ":" + secRemStr;
        }
        // A timer never started, no elapsed time, or a zero remaining time replaces both texts
        // with all zeros.
        if (timerClock == 0 || ((secElapsed == 0 && minElapsed == 0 && hourElapsed == 0) || (secRem == 0 && minRem == 0 && hourRem == 0))) {
            elapsedTimeText = "خلال: 00:00:00";
            remainingTimeText = "الوقت المتبقي: 00:00:00";
            if (!((iKitabApp) getApplication()).isArabic()) {
                elapsedTimeText = "during: 00:00:00";
                remainingTimeText = "remaining time: 00:00:00";
            }
        }


        System.out.println("caluculateTiming TimeElapse: " + elapsedTimeText);
        System.out.println("caluculateTiming duringTime: " + remainingTimeText);
        System.out.println("caluculateTiming pageCounter: " + pageTurnCount);

    }

    /**
     * Lowers the font by 4 only while it is above 8: 12 becomes 8, and further presses do nothing.
     * Then re-pages as increaseFont does.
     */
    public void decreaseFont() {
        System.out.println("font-");
        if (fontSize > 8) {
            fontSize -= 4;
            setFontSizeView(fontSize.intValue());
            webView.setDonePageCalc(false);
            webView.loadUrl("javascript:window.HTMLOUT.calculatePageCount(document.getElementsByTagName('html')[0].scrollWidth);");
            reloadPage();
        }

    }

    /**
     * Any context item closes an open selection mode before the default handling.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (actionMode != null) {
            actionMode.finish();
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Sets up the reader: state flags, layout by language code, web view settings, seek-bar look,
     * restored position, font and brightness defaults, page area size, bookmark and note lists,
     * toolbar buttons, then parses the book and loads the first spine.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        System.out.println("onCreate");
        super.onCreate(savedInstanceState);
        activityContext = this;
        // The next activity result will run the one-time page-length setup.
        awaitingResult = true;
        scrollToPage = false;
        resultReceived = false;
        hasRealPages = false;
        pageLoaded = false;
        sepiaRequested = false;
        nightMode = false;
        pageTurnLocked = false;
        initialized = true;

        ready = false;
        timerRunning = false;
        landscape = false;
        portrait = false;
        chapterPercent = 0;
        addSpine = 0;
        // -1 means no real page has been computed yet.
        curRealPage = -1;
        timerClock = 0;

        startTime = System.currentTimeMillis();
        selectionCount = 0;
        searchSelection = false;

        bookSession = ((iKitabApp) getApplication()).getCurrentBook();

        // "f" books get a fixed landscape layout without the title bar; "p" books a portrait
        // layout; all others the default portrait layout.
        if (bookSession.getLanguage().equals("f")) {
            landscape = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_reader_land);
        }
        else if (bookSession.getLanguage().equals("p")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_reader_portrait);
            portrait = true;
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_reader_r);
        }
        readerLayout = findViewById(R.id.reader_layout);

        pageNumberView = (TextView) findViewById(R.id.pagenumber);

        webView = (newBTWebView) findViewById(R.id.mywebview1);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);

        footerView = findViewById(R.id.footer);
        webView.setDelegate(this);
        webView.setApplicationLanguage(((iKitabApp) getApplication()).isArabic());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // The configuration's screenLayout field is read through reflection and masked to its size
        // bits.
        Configuration myConfig = getResources().getConfiguration();
        screenLayout = Configuration.SCREENLAYOUT_SIZE_SMALL;

        try {
            Field f = myConfig.getClass().getDeclaredField("screenLayout");
            int screenLayout = f.getInt(myConfig);
            screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
            this.screenLayout = screenLayout;
        } catch (Exception e) {
            System.out.println("error screenLayout");
        }
        System.out.println("screenType: " + this.screenLayout);

        webView.resetInitialScale();

        pendingReload = false;
        System.out.println("initiated");
        openTime = System.currentTimeMillis();
        progressBar = (SeekBar) findViewById(R.id.seekbar);
        pageIndicator = (TextView) findViewById(R.id.page);
        pageIndicator.setVisibility(View.GONE);
        pageIndicator.setBackgroundColor(Color.TRANSPARENT);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setBackgroundColor(Color.TRANSPARENT);

        Drawable progressDrawable = getResources().getDrawable(R.drawable.scroll_bar);
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        Drawable thumb = getResources().getDrawable(R.drawable.progress_slider);
        progressBar.setThumb(thumb);
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        // hasRealPages was just set false and totalLength is still 0, so the bar starts with
        // maximum 0 until the result with lengths arrives.
        if (hasRealPages) {
            progressBar.setMax(lastRealPage);
            progressBar.setProgress(lastRealPage);
        } else {
            progressBar.setMax(totalLength);
            progressBar.setProgress(totalLength);
        }


        loadingDialog = new ProgressDialog(activityContext);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(((iKitabApp) getApplication()).isArabic() ? LocalizedStrings.localize(getString(R.string.please_wait)) : getString(R.string.please_wait_eng));
        filesDir = getFilesDir().getAbsolutePath();
        System.out.println("filesDir: " + filesDir);

        // A flagged book reopens at its saved spine and page; a saved page of 0 becomes page 1.
        if (bookSession.isFlagged()) {
            int savedPage = bookSession.getStatus();
            int savedSpine = bookSession.getLastChapter();
            // Pages start at 1, so 0 is treated as page 1.
            if (savedPage == 0) {
                savedPage = 1;
            }
            webView.setCurrentSpineIndex(savedSpine);
            webView.setCurrentPage(savedPage);
        } else {

            webView.setCurrentPage(1);
            webView.setCurrentSpineIndex(0);
        }
        // The unpacked book is expected under the app's files directory in BookUnZipDir.
        unzipDir = filesDir + "/" + "BookUnZipDir";
        fontSize = ((iKitabApp) getApplication()).getFontSize();
        brightness = ((iKitabApp) getApplication()).getBrightness();

        // A stored font size of 0 means unset, and 40 is used.
        if (fontSize == 0)
            fontSize = 40;
        // Brightness 0 or above 80 falls back to 50, then is applied to the window.
        if (brightness == 0 || brightness > 80)
            brightness = 50;
        onBrightnessChanged(brightness);

        // "f" books keep the web view's own font size.
        if (!bookSession.getLanguage().equals("f"))
            setFontSizeView(fontSize.intValue());

        webView.setWebChromeClient(new WebChromeClient());
        webView.setBookLanguage(bookSession.isResume());
        bookLanguage = bookSession.isResume();
        TextView theTitle = (TextView) findViewById(R.id.booktitle);
        theTitle.setText(LocalizedStrings.localize(bookSession.getTitle()));
        theTitle.measure(0, 0);
        if (bookSession.getLanguage().equals("f")) {
            theTitle.setVisibility(View.GONE);
        }
        // This text serves only to measure the page-number view's height and is then replaced by a
        // space.
        pageNumberView.setText(LocalizedStrings.localize(" \u00ff\u00a5\u00ff\u00a5\u00ff\u2265\u0178\u00dc\u0178\u00e4\u00ff\u2122\u00ff\u00df\u00ff\u03c0\u00ff\u00b1\u0178\u00c7\u00ff\u00df\u00ff\u03c0\u00ff\u00df\u00ff\u2265\u00ff\u00ae\u00ff\u2122\u00ff\u00df\u0178\u00d1\u00ff\u00df\u00ff\u03c0\u00ff\u00ae\u00ff\u2265"));
        pageNumberView.measure(0, 0);
        pageNumberView.setText(" ");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
        // A margin of 10 density-independent pixels: on a density 2.0 screen this is 20 pixels.
        int removeThis = (int) (10 * density);
        int titleHeight = theTitle.getMeasuredHeight();
        int float1 = Math.max(pageNumberView.getMeasuredHeight(), pageNumberView.getMeasuredHeight());
        Display theDisplay = getWindowManager().getDefaultDisplay();
        // Example at density 2.0 on 1080x1920 with a title 60 and page number 40 pixels high:
        // width 1080 - 40 = 1040, height 1920 - 160 - 60 - 40 = 1660.
        displayWidth = theDisplay.getWidth() - removeThis * 2;
        // Height leaves room for eight margins, the title and the page number.
        displayHeight = theDisplay.getHeight() - removeThis * 8 - titleHeight - float1;
        System.out.println("displayWidth: " + displayWidth + ", displayHeight: " + displayHeight);
        webView.getSettings().setJavaScriptEnabled(true);

        System.out.println("before bookmark array");
        // Bookmarks for this book are loaded once here; onNotesChanged rebuilds the list later.
        bookmarkList = new ArrayList<>();
        int id = 0;
        int bookId;
        int spin;
        int page;
        BookmarksDatabase bmDatabaseAdapter = new BookmarksDatabase(activityContext);
        bmDatabaseAdapter.open();
        Cursor mCursor = bmDatabaseAdapter.queryByBook(bookSession.getId().intValue());
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                System.out.println("mcur hasnext");
                id = (int) mCursor.getLong(mCursor.getColumnIndex("_id"));
                bookId = (int) mCursor.getLong(mCursor.getColumnIndex("book_id"));
                String bmTitle = mCursor.getString(mCursor.getColumnIndex("bookmark_title"));
                spin = (int) mCursor.getLong(mCursor.getColumnIndex("spine_index"));
                page = (int) mCursor.getLong(mCursor.getColumnIndex("page_number"));
                bmTitle = bmTitle.replace(System.getProperty("line.separator"), "");
                System.out.println("bookmark_title: " + bmTitle);
                Bookmark bmdb = new Bookmark(id, bookId, bmTitle, spin, page);
                bookmarkList.add(bmdb);
            } while (mCursor.moveToNext());


        }
        mCursor.close();
        bmDatabaseAdapter.close();
        // A new note list replaces the static one left by any earlier reader.
        noteList = new ArrayList<>();
        int nodeNum;


        NotesManager nAdapter = new NotesManager(activityContext);
        nAdapter.open();
        Cursor cur = nAdapter.queryNotes(bookSession.getId().intValue());
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            do {
                System.out.println("mcur hasnext");
                id = (int) cur.getLong(cur.getColumnIndex("_id"));
                bookId = (int) cur.getLong(cur.getColumnIndex("book_id"));
                String noteShort = cur.getString(cur.getColumnIndex("note_content"));
                spin = (int) cur.getLong(cur.getColumnIndex("spine_index"));
                page = (int) cur.getLong(cur.getColumnIndex("page_number"));
                nodeNum = (int) cur.getLong(cur.getColumnIndex("font"));

                String bmTitle = noteShort.replace(System.getProperty("line.separator"), "");
                System.out.println("bookmark_title: " + bmTitle);
                PageRecord bmdb = new PageRecord(id, bookId, bmTitle, spin, page, nodeNum);
                noteList.add(bmdb);
            } while (cur.moveToNext());


        }

        cur.close();
        nAdapter.close();


        NameValuePair userSession = ((iKitabApp) getApplication()).getCurrentUser();
        try {
            userSession.getName();
        } catch (Exception ex) {
            System.out.println("############%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
        }
        ((iKitabApp) getApplication()).getCurrentBook().getId().intValue();

        // Each toolbar button starts with its plain icon; goToPage and onNotesChanged switch the
        // bookmark and note icons when the page has an entry.
        bookmarkButton = (ImageButton) findViewById(R.id.imageButton1);
        bookmarkButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bookmark_icon));

        notesButton = (ImageButton) findViewById(R.id.imageButton3);
        notesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_note));

        settingsButton = (ImageButton) findViewById(R.id.imageButton5);
        settingsButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_light));

        libraryButton = (ImageButton) findViewById(R.id.imageButton2);
        libraryButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.library_light));

        searchButton = (ImageButton) findViewById(R.id.imageButton6);
        searchButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_light));


        listButton = (ImageButton) findViewById(R.id.imageButton4);
        listButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_icon));

        timerButton = (ImageButton) findViewById(R.id.imageButton7);
        timerButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_timer_and));

        System.out.println("before addListenerOnButton");
        // Listeners are bound after every button field is set, because each listener gets this
        // activity.
        bindButtonListeners();
        registerForContextMenu(webView);
        webView.setWebViewClient(new BookReaderWebViewClient(this));

        // If the EPUB cannot be parsed, the reader closes, because the manifest, spine and contents
        // path would stay null.
        try {

            // The parser reads the unpacked book; its base folder is where the CSS files are
            // written and chapters are read.
            EpubParser contentParser = new EpubParser(unzipDir);
            contentParser.getOpfPath();
            System.out.println("contentParser.getRootFilePath();");
            manifest = contentParser.getManifest();
            spineList = contentParser.getSpine();
            System.out.println("before navigation map");
            tocNavigator = contentParser.getNavMap();
            System.out.println("after navigation map");
            bookContentsPath = contentParser.getBaseDir();
            System.out.println("bookContentsPath");

            // Loads the spine set above: the saved one for a flagged book, otherwise spine 0.
            loadSpineItem(webView.getCurrentSpineIndex());
        } catch (Exception e) {
            System.out.println("problem parsing");
            e.printStackTrace();
            finish();
        }

    }

    /**
     * Builds the legacy managed dialogs: 0 is the font dialog with increase and decrease buttons,
     * 1 the Arabic and 2 the English connection-failed message; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);

        // Case 1 aligns its text to the right and case 2 to the left.
        switch (id) {
            case 0: {
                System.out.println("DIALOG_FONT_SIZE");
                LayoutInflater factory = getLayoutInflater();
                final View textEntryView = factory.inflate(R.layout.font_settings, null);
                Button incButton = (Button) textEntryView.findViewById(R.id.font_inc_btn);
                Button decButton = (Button) textEntryView.findViewById(R.id.font_dec_btn);
                incButton.setOnClickListener(new BookReaderClickListener(BookReader.this));
                decButton.setOnClickListener(new BookReaderZoomClickListener(BookReader.this));

                return new AlertDialog.Builder(this).setView(textEntryView).create();
            }
            case 1: {
                System.out.println("DIALOG_CONNECTION_FAILED");
                TextView textView = new TextView(this);
                textView.setText(LocalizedStrings.localize(getString(R.string.conn_fail)));
                textView.setGravity(Gravity.RIGHT);
                builder.setView(textView);
                builder.setNegativeButton(LocalizedStrings.localize(getString(R.string.OK_string)), new BookReaderDialogListener(BookReader.this));
                return builder.create();
            }
            case 2: {
                System.out.println("DIALOG_CONNECTION_FAILE_ENG");
                TextView textView = new TextView(this);
                textView.setText(getString(R.string.conn_fail_eng));
                textView.setGravity(Gravity.LEFT);
                builder.setView(textView);
                builder.setNegativeButton(getString(R.string.OK_string_eng), new BookReaderDialogListener(BookReader.this));
                return builder.create();
            }
        }
        return null;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }

    /**
     * The menu is kept but never shown, since onPrepareOptionsMenu returns false.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        return true;
    }

    /**
     * Returning false keeps the options menu from appearing.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * The menu key is consumed, so it does nothing; the search key opens the search screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            openSearch();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The search key-up returns false, so it is not consumed.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            System.out.println("search2");
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fires for programmatic changes too, which is why updateProgressDisplay hides pageIndicator
     * right after setting the progress.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        updateSeekDisplay(value);
        System.out.println("value" + value);

    }

    /**
     * Runs the jump requested by another screen through flags in the application object: a
     * table-of-contents entry or search hit opens its spine at page 1, and a bookmark, note or
     * highlight opens its spine and stores the target page for the loading code.
     */
    @Override
    protected void onResume() {
        super.onResume();

        System.out.println("onResume BookReader");
        // Only the table-of-contents flag is cleared here; the other flags are read and left as
        // they are.
        boolean tocSelection = ((iKitabApp) getApplication()).isTocJumpPending();
        guideSelection = ((iKitabApp) getApplication()).isBookmarkJumpPending();
        noteSelection = ((iKitabApp) getApplication()).isNoteJumpPending();
        highlightSelection = ((iKitabApp) getApplication()).isHighlightJumpPending();
        boolean localBookSelection = ((iKitabApp) getApplication()).isSearchActive();

        if (tocSelection) {
            System.out.println("tocSelection");
            ((iKitabApp) getApplication()).setTocJumpPending(false);
            String heading = ((iKitabApp) getApplication()).getSelectedNavPoint().getContentSrc();
            System.out.println("npSrc: " + heading);
            // An href with a "#" fragment is cut at the "#", because manifest items are found by
            // file href only.
            int index = heading.indexOf("#");
            System.out.println("index: " + index);
            if (index > -1) {
                String npString = heading.substring(0, index);
                // An href with no matching manifest item leaves the current page unchanged.
                ManifestItem np = manifest.findItemByHref(npString);
                if (np != null) {
                    String idref = np.getId();
                    // The manifest id gives the spine index to load.
                    int numberorpage = spineList.getSpineIndex(idref);
                    webView.setCurrentPage(1);
                    webView.setCurrentSpineIndex(numberorpage);
                    loadSpineItem(numberorpage);
                }
            } else {
                String npString = heading;
                ManifestItem np = manifest.findItemByHref(npString);
                if (np != null) {
                    String idref = np.getId();
                    int numberorpage = spineList.getSpineIndex(idref);
                    webView.setCurrentPage(1);
                    webView.setCurrentSpineIndex(numberorpage);
                    loadSpineItem(numberorpage);
                }
            }

        } else if (localBookSelection) {
            // The search screen stored the target spine in the application object.
            System.out.println("searchSelection");
            int index = ((iKitabApp) getApplication()).getSpineIndex();
            System.out.println("index: " + index);
            webView.setCurrentPage(1);
            webView.setCurrentSpineIndex(index);
            loadSpineItem(index);
        }


        // These checks are independent, so more than one pending jump starts more than one load.
        if (guideSelection) {
            Bookmark bookmark = ((iKitabApp) getApplication()).getSelectedBookmark();
            webView.setCurrentSpineIndex(bookmark.getChapter());
            // tocPage keeps the bookmark's page for the code that runs after the spine has loaded.
            tocPage = bookmark.getPosition();
            loadSpineItem(webView.getCurrentSpineIndex());

        }

        // notePage keeps the note's page for the same purpose.
        if (noteSelection) {
            PageRecord pageRecord = ((iKitabApp) getApplication()).getSelectedNote();
            webView.setCurrentSpineIndex(pageRecord.getSpineIndex());
            notePage = pageRecord.getPage();
            loadSpineItem(webView.getCurrentSpineIndex());
        }

        // highlightPage keeps the highlight's page number the same way.
        if (highlightSelection) {
            Highlight highlight = ((iKitabApp) getApplication()).getSelectedHighlight();
            webView.setCurrentSpineIndex(highlight.getSpineIndex());
            highlightPage = highlight.getPageNumber();
            loadSpineItem(webView.getCurrentSpineIndex());
        }

    }

    /**
     * At the start of a drag the indicator is brought above the page and shows the current value.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        final int value = seekBar.getProgress();
        System.out.println("onStartTrackingTouch value" + value);
        pageIndicator.bringToFront();
        updateSeekDisplay(value);
        System.out.println("value" + value);

    }

    /**
     * When a drag ends, the chosen position is turned into a chapter and a page: inside the
     * current chapter it scrolls there, otherwise it loads the other chapter with scrollToPage
     * set.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {


        pageIndicator.setVisibility(View.GONE);
        // Length mode: the inverted progress gives a position in the book's total length.
        if (!hasRealPages) {
            int progress = seekBar.getProgress();
            // Position from the start: total 6000 with progress 3500 is position 2500.
            int debug = totalLength - progress;
            System.out.println("value" + debug);
            if (chapterLengths == null) {
                return;
            }
            int incremental = 0;
            int curSpine = webView.getCurrentSpineIndex();
            int chap = 0;
            // Running sums find the first chapter whose end lies past the position. With lengths
            // {1000,2000,3000} and position 2500: chapter 1, 1500 into it, fraction 0.75. At
            // position 6000 no sum exceeds it, so nothing happens.
            for (int i = 0; i < chapterLengths.length; i++) {
                incremental += chapterLengths[i];
                System.out.println("lengths[i]: " + chapterLengths[i]);
                if (incremental > debug) {
                    chap = i;
                    int chapSum = incremental - chapterLengths[i];
                    System.out.println("chap " + chap + " & currentSpine " + curSpine + " & lengths[chap] " + chapterLengths[chap]);
                    int curLength = debug - chapSum;
                    System.out.println("currentLength " + curLength);
                    chapterPercent = 0;
                    if (chapterLengths[chap] != 0)
                        chapterPercent = (double) curLength / (double) chapterLengths[chap];
                    System.out.println("percentChap " + chapterPercent);

                    // The fraction is cast to int, so every value below 1.0 passes 0.
                    int percent = (int) (chapterPercent);

                    onCurrentPageChanged(percent);
                    // Same chapter: the page is found within it. With 8 view pages: (8 + 1) * 0.75
                    // = 6.75, floor 6.
                    if (chap == curSpine) {
                        System.out.println("same chap ");

                        // One is added to the page count so that a fraction of 1.0 still lands on a
                        // valid page.
                        int pageCount = webView.getPageCount() + 1;
                        System.out.println("pageCount " + pageCount);
                        // Math.max keeps the page at least 1 at the start of a chapter.
                        int currentPage = Math.max(1, (int) Math.floor(pageCount * chapterPercent));
                        System.out.println("currentPage " + currentPage);
                        webView.setCurrentPage(currentPage);
                        goToPage(currentPage);
                    } else {
                        // Another chapter: scrollToPage makes progress display show the chosen
                        // page after the load.
                        scrollToPage = true;
                        System.out.println("load chap ");
                        webView.setCurrentSpineIndex(chap);
                        loadSpineItem(chap);
                    }
                    return;
                }

            }
        } else {

            // Real-page mode: the inverted progress is turned back into a real page number.
            int value = seekBar.getProgress();
            System.out.println("onStopTrackingTouch value: " + value);
            System.out.println("onStopTrackingTouch lastRealPage: " + lastRealPage);

            // Example: lastRealPage 300, progress 175 gives real page 125.
            value = lastRealPage - value;
            System.out.println("onStopTrackingTouch new value " + value);
            int curSpine = webView.getCurrentSpineIndex();
            System.out.println("realpage.length: " + realPages.length);
            System.out.println("currentProgress: " + progressBar.getProgress());
            System.out.println("bookPages.length: " + bookPageInfos.length);
            // The first spine whose last real page is above the target holds it; a target at or
            // beyond every last page changes nothing.
            for (int i = 0; i < bookPageInfos.length; i++) {
                BookSpine realPageInfo = bookPageInfos[i];
                String[] pages = realPageInfo.getPages();
                System.out.println("realpages[0]: " + pages[0]);
                // Pages are stored as strings and parsed for each comparison.
                if (Integer.parseInt(pages[pages.length-1]) > value)
                {
                    System.out.println("realpages[realpages.length-1]: " + pages[pages.length-1]);
                    int test = Integer.parseInt(pages[pages.length-1]);
                    System.out.println("test123: " + test);
                    int spin = realPageInfo.getSpine();
                    // Fraction into the spine's real pages: target 125, first page 120, 10 pages
                    // gives 0.5.
                    double chapPercentTester = value - Integer.parseInt(pages[0]);
                    chapterPercent = chapPercentTester / (double) realPageInfo.getPageCount();

                    if (spin == curSpine)
                    {
                        System.out.println("same chap ");
                        // The view's page count is scaled by the application's scrollOffset and
                        // one is added: 6 pages with scrollOffset 1.0 give 7, then page floor(7 *
                        // 0.5) = 3.
                        int pageCount = ((int) Math.floor(webView.getPageCount() * (((iKitabApp) getApplication()).scrollOffset))) + 1;
                        System.out.println("pageCount " + pageCount);
                        // The result is at least page 1.
                        int currentPage = Math.max(1, (int) Math.floor(pageCount * chapterPercent));
                        System.out.println("currentPage " + currentPage);
                        webView.setCurrentPage(currentPage);
                        goToPage(currentPage);
                    }
                    else
                    {
                        // As in length mode, the other spine is loaded with scrollToPage set.
                        scrollToPage = true;
                        System.out.println("load chap ");
                        webView.setCurrentSpineIndex(spin);
                        loadSpineItem(spin);
                    }
                    break;
                }
            }


        }


    }

    @Override
    public void pause() {

    }

    /**
     * Called when the page count after a search jump is ready; GoToSearchPageTask runs on the web
     * view's queue.
     */
    @Override
    public void onSearchPageCountReady() {
        System.out.println("doneCalulatingPageCountSearch");
        System.out.println("isSearchSelection: " + searchSelection);

        webView.post(new GoToSearchPageTask(BookReader.this));
    }

    /**
     * Called when a fresh page count is ready; GoToCorrectPageTask2 places the page on the web
     * view's queue.
     */
    @Override
    public void onPageCountReady() {
        System.out.println("doneCalulatingPageCount");
        webView.post(new GoToCorrectPageTask2(BookReader.this));

    }

    /**
     * Unboxes the current book's Integer id.
     */
    @Override
    public int getBookId() {
        return (bookSession.getId());
    }

    /**
     * A newly saved note is on the current page, so the colored notes icon is set without querying
     * the database.
     */
    @Override
    public void onNoteSaved() {
        noteOnPage = true;
        notesButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.notes_colored));
    }

    /**
     * Each toolbar button gets its own listener object holding this activity; onCreate calls this
     * after all button fields are set.
     */
    public void bindButtonListeners() {

        bookmarkButton.setOnClickListener(new BookmarkToggleListener2(BookReader.this));
        notesButton.setOnClickListener(new NoteButtonClickListener(BookReader.this));
        listButton.setOnClickListener(new OpenNotesClickListener(BookReader.this));
        searchButton.setOnClickListener(new ClickCallbackListener(BookReader.this));
        libraryButton.setOnClickListener(new SaveAndExitClickListener(BookReader.this));
        settingsButton.setOnClickListener(new BookReaderFontSettingsClickListener(BookReader.this));
        timerButton.setOnClickListener(new BookReaderTimerClickListener(BookReader.this));
    }

}
