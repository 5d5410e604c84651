/*
 * Builds a floating panel that is laid over a view group, points an arrow at a screen rectangle
 * and fills its content area with reader tools such as dictionary results, display settings, a
 * note editor, highlight colour buttons or a timer. The constructor inflates a layout into
 * contentLayout. A caller then runs the set-up method that matches that layout, may set the
 * content size and delegate, and calls showPopover. showPopover attaches this view, measures the
 * group's screen rect, computes one candidate rect per permitted side, places contentLayout in the
 * largest one and draws an arrow toward the anchor. While no fade runs, touches that reach the
 * transparent layer around the content dismiss it, and the delegate is told about each show and
 * dismiss step.
 */
package app.reader.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldelin.ICDLeKitab.ReaderEventListener;
import com.soldelin.ICDLeKitab.R;
import com.soldelin.ICDLeKitab.epub.BookInfo;
import com.soldelin.ICDLeKitab.epub.Manifest;

import app.dictionary.DictionaryEntry;
import app.dictionary.DictionaryHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
 * Helper class to construct an iPad-like popover dialog.
 */
public class PopoverView extends RelativeLayout implements View.OnTouchListener {
	/**
	 * Defaults copied into each instance's drawable fields in initViews, so changing them only
	 * affects popovers constructed afterwards.
	 */
	public static int defaultBackgroundRes = R.drawable.background_popover;
	public static int defaultArrowUpRes = R.drawable.icon_popover_arrow_up;
	public static int defaultArrowDownRes = R.drawable.icon_popover_arrow_down;
	public static int defaultArrowLeftRes = R.drawable.icon_popover_arrow_left;
	public static int defaultArrowRightRes = R.drawable.icon_popover_arrow_right;

	/**
	 * Reader-side listener that setupTimer calls when the timer starts switched on, so it must be
	 * set before that call. It is separate from delegate, which only hears show and dismiss
	 * events.
	 */
	ReaderEventListener popDelegate = null;
	PopoverDelegate delegate = null;
	/**
	 * Set by setupTimer from timerImage's drawable, then started or stopped according to
	 * timerOnOff.
	 */
	AnimationDrawable timerAnimation;
	private Point contentSize = new Point(0, 0);
	/**
	 * Read by all four compute*Rect methods. A positive component caps the popover's size in that
	 * dimension when it is smaller than the space on that side; 0 leaves the full space in use.
	 */
	private Point paddedContentSize = new Point(0, 0);
	/**
	 * Holds the inflated layout plus any views the set-up methods add. placeAt adds it to this
	 * view at the chosen rect, and a non-animated dismissPopover empties it.
	 */
	RelativeLayout contentLayout;
	/**
	 * Screen rect of parentView, taken in showPopover. compute*Rect and addArrowView subtract its
	 * left and top, so their results are relative to this view, which is added to fill parentView.
	 */
	private Rect parentRect;
	ViewGroup parentView;
	/**
	 * Rebuilt by each computeCandidateRects call and keyed by direction bit; only permitted sides
	 * appear.
	 */
	private Map<Integer, Rect> candidateRects;
	/**
	 * Set true when a fade starts. While it is true, onTouch ignores taps and showPopover and
	 * dismissPopover start no new fade.
	 */
	boolean animating = false;
	/**
	 * Applied to contentLayout only once, in initViews, so setPopoverBackgroundDrawable after
	 * construction does not change the visible background.
	 */
	private int backgroundDrawable;
	/**
	 * The four arrow drawables are read only in addArrowView, so their setters take effect at the
	 * next showPopover.
	 */
	private int arrowUpDrawable;
	private int arrowDownDrawable;
	private int arrowLeftDrawable;
	private int arrowRightDrawable;

	ImageButton timerButton;
	ImageView timerImage;
	public WebView webView;
	public ImageButton searchButton;
	EditText searchInput;
	boolean clearOnTouch = true;
	public SeekBar brightnessSeekBar, fontSizeSeekBar;
	private int fadeAnimationTime = 300;
	public boolean touchEnabled = true;
	private ImageView iconImage;
	private TextView labelOne;
	private TextView labelTwo;

	/**
	 * The note fields are filled by addNoteEditor and addSaveButton and kept public for code that
	 * holds this view.
	 */
	public String noteText;
	public int noteId;

	public int noteSpineIndex;
	public int notePageNumber;
	public int noteFontSize;
	public int noteBookId;
	public String extraText = "";
	/**
	 * Stays -1 until addSaveButton stores a page; addNoteEditor leaves it unchanged.
	 */
	public int printedPage = -1;
	public Button sepiaButton;
	public Button nightButton;
	public Button whiteButton;

	/**
	 * Last values passed to applyDisplaySettings. Brightness is kept as a float, although the seek
	 * bar receives it truncated to an int.
	 */
	int fontProgress = 0;
	float brightnessValue = 0;
	/**
	 * Index of parentView within its own parent, found in showPopover; -1 until then.
	 */
	int popoverIndex = -1;

	/**
	 * Stored by setupColorButtons together with spine, contentsPath and manifest.
	 */
	int spineIndex;

	BookInfo spine;

	String contentsPath;

	Manifest manifest;

	private String keyword;

	private int offsetNumber;

	private int highlightNumber;

	private int numberOfNodes;
	private TextView titleView;
	private TextView fontSizeLabel;
	private TextView brightnessLabel;

	/**
	 * Inflates viewResource without a parent and hands it to initViews. Nothing is attached to a
	 * window until showPopover.
	 */
	public PopoverView(Context context, int viewResource) {
		super(context);
		View v = inflate(context, viewResource, null);
		initViews(v);
	}

	/**
	 * Converts a view's on-screen position into a rect in screen pixels. For example, a 100x50
	 * view at screen point (20, 80) gives (20, 80, 120, 130).
	 */
	public static Rect getViewScreenRect(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);

		Rect rect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());

		return rect;
	}

	// instantiates the view
	private void initViews(View v) {
		// Transparent so the parent shows through around the content. The touch listener on this
		// full-size layer is what lets a tap outside the content dismiss the popover.
		this.setBackgroundColor(0);
		this.setOnTouchListener(this);

		// Copies the static defaults so that later changes to them do not affect this instance.
		backgroundDrawable = defaultBackgroundRes;
		arrowUpDrawable = defaultArrowUpRes;
		arrowDownDrawable = defaultArrowDownRes;
		arrowLeftDrawable = defaultArrowLeftRes;
		arrowRightDrawable = defaultArrowRightRes;

		contentLayout = new RelativeLayout(getContext());
		contentLayout.setBackgroundDrawable(getResources().getDrawable(backgroundDrawable));

		// The inflated layout fills contentLayout, so its size follows the rect that showPopover
		// chooses.
		contentLayout.addView(v, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// webView, searchButton, searchInput, iconImage and the two labels are created in code and
		// only appear once a set-up method adds them. The rest are looked up by id in the inflated
		// layout, and findViewById returns null for ids the layout lacks, so a given layout only
		// supports the set-up methods that use its ids.
		webView = new WebView(getContext());
		searchButton = new ImageButton(getContext());
		searchInput = new EditText(getContext());
		brightnessSeekBar = (SeekBar) contentLayout.findViewById(R.id.seekBar1);
		fontSizeSeekBar = (SeekBar) contentLayout.findViewById(R.id.seekBar2);
		iconImage = new ImageView(getContext());
		labelOne = new TextView(getContext());
		labelTwo = new TextView(getContext());
		sepiaButton = (Button) contentLayout.findViewById(R.id.button3);
		nightButton = (Button) contentLayout.findViewById(R.id.button2);
		whiteButton = (Button) contentLayout.findViewById(R.id.button1);
		titleView = (TextView)contentLayout.findViewById(R.id.textView1);
		fontSizeLabel = (TextView)contentLayout.findViewById(R.id.textView2);
		brightnessLabel = (TextView)contentLayout.findViewById(R.id.textView3);
		System.out.println("on create timer Activity");

		// setupTimer places timerButton RIGHT_OF this view's id, so the layout must contain
		// imageView1 before setupTimer runs.
		timerImage = (ImageView) contentLayout.findViewById(R.id.imageView1);

	}

	/**
	 * Without animation the delegate receives onPopoverWillShow then onPopoverShown, and
	 * onPopoverWillDismiss then onPopoverDismissed, each pair within a single call. dismissPopover
	 * does not read the boolean that onPopoverDismissed returns.
	 */
	public static interface PopoverDelegate {
		/**
		 * Sent to the delegate before a popover is dismissed.
		 * 
		 * @param popoverView
		 *            The {@link PopoverView} that will be dismissed.
		 */
		public void onPopoverWillDismiss(PopoverView popoverView);

		/**
		 * Sent to the delegate when the popover is about to be shown.
		 * 
		 * @param popoverView
		 *            The {@link PopoverView} that will be shown.
		 */
		public void onPopoverWillShow(PopoverView popoverView);

		/**
		 * Sent to the delegate when the popover is shown.
		 * 
		 * @param popoverView
		 *            The {@link PopoverView} that was shown.
		 */
		public void onPopoverShown(PopoverView popoverView);

		/**
		 * Sent to the delegate after a popover is dismissed.
		 * 
		 * @param popoverView
		 *            The {@link PopoverView} that was dismissed.
		 */
		public boolean onPopoverDismissed(PopoverView popoverView);
	}

	/**
	 * Space for content above the anchor. Example: parent (0,0,1000,800), anchor (400,500,500,540)
	 * and padded size 300x200 give width 1000 capped to 300 and height 500 capped to 200. x = 450
	 * - 150 = 300 and y = 500 - 200 = 300, so the result is (300,300,600,500).
	 */
	private Rect computeAboveRect(Rect arect) {
		int pcpWidth = 0;
		int pcpHeight = 0;

		pcpWidth = parentRect.width();
		if (pcpWidth < 0)
			pcpWidth = 0;
		// The available height runs from the parent's top down to the anchor's top, clamped at 0
		// when the anchor sits above the parent.
		pcpHeight = (arect.top - parentRect.top);
		if (pcpHeight < 0)
			pcpHeight = 0;

		// A positive padded size smaller than the space wins. A larger or zero size leaves the
		// popover filling the whole space.
		if (paddedContentSize.x > 0 && paddedContentSize.x < pcpWidth)
			pcpWidth = paddedContentSize.x;
		if (paddedContentSize.y > 0 && paddedContentSize.y < pcpHeight)
			pcpHeight = paddedContentSize.y;

		int x = 0;
		int y = 0;
		// Centers on the anchor horizontally, then shifts back inside the parent. With parent
		// width 1000, width 300 and anchor centerX 950, x = 800 becomes 700.
		x = (arect.centerX() - parentRect.left) - pcpWidth / 2;
		if (x < 0) {
			x = 0;
		} else if (x + pcpWidth > parentRect.width()) {
			x = parentRect.width() - pcpWidth;
		}

		// The bottom edge meets the anchor's top, so with no content size set y comes out as 0.
		y = (arect.top - parentRect.top) - pcpHeight;

		Rect rect = new Rect(x, y, x + pcpWidth, y + pcpHeight);

		return rect;
	}

	/**
	 * Mirror of computeAboveRect: the space runs from the anchor's bottom to the parent's bottom,
	 * and the top edge sits on the anchor. With the same example, the height available is 800 -
	 * 540 = 260, capped to 200, and the rect is (300,540,600,740).
	 */
	private Rect computeBelowRect(Rect arect) {
		int pcpWidth = 0;
		int pcpHeight = 0;

		pcpWidth = parentRect.width();
		if (pcpWidth < 0)
			pcpWidth = 0;
		pcpHeight = parentRect.height() - (arect.bottom - parentRect.top);
		if (pcpHeight < 0)
			pcpHeight = 0;

		if (paddedContentSize.x > 0 && paddedContentSize.x < pcpWidth)
			pcpWidth = paddedContentSize.x;
		if (paddedContentSize.y > 0 && paddedContentSize.y < pcpHeight)
			pcpHeight = paddedContentSize.y;

		int x = 0;
		int y = 0;
		x = (arect.centerX() - parentRect.left) - pcpWidth / 2;
		if (x < 0) {
			x = 0;
		} else if (x + pcpWidth > parentRect.width()) {
			x = parentRect.width() - pcpWidth;
		}

		y = arect.bottom - parentRect.top;

		Rect rect = new Rect(x, y, x + pcpWidth, y + pcpHeight);

		return rect;
	}

	/**
	 * The width is the space left of the anchor and the height is the parent's full height. The
	 * rect's right edge touches the anchor's left and it is centered vertically, clamped inside
	 * the parent. With the example anchor, the width of 400 is capped to 300, x = 100 and y = 520
	 * - 100 = 420.
	 */
	private Rect computeLeftRect(Rect arect) {
		int pcpWidth = 0;
		int pcpHeight = 0;

		pcpWidth = arect.left - parentRect.left;
		if (pcpWidth < 0)
			pcpWidth = 0;
		pcpHeight = parentRect.height();
		if (pcpHeight < 0)
			pcpHeight = 0;

		if (paddedContentSize.x > 0 && paddedContentSize.x < pcpWidth)
			pcpWidth = paddedContentSize.x;
		if (paddedContentSize.y > 0 && paddedContentSize.y < pcpHeight)
			pcpHeight = paddedContentSize.y;

		int x = 0;
		int y = 0;

		x = (arect.left - parentRect.left) - pcpWidth;
		y = (arect.centerY() - parentRect.top) - pcpHeight / 2;
		if (y < 0) {
			y = 0;
		} else if (y + pcpHeight > parentRect.height()) {
			y = parentRect.height() - pcpHeight;
		}

		Rect rect = new Rect(x, y, x + pcpWidth, y + pcpHeight);

		return rect;
	}

	/**
	 * The width is the space right of the anchor, which is where x starts, and the rect is
	 * centered vertically like computeLeftRect. With the example, 1000 - 500 = 500 is capped to
	 * 300, x = 500 and y = 420.
	 */
	private Rect computeRightRect(Rect arect) {
		int pcpWidth = 0;
		int pcpHeight = 0;

		pcpWidth = parentRect.width() - (arect.right - parentRect.left);
		if (pcpWidth < 0)
			pcpWidth = 0;
		pcpHeight = parentRect.height();
		if (pcpHeight < 0)
			pcpHeight = 0;

		if (paddedContentSize.x > 0 && paddedContentSize.x < pcpWidth)
			pcpWidth = paddedContentSize.x;
		if (paddedContentSize.y > 0 && paddedContentSize.y < pcpHeight)
			pcpHeight = paddedContentSize.y;

		int x = 0;
		int y = 0;

		x = (arect.right - parentRect.left);
		y = (arect.centerY() - parentRect.top) - pcpHeight / 2;
		if (y < 0) {
			y = 0;
		} else if (y + pcpHeight > parentRect.height()) {
			y = parentRect.height() - pcpHeight;
		}

		Rect rect = new Rect(x, y, x + pcpWidth, y + pcpHeight);

		return rect;
	}

	// The arrow points back at the anchor rect from the side the content is on
	private void addArrowView(Rect arect, Integer bestRect) {
		ImageView arrowView = new ImageView(getContext());
		int rx = 0;
		int ry = 0;
		int rw = 0;
		int rh = 0;
		Drawable arrowDrawable = null;

		// Key 1 (content below) puts the up arrow just under the anchor's bottom, key 2 the down
		// arrow just over its top, key 4 the left arrow against the anchor's right, and key 8 the
		// right arrow against its left. Each arrow is centered on the anchor along the other axis;
		// for example, anchor centerX 450 and an arrow 40 wide give rx = 430 when the parent's
		// left is 0.
		if (bestRect == 1) {
			arrowDrawable = getResources().getDrawable(arrowUpDrawable);
			rw = arrowDrawable.getIntrinsicWidth();
			rh = arrowDrawable.getIntrinsicHeight();

			rx = (arect.centerX() - rw / 2) - parentRect.left;
			ry = (arect.bottom) - parentRect.top;
		} else if (bestRect == 2) {
			arrowDrawable = getResources().getDrawable(arrowDownDrawable);
			rw = arrowDrawable.getIntrinsicWidth();
			rh = arrowDrawable.getIntrinsicHeight();

			rx = (arect.centerX() - rw / 2) - parentRect.left;
			ry = (arect.top - rh) - parentRect.top;
		} else if (bestRect == 4) {
			arrowDrawable = getResources().getDrawable(arrowLeftDrawable);
			rw = arrowDrawable.getIntrinsicWidth();
			rh = arrowDrawable.getIntrinsicHeight();

			rx = (arect.right) - parentRect.left;
			ry = (arect.centerY() - rh / 2) - parentRect.top;
		} else if (bestRect == 8) {
			arrowDrawable = getResources().getDrawable(arrowRightDrawable);
			rw = arrowDrawable.getIntrinsicWidth();
			rh = arrowDrawable.getIntrinsicHeight();

			rx = (arect.left - rw) - parentRect.left;
			ry = (arect.centerY() - rh / 2) - parentRect.top;
		}

		arrowView.setImageDrawable(arrowDrawable);

		// Sized to the drawable's intrinsic size and positioned by margins. It is added after
		// contentLayout, so it draws on top of the content's edge.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rw, rh);
		layoutParams.leftMargin = rx;
		layoutParams.topMargin = ry;
		this.addView(arrowView, layoutParams);
	}

	/**
	 * Adds contentLayout with the rect's size and uses its top-left as margins; the rect is
	 * measured from parentRect's top-left.
	 */
	private void placeAt(Rect rect) {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rect.width(), rect.height());
		layoutParams.leftMargin = rect.left;
		layoutParams.topMargin = rect.top;
		this.addView(contentLayout, layoutParams);
	}

	// Keys: 1 = below, 2 = above, 8 = left of, 4 = right of the anchor rect
	private void computeCandidateRects(Rect arect, int permittedArrowDirections) {
		// A fresh map each time, so sides from an earlier call do not linger. Bits other than 1,
		// 2, 4 and 8 are ignored, and a mask with none of them leaves the map empty, so
		// getBestRect returns null.
		candidateRects = new HashMap<Integer, Rect>();

		if ((permittedArrowDirections & 1) != 0) {
			candidateRects.put(1, computeBelowRect(arect));
		}
		if ((permittedArrowDirections & 2) != 0) {
			candidateRects.put(2, computeAboveRect(arect));
		}
		if ((permittedArrowDirections & 8) != 0) {
			candidateRects.put(8, computeLeftRect(arect));
		}
		if ((permittedArrowDirections & 4) != 0) {
			candidateRects.put(4, computeRightRect(arect));
		}
	}

	/**
	 * Returns the key whose rect has the largest area. The comparison is strict, so on a tie the
	 * key met first in the HashMap's iteration stays; for example, 300x200 against 300x260 picks
	 * the second, while two 300x200 rects keep the first.
	 */
	private Integer getBestRect() {
		Integer bestKey = null;
		// Find which rect is the largest
		for (Integer key : candidateRects.keySet()) {
			if (bestKey != null) {
				Rect arect = candidateRects.get(bestKey);
				int bestRectSize = arect.width() * arect.height();

				arect = candidateRects.get(key);
				int rectSize = arect.width() * arect.height();

				if (bestRectSize >= rectSize)
					continue;
			}

			bestKey = key;
		}
		return bestKey;
	}

	/**
	 * Opens a DictionaryHelper for this call and closes it on each return path. Words of 0 or 1
	 * characters skip the lookup and return an empty list.
	 */
	public ArrayList<DictionaryEntry> searchWord(String word) {
		DictionaryHelper dcHelper = new DictionaryHelper(this.getContext());

		ArrayList<DictionaryEntry> entries = new ArrayList<DictionaryEntry>();
		if (word.length() > 1) {
			// Each replacement removes a character or maps one onto another before the first two
			// characters are compared, so the length is checked again after them.
			word = word.replaceAll("َ", "");
			word = word.replaceAll("ً", "");
			word = word.replaceAll("ِ", "");
			word = word.replaceAll("ٍ", "");
			word = word.replaceAll("ُ", "");
			word = word.replaceAll("ٌ", "");
			word = word.replaceAll("ْ", "");
			word = word.replaceAll("ّ", "");
			word = word.replaceAll("أ", "ا");
			word = word.replaceAll("إ", "ا");
			word = word.replaceAll("أ", "ا");
			word = word.replaceAll("آ", "ا");
			if (word.length() < 2) {
				dcHelper.closeHelper();
				return entries;
			}
			String firstLetter = word.substring(0, 1);
			String secondLetter = word.substring(1, 2);
			System.out.println("firstLetter: " + firstLetter + ", secondLetter: " + secondLetter);
			System.out.println("firstLetter.compareTo(aleph) : " + firstLetter.compareTo("ا") + " secondLetter.compareTo(lam) " + secondLetter.compareTo("ل"));
			// A normalized word that starts with alef then lam and is at least 4 characters long
			// goes to searchTermRaw. Anything else goes to searchWithArticleRaw, including a
			// 3-character word that starts with those two letters.
			if (firstLetter.compareTo("ا") == 0 && secondLetter.compareTo("ل") == 0 && word.length() >= 4) {
				entries = dcHelper.searchTermRaw(word);
				System.out.println("starts with al");
			} else {
				entries = dcHelper.searchWithArticleRaw(word);
				System.out.println("starts with NO al");
			}
		}
		dcHelper.closeHelper();
		return entries;
	}

	/**
	 * Adds the prompt field and the search button to contentLayout. The field starts with the same
	 * prompt string that showResults restores when a search finds nothing, and both listeners
	 * receive this view.
	 */
	public void setupSearchBar() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.weight = (float) 0.08;
		layoutParams.setMargins(0, 0, 100, 0);
		searchButton.setLayoutParams(layoutParams);
		searchButton.setImageResource(R.drawable.ic_search);
		searchButton.setOnClickListener(new SearchClickListener(this));
		System.out.println("searchButton: " + searchButton);

		searchInput.setText("التعريف غير متوفر، ادخل جذر الكلمة و حاول مجدداً");
		searchInput.setOnTouchListener(new ClearOnTouchListener(this));
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams1.weight = (float) 0.94;
		layoutParams1.setMargins(0, 0, 10, 0);
		layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;

		searchInput.setLayoutParams(layoutParams1);

		contentLayout.addView(searchInput, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		contentLayout.addView(searchButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Expects the layout to contain seekBar1, seekBar2, button1 to button3 and TextView1 to
	 * TextView3. These heading ids differ in case from the textView1 to textView3 ids that
	 * initViews looks up.
	 */
	public void applyDisplaySettings(int progress, float brightness, boolean isArabic) {
		fontProgress = progress;
		fontSizeSeekBar.setProgress(progress);
		brightnessValue = brightness;
		TextView textView2 = (TextView) contentLayout.findViewById(R.id.TextView2);
		TextView textView3 = (TextView) contentLayout.findViewById(R.id.TextView3);
		TextView textView1 = (TextView) contentLayout.findViewById(R.id.TextView1);

		// The cast truncates, so 37.8 becomes 37. Both bars get their values before the listeners
		// below are attached, so these setProgress calls do not reach ProgressSeekListener or
		// ClampedSeekListener.
		brightnessSeekBar.setProgress((int) brightness);

		// isArabic picks which of the two label sets the buttons and the three headings show.
		if (isArabic) {
			whiteButton.setText("خلفية بيضاء");
			textView2.setText("        حجم الخط           ");
			textView3.setText("        قوة الضوء           ");
			textView1.setText("        خلفية القراءة           ");
		} else {
			whiteButton.setText("White mode");
			textView2.setText("Font Size");
			textView3.setText("Brightness");
			textView1.setText("Background");
		}

		whiteButton.setOnClickListener(new ToolbarOneClickListener(this));

		nightButton.setText(isArabic ? "خلفية ليلية" : "night mode");
		nightButton.setOnClickListener(new ToolbarTwoClickListener(this));

		sepiaButton.setText(isArabic ? "خلفية هادئة" : "sepia mode");
		sepiaButton.setOnClickListener(new ToolbarThreeClickListener(this));

		brightnessSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

		// Gives the font slider a range of 0 to 250.
		fontSizeSeekBar.setMax(250);

		fontSizeSeekBar.setOnSeekBarChangeListener(new ClampedSeekListener(this));
	}

	/**
	 * Stores the note's position and printed page in the public fields. It then adds a save button
	 * centered 40 px above contentLayout's bottom, whose SaveNoteClickListener receives this view.
	 * Unlike addNoteEditor, it adds no text field.
	 */
	public void addSaveButton(int spineIndex, int page, int fontSize, int bookId, int printedPage, boolean isArabic) {
		noteSpineIndex = spineIndex;
		notePageNumber = page;
		noteFontSize = fontSize;
		noteBookId = bookId;
		this.printedPage = printedPage;
		Button saveBtn = new Button(this.getContext());
		saveBtn.setText(isArabic ? "حفظ" : "save");
		saveBtn.setTextSize(30.0f);
		RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		saveParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		saveParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		saveParams.bottomMargin = 40;
		saveBtn.setLayoutParams(saveParams);
		saveBtn.setOnClickListener(new SaveNoteClickListener(this));
		contentLayout.addView(saveBtn);
	}

	/**
	 * noteText and extraText both start as content. The right-aligned editor sits 60 px from the
	 * top with a 70 px right margin, and its text watcher is attached after setText, so the
	 * initial text does not trigger it. The save button here uses NoteSaveClickListener and the
	 * default text size.
	 */
	public void addNoteEditor(int spineIndex, int page, int fontSize, int bookId, String content, int shelfNoteId,
			boolean isArabic) {
		noteText = content;
		extraText = content;
		noteSpineIndex = spineIndex;
		notePageNumber = page;
		noteFontSize = fontSize;
		noteBookId = bookId;

		EditText noteContent1 = new EditText(this.getContext());

		noteContent1.setText(content);

		noteContent1.setGravity(Gravity.RIGHT);
		noteContent1.setBackgroundDrawable(getResources().getDrawable(R.drawable.tran));
		noteContent1.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams noteParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		noteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		noteParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		noteParams.rightMargin = 70;
		noteParams.topMargin = 60;
		noteContent1.setLayoutParams(noteParams);
		System.out.println("noteContent1 " + noteContent1);
		noteContent1.addTextChangedListener(new NoteTextWatcher(this));
		contentLayout.addView(noteContent1);
		noteId = shelfNoteId;

		Button saveBtn = new Button(this.getContext());
		saveBtn.setText(isArabic ? "حفظ" : "save");
		RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		saveParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		saveParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		saveParams.bottomMargin = 40;
		saveBtn.setLayoutParams(saveParams);
		saveBtn.setOnClickListener(new NoteSaveClickListener(this));
		contentLayout.addView(saveBtn);
	}

	/**
	 * Gets the popover's content size.
	 */
	public Point getContentSizeForViewInPopover() {
		return contentSize;
	}

	/**
	 * Gets the delegate.
	 */
	public PopoverDelegate getDelegate() {
		return delegate;
	}

	/**
	 * Gets the fade animation time (default is 0.3 seconds = 300 ms)
	 */
	public int getFadeAnimationTime() {
		return fadeAnimationTime;
	}

	public String getKeyword() {
		return keyword;
	}

	ReaderEventListener getPopDelegate() {
		return popDelegate;
	}

	/**
	 * @return The arrow down drawable
	 */
	public int getPopoverArrowDownDrawable() {
		return arrowDownDrawable;
	}

	/**
	 * @return The arrow left drawable
	 */
	public int getPopoverArrowLeftDrawable() {
		return arrowLeftDrawable;
	}

	/**
	 * @return The arrow right drawable
	 */
	public int getPopoverArrowRightDrawable() {
		return arrowRightDrawable;
	}

	/**
	 * @return The arrow up drawable
	 */
	public int getPopoverArrowUpDrawable() {
		return arrowUpDrawable;
	}

	/**
	 * @return The background drawable
	 */
	public int getPopoverBackgroundDrawable() {
		return backgroundDrawable;
	}

	public int gethighlightNumber() {
		return highlightNumber;
	}

	public int getnumberOfNodes() {
		return numberOfNodes;
	}

	public int getoffsetNumber() {
		return offsetNumber;
	}

	/**
	 * Returns true for every event, so touches on this layer never pass to views beneath it. Any
	 * event that reaches the layer while no fade runs starts an animated dismiss.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (!animating) {
			if (view == this) {
				dismissPopover(true);
			}
		}

		return true;
	}

	/**
	 * Sets the popover's content size. If <code>contentSize</code> plus the
	 * content padding is greater than 0 in either dimension and smaller than
	 * the space available, it is used as the popover's size in that dimension.
	 */
	public void setContentSizeForViewInPopover(Point size) {
		// Must run after construction, because contentLayout's padding is read, and before
		// showPopover to affect placement. Example: a size of 300x200 with 10 px padding on each
		// side gives paddedContentSize 320x220.
		this.contentSize = size;
		paddedContentSize = new Point(size);
		paddedContentSize.x += contentLayout.getPaddingLeft() + contentLayout.getPaddingRight();
		paddedContentSize.y += contentLayout.getPaddingTop() + contentLayout.getPaddingBottom();
	}

	/**
	 * Sets the delegate.
	 */
	public void setDelegate(PopoverDelegate delegate) {
		this.delegate = delegate;
	}

	/**
	 * Sets the fade animation time in miliseconds. Note that if animations are
	 * disabled for the animated method calls this call has no effect.
	 */
	public void setFadeAnimationTime(int fadeAnimationTime) {
		this.fadeAnimationTime = fadeAnimationTime;
	}

	public void setKeywordt(String word) {
		keyword = word;

	}

	public void setPopDelegate(ReaderEventListener popDelegate) {
		this.popDelegate = popDelegate;
	}

	/**
	 * Sets the arrow down drawable
	 */
	public void setPopoverArrowDownDrawable(int drawable) {
		this.arrowDownDrawable = drawable;
	}

	/**
	 * Sets the arrow left drawable
	 */
	public void setPopoverArrowLeftDrawable(int drawable) {
		this.arrowLeftDrawable = drawable;
	}

	/**
	 * Sets the arrow right drawable
	 */
	public void setPopoverArrowRightDrawable(int drawable) {
		this.arrowRightDrawable = drawable;
	}

	/**
	 * Sets the arrow up drawable
	 */
	public void setPopoverArrowUpDrawable(int drawable) {
		this.arrowUpDrawable = drawable;
	}

	/**
	 * Sets the background drawable
	 */
	public void setPopoverBackgroundDrawable(int drawable) {
		this.backgroundDrawable = drawable;
	}

	public void sethighlightNumber(int item) {
		highlightNumber = item;
	}

	public void setnumberOfNodes(int item) {
		numberOfNodes = item;
	}

	public void setoffsetNumber(int item) {
		offsetNumber = item;
	}

	/**
	 * Enables JavaScript, registers PopoverJsBridge under the name HTMLOUTPOP, wraps data in a
	 * right-to-left html and body, and loads it as UTF-8 with a null base URL. The WebView then
	 * fills contentLayout.
	 */
	public void setwebViewContent(String data) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new PopoverJsBridge(), "HTMLOUTPOP");
		data = "<html dir='rtl'>" + "<body>" + data + "</body>" + "</html>";
		webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		contentLayout.addView(webView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	}

	public class PopoverJsBridge {

	}

	/**
	 * Stores the book context, then adds highlight colour buttons to contentLayout whose images
	 * and count depend on the screen size class. Each listener receives this view and
	 * colorSelectContentHolder.
	 */
	public void setupColorButtons(WebView colorSelectContentHolder, BookInfo spine, Manifest manifest,
			String contentsPath, int spineIndex) {
		this.spine = spine;
		this.manifest = manifest;
		this.contentsPath = contentsPath;
		this.spineIndex = spineIndex;

		// Reads screenLayout by reflection. If that fails, screenSize stays 1, which the mask
		// turns into SCREENLAYOUT_SIZE_SMALL, so the compact set is used.
		Configuration configuration = getResources().getConfiguration();
		int screenSize = 1;
		try {
			Field screenSizeField = configuration.getClass().getDeclaredField("screenLayout");
			screenSize = screenSizeField.getInt(configuration);
		} catch (Exception ex) {
			// Ignore
		}
		int screenSize1 = screenSize & Configuration.SCREENLAYOUT_SIZE_MASK;
		RelativeLayout.LayoutParams cyanLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		cyanLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ImageButton cyanButton = new ImageButton(this.getContext());
		cyanButton.setBackgroundColor(Color.TRANSPARENT);
		cyanButton.setLayoutParams(cyanLayoutParams);
		// The fixed ids 2 to 8 let the LEFT_OF rules chain the buttons from the right: green left
		// of cyan, grey left of green, pink left of grey, turquoise left of pink and yellow left
		// of turquoise, with fuchsia at the parent's left.
		cyanButton.setId(2);
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			cyanButton.setImageResource(R.drawable.cyan);
		} else {
			cyanButton.setImageResource(R.drawable.cyan_mini);
		}
		cyanButton.setOnClickListener(new HighlightTwoClickListener(this, colorSelectContentHolder));
		contentLayout.addView(cyanButton);

		RelativeLayout.LayoutParams fuchsiaLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		fuchsiaLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ImageButton fuchsiaButton = new ImageButton(this.getContext());
		fuchsiaButton.setBackgroundColor(Color.TRANSPARENT);
		fuchsiaButton.setLayoutParams(fuchsiaLayoutParams);
		fuchsiaButton.setId(3);
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			fuchsiaButton.setImageResource(R.drawable.fushia);
		} else {
			fuchsiaButton.setImageResource(R.drawable.fushia_mini);
		}
		fuchsiaButton.setOnClickListener(new HighlightThreeClickListener(this, colorSelectContentHolder));
		// Below large size, fuchsia, green, grey and turquoise are built with listeners but not
		// added, so only cyan, pink and yellow appear.
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			contentLayout.addView(fuchsiaButton);
		}

		RelativeLayout.LayoutParams greenLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		greenLayoutParams.addRule(RelativeLayout.LEFT_OF, cyanButton.getId());
		ImageButton greenButton = new ImageButton(this.getContext());
		greenButton.setBackgroundColor(Color.TRANSPARENT);
		greenButton.setLayoutParams(greenLayoutParams);
		greenButton.setId(4);
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			greenButton.setImageResource(R.drawable.gree);
		} else {
			greenButton.setImageResource(R.drawable.gree_mini);
		}
		greenButton.setOnClickListener(new HighlightFourClickListener(this, colorSelectContentHolder));
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			contentLayout.addView(greenButton);
		}

		RelativeLayout.LayoutParams greyLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		greyLayoutParams.addRule(RelativeLayout.LEFT_OF, greenButton.getId());
		ImageButton greyButton = new ImageButton(this.getContext());
		greyButton.setBackgroundColor(Color.TRANSPARENT);
		greyButton.setLayoutParams(greyLayoutParams);
		greyButton.setId(5);
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			greyButton.setImageResource(R.drawable.grey);
		} else {
			greyButton.setImageResource(R.drawable.grey_mini);
		}
		greyButton.setOnClickListener(new HighlightFiveClickListener(this, colorSelectContentHolder));
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			contentLayout.addView(greyButton);
		}

		RelativeLayout.LayoutParams pinkLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// On smaller screens grey is absent, so pink centers horizontally and yellow sits left of
		// pink.
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			pinkLayoutParams.addRule(RelativeLayout.LEFT_OF, greyButton.getId());
		} else {
			pinkLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		ImageButton pinkButton = new ImageButton(this.getContext());
		pinkButton.setBackgroundColor(Color.TRANSPARENT);
		pinkButton.setLayoutParams(pinkLayoutParams);
		pinkButton.setId(6);
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			pinkButton.setImageResource(R.drawable.pink);
		} else {
			pinkButton.setImageResource(R.drawable.pink_mini);
		}
		pinkButton.setOnClickListener(new HighlightSixClickListener(this, colorSelectContentHolder));
		contentLayout.addView(pinkButton);

		RelativeLayout.LayoutParams turquoiseLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		turquoiseLayoutParams.addRule(RelativeLayout.LEFT_OF, pinkButton.getId());
		ImageButton turquoiseButton = new ImageButton(this.getContext());
		turquoiseButton.setBackgroundColor(Color.TRANSPARENT);
		turquoiseButton.setLayoutParams(turquoiseLayoutParams);
		turquoiseButton.setId(7);
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			turquoiseButton.setImageResource(R.drawable.turquoise);
		} else {
			turquoiseButton.setImageResource(R.drawable.turquoise_mini);
		}
		turquoiseButton.setOnClickListener(new HighlightSevenClickListener(this, colorSelectContentHolder));
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			contentLayout.addView(turquoiseButton);
		}

		RelativeLayout.LayoutParams yellowLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			yellowLayoutParams.addRule(RelativeLayout.LEFT_OF, turquoiseButton.getId());
		} else {
			yellowLayoutParams.addRule(RelativeLayout.LEFT_OF, pinkButton.getId());
		}
		ImageButton yellowButton = new ImageButton(this.getContext());
		yellowButton.setBackgroundColor(Color.TRANSPARENT);
		yellowButton.setLayoutParams(yellowLayoutParams);
		yellowButton.setId(8);
		if (screenSize1 == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize1 == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			yellowButton.setImageResource(R.drawable.yellow);
		} else {
			yellowButton.setImageResource(R.drawable.yellow_mini);
		}
		yellowButton.setOnClickListener(new SelectionLocateClickListener(this, colorSelectContentHolder));
		contentLayout.addView(yellowButton);
	}

	/**
	 * The three labels were found in the layout by initViews. The timer button is placed to the
	 * right of timerImage, and the cast below needs the image's drawable to be an
	 * AnimationDrawable.
	 */
	public void setupTimer(String title, String fontsizeValue, String brightnessValue, int timerOnOff) {
		titleView.setText(title);
		fontSizeLabel.setText(fontsizeValue);
		brightnessLabel.setText(brightnessValue);
		timerImage.setBackgroundResource(R.drawable.timer_anim);
		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		textLayoutParams.addRule(RelativeLayout.RIGHT_OF, timerImage.getId());
		timerButton = new ImageButton(this.getContext());
		timerButton.setLayoutParams(textLayoutParams);
		// A timerOnOff of 1 starts the animation and calls popDelegate.onTimerSwitchedOn, so
		// setPopDelegate must be called first. Any other value stops the animation.
		if (timerOnOff == 1) {
			timerButton.setImageResource(R.drawable.on);
			timerAnimation = (AnimationDrawable) timerImage.getDrawable();
			timerAnimation.start();
			popDelegate.onTimerSwitchedOn();
		} else {
			timerButton.setImageResource(R.drawable.off);
			timerAnimation = (AnimationDrawable) timerImage.getDrawable();
			timerAnimation.stop();
		}

		// The button's id carries timerOnOff; for example, it is 1 when the timer is on.
		timerButton.setId(timerOnOff);
		timerButton.setOnClickListener(new ToggleAnimationClickListener(this));

		contentLayout.addView(timerButton);
	}

	/**
	 * Empties the caller's list while it builds one paragraph per entry, with the term in bold at
	 * font size 5 and the definition in italics at size 4. An empty list leaves the search bar in
	 * place and restores its prompt; otherwise the bar is removed and the HTML is shown through
	 * setwebViewContent.
	 */
	public void showResults(String header, ArrayList<DictionaryEntry> entries) {
		String result = "";
		while (!entries.isEmpty()) {
			DictionaryEntry entry = entries.get(0);
			result += ("<p>" + "<b><font size='5'>" + entry.getTerm() + ": " + "</font></b>" + "<i><font size='4'>"
					+ entry.getDefinition() + "</font></i>" + "</p>");
			entries.remove(0);
		}
		System.out.println("result: " + result);
		if (result.equals("")) {
			searchInput.setText("التعريف غير متوفر، ادخل جذر الكلمة و حاول مجدداً");
		} else {
			contentLayout.removeView(searchButton);
			contentLayout.removeView(searchInput);
			setwebViewContent("<html dir='rtl'>" + "<body>" + result + "</body>" + "</html>");
		}
	}

	/**
	 * Shows the PopoverView inside a view group, pointing at a rect.
	 * 
	 * @param viewGroup
	 *            The view group the popover is added to.
	 * @param arect
	 *            The screen rect the popover points at.
	 * @param permittedArrowDirections
	 *            Bit mask of the sides the popover may be placed on.
	 * @param animated
	 *            Determines whether to fade in the PopoverView.
	 */
	public void showPopover(ViewGroup viewGroup, Rect arect, int permittedArrowDirections, boolean animated) {

		System.out.println("showPopoverFromRectInViewGroup");

		// The delegate hears onPopoverWillShow before anything is attached.
		if (delegate != null) {
			delegate.onPopoverWillShow(PopoverView.this);
		}

		System.out.println("done");

		parentView = viewGroup;

		ViewGroup.LayoutParams viewGroupLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		System.out.println("done0.1");
		// Added first so that this layer fills viewGroup. parentView must itself have a ViewGroup
		// parent for the cast and index lookup that follow.
		viewGroup.addView(PopoverView.this, viewGroupLayout);

		viewGroup = (ViewGroup) parentView.getParent();
		popoverIndex = viewGroup.indexOfChild(parentView);
		System.out.println("done1");
		// Taken after attaching; every compute*Rect method and addArrowView read it.
		parentRect = getViewScreenRect(parentView);

		System.out.println("done2");

		computeCandidateRects(arect, permittedArrowDirections);

		Integer key = getBestRect();

		System.out.println("done3");
		// key is null when the mask permitted no side.
		placeAt(candidateRects.get(key));

		// Add arrow view
		addArrowView(arect, key);

		System.out.println("done4");
		// Without animation onPopoverShown is sent at once; with animation, the fade's end is
		// reported to SlideInEndListener. A call made while a fade is running still attaches and
		// places the views but starts no fade.
		if (!animated) {
			// Notifies the delegate that the popover is shown.
			if (getDelegate() != null) {
				getDelegate().onPopoverShown(PopoverView.this);
			}

		} else {
			if (!animating) {
				AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
				animation.setDuration(fadeAnimationTime);

				System.out.println("done5");

				// Set an animation listener on the animation to send notification when
				// the animation is done
				animation.setAnimationListener(new SlideInEndListener(this));

				animating = true;
				this.startAnimation(animation);

				System.out.println("done7");
			}
		}
	}

	/**
	 * onPopoverWillDismiss always comes first. Without animation, contentLayout and this view are
	 * emptied and this view leaves parentView before onPopoverDismissed, so showPopover must have
	 * set parentView. With animation, the fade's end goes to SlideOutEndListener, and a call made
	 * during a running fade does nothing beyond the will-dismiss notice.
	 */
	public void dismissPopover(boolean animated) {
		System.out.print("dissmissPopover");
		if (delegate != null) {
			delegate.onPopoverWillDismiss(PopoverView.this);
		}

		if (!animated) {
			contentLayout.removeAllViews();

			PopoverView.this.removeAllViews();
			parentView.removeView(PopoverView.this);
			if (delegate != null) {
				delegate.onPopoverDismissed(PopoverView.this);
			}
		} else {
			if (!animating) {
				AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
				animation.setDuration(fadeAnimationTime);
				// Set an animation listener on the animation to send notification when
				// the animation is done
				animation.setAnimationListener(new SlideOutEndListener(this));

				animating = true;
				this.startAnimation(animation);

			}
		}
	}

}
