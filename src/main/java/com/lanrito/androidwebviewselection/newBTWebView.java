/*
 * Shows one EPUB spine item at a time in a horizontally paged WebView. It turns pages on swipes
 * and turns text selections into dictionary lookups, colored highlights and quotations with a
 * printed page number. Reading state lives in currentPage (1-based), pageCount and
 * currentSpineIndex: the JavaScript bridge registered as HTMLOUT sets pageCount from the rendered
 * scroll width, handleFling moves the page or spine index and asks the ReaderControl delegate to
 * scroll or load a chapter, and the scrollTo override snaps horizontal offsets to whole page
 * widths. Selected text is fetched asynchronously through evaluateJavascript into selectedText,
 * which copying, lookup and highlight saving read later. setDelegate must be called before
 * gestures, scrolling or bridge callbacks arrive, because those paths call pageDelegate without a
 * null check.
 */
package com.lanrito.androidwebviewselection;

import app.app.app.LocalizedStrings;
import app.dictionary.DictionaryEntry;
import app.dictionary.DictionaryHelper;
import app.reader.ui.PopoverView;
import app.reader.ReaderControl;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.soldelin.ICDLeKitab.BookEntry;
import com.soldelin.ICDLeKitab.HighlightDatabase;
import com.soldelin.ICDLeKitab.R;
import com.soldelin.ICDLeKitab.ReadingPosition;
import com.soldelin.ICDLeKitab.epub.BookInfo;
import com.soldelin.ICDLeKitab.epub.Manifest;
import com.soldelin.ICDLeKitab.epub.ManifestItem;
import com.soldelin.ICDLeKitab.epub.SpineItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class newBTWebView extends WebView implements PopoverView.PopoverDelegate, GestureDetector.OnGestureListener {
    int tapCount;
    /**
     * Set true by onPopoverWillDismiss and handed back as the result of onPopoverDismissed.
     */
    public boolean popoverDismissed;
    /**
     * Direction of the most recent fling as decided in handleFling; onScrollChanged reads
     * goingForward and goingBackward to pick how to realign the scroll offset.
     */
    private boolean goingForward;
    private boolean goingBackward;
    /**
     * True from the moment handleFling asks the delegate to load another spine item; while set,
     * onScrollChanged leaves the scroll position alone. Cleared by initialize and through
     * setLoadingNewChap.
     */
    private boolean loadingNewChapter;
    /**
     * Set by handleFling and cleared by onDown, onLongPress, onShowPress, onSingleTapUp and by the
     * first onScrollChanged after the fling, so at most one scroll change per fling is corrected.
     */
    private boolean flinging;
    private boolean scrollAdjusted;
    private boolean isHyperLink;
    /**
     * Content width last reported by the page through calculatePageCount or
     * calculatePageCountSearch.
     */
    private int scrollWidth;
    /**
     * Pages in the loaded chapter, computed by the bridge as the reported width divided by the
     * page width, rounded up and never below 1.
     */
    private int pageCount;
    /**
     * 1-based page within the current chapter; change it through setCurrentPage so the delegate is
     * told.
     */
    private int currentPage;
    /**
     * Spine index of the chapter shown; handleFling steps it by one when a swipe crosses a chapter
     * edge.
     */
    private int currentSpineIndex;
    /**
     * Set when a backward swipe leaves page 1 for the previous spine item; read back through
     * isPreviousChapter.
     */
    private boolean previousChapter;
    /**
     * Page number captured at the start of every handleFling call, before any branch changes it.
     */
    private int pageBeforeFling;
    private int unsetIndex;
    /**
     * Always 0; minimumIndex + 1 is the page a forward chapter crossing starts on.
     */
    private final int minimumIndex;
    /**
     * Always 1, the first page of a chapter; handleFling compares against it to decide whether a
     * backward swipe stays inside the chapter.
     */
    private final int defaultPageIndex;
    private boolean applicationLanguage;
    /**
     * False by default, meaning right-to-left; handleFling uses it to decide which swipe direction
     * counts as forward.
     */
    private boolean bookLeftToRight;
    private boolean scrollPending;
    boolean ready;

    int reserveCounter;
    int reserveIndex;

    private float spareX, spareY;

    /**
     * False while a chapter's page count is being recomputed after handleFling crosses a chapter;
     * the bridge's page-count callbacks set it back to true.
     */
    private boolean donePageCalc;
    /**
     * Reader controller that supplies page width, book entry, reading position and navigation;
     * assigned through setDelegate.
     */
    ReaderControl pageDelegate;
    /**
     * Created in initialize with this view as its OnGestureListener.
     */
    GestureDetector gestureDetector;
    Context uiContext;
    public PopoverView popover;
    protected Context baseContext;
    private float touchX, touchY;

    BookInfo bookSpine;

    Manifest bookManifest;

    String bookBasePath;

    private String pendingText;
    private Rect pendingRect;
    /**
     * A 100 by 20 pixel box at the latest touch, rebuilt by onTouchEvent and used as the popover
     * anchor; null until the first touch event.
     */
    public Rect touchRect;

    protected android.graphics.Region clipRegion;
    protected String pendingQuery;
    protected String lastHighlight;
    public String selectedText;
    /**
     * When true, onSingleTapUp leaves the controls as they are.
     */
    protected boolean toolbarLocked;
    /**
     * Whether the last accepted tap hid the controls; onSingleTapUp flips it on each accepted tap.
     */
    protected boolean controlsHidden;
    protected boolean overlayShown;

    protected int spareCount;

    private boolean selectionMode = false;
    MotionEvent flingEndEvent;
    float flingStartX;
    String bgColor;
    /**
     * Boxed and null until first assigned; updateSelection and refreshSelection set it to true.
     */
    Boolean selectionActive;
    boolean longPressed;
    /**
     * Size bits of Configuration.screenLayout, filled in by initialize and compared with the LARGE
     * and XLARGE size constants when sizing the highlight popover.
     */
    int screenSizeClass;
    float thresholdX = 20 * 2, thresholdY = 7;

    /**
     * Each constructor assigns the same defaults, including the final minimumIndex and
     * defaultPageIndex, which Java requires in every constructor, and then runs setup before
     * initialize. A fresh view starts on page 1 of spine index 0 with no delegate.
     */
    public newBTWebView(Context context) {
        super(context);
        currentSpineIndex = 0;
        minimumIndex = 0;
        defaultPageIndex = 1;
        unsetIndex = -1;
        currentPage = defaultPageIndex;
        bookLeftToRight = false;
        previousChapter = false;
        pageDelegate = null;
        pendingText = "";
        pendingRect = null;
        pendingQuery = "";
        scrollPending = false;
        lastHighlight = "";
        selectionMode = false;
        donePageCalc = true;
        bgColor = "white";
        tapCount = 0;
        spareX = 0;
        spareY = 0;
        touchX = 0;
        touchY = 0;
        ready = false;
        baseContext = context;
        setup(context);
        initialize(context);
    }

    public newBTWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentSpineIndex = 0;
        minimumIndex = 0;
        defaultPageIndex = 1;
        unsetIndex = -1;
        currentPage = defaultPageIndex;
        bookLeftToRight = false;
        previousChapter = false;
        pageDelegate = null;
        pendingText = "";
        pendingRect = null;
        pendingQuery = "";
        scrollPending = false;
        lastHighlight = "";
        selectionMode = false;
        donePageCalc = true;
        bgColor = "white";
        tapCount = 0;
        spareX = 0;
        spareY = 0;
        touchX = 0;
        touchY = 0;
        ready = false;
        baseContext = context;
        setup(context);
        initialize(context);
    }

    public newBTWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentSpineIndex = 0;
        minimumIndex = 0;
        defaultPageIndex = 1;
        unsetIndex = -1;
        currentPage = defaultPageIndex;
        bookLeftToRight = false;
        previousChapter = false;
        pageDelegate = null;
        pendingText = "";
        pendingRect = null;
        pendingQuery = "";
        scrollPending = false;
        lastHighlight = "";
        selectionMode = false;
        donePageCalc = true;
        bgColor = "white";
        tapCount = 0;
        spareX = 0;
        spareY = 0;
        touchX = 0;
        touchY = 0;
        ready = false;
        baseContext = context;
        setup(context);
        initialize(context);
    }

    public char nextLetter(char myLetter) {
        System.out.println("myLetter: " + myLetter);
        char newLetter = (char) (myLetter + 1);
        System.out.println("new letter: " + newLetter);
        return newLetter;
    }

    /**
     * Converts pixels to density-independent units using the default display of the given context:
     * with densityDpi 480 the density is 480 / 160 = 3.0, so 300 pixels become 100.
     */
    public float toDpValue(float value, Context context) {
        System.out.println("BTWebview getDensityIndependentValue");
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.densityDpi / 160.0F;
        return value / density;
    }

    /**
     * Finds the printed page of a selection by reading the spine item's file from disk and
     * searching its text. Both strings are normalized alike, the selection is also reduced to base
     * letters, and the page is read from the four characters right after the last "realpage"
     * marker before the first match. The full text is tried first, then shorter fallbacks chosen
     * by space count and length. Returns -1 when no attempt matches or the file cannot be read. As
     * a side effect bookSpine, bookManifest and bookBasePath are refreshed from the delegate's
     * book entry.
     */
    public int findRealPage(String selectedString, int mCurrentSpineIndex) {
        int realPage = -1;
        System.out.println("getRealPage");
        BookEntry bookEntry = pageDelegate.getBookEntry();
        bookSpine = bookEntry.getSpine();
        System.out.println("bookSpine: " + bookSpine);
        bookManifest = bookEntry.getManifest();
        bookBasePath = bookEntry.getContentsPath();
        try {
            SpineItem spItem = bookSpine.getSpineItem(mCurrentSpineIndex);
            System.out.println("got spItem");
            ManifestItem manItem = bookManifest.getItemById(spItem.getIdref());
            System.out.println("got manItem");
            // The chapter file sits under the book's contents path at the href of the manifest
            // item named by this spine item's idref.
            String fileName = bookBasePath + "/" + manItem.getHref();
            File temp = new File(fileName);
            BufferedReader reader = new BufferedReader(new FileReader(temp));
            String body = "";
            String line;
            // readLine drops line terminators and the lines are joined with nothing between them,
            // so text split across lines is glued together; lines "ab" and "cd" become "abcd".
            while ((line = reader.readLine()) != null)
                body = body + line;

            if (body.contains("\r"))
                System.out.println("body contains carriage return");

            if (body.contains("\n"))
                System.out.println("body contains new Line");

            // Quotes, &quot; entities, parentheses, carriage returns and newlines become spaces,
            // Arabic diacritic marks (vowel signs, tanween, sukun and shadda) are removed, and
            // alef carrying hamza or madda folds to plain alef. replaceAll takes regular
            // expressions, which is why the parentheses are escaped. The body goes through the
            // identical chain so both sides compare in the same form.
            selectedString = selectedString.replaceAll("\"", " ").
                    replaceAll("&quot;", " ").
                    replaceAll("\\(", " ").
                    replaceAll("\\)", " ").
                    replaceAll("\r", " ").
                    replaceAll("\n", " ").
                    replaceAll("َ", "").
                    replaceAll("ً", "").
                    replaceAll("ِ", "").
                    replaceAll("ٍ", "").
                    replaceAll("ُ", "").
                    replaceAll("ٌ", "").
                    replaceAll("ْ", "").
                    replaceAll("أ", "ا").
                    replaceAll("إ", "ا").
                    replaceAll("أ", "ا").
                    replaceAll("آ", "ا").
                    replaceAll("ّ", "");

            body = body.replaceAll("\"", " ").
                    replaceAll("&quot;", " ").
                    replaceAll("\\(", " ").
                    replaceAll("\\)", " ").
                    replaceAll("\r", " ").
                    replaceAll("\n", " ").
                    replaceAll("َ", "").
                    replaceAll("ً", "").
                    replaceAll("ِ", "").
                    replaceAll("ٍ", "").
                    replaceAll("ُ", "").
                    replaceAll("ٌ", "").
                    replaceAll("ْ", "").
                    replaceAll("أ", "ا").
                    replaceAll("إ", "ا").
                    replaceAll("أ", "ا").
                    replaceAll("آ", "ا").
                    replaceAll("ّ", "");

            System.out.println("selected string: " + selectedString);
            // Only the selection goes through toBaseLetters; the file text keeps its code points,
            // so presentation-form letters in the selection can still meet base letters in the
            // file.
            String textString = toBaseLetters(selectedString);

            // First attempt: the whole normalized selection.
            if (body.contains(textString)) {
                System.out.println("does contain selection1");
                int locationByNode;
                // indexOf takes the first occurrence, so a passage that also appears earlier in
                // the chapter reports the earlier page.
                locationByNode = body.indexOf(textString);
                String locationByNumberString = "";

                locationByNumberString = body.substring(0, locationByNode);

                // The marker nearest before the match wins. The file must contain "realpage"
                // before the match: otherwise lastIndexOf gives -1, substring(-1) throws
                // StringIndexOutOfBoundsException, and only IOException is caught.
                locationByNumberString = locationByNumberString.substring(locationByNumberString.lastIndexOf("realpage"));

                // "realpage" is 8 characters long, so indices 8 to 11 are the four characters
                // right after it; a prefix starting "realpage0042" yields "0042" and page 42.
                // Anything that is not a four-character integer makes parseInt throw
                // NumberFormatException, and fewer than 12 characters throws an index exception.
                locationByNumberString = (String) locationByNumberString.subSequence(8, 12);
                realPage = Integer.parseInt(locationByNumberString);
                System.out.println("realpage " + realPage);

                return realPage;

            } else if (countSpaces(textString) <= 4) {
                // For selections with at most four spaces, each variant with exactly one space
                // removed is tried, first space first; for "a b c" the attempts are "ab c" and
                // then "a bc".
                for (int j = 1; j <= countSpaces(textString); j++) {
                    String textString1 = replaceNthOccurrence(textString, " ", j);
                    if (body.contains(textString1)) {
                        System.out.println("does contain selection");
                        int locationByNode;
                        locationByNode = body.indexOf(textString1);
                        String locationByNumberString = "";

                        locationByNumberString = body.substring(0, locationByNode);

                        locationByNumberString = locationByNumberString.substring(locationByNumberString.lastIndexOf("realpage"));

                        locationByNumberString = (String) locationByNumberString.subSequence(8, 12);
                        realPage = Integer.parseInt(locationByNumberString);
                        System.out.println("realpage " + realPage);
                        return realPage;

                    }
                }

                System.out.println("done for loop ");
            } else if (countSpaces(textString) > 4) {
                // Selections with more than four spaces are searched only when longer than 15
                // characters; shorter ones fall through to -1. The attempts, in order: the first
                // 15 characters, that prefix with one space removed at a time, the text from index
                // 15 on, and, when longer than 30, the text from index 30 on.
                if (textString.length() > 15) {
                    String shortText = textString.substring(0, 15);

                    if (body.contains(shortText)) {
                        System.out.println("does contain selection2");
                        int locationByNode;
                        locationByNode = body.indexOf(shortText);
                        String locationByNumberString = "";

                        locationByNumberString = body.substring(0, locationByNode);

                        locationByNumberString = locationByNumberString.substring(locationByNumberString.lastIndexOf("realpage"));

                        locationByNumberString = (String) locationByNumberString.subSequence(8, 12);
                        realPage = Integer.parseInt(locationByNumberString);
                        System.out.println("realpage " + realPage);

                        return realPage;

                    } else {

                        for (int j = 1; j <= countSpaces(shortText); j++) {
                            String textString1 = replaceNthOccurrence(shortText, " ", j);
                            System.out.println("textString1: " + textString1);
                            if (body.contains(textString1)) {
                                System.out.println("does contain selection");
                                int locationByNode;
                                locationByNode = body.indexOf(textString1);
                                String locationByNumberString = "";

                                locationByNumberString = body.substring(0, locationByNode);

                                locationByNumberString = locationByNumberString.substring(locationByNumberString.lastIndexOf("realpage"));

                                locationByNumberString = (String) locationByNumberString.subSequence(8, 12);
                                realPage = Integer.parseInt(locationByNumberString);
                                System.out.println("realpage " + realPage);

                                return realPage;
                            }
                        }

                        // substring(15) keeps the whole remainder rather than the next 15
                        // characters; for a 40-character selection that is 25 characters.
                        String textString2 = textString.substring(15);
                        if (body.contains(textString2)) {
                            System.out.println("does contain selection2");
                            int locationByNode;
                            locationByNode = body.indexOf(textString2);
                            String locationByNumberString = "";

                            locationByNumberString = body.substring(0, locationByNode);

                            locationByNumberString = locationByNumberString.substring(locationByNumberString.lastIndexOf("realpage"));

                            locationByNumberString = (String) locationByNumberString.subSequence(8, 12);
                            realPage = Integer.parseInt(locationByNumberString);
                            System.out.println("realpage " + realPage);

                            return realPage;
                        }
                        else
                        {
                            if(textString.length()>30)
                            {
                                String textString3 = textString.substring(30);
                                if (body.contains(textString3)) {
                                    System.out.println("does contain selection2");
                                    int locationByNode;
                                    locationByNode = body.indexOf(textString3);
                                    String locationByNumberString = "";

                                    locationByNumberString = body.substring(0, locationByNode);

                                    locationByNumberString = locationByNumberString.substring(locationByNumberString.lastIndexOf("realpage"));

                                    locationByNumberString = (String) locationByNumberString.subSequence(8, 12);
                                    realPage = Integer.parseInt(locationByNumberString);
                                    System.out.println("realpage " + realPage);

                                    return realPage;
                                }
                            }
                        }

                    }

                    System.out.println("done for loop 1");
                }
            }

        } catch (IOException e) {
            // A read failure is only printed; the method then returns -1.
            e.printStackTrace();
        }

        System.out.println("not found return -1");
        return realPage;
    }

    /**
     * Folds Arabic-Indic digits to ASCII digits and the Arabic comma and decimal separator to '.',
     * so "٣٫٥" becomes "3.5". onShowPress runs its formatted JavaScript call through this.
     */
    public String convertArabicDigits(String inputString) {
        return inputString.replaceAll("،", ".").replaceAll("٫", ".")
                .replaceAll("٠", "0").replaceAll("١", "1")
                .replaceAll("٢", "2").replaceAll("٣", "3")
                .replaceAll("٤", "4").replaceAll("٥", "5")
                .replaceAll("٦", "6").replaceAll("٧", "7")
                .replaceAll("٨", "8").replaceAll("٩", "9");
    }

    /**
     * Returns str with its n-th occurrence of replaceWhat removed, for example ("a b c", " ", 2)
     * gives "a bc". temp is never reassigned, so each pass rebuilds result from the original str
     * minus the one character at location, which assumes replaceWhat is a single character;
     * remaining and the + i offset work out where the next occurrence sits in str. str must
     * contain replaceWhat, since with none location is -1 and substring(0, -1) throws.
     * findRealPage only calls it with n between 1 and the space count.
     */
    public String replaceNthOccurrence(String str, String replaceWhat, int replaceOccurrence) {
        String temp = str;

        int location = str.indexOf(replaceWhat);
        String result = str;
        System.out.println("result: " + result + ", temp: " + temp + ", location: " + location);
        String newStr;
        for (int i = 1; i <= replaceOccurrence; i++) {
            newStr = temp.substring(0, location) + temp.substring(location + 1);
            result = str.substring(0, location) + temp.substring(location + 1);
            String remaining = result;
            while (remaining.indexOf(" ") < location && remaining.contains(" ")) {
                newStr = remaining.replaceFirst(" ", "");
                remaining = newStr;
            }

            System.out.println("result: " + result);

            location = remaining.indexOf(replaceWhat) + i;


        }

        System.out.println("done for loop  replaceOccurence");
        return result;
    }

    /**
     * Marks a selection as active and asks the page for window.getSelection() text;
     * SelectionHandler receives it asynchronously, so the log line on entry still shows the
     * previous selectedText.
     */
    public void updateSelection() {
        System.out.println("selectionChanged: " + selectedText);
        selectionActive = true;
        evaluateJavascript("(function(){return window.getSelection().toString()})()",
                new SelectionHandler(this));
    }

    /**
     * Records the coming dismissal; onPopoverDismissed later returns this flag.
     */
    @Override
    public void onPopoverWillDismiss(PopoverView view) {
        popoverDismissed = true;
        System.out.println("popoverViewWillDismiss");
    }

    /**
     * Finishes construction after setup: registers the bridge under the name HTMLOUT that page
     * scripts reach as window.HTMLOUT, reads the screen size class, attaches the gesture detector
     * and the TouchTracker touch listener, and hides both scrollbars.
     */
    public void initialize(Context context) {
        System.out.println("newBTWebview init");
        uiContext = context;
        getSettings().setJavaScriptEnabled(true);

        addJavascriptInterface(new MyJavaScriptInterface(uiContext), "HTMLOUT");
        int layoutSize = 1;
        Configuration config = this.getResources().getConfiguration();
        try {
            // screenLayout is read by reflection and any failure is ignored, leaving layoutSize at
            // 1, which the mask below turns into SCREENLAYOUT_SIZE_SMALL.
            Field f = config.getClass().getDeclaredField("screenLayout");
            layoutSize = f.getInt(config);
        } catch (Exception ex) {
            // Ignore
        }
        loadingNewChapter = false;

        // SCREENLAYOUT_SIZE_MASK keeps only the size bits, so a large screen yields
        // SCREENLAYOUT_SIZE_LARGE whatever the other layout flags are.
        screenSizeClass = layoutSize & Configuration.SCREENLAYOUT_SIZE_MASK;
        gestureDetector = new GestureDetector(this);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOnTouchListener(new TouchTracker(this));
    }

    /**
     * Shows the color-choice popover for highlighting, anchored at touchRect, which onTouchEvent
     * must already have set. Large and extra-large screens get a 300 by 80 content size, other
     * screens 540 by 110. The color buttons receive this view, the spine, the manifest, the
     * contents path and the current spine index.
     */
    public void showHighlightPopover(String colorUrl, Rect rect) {
        popover = new PopoverView(uiContext, R.layout.highlight_colors);
        if (screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenSizeClass == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            popover.setContentSizeForViewInPopover(new Point(300, 80));
        else {
            popover.setContentSizeForViewInPopover(new Point(540, 110));
        }

        popover.setupColorButtons(this, pageDelegate.getSpine(),
                pageDelegate.getBookEntry().getManifest(), pageDelegate.getBookEntry().getContentsPath(), getCurrentSpineIndex());
        popover.setDelegate(this);

        ViewGroup mainView = (ViewGroup) this.getParent();
        // Boxes whose bottom is above y = 400 pass 1 as the third showPopover argument, lower ones
        // pass 2; a touch at (50, 300) has a box bottom of 320, so 1 is used.
        if (this.touchRect.bottom < 400) {
            if (this.getCurrentPage() > 1) {
                this.getCurrentPage();
                pageDelegate.getPageWidth();
                touchRect = new Rect(this.touchRect.left,
                        this.touchRect.top, this.touchRect.right, this.touchRect.bottom);
            }
            popover.showPopover(mainView, touchRect, 1, true);
        } else {
            if (this.getCurrentPage() > 1) {
                this.getCurrentPage();
                pageDelegate.getPageWidth();
                touchRect = new Rect(this.touchRect.left,
                        this.touchRect.top, this.touchRect.right, this.touchRect.bottom);
            }
            popover.showPopover(mainView, touchRect, 2, true);
        }


    }

    /**
     * Builds one HTML paragraph per entry, the term in bold at font size 6 and the definition in
     * italics at size 5, and shows them through showPopoverContent. The caller's list is emptied
     * along the way. An empty list yields an empty string, which makes showPopoverContent open the
     * search-bar popover instead.
     */
    public void showEntryPopover(String selected, ArrayList<DictionaryEntry> entries, Rect location) {
        String result = "";
        while (!entries.isEmpty()) {
            DictionaryEntry entry = entries.get(0);
            result = result + "<p><b><font size='6'>" + entry.getTerm() + ": </font></b><i><font size='5'>"
                    + entry.getDefinition() + "</font></i></p>";

            entries.remove(0);

        }
        System.out.println("result: " + result);
        showPopoverContent(result, location);
    }

    /**
     * Moves one page within the chapter, or crosses to the adjacent chapter. from > to means the
     * finger moved toward the left, and the direction is interpreted according to bookLeftToRight.
     * Pages are 1-based. Going back from page 1 of spine 0, or forward from the last page of the
     * last spine, does nothing. Always returns true.
     */
    public boolean handleFling(float from, float to, float velocityX, float velocityY) {
        System.out.println("onFling from: " + from + ", to: " + to + ", velocityX: " + velocityX + ", velocityY: " + velocityY);
        scrollAdjusted = true;
        flinging = true;
        Log.v("shushu", "" + Math.abs(to - from));
        // Captured before any branch changes the page.
        pageBeforeFling = this.getCurrentPage();
        // from > to is a leftward finger move: a right-to-left book treats it as going back, a
        // left-to-right book as going forward.
        if (from > to) {
            if (!this.isBookLeftToRight()) {
                goingForward = false;
                goingBackward = true;
                // The delegate's page-turn timer is cancelled or reset on every backward leftward
                // swipe, before the start-of-book test.
                pageDelegate.cancelPageTurnOrResetTimer();
                System.out.println("getCurrentPage(): " + this.getCurrentPage());

                if (this.getCurrentSpineIndex() == 0 && this.getCurrentPage() == 1) {
                    return true;
                }

                if (this.getCurrentPage() > defaultPageIndex) {
                    pageDelegate.makeWebViewVisible();
                    // A page number beyond pageCount is clamped first, so currentPage 7 with
                    // pageCount 5 becomes 5 and then 4; each setCurrentPage call notifies the
                    // delegate.
                    if (this.getCurrentPage() > pageCount) {
                        this.setCurrentPage(pageCount);
                    }

                    this.setCurrentPage(this.getCurrentPage() - 1);
                    System.out.println("main target hit");
                    this.scrollTo(0, 0);
                    pageDelegate.goToPage(getCurrentPage());

                    return true;
                } else if (this.getCurrentPage() < defaultPageIndex + 1) {
                    // On page 1 the swipe leaves the chapter: the previous-chapter flag is set,
                    // the page count is marked pending, and the spine index steps back; execution
                    // then continues to loadSpineItem at the end. currentPage is left as it was.
                    setPreviousCh(true);
                    setDonePageCalc(false);
                    setCurrentSpineIndex(getCurrentSpineIndex() - 1);
                } else
                    return true;
            } else {
                // The forward swipe is counted with countPageTurn before the end-of-book test, so
                // it is counted even when the swipe then does nothing.
                pageDelegate.countPageTurn();
                goingForward = true;
                goingBackward = false;
                if (getCurrentSpineIndex() == pageDelegate.getSpine().getSpineCount() - 1
                        && getCurrentPage() >= pageCount) {
                    return true;
                }
                pageDelegate.makeWebViewVisible();
                // Still inside the chapter: advance one page and let the delegate move to it.
                if (getCurrentPage() < pageCount) {
                    setCurrentPage(getCurrentPage() + 1);
                    System.out.println("main target hit");
                    pageDelegate.goToPage(getCurrentPage());
                    return true;
                }
                //if this is the last page in the chapter...
                else if (getCurrentPage() >= pageCount) {
                    // Crossing forward: the page resets to minimumIndex + 1, that is 1, before the
                    // spine index advances; loading happens at the end of the method.
                    setDonePageCalc(false);
                    setCurrentPage(minimumIndex + 1);
                    setCurrentSpineIndex(getCurrentSpineIndex() + 1);
                }
            }
        } else {
            System.out.println("where i'm currently working");
            // from <= to, a zero-length swipe included, is a rightward move: back in a
            // left-to-right book, forward in a right-to-left one.
            if (this.isBookLeftToRight()) {
                pageDelegate.cancelPageTurnOrResetTimer();
                goingForward = false;
                goingBackward = true;

                if (this.getCurrentSpineIndex() == 0 && this.getCurrentPage() == 1) {
                    return true;
                }

                if (this.getCurrentPage() > defaultPageIndex) {
                    pageDelegate.makeWebViewVisible();
                    this.setCurrentPage(this.getCurrentPage() - 1);
                    System.out.println("main target hit");
                    pageDelegate.goToPage(getCurrentPage());

                    return true;
                } else if (this.getCurrentPage() == defaultPageIndex) {
                    setDonePageCalc(false);
                    setPreviousCh(true);
                    setCurrentSpineIndex(getCurrentSpineIndex() - 1);
                } else {
                    return true;
                }
            } else {
                goingForward = true;
                goingBackward = false;

                pageDelegate.countPageTurn();
                System.out.println("where i'm currently working inside");
                // End of book: on the last spine index and already at or past the last page.
                if (getCurrentSpineIndex() == pageDelegate.getSpine().getSpineCount() - 1
                        && getCurrentPage() >= pageCount)
                    return true;
                if (getCurrentPage() < pageCount) {
                    pageDelegate.makeWebViewVisible();
                    System.out.println("inside second if");
                    setCurrentPage(getCurrentPage() + 1);
                    System.out.println("main target hit");
                    pageDelegate.goToPage(getCurrentPage());

                    return true;
                }
                //if this is the last page in the chapter...
                else if (getCurrentPage() >= pageCount) {
                    System.out.println("inside second else");

                    // In this branch the spine index advances before the page is reset, so it is
                    // already the new index when setCurrentPage notifies the delegate; the
                    // leftward forward branch uses the opposite order.
                    setDonePageCalc(false);
                    setCurrentSpineIndex(getCurrentSpineIndex() + 1);
                    setCurrentPage(this.minimumIndex + 1);

                }
            }
        }
        System.out.println("main target hit");
        // Reached only when a swipe crosses a chapter edge. loadingNewChapter then stays true
        // until setLoadingNewChap(false), keeping onScrollChanged from correcting the scroll in
        // the meantime.
        pageDelegate.loadSpineItem(getCurrentSpineIndex());
        loadingNewChapter = true;
        return true;
    }

    /**
     * Adds 2 to the character code unless it lies in the excluded presentation-form ranges: hamza,
     * alef with madda or hamza and waw with hamza (FE80 to FE88), teh marbuta (FE93, FE94), dal,
     * thal, reh and zain (FEA9 to FEB0), and the lam-alef ligatures (FEF5 to FEFC), which come
     * back unchanged. For a four-form letter the shift moves isolated to initial and final to
     * medial, for example U+FE8F beh isolated to U+FE91 beh initial. Any other character is
     * shifted as well, so base letter U+0628 becomes U+062A.
     */
    public char shiftArabicLetter(char myLetter) {
        System.out.println("myLetter: " + myLetter);
        System.out.println("myLetter: " + (int) myLetter);

        if (!(((myLetter >= 0xFE80) && (myLetter <= 0xFE88))
                || (myLetter == 0xFE93) || (myLetter == 0xFE94)
                || ((myLetter >= 0xFEA9) && (myLetter <= 0xFEB0))
                || ((myLetter >= 0xFEF5) && (myLetter <= 0xFEFC)))) {
            char newLetter = (char) (myLetter + 2);
            System.out.println("new letter: " + newLetter);
            return newLetter;
        } else
            return myLetter;
    }

    /**
     * Counts space characters by deleting the first space until none remain; tabs and other
     * whitespace are not counted. "a b  c" gives 3 and an empty string gives 0.
     */
    public int countSpaces(String string) {
        String temp = string;
        int nbSpaces = 0;
        String newString = "";
        while (temp.contains(" ")) {
            newString = string.replaceFirst(" ", "");
            string = newString;
            temp = string;
            nbSpaces++;
        }

        return nbSpaces;
    }

    /**
     * Text longer than 600 characters shows an alert and is not copied. When the stored real page
     * is -1, the page lookup is skipped and the page suffix is omitted.
     */
    public void copySelectionToClipboard() {
        // selectedText must be non-null here; the selection callbacks fill it.
        if (selectedText.length() > 600) {
            AlertDialog.Builder builder = new AlertDialog.Builder(uiContext);
            builder.setTitle("خطأ");
            builder.setIcon(R.drawable.icon);
            builder.setMessage("الرجاء حدّ الإقتباس لأربعة أسطر");

            builder.setPositiveButton("ok", new DialogCancelListener(this));
            builder.show();
            return;
        }
        int curRealpage, curSpineIndex;
        // The quotation uses the title, author, real page and spine index of the delegate's
        // current reading position.
        ReadingPosition toolbar = pageDelegate.getReadingPosition();
        curRealpage = toolbar.getRealPage();
        System.out.println("curRealpage: " + curRealpage);
        String modifiedText = "";
        if (curRealpage == -1) {
            selectedText = LocalizedStrings.localize(selectedText);
            modifiedText = selectedText + " - " +
                    toolbar.getTitle() + "، " + toolbar.getAuthor();
        } else {
            curSpineIndex = toolbar.getSpineIndex();
            // Page lookup uses the raw selection, before LocalizedStrings.localize changes it.
            curRealpage = findRealPage(selectedText, curSpineIndex);
            selectedText = LocalizedStrings.localize(selectedText);
            // The page suffix carries whatever findRealPage returned, which is -1 when the
            // selection was not found in the chapter file.
            modifiedText = selectedText + " - " + toolbar.getTitle() + "، " + toolbar.getAuthor()
                    + " ص:" + curRealpage;
        }
        System.out.println("the selection: " + selectedText);
        System.out.println("quotation: " + modifiedText);
        // The older android.text.ClipboardManager stores the quotation as plain text.
        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(modifiedText);

    }

    @Override
    public void onPopoverShown(PopoverView view) {
        System.out.println("popoverViewDidShow");
    }

    /**
     * An empty content string opens the newfile layout with a search bar; any other content is
     * wrapped in an HTML document with dir='rtl' and shown in the popover_showed_view layout. Both
     * use a 400 by 200 content size and the same placement rule as showHighlightPopover, anchored
     * at location, which must not be null.
     */
    public void showPopoverContent(String content, Rect location) {
        System.out.println("openPopOverWithContent");
        if (content.equals("")) {
            popover = new PopoverView(uiContext, R.layout.newfile);
            popover.setContentSizeForViewInPopover(new Point(400, 200));
            popover.setupSearchBar();
        } else {
            String wrappedContent = "<html dir='rtl'>" + "<body>" + content + "</body></html>";
            popover = new PopoverView(uiContext, R.layout.popover_showed_view);
            popover.setContentSizeForViewInPopover(new Point(400, 200));
            popover.setwebViewContent(wrappedContent);

        }
        System.out.println("setContentSizeForViewInPopover");
        popover.setDelegate(this);

        ViewGroup mainView = (ViewGroup) this.getParent();
        if (location.bottom < 400) {
            if (this.getCurrentPage() > 1) {
                this.getCurrentPage();
                pageDelegate.getPageWidth();
                location = new Rect(location.left,
                        location.top, location.right, location.bottom);
            }
            popover.showPopover(mainView, location, 1, true);
        } else {
            if (this.getCurrentPage() > 1) {
                this.getCurrentPage();
                pageDelegate.getPageWidth();
                location = new Rect(location.left,
                        location.top, location.right, location.bottom);
            }
            popover.showPopover(mainView, location, 2, true);
        }

    }

    /**
     * Maps each character, whether a base Arabic letter or one of its Unicode presentation forms,
     * to the base letter. All alef forms become plain alef, each lam-alef ligature becomes the two
     * letters lam and alef, and anything unmatched is kept as is. The branches are tested in order
     * and the first match wins. U+FEFB, a single ligature, becomes a two-character string, so the
     * result can be longer than the input.
     */
    public String toBaseLetters(String str) {
        int len = str.length();
        String currentLetter = "";
        String result;
        System.out.println("str: " + str);
        result = "";
        for (int i = 1; i <= len; i++) {
            // Works on single UTF-16 units, so a surrogate pair is split into two halves that both
            // fall through unchanged.
            currentLetter = str.substring(i - 1, i);
            System.out.print("currentLetter: " + currentLetter + " " + currentLetter.compareTo("ا"));
            if (currentLetter.compareTo("ا") > 5 && currentLetter.compareTo("ا") < 7)
                System.out.print("we have hamza: " + currentLetter.compareTo("ا"));

            // Plain alef and its FE8D, FE8E, FE81 to FE84, FE87 and FE88 forms all miss this test
            // and take the else branch at the end, which appends plain alef.
            if (currentLetter.compareTo("ا") != 0
                    && currentLetter.compareTo("\uFE8D") != 0
                    && currentLetter.compareTo("\uFE8E") != 0
                    && currentLetter.compareTo("\uFE83") != 0
                    && currentLetter.compareTo("\uFE84") != 0
                    && currentLetter.compareTo("\uFE87") != 0
                    && currentLetter.compareTo("\uFE88") != 0
                    && currentLetter.compareTo("\uFE81") != 0) {
                if (currentLetter.compareTo("ب") == 0
                        || currentLetter.compareTo("\uFE90") == 0
                        || currentLetter.compareTo("\uFE8F") == 0
                        || currentLetter.compareTo("\uFE91") == 0
                        || currentLetter.compareTo("\uFE92") == 0)
                    result = result + "ب";
                else if (currentLetter.compareTo("ت") == 0
                        || currentLetter.compareTo("\uFE95") == 0
                        || currentLetter.compareTo("\uFE96") == 0
                        || currentLetter.compareTo("\uFE97") == 0
                        || currentLetter.compareTo("\uFE98") == 0)
                    result = result + "ت";
                else if (currentLetter.compareTo("ة") == 0
                        || currentLetter.compareTo("\uFE94") == 0
                        || currentLetter.compareTo("\uFE93") == 0)
                    result = result + "ة";
                else if (currentLetter.compareTo("ث") == 0
                        || currentLetter.compareTo("\uFE99") == 0
                        || currentLetter.compareTo("\uFE9A") == 0
                        || currentLetter.compareTo("\uFE9B") == 0
                        || currentLetter.compareTo("\uFE9C") == 0)
                    result = result + "ث";
                else if (currentLetter.compareTo("ج") == 0
                        || currentLetter.compareTo("\uFE9D") == 0
                        || currentLetter.compareTo("\uFE9E") == 0
                        || currentLetter.compareTo("\uFE9F") == 0
                        || currentLetter.compareTo("\uFEA0") == 0)
                    result = result + "ج";
                else if (currentLetter.compareTo("ح") == 0
                        || currentLetter.compareTo("\uFEA1") == 0
                        || currentLetter.compareTo("\uFEA2") == 0
                        || currentLetter.compareTo("\uFEA3") == 0
                        || currentLetter.compareTo("\uFEA4") == 0)
                    result = result + "ح";
                else if (currentLetter.compareTo("ت") == 0
                        || currentLetter.compareTo("\uFEA5") == 0
                        || currentLetter.compareTo("\uFEA6") == 0
                        || currentLetter.compareTo("\uFEA7") == 0
                        || currentLetter.compareTo("\uFEA8") == 0)
                    result = result + "خ";
                else if (currentLetter.compareTo("د") == 0
                        || currentLetter.compareTo("\uFEA9") == 0
                        || currentLetter.compareTo("\uFEAA") == 0)
                    result = result + "د";
                else if (currentLetter.compareTo("ذ") == 0
                        || currentLetter.compareTo("\uFEAB") == 0
                        || currentLetter.compareTo("\uFEAC") == 0)
                    result = result + "ذ";
                else if (currentLetter.compareTo("ر") == 0
                        || currentLetter.compareTo("\uFEAD") == 0
                        || currentLetter.compareTo("\uFEAE") == 0) {
                    System.out.println("contains r");
                    result = result + "ر";
                } else if (currentLetter.compareTo("ز") == 0
                        || currentLetter.compareTo("\uFEAF") == 0
                        || currentLetter.compareTo("\uFEB0") == 0)
                    result = result + "ز";
                else if (currentLetter.compareTo("س") == 0
                        || currentLetter.compareTo("\uFEB1") == 0
                        || currentLetter.compareTo("\uFEB2") == 0
                        || currentLetter.compareTo("\uFEB3") == 0
                        || currentLetter.compareTo("\uFEB4") == 0)
                    result = result + "س";
                else if (currentLetter.compareTo("ش") == 0
                        || currentLetter.compareTo("\uFEB5") == 0
                        || currentLetter.compareTo("\uFEB6") == 0
                        || currentLetter.compareTo("\uFEB7") == 0
                        || currentLetter.compareTo("\uFEB8") == 0)
                    result = result + "ش";
                else if (currentLetter.compareTo("ص") == 0
                        || currentLetter.compareTo("\uFEB9") == 0
                        || currentLetter.compareTo("\uFEBA") == 0
                        || currentLetter.compareTo("\uFEBB") == 0
                        || currentLetter.compareTo("\uFEBC") == 0)
                    result = result + "ص";
                else if (currentLetter.compareTo("ض") == 0
                        || currentLetter.compareTo("\uFEBD") == 0
                        || currentLetter.compareTo("\uFEBE") == 0
                        || currentLetter.compareTo("\uFEBF") == 0
                        || currentLetter.compareTo("\uFEC0") == 0)
                    result = result + "ض";
                else if (currentLetter.compareTo("ط") == 0
                        || currentLetter.compareTo("\uFEC1") == 0
                        || currentLetter.compareTo("\uFEC2") == 0
                        || currentLetter.compareTo("\uFEC3") == 0
                        || currentLetter.compareTo("\uFEC4") == 0)
                    result = result + "ط";
                else if (currentLetter.compareTo("ظ") == 0
                    || currentLetter.compareTo("\uFEC5") == 0
                    || currentLetter.compareTo("\uFEC6") == 0
                    || currentLetter.compareTo("\uFEC7") == 0
                    || currentLetter.compareTo("\uFEC8") == 0)
                    result = result + "ظ";
                else if (currentLetter.compareTo("ع") == 0
                        || currentLetter.compareTo("\uFEC9") == 0
                        || currentLetter.compareTo("\uFECA") == 0
                        || currentLetter.compareTo("\uFECB") == 0
                        || currentLetter.compareTo("\uFECC") == 0)
                result = result + "ع";
                else if (currentLetter.compareTo("غ") == 0
                        || currentLetter.compareTo("\uFECD") == 0
                        || currentLetter.compareTo("\uFECE") == 0
                        || currentLetter.compareTo("\uFECF") == 0
                        || currentLetter.compareTo("\uFED0") == 0)
                result = result + "غ";
                else if (currentLetter.compareTo("ف") == 0
                        || currentLetter.compareTo("\uFED1") == 0
                        || currentLetter.compareTo("\uFED2") == 0
                        || currentLetter.compareTo("\uFED3") == 0
                        || currentLetter.compareTo("\uFED4") == 0)
                    result = result + "ف";
                else if (currentLetter.compareTo("ق") == 0
                        || currentLetter.compareTo("\uFED5") == 0 || currentLetter.compareTo("\uFED6") == 0
                        || currentLetter.compareTo("\uFED7") == 0
                        || currentLetter.compareTo("\uFED8") == 0)
                    result = result + "ق";
                else if (currentLetter.compareTo("ك") == 0
                        || currentLetter.compareTo("\uFED9") == 0 || currentLetter.compareTo("\uFEDA") == 0
                        || currentLetter.compareTo("\uFEDB") == 0
                        || currentLetter.compareTo("\uFEDC") == 0)
                    result = result + "ك";
                else if (currentLetter.compareTo("ل") == 0
                        || currentLetter.compareTo("\uFEDD") == 0 || currentLetter.compareTo("\uFEDE") == 0
                        || currentLetter.compareTo("\uFEDF") == 0
                        || currentLetter.compareTo("\uFEE0") == 0)
                    result = result + "ل";
                else if (currentLetter.compareTo("م") == 0
                        || currentLetter.compareTo("\uFEE1") == 0 || currentLetter.compareTo("\uFEE2") == 0
                        || currentLetter.compareTo("\uFEE3") == 0
                        || currentLetter.compareTo("\uFEE4") == 0)
                    result = result + "م";
                else if (currentLetter.compareTo("ن") == 0
                        || currentLetter.compareTo("\uFEE5") == 0
                        || currentLetter.compareTo("\uFEE6") == 0
                        || currentLetter.compareTo("\uFEE7") == 0
                        || currentLetter.compareTo("\uFEE8") == 0)
                    result = result + "ن";
                else if (currentLetter.compareTo("ه") == 0
                        || currentLetter.compareTo("\uFEE9") == 0 || currentLetter.compareTo("\uFEEA") == 0
                        || currentLetter.compareTo("\uFEEB") == 0
                        || currentLetter.compareTo("\uFEEC") == 0)
                    result = result + "ه";
                else if (currentLetter.compareTo("و") == 0
                        || currentLetter.compareTo("\uFEED") == 0 || currentLetter.compareTo("\uFEEE") == 0
                        || currentLetter.compareTo("\uFEEF") == 0)
                    result = result + "و";
                else if (currentLetter.compareTo("ي") == 0
                        || currentLetter.compareTo("\uFEF1") == 0 || currentLetter.compareTo("\uFEF2") == 0
                        || currentLetter.compareTo("\uFEF3") == 0
                        || currentLetter.compareTo("\uFEF4") == 0)
                    result = result + "ي";
                else if (currentLetter.compareTo("ى") == 0
                        || currentLetter.compareTo("\uFEEF") == 0 || currentLetter.compareTo("\uFEF0") == 0)
                    result = result + "ى";
                else if (currentLetter.compareTo("ئ") == 0
                        || currentLetter.compareTo("\uFE8B") == 0 || currentLetter.compareTo("\uFE8C") == 0
                        || currentLetter.compareTo("\uFE89") == 0
                        || currentLetter.compareTo("\uFE8A") == 0)
                    result = result + "ئ";
                else if (currentLetter.compareTo("ء") == 0
                        || currentLetter.compareTo("ا") == -6)
                    result = result + "ء";
                else if (currentLetter.compareTo("ؤ") == 0
                        || currentLetter.compareTo("\uFE85") == 0 || currentLetter.compareTo("\uFE86") == 0)
                    result = result + "ؤ";
                else if (currentLetter.compareTo("لا") == 0
                        || currentLetter.compareTo("\uFEFC") == 0 || currentLetter.compareTo("\uFEF8") == 0
                        || currentLetter.compareTo("\uFEF9") == 0
                        || currentLetter.compareTo("\uFEFA") == 0
                        || currentLetter.compareTo("\uFEFB") == 0
                        || currentLetter.compareTo("\uFEF7") == 0
                        || currentLetter.compareTo("\uFEF5") == 0
                        || currentLetter.compareTo("\uFEF6") == 0)
                    result = result + "لا";
                else
                    result = result + currentLetter;

            } else {
                result = result + "ا";
            }
        }

        System.out.println("/////////////////result: " + result);
        return result;
    }

    /**
     * Starts an asynchronous read of the page selection into selectedText and posts a main-thread
     * task that marks the selection active. The log line runs before the callback arrives, so it
     * prints the earlier value.
     */
    public void refreshSelection() {

        evaluateJavascript("(function(){return window.getSelection().toString()})()",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        selectedText = value;
                    }
                });
        System.out.println("selectionChanged: " + selectedText);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                selectionActive = true;
            }
        });
    }

    /**
     * Returns the flag set by onPopoverWillDismiss, which is false if that callback has never run.
     */
    @Override
    public boolean onPopoverDismissed(PopoverView view) {
        System.out.println("popoverViewDidDismiss");
        return popoverDismissed;
    }

    /**
     * Replaces WebView's computeScroll without calling super, so only the log line runs whenever
     * the framework asks for a scroll step.
     */
    @Override
    public void computeScroll() {
        System.out.println("computeScroll called");
    }

    /**
     * Returns an empty list when the text has one character or fewer. The length is checked both
     * before and after diacritics are stripped. Text starting
     * with alef-lam and longer than 4 characters is searched as given; anything else goes through
     * searchWithArticle. The helper is closed on every path.
     */
    public ArrayList<DictionaryEntry> lookupWords(String selectedText) {
        System.out.println("text: " + selectedText);

        // evaluateJavascript returns JSON-encoded strings, so a selection stored without stripping
        // arrives wrapped in double quotes; these are removed first.
        if (selectedText.contains("\""))
            selectedText = selectedText.replaceAll("\"", "");

        DictionaryHelper helper = new DictionaryHelper(uiContext);
        ArrayList<DictionaryEntry> apps = new ArrayList<DictionaryEntry>();
        if (selectedText.length() > 1) {
            // Besides the diacritics and alef forms handled in findRealPage, the tatweel
            // stretching character is removed here too.
            selectedText = selectedText.replaceAll("َ", "").
                    replaceAll("ـ", "").
                    replaceAll("ً", "").
                    replaceAll("ِ", "").
                    replaceAll("ٍ", "").
                    replaceAll("ُ", "").
                    replaceAll("ٌ", "").
                    replaceAll("ْ", "").
                    replaceAll("ّ", "").
                    replaceAll("أ", "ا").
                    replaceAll("إ", "ا").
                    replaceAll("أ", "ا").
                    replaceAll("آ", "ا");

            if (selectedText.length() < 2) {
                helper.closeHelper();
                return apps;
            }

            String firstLetter = selectedText.substring(0, 1);
            String secondLetter = selectedText.substring(1, 2);
            System.out.println("firstLetter1: " + firstLetter + ", secondLetter1: " + secondLetter);

            // Alef and lam are accepted as base letters or as the presentation forms FE8D and
            // FEDF. A six-letter word starting with alef-lam goes to searchTerm, while a
            // four-letter one starting the same way goes to searchWithArticle.
            if ((((firstLetter.compareTo("ا") == 0) || (firstLetter.compareTo("\uFE8D") == 0))
                    && ((secondLetter.compareTo("ل") == 0) || (secondLetter.compareTo("\uFEDF") == 0))
                    && selectedText.length() > 4)) {
                apps = helper.searchTerm(selectedText);
                System.out.println("starts with al");
            } else {
                apps = helper.searchWithArticle(selectedText);
                System.out.println("starts with NO al");
            }
        }

        helper.closeHelper();
        return apps;
    }

    @Override
    public void onPopoverWillShow(PopoverView view) {
        System.out.println("popoverViewWillShow");
    }

    public boolean isBookLeftToRight() {
        return bookLeftToRight;
    }

    // escapes a value for use inside a single-quoted JavaScript string
    public static String escapeJsString(String value) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Asks the page to highlight four forms of the term: its base-letter form, the original with
     * its first character replaced by the next code point, the original with its last character
     * shifted by shiftArabicLetter, and the original with both changes. The term must be
     * non-empty, since charAt(0) is read. String.replace(char, char) changes every occurrence, not
     * just the first or last: for "abca", value1 is "bbcb", value2 is "cbcc", and value3 is also
     * "cbcc" because no 'a' remains.
     */
    public void highlightSearchText(String searchTerm) {
        System.out.println("will load javascript for search highlight");
        char firstLetter = searchTerm.charAt(0);
        char alternativeLetter = nextLetter(firstLetter);
        System.out.println("alternativeLetter: " + alternativeLetter);
        String value1 = searchTerm.replace(firstLetter, alternativeLetter);
        System.out.println("value1: " + value1);

        char lastLetter = searchTerm.charAt(searchTerm.length() - 1);
        char alternativeLetter1 = shiftArabicLetter(lastLetter);
        System.out.println("alternativeLetter1: " + alternativeLetter1);
        String value2 = searchTerm.replace(lastLetter, alternativeLetter1);
        System.out.println("value2: " + value2);

        String newSearchValue2 = searchTerm.replace(lastLetter, alternativeLetter1);
        System.out.println("newSearchValue2: " + newSearchValue2);
        String value3 = newSearchValue2.replace(firstLetter, alternativeLetter);
        System.out.println("value3: " + value3);

        // The variants above are built from the term as given; only the first argument handed to
        // the page is reduced to base letters.
        searchTerm = toBaseLetters(searchTerm);
        // Each argument is escaped for a single-quoted JavaScript string before going into the
        // javascript: URL.
        loadUrl("javascript:window.MyApp_HighlightAllOccurencesOfStrings('" + escapeJsString(searchTerm) + "', '" + escapeJsString(value1) + "', '" + escapeJsString(value2) + "', '" + escapeJsString(value3) + "');");
        System.out.println("javascript:window.MyApp_HighlightAllOccurencesOfStrings('" + escapeJsString(searchTerm) + "', '" + escapeJsString(value1) + "', '" + escapeJsString(value2) + "', '" + escapeJsString(value3) + "');");
        loadUrl("javascript:window.HTMLOUT.showHTML(######123456789);");
    }

    public boolean isPreviousChapter() {
        return previousChapter;
    }


    /**
     * Pauses the delegate, starts an asynchronous read of the selection into selectedText, and
     * posts SelectionRunner to the main thread. Unlike onDown and onLongPress, this callback
     * stores the value with its JSON quotes.
     */
    public void onSelectionAction() {
        pageDelegate.pause();
        evaluateJavascript("(function(){return window.getSelection().toString()})()",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        selectedText = value;
                    }
                });
        new Handler(Looper.getMainLooper()).post(new SelectionRunner(this));
    }

    /**
     * Same pattern as onSelectionAction without pausing the delegate: SelectionValueCallback
     * receives the text and SelectionSearchTask is posted to the main thread.
     */
    public void lookupSelection() {
        evaluateJavascript("(function(){return window.getSelection().toString()})()",
                new SelectionValueCallback(this));
        new Handler(Looper.getMainLooper()).post(new SelectionSearchTask(this));
    }

    /**
     * Sets the initial zoom to 100 percent.
     */
    public void resetInitialScale() {
        setInitialScale(100);
        System.out.println("setInitialScale(100);");
    }

    public boolean getApplicationLanguage() {
        return applicationLanguage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * The four getCurrentPoint methods read touchRect and throw NullPointerException before the
     * first touch event.
     */
    public float getCurrentPointBottom() {
        System.out.println("getCurrentPointY");
        return touchRect.bottom;
    }

    public float getCurrentPointLeft() {
        System.out.println("getCurrentPointX");
        return touchRect.left;
    }

    public float getCurrentPointRight() {
        System.out.println("getCurrentPointX");
        return touchRect.right;
    }

    public float getCurrentPointTop() {
        System.out.println("getCurrentPointY");
        return touchRect.top;
    }

    public int getCurrentSpineIndex() {
        System.out.println("getCurrentSpineIndex");
        return currentSpineIndex;
    }

    public ReaderControl getDelegate() {
        return pageDelegate;
    }

    /**
     * False from a chapter crossing in handleFling until one of the bridge's page-count callbacks
     * arrives.
     */
    public boolean getDonePageCalc() {
        return donePageCalc;
    }

    public boolean getIsHyperLink() {
        return isHyperLink;
    }


    public int getPageCount() {
        return pageCount;
    }

    /**
     * Each touch-down refreshes selectedText from the page with the JSON quotes removed and clears
     * flinging; the method returns false.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        evaluateJavascript("(function(){return window.getSelection().toString()})()", new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String value) {
                selectedText = value.replace("\"", "");
            }
        });


        flinging = false;

        System.out.println("gesture listener onDown");
        System.out.println("gesture listener e " + e.toString());
        System.out.println("gesture listener e action " + e.getAction());
        System.out.println("gesture listener e describe " + e.describeContents());
        return false;
    }

    /**
     * Only horizontal positions matter: handleFling receives the x of e1 and e2 and zero
     * velocities, so swipe speed and vertical motion play no part. e2 is kept in flingEndEvent.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        System.out.println("gesture listener onFling");
        System.out.println("gesture listener e1 " + e1.toString() + " e2 " + e2.toString() + " velocity " + velocityX);
        System.out.println("gesture listener e1 action " + e1.getAction());
        flingStartX = e1.getX();
        flingEndEvent = e2;
        this.handleFling(flingStartX, flingEndEvent.getX(), 0, 0);
        return false;
    }


    @Override
    @TargetApi(19)
    public void onLongPress(MotionEvent e) {
        flinging = false;

        longPressed = true;
        System.out.println("onLongClick");
        evaluateJavascript("(function(){return window.getSelection().toString()})()",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        selectedText = value;
                        System.out.println("onSelection: " + value);
                        if ((selectedText != null) && (selectedText.length() > 1)) {
                            selectedText = selectedText.replace("\"", "");
                            System.out.println("selectedText1: " + selectedText);
                        }
                    }
                });
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float horizontalDelta,
                            float verticalDelta) {
        return false;
    }

    /**
     * Corrects the scroll position only for the first scroll after a fling, because flinging is
     * cleared here. Nothing is corrected while a chapter is loading. The value from
     * pageDelegate.getPageWidth() is the per-page width. For example, with a width of 1080
     * on page 3, newL = 1080 * 2 = 2160.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        System.out.println("onScrollChanged l: " + l + ", t: " + t + ", oldl: " + oldl + ", oldt: " + oldt);
        System.out.println("delegate.getDisplayWidth()+ " + pageDelegate.getPageWidth());
        // These early returns skip super.onScrollChanged; only the last branch below passes the
        // change on to WebView.
        if (!flinging) {
            System.out.println("not isOnFling");
            return;
        }
        if (loadingNewChapter) {
            return;
        }
        // Cleared before scrolling, so the scrollTo calls below, which report another scroll
        // change, return early instead of correcting again.
        flinging = false;
        if (goingForward && getCurrentPage() == getPageCount()) {
            int newL = pageDelegate.getPageWidth() * (getCurrentPage() - 1);
            System.out.println("this.getCurrentPage() == this.getPageCount() l: " + l);
            scrollTo(newL, oldt);
        } else if (goingBackward && getCurrentPage() == getPageCount()) {
            int newL = pageDelegate.getPageWidth() * (getCurrentPage() - 1);
            System.out.println("goingBackward && this.getPageCount() == this.getPageCount() newL " + newL);
            scrollTo(newL, oldt);
        } else if (goingBackward && getCurrentPage() == 0) {
            int newL = pageDelegate.getPageWidth() * getPageCount();
            System.out.println("goingBackward, newL " + newL);
            scrollTo(newL, oldt);
        } else {
            System.out.println("rest of conditions l: " + l);
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * On API 13 and later, converts the press point to page coordinates, keeps it in touchX and
     * touchY, and calls android.selection.startTouch in the page.
     */
    @Override
    public void onShowPress(MotionEvent e) {
        System.out.println("gesture listener onShowPress");
        flinging = false;
        int currentapiVersion = Build.VERSION.SDK_INT;
        System.out.println("currentapiVersion: " + currentapiVersion);
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            System.out.println("greater then froyo");
            // The density cancels out: (x / d) / (scale / d) = x / scale when both contexts report
            // the same display, so x = 540 at scale 1.5 gives 360.
            float xPoint = this.toDpValue(e.getX(), this.baseContext) / this.toDpValue(this.getScale(), this.getContext());
            float yPoint = this.toDpValue(e.getY(), this.baseContext) / this.toDpValue(this.getScale(), this.getContext());
            System.out.println("onTouch ACTION_DOWN xPoint: " + xPoint);
            System.out.println("currentPage: " + currentPage);
            System.out.println("delegate.getDisplayWidth() : " + pageDelegate.getPageWidth());
            System.out.println("mSelection: " + selectionMode);
            System.out.println("print out");
            // %f writes six decimal places, so 360 becomes 360.000000.
            String js = String.format("javascript:android.selection.startTouch(%f, %f);", xPoint, yPoint);
            touchX = xPoint;
            touchY = yPoint;
            this.requestLayout();
            // String.format follows the default locale, whose %f output may use Arabic-Indic
            // digits and separators; they are folded to ASCII before the URL is loaded.
            js = this.convertArabicDigits(js);
            System.out.println("startTouchUrl: " + js);
            this.loadUrl(js);
        }
    }

    /**
     * Each untapped toggle alternates between pageDelegate.hideControls and showControls. Taps
     * are ignored while toolbarLocked is set.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        longPressed = false;
        flinging = false;
        System.out.println("gesture listener onSingleTapUp");
        tapCount = 0;
        if (!toolbarLocked) {
            if (!controlsHidden) {
                pageDelegate.hideControls();
                controlsHidden = true;
            } else {
                pageDelegate.showControls();
                controlsHidden = false;
            }
        }
        return false;
    }

    /**
     * Every touch event, moves included, replaces touchRect with a 100 by 20 pixel box whose
     * top-left corner is the touch point in view coordinates, so (50, 300) gives (50, 300, 150,
     * 320); the event then goes on to WebView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        System.out.print("on touch event " + e.toString());
        int[] loc = new int[2];
        this.getLocationOnScreen(loc);
        int ev_x = (int) e.getX();
        int ev_y = (int) e.getY();

        System.out.println("not long press " + ev_x + ", " + ev_y);
        touchRect = new Rect(
                ev_x,
                ev_y,
                ev_x + 100,
                ev_y + 20
        );
        System.out.println("not long press");
        return super.onTouchEvent(e);
    }

    /**
     * Only horizontal offsets that are whole multiples of pageDelegate.getPageWidth() are applied;
     * other calls are dropped. A zero width throws ArithmeticException.
     */
    @Override
    public void scrollBy(int x, int y) {
        System.out.println("scrollBy x " + x);
        System.out.println("scrollBy y " + y);
        // View.scrollBy passes the summed offset to scrollTo, so an accepted call still goes
        // through the snapping in the scrollTo override below.
        if (x % pageDelegate.getPageWidth() == 0) {
            super.scrollBy(x, y);
        }
    }


    /**
     * Rounds x down to a whole number of page widths before scrolling and keeps y: width 1080 and
     * x 2500 give 2 * 1080 = 2160. Integer division truncates toward zero, so a negative x such as
     * -500 becomes 0. A zero page width throws ArithmeticException, and pageDelegate must already
     * be set.
     */
    @Override
    public void scrollTo(int x, int y) {
        System.out.println("called scrollTo x " + x);
        if (x % pageDelegate.getPageWidth() == 0)
        {
            scrollAdjusted = false;
            System.out.println("x % width is == 0 ");
        }
        else {
            scrollAdjusted = false;
            x = (x / pageDelegate.getPageWidth()) * pageDelegate.getPageWidth();
        }
        super.scrollTo(x, y);
    }

    public void setApplicationLanguage(boolean temp) {
        this.applicationLanguage = temp;
    }

    public void setBgColor(String color) {
        this.bgColor = color;
    }

    /**
     * True marks the book left-to-right, so in handleFling a leftward swipe goes forward and a
     * rightward swipe goes back; false reverses both.
     */
    public void setBookLanguage(boolean language) {
        bookLeftToRight = language;
    }

    /**
     * Stores the page without a range check and, when a delegate is set, reports it through
     * onCurrentPageChanged.
     */
    public void setCurrentPage(int page) {
        this.currentPage = page;
        if (this.pageDelegate != null)
            pageDelegate.onCurrentPageChanged(page);
    }

    public void setCurrentSpineIndex(int index) {
        this.currentSpineIndex = index;
    }

    public void setDelegate(ReaderControl delegate) {
        this.pageDelegate = delegate;
    }

    public void setDonePageCalc(boolean donePageCalc) {
        this.donePageCalc = donePageCalc;
    }

    public void setInitialScaleWithScale(int scale) {
        setInitialScale(scale);
        System.out.println("setInitialScale(scale);");
    }

    public void setIsHyperLink(boolean temp) {
        isHyperLink = temp;
    }

    /**
     * handleFling sets this flag to true after asking for a chapter load; only this setter and
     * initialize clear it.
     */
    public void setLoadingNewChap(boolean temp) {
        loadingNewChapter = temp;
    }


    /**
     * Stores the count as given, without the rounding up or the minimum of 1 that the bridge
     * callbacks apply.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    public void setPreviousCh(boolean previousCh) {
        previousChapter = previousCh;
    }

    /**
     * Enables JavaScript with UTF-8 as the default text encoding; on API 13 and later clipRegion
     * starts as an empty Region, and on older versions it stays null.
     */
    protected void setup(Context context) {
        System.out.println("setup");
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("utf-8");
        int currentapiVersion = Build.VERSION.SDK_INT;
        System.out.println("currentapiVersion: " + currentapiVersion);
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Region region = new Region();
            region.setEmpty();
            clipRegion = region;
        }
    }

    public class MyJavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void MyApp_HighlightAllOccurencesOfString(String searchText) {
            Log.v("HTML", "Search: " + searchText);
        }

        /**
         * Receives the content width as a decimal string; parseInt throws on anything else.
         * pageCount is the width divided by the page width, rounded up, with 1 as the floor: 3300
         * over 1080 is about 3.06, giving 4 pages, and a width of 0 gives 1. onPageCountReady runs
         * before donePageCalc becomes true, so during that call getDonePageCalc still reports the
         * old value.
         */
        @JavascriptInterface
        public void calculatePageCount(String scrollWidth) {
            newBTWebView.this.scrollWidth = Integer.parseInt(scrollWidth);
            newBTWebView.this.pageCount =
                    (int) Math.ceil(
                            (float) newBTWebView.this.scrollWidth
                                    / pageDelegate.getPageWidth()
                    );
            if (newBTWebView.this.pageCount == 0) newBTWebView.this.pageCount = 1;
            System.out.println("calculatePageCount pageCount: " + newBTWebView.this.pageCount);

            pageDelegate.onPageCountReady();
            donePageCalc = true;
        }

        /**
         * Same computation as calculatePageCount, but notifies onSearchPageCountReady instead.
         */
        @JavascriptInterface
        public void calculatePageCountSearch(String scrollWidth) {
            newBTWebView.this.scrollWidth = Integer.parseInt(scrollWidth);
            newBTWebView.this.pageCount =
                    (int) Math.ceil(
                            (float) newBTWebView.this.scrollWidth
                                    / pageDelegate.getPageWidth()
                    );
            if (newBTWebView.this.pageCount == 0) newBTWebView.this.pageCount = 1;
            System.out.println("calculatePageCount pageCount: " + newBTWebView.this.pageCount);

            pageDelegate.onSearchPageCountReady();
            donePageCalc = true;
        }

        @JavascriptInterface
        public void updatePage(String scrollWidth){
            System.out.println("updatePage");
            int pageCount =  (int) Math.ceil(
                    (float) Integer.parseInt(scrollWidth)/ pageDelegate.getPageWidth()
            );
        }

        @JavascriptInterface
        public void scrolltopage(String arg){
            System.out.println("argument "+arg);
        }


        @JavascriptInterface
        public void showHTML(String html) {
            System.out.println("html: " + html);
        }

        public void onSelected(final String selection) {
        }

        public void highlightedNumber(final int selection) {
        }

        /**
         * Expects "nodes,color", so "12,3" gives 12 nodes and color index 3; without a comma
         * substring(0, -1) throws. A color index of 8 stores nothing, though the database is still
         * opened and closed. Otherwise the row records the book id, the current selectedText, and
         * the spine index and page at the time of the call.
         */
        @JavascriptInterface
        public void saveNodeNumber(String input) {
            System.out.println("input: " + input);
            int numberOfNodes = Integer.parseInt(input.substring(0, input.indexOf(",")));
            System.out.println("numberOfNodes: " + numberOfNodes);
            int colorIndex = Integer.parseInt(input.substring(input.indexOf(",") + 1));

            System.out.println("saveNodeNumber");
            HighlightDatabase highlightDatabase = new HighlightDatabase(getContext());
            System.out.println("from popover class save clicked");
            highlightDatabase.open();
            System.out.println("highlight currentPage to be saved: " + currentPage);

            if (colorIndex != 8) {
                highlightDatabase.insertHighlight(pageDelegate.getBookId(),
                        selectedText, numberOfNodes,
                        colorIndex,
                        currentSpineIndex, currentPage
                );

            }
            highlightDatabase.close();
        }

        /**
         * Looks up highlights one below the given node number in the current spine item, so "5"
         * queries node 4, and when the query finds any row it deletes the one whose _id the cursor
         * reports; the cursor and database are closed afterward.
         */
        @JavascriptInterface
        public void deleteNodeNumber(String numberString) {
            int numberOfNodes = Integer.parseInt(numberString);
            HighlightDatabase highlightDatabase = new HighlightDatabase(getContext());
            System.out.println("from popover class save clicked");
            highlightDatabase.open();

            Cursor cursor = highlightDatabase.queryByNodeAndSpine(numberOfNodes - 1, currentSpineIndex);
            System.out.println("cursor1.getCount(): " + cursor.getCount());
            System.out.println("cursor1 numberOfNodes: " + numberOfNodes);

            if (cursor.getCount() > 0) {
                System.out.println("cursor1 content " + cursor);

                int id = (int) cursor.getLong(cursor.getColumnIndex("_id"));
                System.out.println("id for deleted entry is: " + id);
                highlightDatabase.deleteHighlight(id);
            }
            cursor.close();

            highlightDatabase.close();

        }

        @JavascriptInterface
        public void fixTablesAndImages() {
        }

        /**
         * Stores the page's selection as given, without the quote stripping that the
         * evaluateJavascript paths need.
         */
        @JavascriptInterface
        public void myselectedWord(final String selection) {
            System.out.println("myselected: " + selection);
            selectedText = selection;
        }

        public void correctAnswer(final String correctWord) {

        }

        public void onSelectedTextArea(final String arg1) {
        }

        public void iFunction(final String arg1) {
        }


        /**
         * Forwards to pageDelegate.makeWebViewVisible from the bridge thread.
         */
        @JavascriptInterface
        public void updateVisibility(){
            System.out.println("updateVisibility delegate");
            pageDelegate.makeWebViewVisible();
        }

    }

}
