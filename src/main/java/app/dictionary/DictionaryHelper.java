/*
 * Looks up Arabic dictionary definitions in an SQLite database that is overwritten with a bundled
 * asset each time the helper is built. Each search first picks a table named "dictionary" plus a
 * number from 1 to 13, using getDictionaryIndex on the word's first letter. It stores that name in
 * the shared TABLE_DEFINITIONS field, runs two exact-match queries on termNT through queryTerm,
 * and turns both cursors into DictionaryEntry objects, with the first query's rows first. The
 * plain variants pass keys through normalizeArabic, while the Raw variants query the text as
 * given. queryTerm reads TABLE_DEFINITIONS, so the table must be chosen before querying.
 */
package app.dictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.app.app.LocalizedStrings;

/**
 * Opens the dictionary database, which is copied from the bundled "test.sqlite" asset.
 */
public class DictionaryHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "DictDBVM7.sqlite";
	/**
	 * Table that queryTerm reads; every search method overwrites it before querying, so this
	 * starting value only matters if queryTerm is called directly first. It is per-instance
	 * mutable state, so two searches running at once on one helper could query each other's table.
	 */
	private String TABLE_DEFINITIONS = "dictionary13";
	private static final String KEY_TERM = "term";
	private static final String KEY_TERMNT = "termNT";
	private static final String KEY_DEF = "definition";
	/**
	 * Needed by copyDatabase for the assets and the database path; it is only assigned after
	 * getWritableDatabase has already run in the constructor.
	 */
	public final Context context;

	/**
	 * Handle used by queryTerm for every lookup; it is obtained once in the constructor and never
	 * reopened, so it stays the same object for the helper's whole life.
	 */
	private SQLiteDatabase database;

	/**
	 * Fixed version 1 means onUpgrade is not triggered for this schema; changing the version would
	 * start calling it.
	 */
	public DictionaryHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);

		// opened before the context is set, so the first onCreate cannot reach the assets
		database = this.getWritableDatabase();
		// Only from here on can copyDatabase reach the assets; an onCreate fired during
		// getWritableDatabase ran with a null context and its exception was caught and printed in
		// onCreate.
		this.context = context;
		// Calling onCreate directly makes the asset copy run on every construction, not only when
		// the database file is first created, so the file on disk always matches the bundled asset
		// after this line.
		this.onCreate(this.getReadableDatabase());
	}

	/**
	 * Overwrites the database file in the app's database folder with the bundled asset's bytes, whether or not
	 * that file already exists.
	 */
	private void copyDatabase() throws IOException {
		// Open the bundled db as the input stream
		System.out.println("copyDataBase");
		// Throws IOException if the asset is missing; onCreate catches it, so construction still
		// completes and the helper keeps its already opened database handle.
		InputStream myInput = context.getAssets().open("test.sqlite");
		System.out.println("myInput");
		// Target path is resolved through the context, so it is the same file SQLiteOpenHelper
		// opens for DATABASE_NAME.
		String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
		System.out.println("myOutput");
		// Open the target db file as the output stream
		FileOutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
		// chunks of 1024, 1024 and 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		// Output is flushed and closed before the input, so the copied file is complete once this
		// method returns normally.
		myOutput.close();
		myInput.close();
	}

	/**
	 * Maps Arabic presentation forms to their base letters and keeps base letters; characters that match no group are dropped.
	 */
	public String normalizeArabic(String str) {
		// Built by repeated concatenation; each input character appends zero, one or two
		// characters, so the result can be shorter or longer than the input.
		String normalizedArabic = "";
		int maxLen = str.length();
		System.out.println("str: " + str);
		String currentLetter;
		// One-based loop over single-character substrings; i-1 to i takes exactly one UTF-16 unit
		// per pass, so an empty string returns "" without entering the loop.
		for (int i = 1; i <= maxLen; i++) {
			currentLetter = str.substring(i - 1, i);
			System.out.print("currentLetter: " + currentLetter + " ا " + currentLetter.compareTo("ا"));
			// Only logs; a difference of exactly 6 from alef prints a message and changes nothing
			// in the result.
			if (currentLetter.compareTo("ا") > 5 && currentLetter.compareTo("ا") < 7) {
				System.out.print("we have hamza: " + currentLetter.compareTo("ا"));
			}
			// alef
			if (currentLetter.compareTo("ا") == 63590
					|| currentLetter.compareTo("ا") == 63591 || currentLetter.compareTo("ا") == 63580 || currentLetter.compareTo("ا") == 63581
					|| currentLetter.compareTo("ا") == 63584 || currentLetter.compareTo("ا") == 63585 || currentLetter.compareTo("ا") == 63578)
			{
				normalizedArabic = normalizedArabic + "ا";
			}
			/*ب*/
			if (currentLetter.compareTo("ا") == 63593 || currentLetter.compareTo("ا") == 63592
					|| currentLetter.compareTo("ا") == 63594 || currentLetter.compareTo("ا") == 63595) {
				normalizedArabic = normalizedArabic + "ب";
			}
			  /*ت*/
			else if (currentLetter.compareTo("ا") == 63598 || currentLetter.compareTo("ا") == 63599
					|| currentLetter.compareTo("ا") == 63600 || currentLetter.compareTo("ا") == 63601) {
				normalizedArabic = normalizedArabic + "ت";
			}
			 /*ة*/
			else if (currentLetter.compareTo("ا") == 63597 || currentLetter.compareTo("ا") == 63596) {
				normalizedArabic = normalizedArabic + "ة";
			}
			 /*ث*/
			else if (currentLetter.compareTo("ا") == 63602 || currentLetter.compareTo("ا") == 63603
					|| currentLetter.compareTo("ا") == 63604 || currentLetter.compareTo("ا") == 63605) {
				normalizedArabic = normalizedArabic + "ث";
			}
			 /*ج*/
			else if (currentLetter.compareTo("ا") == 63606 || currentLetter.compareTo("ا") == 63607
					|| currentLetter.compareTo("ا") == 63608 || currentLetter.compareTo("ا") == 63609) {
				normalizedArabic = normalizedArabic + "ج";
			}
			 /*ح*/
			else if (currentLetter.compareTo("ا") == 63610 || currentLetter.compareTo("ا") == 63611
					|| currentLetter.compareTo("ا") == 63612 || currentLetter.compareTo("ا") == 63613) {
				normalizedArabic = normalizedArabic + "ح";
			}
			 /*خ*/
			else if (currentLetter.compareTo("ا") == 63614 || currentLetter.compareTo("ا") == 63615
					|| currentLetter.compareTo("ا") == 63616 || currentLetter.compareTo("ا") == 63617) {
				normalizedArabic = normalizedArabic + "خ";
			}
			 /*د*/
			else if (currentLetter.compareTo("ا") == 63618 || currentLetter.compareTo("ا") == 63619) {
				normalizedArabic = normalizedArabic + "د";
			}
			 /*ذ*/
			else if (currentLetter.compareTo("ا") == 63620 || currentLetter.compareTo("ا") == 63621) {
				normalizedArabic = normalizedArabic + "ذ";
			}
			 /*ر*/
			else if (currentLetter.compareTo("ا") == 63622 || currentLetter.compareTo("ا") == 63623) {
				System.out.println("contains r");
				normalizedArabic = normalizedArabic + "ر";
			}
			/*ز*/
			else if (currentLetter.compareTo("ا") == 63624 || currentLetter.compareTo("ا") == 63625) {
				normalizedArabic = normalizedArabic + "ز";
			}
			/*س*/
			else if (currentLetter.compareTo("ا") == 63626 || currentLetter.compareTo("ا") == 63627
					|| currentLetter.compareTo("ا") == 63628 || currentLetter.compareTo("ا") == 63629) {
				normalizedArabic = normalizedArabic + "س";
			}
			 /*ش*/
			else if (currentLetter.compareTo("ا") == 63630 || currentLetter.compareTo("ا") == 63631
					|| currentLetter.compareTo("ا") == 63632 || currentLetter.compareTo("ا") == 63633) {
				normalizedArabic = normalizedArabic + "ش";
			}
			 /*ص*/
			else if (currentLetter.compareTo("ا") == 63634 || currentLetter.compareTo("ا") == 63635
					|| currentLetter.compareTo("ا") == 63636 || currentLetter.compareTo("ا") == 63637) {
				normalizedArabic = normalizedArabic + "ص";
			}
			 /*ض*/
			else if (currentLetter.compareTo("ا") == 63638 || currentLetter.compareTo("ا") == 63639
					|| currentLetter.compareTo("ا") == 63640 || currentLetter.compareTo("ا") == 63641) {
				normalizedArabic = normalizedArabic + "ض";
			}
			 /*ط*/
			else if (currentLetter.compareTo("ا") == 63642 || currentLetter.compareTo("ا") == 63643
					|| currentLetter.compareTo("ا") == 63644 || currentLetter.compareTo("ا") == 63645) {
				normalizedArabic = normalizedArabic + "ط";
			}
			 /*ظ*/
			else if (currentLetter.compareTo("ا") == 63646 || currentLetter.compareTo("ا") == 63647
					|| currentLetter.compareTo("ا") == 63648 || currentLetter.compareTo("ا") == 63649) {
				normalizedArabic = normalizedArabic + "ظ";
			}
			 /*ع*/
			else if (currentLetter.compareTo("ا") == 63650 || currentLetter.compareTo("ا") == 63651
					|| currentLetter.compareTo("ا") == 63652 || currentLetter.compareTo("ا") == 63653) {
				normalizedArabic = normalizedArabic + "ع";
			}
			 /*غ*/
			else if (currentLetter.compareTo("ا") == 63654 || currentLetter.compareTo("ا") == 63655
					|| currentLetter.compareTo("ا") == 63656 || currentLetter.compareTo("ا") == 63657) {
				normalizedArabic = normalizedArabic + "غ";
			}
			 /*ف*/
			else if (currentLetter.compareTo("ا") == 63658 || currentLetter.compareTo("ا") == 63659
					|| currentLetter.compareTo("ا") == 63660 || currentLetter.compareTo("ا") == 63661) {
				normalizedArabic = normalizedArabic + "ف";
			}
			 /*ق*/
			else if (currentLetter.compareTo("ا") == 63662 || currentLetter.compareTo("ا") == 63663
					|| currentLetter.compareTo("ا") == 63664 || currentLetter.compareTo("ا") == 63665) {
				normalizedArabic = normalizedArabic + "ق";
			}
			 /*ك*/
			else if (currentLetter.compareTo("ا") == 63666 || currentLetter.compareTo("ا") == 63667
					|| currentLetter.compareTo("ا") == 63668 || currentLetter.compareTo("ا") == 63669) {
				normalizedArabic = normalizedArabic + "ك";
			}
			 /*ل*/
			else if (currentLetter.compareTo("ا") == 63670 || currentLetter.compareTo("ا") == 63671
					|| currentLetter.compareTo("ا") == 63672 || currentLetter.compareTo("ا") == 63673) {
				normalizedArabic = normalizedArabic + "ل";
			}
			/*م*/
			else if (currentLetter.compareTo("ا") == 63674 || currentLetter.compareTo("ا") == 63675
					|| currentLetter.compareTo("ا") == 63676 || currentLetter.compareTo("ا") == 63677) {
				normalizedArabic = normalizedArabic + "م";
			}
			 /*ن*/
			else if (currentLetter.compareTo("ا") == 63678 || currentLetter.compareTo("ا") == 63679
					|| currentLetter.compareTo("ا") == 63680 || currentLetter.compareTo("ا") == 63681) {
				normalizedArabic = normalizedArabic + "ن";
			}
			 /*ه*/
			else if (currentLetter.compareTo("ا") == 63682 || currentLetter.compareTo("ا") == 63683
					|| currentLetter.compareTo("ا") == 63684 || currentLetter.compareTo("ا") == 63685) {
				normalizedArabic = normalizedArabic + "ه";
			}
			/*و*/
			else if (currentLetter.compareTo("ا") == 63686 || currentLetter.compareTo("ا") == 63687) {
				normalizedArabic = normalizedArabic + "و";
			}
			/*ي*/
			else if (currentLetter.compareTo("ا") == 63690 || currentLetter.compareTo("ا") == 63691
					|| currentLetter.compareTo("ا") == 63692 || currentLetter.compareTo("ا") == 63693) {
				normalizedArabic = normalizedArabic + "ي";
			}
			/* alef maksura */
			else if (currentLetter.compareTo("ا") == 63688 || currentLetter.compareTo("ا") == 63689) {
				normalizedArabic = normalizedArabic + "\u0649";
			}
			/*ئ*/
			else if (currentLetter.compareTo("ا") == 63588 || currentLetter.compareTo("ا") == 63589
					|| currentLetter.compareTo("ا") == 63586 || currentLetter.compareTo("ا") == 63587)
			{
				normalizedArabic = normalizedArabic + "ئ";
			}
			/*ء*/
			else if (currentLetter.compareTo("ا") == (-6)) {
				normalizedArabic = normalizedArabic + "ء";
			}
			/*ؤ*/
			else if (currentLetter.compareTo("ا") == 63582 || currentLetter.compareTo("ا") == 63583) {
				normalizedArabic = normalizedArabic + "ؤ";
			}
			/*لا*/
			else if (currentLetter.compareTo("ا") == 63701 || currentLetter.compareTo("ا") == 63697
					|| currentLetter.compareTo("ا") == 63698 || currentLetter.compareTo("ا") == 63699
					|| currentLetter.compareTo("ا") == 63700 || currentLetter.compareTo("ا") == 63696
					|| currentLetter.compareTo("ا") == 63694 || currentLetter.compareTo("ا") == 63695) {
				normalizedArabic = normalizedArabic + "لا";
			}
			/* base letters, as typed */
			else if (currentLetter.compareTo("\u0621") >= 0 && currentLetter.compareTo("\u064A") <= 0) {
				normalizedArabic = normalizedArabic + currentLetter;
			}
		}
		System.out.println("/////////////////result: " + normalizedArabic);
		return normalizedArabic;
	}

	/**
	 * SQLiteOpenHelper.close closes the database that getWritableDatabase returned, which is the
	 * one held in the database field, so no search method may be called on this helper afterwards.
	 */
	public void closeHelper()
	{
		this.close();
		System.out.println("dictDBHelper close");
	}

	/**
	 * Returns a table number from 1 to 13 for a one-character string; the first branch that
	 * matches wins. Some tests measure the offset from alef and others from the letter named in
	 * the branch, so a listed number only makes sense together with its reference letter.
	 * Examples: "ا" gives compareTo 0 and index 1, "ك" equals "ك" and gives 10, "م" gives 11.
	 */
	public int getDictionaryIndex(String firstLetter)
	{
		// Every path below assigns 1 to 13, so the starting 0 is never returned.
		int index=0;
		System.out.println("firstLetter " + firstLetter);
		// ا
		if (firstLetter.compareTo("ا") == 63590
				|| firstLetter.compareTo("ا") == 63591
				|| firstLetter.compareTo("ا") == 0)
		{
			index=1;
			System.out.println("index must be: "+index);
		}
		// ب ت
		else if (firstLetter.compareTo("ب")==0
				||firstLetter.compareTo("ب")==63593
				||firstLetter.compareTo("ا")==63595
				||firstLetter.compareTo("ت")==63597
				||firstLetter.compareTo("ا")==63601
				||firstLetter.compareTo("\ufe8f")==0
				||firstLetter.compareTo("\ufe95")==0
				||firstLetter.compareTo("\ufe8f")==0
				||firstLetter.compareTo("ت")==0)
		{
			index=2;
			System.out.println("index must be: "+index);
		}
		// ج ح ث
		else if (firstLetter.compareTo("ج")==63603
				||firstLetter.compareTo("ا")==63609
				||firstLetter.compareTo("\ufe9d")==0 ||firstLetter.compareTo("ج")==0 ||firstLetter.compareTo("ح")==0 ||firstLetter.compareTo("ث")==0
				||firstLetter.compareTo("ح")==63606
				||firstLetter.compareTo("ا")==63613
				||firstLetter.compareTo("\ufea1")==0
				||firstLetter.compareTo("ث")==63600
				||firstLetter.compareTo("ا")==63605
				||firstLetter.compareTo("\ufe99")==0)

		{
			index=3;
			System.out.println("index must be: "+index);
		}
		// د ذ خ
		else if (firstLetter.compareTo("د")==63610
				||firstLetter.compareTo("ا")==63619
				||firstLetter.compareTo("د")==0
				||firstLetter.compareTo("ذ")==63611
				||firstLetter.compareTo("ا")==63621
				||firstLetter.compareTo("ذ")==0
				||firstLetter.compareTo("خ")==63609
				||firstLetter.compareTo("ا")==63617
				||firstLetter.compareTo("\ufea5")==0 ||firstLetter.compareTo("خ")==0)
		{
			index=4;
			System.out.println("index must be: "+index);
		}
		// ر ز
		else if (firstLetter.compareTo("ر")==63612
				||firstLetter.compareTo("ا")==63623
				||firstLetter.compareTo("ر")==0
				||firstLetter.compareTo("ز")==63613
				||firstLetter.compareTo("ا")==63625
				||firstLetter.compareTo("ز")==0
				)
		{
			index=5;
			System.out.println("index must be: "+index);
		}
		// س ش
		else if (firstLetter.compareTo("س")==63616
				||firstLetter.compareTo("ا")==63629
				||firstLetter.compareTo("\ufeb1")==0 ||firstLetter.compareTo("س")==0 ||firstLetter.compareTo("ش")==0
				||firstLetter.compareTo("ش")==63619
				||firstLetter.compareTo("ا")==63633
				||firstLetter.compareTo("\ufeb5")==0
				)
		{
			index=6;
			System.out.println("index must be: "+index);
		}
		// ص ض ط ظ
		else if (firstLetter.compareTo("ص")==63622
				||firstLetter.compareTo("ا")==63637
				||firstLetter.compareTo("\ufeb9")==0 ||firstLetter.compareTo("ص")==0 ||firstLetter.compareTo("ض")==0 ||firstLetter.compareTo("ط")==0 ||firstLetter.compareTo("ظ")==0
				||firstLetter.compareTo("ض")==63625 ||firstLetter.compareTo("ا")==63641 ||  firstLetter.compareTo("\ufebd")==0 ||
			firstLetter.compareTo("ط")==63628 ||firstLetter.compareTo("ا")==63645 ||  firstLetter.compareTo("\ufec1")==0 ||
			firstLetter.compareTo("ظ")==63631 ||firstLetter.compareTo("ا")==63649 ||  firstLetter.compareTo("\ufec5")==0
					)
		{
			index=7;
			System.out.println("index must be: "+index);
		}
		// ع غ
		else if (firstLetter.compareTo("ع")==0
				||firstLetter.compareTo("ع")==63634
				||firstLetter.compareTo("ا")==63653
				||firstLetter.compareTo("\ufec9")==0
				||firstLetter.compareTo("غ")==63637
				||firstLetter.compareTo("\ufecd")==0 ||firstLetter.compareTo("غ")==0
				||firstLetter.compareTo("ا")==63657
				)
		{
			index=8;
			System.out.println("index must be: "+index);
		}
		// ف ق
		else if (firstLetter.compareTo("ف")==63634
				||firstLetter.compareTo("ا")==63661
				||firstLetter.compareTo("\ufed1")==0
				||firstLetter.compareTo("ف")==0
				||firstLetter.compareTo("ق")==63637
				||firstLetter.compareTo("ا")==63665
				||firstLetter.compareTo("\ufed5")==0 ||firstLetter.compareTo("ق")==0
				)
		{
			index=9;
			System.out.println("index must be: "+index);
		}
		// ك ل
		else if (firstLetter.compareTo("ك")==63640
				||firstLetter.compareTo("ا")==63669
				||firstLetter.compareTo("\ufed9")==0 ||firstLetter.compareTo("ك")==0 ||firstLetter.compareTo("ل")==0
				||firstLetter.compareTo("ل")==63643
				||firstLetter.compareTo("ا")==63673
				||firstLetter.compareTo("\ufedd")==0
				)
		{
			index=10;
			System.out.println("index must be: "+index);
		}
		// م
		else if (firstLetter.compareTo("م")==63646
				||firstLetter.compareTo("ا")==63677
				||firstLetter.compareTo("\ufee1")==0
				||firstLetter.compareTo("م")==0
				)
		{
			index=11;
			System.out.println("index must be: "+index);
		}
		// ن ه
		else if (firstLetter.compareTo("ن")==0
				||firstLetter.compareTo("ن")==63649
				||firstLetter.compareTo("ا")==63681
				||firstLetter.compareTo("\ufee5")==0
				||firstLetter.compareTo("ه")==63652||firstLetter.compareTo("ا")==63685||firstLetter.compareTo("\ufee9")==0||firstLetter.compareTo("ه")==0
				)
		{
			index=12;
			System.out.println("index must be: "+index);
		}
		// و ي
		else if (firstLetter.compareTo("و")==63653
				||firstLetter.compareTo("و")==0
				||firstLetter.compareTo("ا")==63687
				||firstLetter.compareTo("ي")==63657
				||firstLetter.compareTo("ا")==63693
				|| firstLetter.compareTo("\ufef1")==0 || firstLetter.compareTo("ي")==0
				)
		{
			index=13;
			System.out.println("index must be: "+index);
		}
		else
		{
			// unmatched letters fall back to the first dictionary
			System.out.println("index must be: 0");
			System.out.println("firstLetter.compareTo(kaf) = "+firstLetter.compareTo("ع"));
			// Despite the log text, the fallback is table 1, not 0.
			index=1;
		}
		return index;
	}

	/**
	 * Looks up rows in the table currently named by TABLE_DEFINITIONS, so callers must set that
	 * field first. It returns null when there are no rows, and otherwise a cursor already moved to
	 * its first row. The caller owns the cursor and must close it.
	 */
	public Cursor queryTerm(String termNT)
	{
		System.out.println("termNT: "+termNT);

		// Only the table name is concatenated, and it comes from getDictionaryIndex; the term
		// itself is bound as a parameter, so quotes in it cannot change the SQL.
		String rawQuery = "SELECT term, termNT, definition FROM " + TABLE_DEFINITIONS + " WHERE termNT = ?";
		Cursor mcur = database.rawQuery(rawQuery, new String[] {termNT});

		if (mcur != null) {
			System.out.println("mCursor not null ");
			// Positioning on the first row here is what lets callers read with do-while without
			// calling moveToFirst themselves.
			mcur.moveToFirst();
			int count=mcur.getCount();
			System.out.println("[[[[[[[[[[[[[[[[[[[[   count1: "+count);
			if(count==0) {
				// The empty cursor is dropped without being closed, and callers treat null as "no
				// match".
				mcur= null;
			}
		}
		return mcur;
	}

	/**
	 * Expects a term that starts with a two-character prefix, which is stripped for the second
	 * lookup; termNT needs at least three characters, otherwise a substring call throws
	 * StringIndexOutOfBoundsException. Returns matches for the whole term first, then matches for
	 * the stripped term; rows found by both are listed twice.
	 */
	public ArrayList<DictionaryEntry> searchTerm(String termNT) {

		ArrayList<DictionaryEntry> tempArray = new ArrayList<DictionaryEntry>();

		// Drops the first two characters whatever they are; for "الكتاب" this leaves "كتاب".
		String termNTWithNOAl = termNT.substring (2, termNT.length());
		// Table choice uses the raw first character after the prefix, before any normalization, so
		// getDictionaryIndex must recognize presentation forms itself; "كتاب" gives "ك" and table
		// dictionary10.
		String firstLetter = termNTWithNOAl.substring(0,1);
		if (firstLetter.length()>1) {
			System.out.println("firstLetter.length()>1   "+firstLetter.length());
		}
		System.out.println("first letter:" + firstLetter);

		//Choose the correct dictionary
		int dictIndex=getDictionaryIndex(firstLetter);

		// Must be set before the queryTerm calls below, which read this field.
		TABLE_DEFINITIONS = "dictionary" + dictIndex;

		System.out.println("termNT: " + termNT);
		System.out.println("termNT count: " + termNT.length());
		// The whole term, prefix included, is normalized before lookup, so stored termNT values
		// are expected in normalizeArabic's output form.
		Cursor mcur = queryTerm(normalizeArabic(termNT));
		String dTerm = "";
		String dTermNT = "";
		String dDef = "";
		System.out.println("mcur "+mcur);

		// The stripped term is normalized only after its first letter has picked the table.
		termNTWithNOAl = normalizeArabic(termNTWithNOAl);
		System.out.println("termNTWithNOAl: " + termNTWithNOAl);
		Cursor mcur2 = queryTerm (termNTWithNOAl);
		System.out.println("mcur2 "+mcur2);
		// Rows are read with do-while because queryTerm returns either null or a cursor already on
		// its first row.
		if (mcur!=null) {

			do {
				System.out.println("mcur hasnext");
				dTerm = mcur.getString(mcur.getColumnIndex(KEY_TERM));
				dTermNT = mcur.getString(mcur.getColumnIndex(KEY_TERMNT));
				dDef = mcur.getString(mcur.getColumnIndex(KEY_DEF));

				System.out.println ("first Dic term1: " + dTerm +
						"termN: " + dTermNT +
						"def: " + dDef);

				DictionaryEntry dEntry = new DictionaryEntry();
				dEntry.setValues (dTerm, dTermNT, dDef);

				tempArray.add(dEntry);

			} while (mcur.moveToNext());
			// Each cursor is closed after its rows are copied, so the returned list holds no
			// database resources.
			mcur.close();
		}
		if (mcur2!=null) {
			do {
				System.out.println("mcur2 hasnext");
				dTerm = mcur2.getString(mcur2.getColumnIndex (KEY_TERM));
				dTermNT = mcur2.getString(mcur2.getColumnIndex(KEY_TERMNT));
				dDef = mcur2.getString(mcur2.getColumnIndex(KEY_DEF));

				System.out.println ("Second Dic term1: " + dTerm +
						"termN: " + dTermNT +
						"def: " + dDef);

				DictionaryEntry dEntry = new DictionaryEntry();
				dEntry.setValues (dTerm, dTermNT, dDef);

				tempArray.add(dEntry);

			} while (mcur2.moveToNext());
			mcur2.close();
		}

		return tempArray;
	}

	/**
	 * Same flow, preconditions and result order as searchTerm, but both keys go to queryTerm
	 * unnormalized, so they only match stored termNT values character for character.
	 */
	public ArrayList<DictionaryEntry> searchTermRaw(String termNT) {

		ArrayList<DictionaryEntry> tempArray = new ArrayList<DictionaryEntry>();

		String termNTWithNOAl = termNT.substring (2, termNT.length());
		String firstLetter = termNTWithNOAl.substring(0,1);
		if (firstLetter.length()>1) {
			System.out.println("firstLetter.length()>1   "+firstLetter.length());
		}
		System.out.println("first letter:" + firstLetter);

		//Choose the correct dictionary
		int dictIndex=getDictionaryIndex(firstLetter);

		TABLE_DEFINITIONS = "dictionary" + dictIndex;

		System.out.println("termNT: " + termNT);
		System.out.println("termNT count: " + termNT.length());
		// The full term is queried exactly as passed, including its two-character prefix.
		Cursor mcur = queryTerm(termNT);
		String dTerm = "";
		String dTermNT = "";
		String dDef = "";
		System.out.println("mcur "+mcur);

		System.out.println("termNTWithNOAl: " + termNTWithNOAl);
		// The stripped remainder is also queried unnormalized; for "الكتاب" the two keys are
		// "الكتاب" and "كتاب".
		Cursor mcur2 = queryTerm (termNTWithNOAl);
		System.out.println("mcur2 "+mcur2);
		if (mcur!=null) {

			do {
				System.out.println("mcur hasnext");
				dTerm = mcur.getString(mcur.getColumnIndex(KEY_TERM));
				dTermNT = mcur.getString(mcur.getColumnIndex(KEY_TERMNT));
				dDef = mcur.getString(mcur.getColumnIndex(KEY_DEF));

				System.out.println ("first Dic term1: " + dTerm +
						"termN: " + dTermNT +
						"def: " + dDef);

				DictionaryEntry dEntry = new DictionaryEntry();
				dEntry.setValues (dTerm, dTermNT, dDef);

				tempArray.add(dEntry);

			} while (mcur.moveToNext());
			mcur.close();
		}
		// The second query's rows are appended after the first query's; the same row found by both
		// queries appears twice.
		if (mcur2!=null) {
			do {
				System.out.println("mcur2 hasnext");
				dTerm = mcur2.getString(mcur2.getColumnIndex (KEY_TERM));
				dTermNT = mcur2.getString(mcur2.getColumnIndex(KEY_TERMNT));
				dDef = mcur2.getString(mcur2.getColumnIndex(KEY_DEF));

				System.out.println ("Second Dic term1: " + dTerm +
						"termN: " + dTermNT +
						"def: " + dDef);

				DictionaryEntry dEntry = new DictionaryEntry();
				dEntry.setValues (dTerm, dTermNT, dDef);

				tempArray.add(dEntry);

			} while (mcur2.moveToNext());
			mcur2.close();
		}

		return tempArray;
	}

	/**
	 * The word must be non-empty, since its first character picks the table. That character goes
	 * through LocalizedStrings.localize, while the lookup keys go through this class's
	 * normalizeArabic.
	 */
	public ArrayList<DictionaryEntry> searchWithArticle (String dictionaryWord)
	{
		ArrayList<DictionaryEntry> tempArray = new ArrayList<DictionaryEntry>();
		// A non-empty word is required here, since substring(0, 1) throws on an empty string.
		String firstLetter= LocalizedStrings.localize(dictionaryWord.substring(0, 1));
		System.out.println("first letter: "+firstLetter);

		//Choose the correct dictionary
		int dictIndex=getDictionaryIndex(firstLetter);
		System.out.println("dictIndex: "+dictIndex);
		// The table is chosen from the first letter alone; the prepended article below does not
		// affect which table is searched.
		TABLE_DEFINITIONS = "dictionary" + dictIndex;
		System.out.println("TABLE_Definitions: " + TABLE_DEFINITIONS);

		// The word is replaced by its normalized form, so both keys below use it; for "كتاب" the
		// keys are "كتاب" and "الكتاب".
		dictionaryWord = normalizeArabic(dictionaryWord);
		Cursor mcur = queryTerm(dictionaryWord);
		String dTerm = "";
		String dTermNT = "";
		String dDef = "";
		System.out.println("mcur "+mcur);
		// same word with the definite article prepended
		String tempWord="ال" + dictionaryWord;
		Cursor mcur2 = queryTerm (tempWord);
		System.out.println("mcur2 "+mcur2);

		// The bare word's matches come before the article-prefixed matches in the returned list.
		if (mcur!=null) {
			do {
				System.out.println("mcur hasnext");
				dTerm = mcur.getString(mcur.getColumnIndex(KEY_TERM));
				dTermNT = mcur.getString(mcur.getColumnIndex(KEY_TERMNT));
				dDef = mcur.getString(mcur.getColumnIndex(KEY_DEF));
				System.out.println("first Dic term1: " + dTerm +
						"termN: " + dTermNT +
						"def: " + dDef );
				DictionaryEntry dEntry = new DictionaryEntry();
				dEntry.setValues(dTerm, dTermNT, dDef);
				tempArray.add(dEntry);
			} while (mcur.moveToNext());
			mcur.close();
		}
		if (mcur2!=null) {
			do {
				System.out.println("mcur2 hasnext");
				dTerm = mcur2.getString(mcur2.getColumnIndex(KEY_TERM));
				dTermNT = mcur2.getString(mcur2.getColumnIndex(KEY_TERMNT));
				dDef = mcur2.getString(mcur2.getColumnIndex(KEY_DEF));
				System.out.println("Second Dic term1: " + dTerm +
						"termN: " + dTermNT +
						"def: " + dDef );
				DictionaryEntry dEntry = new DictionaryEntry();
				dEntry.setValues(dTerm, dTermNT, dDef);
				tempArray.add(dEntry);
			} while (mcur2.moveToNext());
			mcur2.close();
		}
		return tempArray;
	}

	/**
	 * Same as searchWithArticle but without normalizeArabic: the word and the article-prefixed
	 * word are queried exactly as passed, and the table still comes from the localized first
	 * character.
	 */
	public ArrayList<DictionaryEntry> searchWithArticleRaw (String dictionaryWord)
	{
		ArrayList<DictionaryEntry> tempArray = new ArrayList<DictionaryEntry>();
		String firstLetter= LocalizedStrings.localize(dictionaryWord.substring(0, 1));
		System.out.println("first letter: "+firstLetter);

		//Choose the correct dictionary
		int dictIndex=getDictionaryIndex(firstLetter);
		System.out.println("dictIndex: "+dictIndex);
		TABLE_DEFINITIONS = "dictionary" + dictIndex;
		System.out.println("TABLE_Definitions: " + TABLE_DEFINITIONS);

		// Unnormalized key, so presentation-form characters in the input will not match
		// base-letter termNT values.
		Cursor mcur = queryTerm(dictionaryWord);
		String dTerm = "";
		String dTermNT = "";
		String dDef = "";
		System.out.println("mcur "+mcur);
		// same word with the definite article prepended
		String tempWord="ال" + dictionaryWord;
		Cursor mcur2 = queryTerm (tempWord);
		System.out.println("mcur2 "+mcur2);

		// Rows from the bare word come first, then rows from the article-prefixed word; each
		// cursor is closed after it is read.
		if (mcur!=null) {
			do {
				System.out.println("mcur hasnext");
				dTerm = mcur.getString(mcur.getColumnIndex(KEY_TERM));
				dTermNT = mcur.getString(mcur.getColumnIndex(KEY_TERMNT));
				dDef = mcur.getString(mcur.getColumnIndex(KEY_DEF));
				System.out.println("first Dic term1: " + dTerm +
						"termN: " + dTermNT +
						"def: " + dDef );
				DictionaryEntry dEntry = new DictionaryEntry();
				dEntry.setValues(dTerm, dTermNT, dDef);
				tempArray.add(dEntry);
			} while (mcur.moveToNext());
			mcur.close();
		}
		if (mcur2!=null) {
			do {
				System.out.println("mcur2 hasnext");
				dTerm = mcur2.getString(mcur2.getColumnIndex(KEY_TERM));
				dTermNT = mcur2.getString(mcur2.getColumnIndex(KEY_TERMNT));
				dDef = mcur2.getString(mcur2.getColumnIndex(KEY_DEF));
				System.out.println("Second Dic term1: " + dTerm +
						"termN: " + dTermNT +
						"def: " + dDef );
				DictionaryEntry dEntry = new DictionaryEntry();
				dEntry.setValues(dTerm, dTermNT, dDef);
				tempArray.add(dEntry);
			} while (mcur2.moveToNext());
			mcur2.close();
		}
		return tempArray;
	}

	/**
	 * Called both by SQLiteOpenHelper when the file is new and directly by the constructor. The db
	 * argument is not used; the copy writes straight to the database file path.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		System.out.println("onCreate");
		// Every exception from the copy is printed and swallowed. A failed copy therefore leaves
		// whatever file was already there, and the constructor does not fail.
		try {
			copyDatabase();
		} catch (IOException e) {
		System.out.println("caught io exception");
			e.printStackTrace();
		}
		catch (Exception e)
		{
			System.out.println("caught io exception1");
			e.printStackTrace();
		}
	}

	/**
	 * Left empty; with the version fixed at 1 it is not called, and schema changes arrive only by
	 * replacing the bundled asset that onCreate copies.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
}
