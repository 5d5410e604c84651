/*
 * Looks up the selected text in a dictionary and, when nothing matches, tries trimmed forms of it
 * until a lookup returns entries. run first strips trailing suffix groups of one to six characters
 * from the base-letter form, recording each stem in a nine-slot array. It then strips leading
 * prefix groups of one to four characters from the whole word, and finally strips prefixes from
 * each recorded stem. Each step runs only while the entry list is still empty, so no further
 * lookup is made after the first success. The result is shown either as a popover on large screens
 * or as HTML handed to the page delegate, with a not-found flag when the list stays empty.
 */
package com.lanrito.androidwebviewselection;

import android.content.res.Configuration;
import app.dictionary.DictionaryEntry;
import java.util.ArrayList;

/**
 * Holds only the view; each run reads the view's selectedText, screenSizeClass, touchRect and
 * pageDelegate at call time, so it sees whatever selection was last stored there.
 */
class SelectionSearchTask implements Runnable {
    /**
     * The view supplies the input text and receives the output, and the lookups and base-letter
     * conversion are also delegated to it.
     */
    final newBTWebView webView;

    SelectionSearchTask(newBTWebView webView) {
        this.webView = webView;
    }

    /**
     * Ends in exactly one display call, either the popover or the delegate, whether or not any
     * lookup found entries.
     */
    @Override
    public void run() {
        // The unmodified selection is looked up first; the whole trimming cascade below runs only
        // if this returns an empty list.
        ArrayList<DictionaryEntry> entries = webView.lookupWords(webView.selectedText);
        // Nine stem slots indexed by step: 0 for the one-character cut, 1 and 2 for the
        // two-character cut and its teh-marbuta form, 3 and 4 for three characters, 5 and 6 for
        // four, 7 for five and 8 for the last group. Slots whose step never runs or never matches
        // keep the empty string.
        String[] stringsWithoutSuffix = new String[]{"","","","","","","","",""};

        // Teh marbuta (isolated presentation form), appended to some stems before retrying
        String boundary = "ﺓ";

        // Prefix lists grouped by length; the group's number is the count of leading characters
        // cut, and within a group only the first entry that matches is used.
        String prefixArray4[] = {"ولسا", "ولسي", "ولست", "ولسن", "وفسا", "وفسي", "وفست", "وفسن", "وفلي", "وفلا", "وفلت", "وفلن"};
        String prefixArray3[] = {"وسل", "وسي", "وسن", "وست", "فسا", "فسي", "فسن", "فست", "فلي", "فلت", "فلن", "فلا", "لسا", "لسي", "لسن", "لست", "وفب"};
        String prefixArray2[] = {"فب", "ست", "سي", "سن", "سا", "وا", "وي", "ون", "وت", "وك", "وب", "ول", "فا", "فن", "فت", "في", "لن", "لت", "لي", "لا"};
        String prefixArray1[] = {"ا", "و", "ي", "ن", "ت", "ك", "ف", "ل", "ب"};

        // Suffix lists grouped the same way; groups one to five cut a fixed count equal to their
        // number, while the sixth cuts the matched entry's own length.
        String suffixArray6[] = {"تموها", "تماها", "ـتماها", "ـتماها"};
        String suffixArray5[] = {"تاهما", "تاكما", "تماهم", "تماها", "تماهن", "تموها", "تموهن", "تموهم", "تنهما", "ناهما", "ونهما", "انكما", "انهما", "ينهما", "تماني", "تمانا", "تموني", "تمونل", "ناكما", "ونكما", "اتكما", "اتهما"};
        String suffixArray4[] = {"تننا", "تنني", "تنهم", "تنها", "تنهن", "ناهم", "ناكم", "ناها", "ناكن", "ناهن", "انني", "اننا", "انكم", "انكن", "انهم", "انهن", "ونني", "وننا", "ونكم", "ونكن", "ونهم", "ونها", "ونهن", "يهما", "ينني", "يننا", "ينهم", "تهما", "تكما", "اهما", "اكما", "تاهم", "تاها", "تاهن", "تاكم", "تاكن", "تاني", "تانا", "وهما", "وكما", "تماه", "تموه", "نهما", "نكما", "اتنا", "اتكم", "اتكن", "اتها", "اتهن"};
        String suffixArray3[] = {"تنه", "ناه", "ناك", "انك", "انه", "ونك", "ونه", "ينه", "ينا", "يني", "يهم", "يها", "يهن", "هما", "كما", "تما", "تهم", "تها", "تهن", "تكم", "تكن", "تاه", "تاك", "اهم", "اها", "اهن", "اكم", "اكن", "ونا", "وني", "وكم", "وكن", "وهم", "وهن", "وها", "نهم", "نهن", "نها", "نكم", "نكن", "ننا", "نني", "تنا", "تني", "اته", "اتك", "اتي"};
        String suffixArray2[] = {"هم","ها","هن","كم","كن","تم","تن","وا","تا","ته","تك","اه","اك","وه","وك","نه","نك","ان","ني","يه","ين","ات","ون","نا","ات","ؤه","ئه"};
        String suffixArray1[] = {"ت","ة","ه","ن","ك","ا","ي"};

        // No direct match: strip suffixes, then prefixes, and retry the lookup
        if (entries.isEmpty()) {
            System.out.println("list is empty");
            // Matching runs on the text in base letters, and the trimmed candidates below are cut
            // from this same string, so lookups receive base letters too.
            String compare = webView.toBaseLetters(webView.selectedText);
            // Double quotes are removed from the comparison string so that a selection carrying
            // quote characters still begins and ends with the listed letters; the first lookup
            // above used the raw selectedText.
            if (compare.contains("\"")) {
                compare = compare.replaceAll("\"", "");
            }
            System.out.println("compare: " + compare);
            // Stays empty when no one-character suffix matches; an empty stem means the step was
            // skipped, and the length checks below rely on that.
            String selectedSuf1 = "";
            for (String sf1 : suffixArray1) {
                // The test is whether the word ends with the suffix; once any entry matches, the
                // last character is cut.
                if (compare.endsWith(sf1)) {
                    // Example: a six-character word whose last letter is in suffixArray1 gives a
                    // five-character stem, stored in slot 0 and looked up next.
                    selectedSuf1 = compare.substring(0, compare.length() - 1);
                    System.out.println("selectedsuf1: " + selectedSuf1);
                    stringsWithoutSuffix[0]=selectedSuf1;
                    break;
                }
            }

            if (selectedSuf1.length() != 0) {
                entries = webView.lookupWords(selectedSuf1);
            }
            // The two-character group runs when no one-character suffix matched or the shorter
            // stem found nothing; every later group repeats this test on its own stem.
            if (selectedSuf1.length() == 0 || entries.isEmpty()) {

                String selectedSuf2 = "";
                System.out.println("checking suffix 2 ");
                for (String sf2 : suffixArray2) {
                    if (compare.endsWith(sf2)) {
                        selectedSuf2 = compare.substring(0, compare.length() - 2);
                        System.out.println("selectedsuf2: " + selectedSuf2);
                        stringsWithoutSuffix[1]=selectedSuf2;
                        // For these two suffixes the stem plus teh marbuta is looked up first, and
                        // the bare stem only if that fails. Example: a six-character word ending
                        // in one of them gives a four-character stem, tried first as five
                        // characters with the marker appended.
                        if (sf2.equals("نه") || sf2.equals("ات")) {
                            String withBoundary = selectedSuf2 + boundary;
                            stringsWithoutSuffix[2]=withBoundary;
                            entries = webView.lookupWords(withBoundary);
                        }
                        // Only the first matching entry counts; the cut is a fixed two characters
                        // whichever entry matched, but the teh-marbuta test depends on which one
                        // it was.
                        break;
                    }
                }
                // entries is still empty here unless the teh-marbuta lookup succeeded, so the bare
                // stem is tried only after that attempt failed or was not made.
                if (selectedSuf2.length() != 0 && entries.isEmpty()) {
                    entries = webView.lookupWords(selectedSuf2);
                }
                if (selectedSuf2.length() == 0 || entries.isEmpty()) {

                    System.out.println("checking suffix 3 ");
                    String selectedSuf3 = "";
                    for (String sf3 : suffixArray3) {
                        if (compare.endsWith(sf3)) {
                            selectedSuf3 = compare.substring(0, compare.length() - 3);
                            System.out.println("selectedsuf3: " + selectedSuf3);
                            stringsWithoutSuffix[3]=selectedSuf3;
                            // Three suffixes get the teh-marbuta retry in this group, with slots 3
                            // and 4 mirroring slots 1 and 2.
                            if (sf3.equals("تها") || sf3.equals("تهم") || sf3.equals("تهن")) {
                                String withBoundary = selectedSuf3 + boundary;
                                stringsWithoutSuffix[4]=withBoundary;
                                entries = webView.lookupWords(withBoundary);
                            }
                            break;
                        }
                    }
                    if (selectedSuf3.length() != 0 && entries.isEmpty()) {
                        entries = webView.lookupWords(selectedSuf3);
                    }

                    if (selectedSuf3.length() == 0 || entries.isEmpty()) {

                        System.out.println("checking suffix 4 ");
                        String selectedSuf4 = "";
                        for (String sf4 : suffixArray4) {
                            if (compare.endsWith(sf4)) {
                                selectedSuf4 = compare.substring(0, compare.length() - 4);
                                System.out.println("selectedsuf3: " + selectedSuf4);
                                stringsWithoutSuffix[5]=selectedSuf4;
                                // Only this one four-character suffix gets the teh-marbuta retry,
                                // stored in slot 6.
                                if (sf4.equals("تهما")) {
                                    String withBoundary = selectedSuf4 + boundary;
                                    stringsWithoutSuffix[6]=withBoundary;
                                    entries = webView.lookupWords(withBoundary);
                                }
                                break;
                            }
                        }

                        if (selectedSuf4.length() != 0 && entries.isEmpty()) {
                            entries = webView.lookupWords(selectedSuf4);
                        }

                        if (selectedSuf4.length() == 0 || entries.isEmpty()) {
                            String selectedSuf5 = "";
                            System.out.println("checking suffix 5 ");
                            System.out.println("selected " + webView.selectedText);
                            for (String sf5 : suffixArray5) {
                                if (compare.endsWith(sf5)) {
                                    selectedSuf5 = compare.substring(0, compare.length() - 5);
                                    System.out.println("selectedsuf5: " + selectedSuf5);
                                    stringsWithoutSuffix[7]=selectedSuf5;
                                    break;
                                }
                            }
                            // Unlike groups two to four, a match here always triggers a lookup,
                            // because no teh-marbuta attempt can have filled entries in this
                            // group.
                            if (selectedSuf5.length() != 0) {
                                entries = webView.lookupWords(selectedSuf5);
                            }
                            if (selectedSuf5.length() == 0 || entries.isEmpty()) {
                                System.out.println("checking suffix 6 ");
                                String selectedSuf6 = "";
                                for (String sf6 : suffixArray6) {
                                    if (compare.endsWith(sf6)) {
                                        // The cut length comes from the matched entry, because
                                        // suffixArray6 holds entries of different lengths; the
                                        // stem goes to slot 8.
                                        selectedSuf6 = compare.substring(0, compare.length() - sf6.length());
                                        stringsWithoutSuffix[8]=selectedSuf6;
                                        break;
                                    }
                                }

                                if (selectedSuf6.length() != 0) {
                                    // This is the last suffix lookup; if it fails or no entry of
                                    // this group matched, the prefix steps below begin.
                                    entries = webView.lookupWords(selectedSuf6);
                                }
                                // Prefix steps cut from the start of the base-letter word
                                // rather than from a suffix-stripped form, and they run only after
                                // all six suffix groups have failed.
                                String selectedSuf1lastCheck = "";
                                if (selectedSuf6.length() == 0 || entries.isEmpty()) {
                                    System.out.println("checking prefix 1 ");
                                    // prefixArray1 is tried first, so a word whose longer prefix
                                    // starts with a letter from prefixArray1 is first looked up
                                    // with only one character removed; the longer cut is tried
                                    // only when that fails.
                                    for (String pf1 : prefixArray1) {
                                        // A word starting with a listed prefix loses it; the steps
                                        // cut one to four characters.
                                        // For example, substring(2) on a six-character word keeps
                                        // its last four characters.
                                        if (compare.startsWith(pf1)) {
                                            selectedSuf1lastCheck = compare.substring(1, compare.length());
                                            break;
                                        }
                                    }
                                    // An empty cut means no prefix matched, so no lookup is made
                                    // and the next prefix group runs.
                                    if (selectedSuf1lastCheck.length() != 0) {
                                        entries = webView.lookupWords(selectedSuf1lastCheck);
                                    }
                                    String selectedSuf2lastCheck = "";
                                    // Each prefix step runs when its predecessor matched nothing
                                    // or its lookup came back empty, mirroring the suffix chain.
                                    if (selectedSuf1lastCheck.length() == 0 || entries.isEmpty()) {
                                        System.out.println("checking prefix 2 ");
                                        for (String pf2 : prefixArray2) {
                                            if (compare.startsWith(pf2)) {
                                                selectedSuf2lastCheck = compare.substring(2, compare.length());
                                                System.out.println("checking prefix 2 selectedPref2 " + selectedSuf2lastCheck);
                                                break;
                                            }
                                        }
                                        if (selectedSuf2lastCheck.length() != 0) {
                                            entries = webView.lookupWords(selectedSuf2lastCheck);
                                        }
                                        String selectedSuf3lastCheck = "";
                                        if (selectedSuf2lastCheck.length() == 0 || entries.isEmpty()) {
                                            System.out.println("checking prefix 3 ");
                                            for (String pf3 : prefixArray3) {
                                                if (compare.startsWith(pf3)) {
                                                    selectedSuf3lastCheck = compare.substring(3, compare.length());
                                                    break;
                                                }
                                            }
                                            if (selectedSuf3lastCheck.length() != 0) {
                                                entries = webView.lookupWords(selectedSuf3lastCheck);
                                            }
                                            String selectedSuf4lastCheck = "";
                                            if (selectedSuf3lastCheck.length() == 0 || entries.isEmpty()) {
                                                System.out.println("checking prefix 4 ");
                                                for (String pf4 : prefixArray4) {
                                                    if (compare.startsWith(pf4)) {
                                                        selectedSuf4lastCheck = compare.substring(4, compare.length());
                                                        break;
                                                    }
                                                }
                                                if (selectedSuf4lastCheck.length() != 0) {
                                                    entries = webView.lookupWords(selectedSuf4lastCheck);
                                                }
                                                if ((selectedSuf4lastCheck.length() == 0) || entries.isEmpty()) {
                                                    if (entries.isEmpty()) {
                                                        // Retry the prefix stripping on each suffix-stripped form
                                                        for (int i=0; i<stringsWithoutSuffix.length; i++) {
                                                            System.out.println("stringsWithoutSuffix " + stringsWithoutSuffix[i]);
                                                            // Each slot is converted to base letters and
                                                            // stripped of quotes again for the prefix tests, but
                                                            // the cuts below are taken from the stored slot
                                                            // text, not from compare1.
                                                            String compare1 = webView.toBaseLetters(stringsWithoutSuffix[i]);
                                                            if (compare1.contains("\"")) {
                                                                compare1 = compare1.replaceAll("\"", "");
                                                            }
                                                            System.out.println("compare1 " + compare1);
                                                            String selectedPref1lastCheck = "";
                                                            for (String pf1 : prefixArray1) {
                                                                System.out.println("compare1.indexOf(prefixArray1[i]) > 0 " + compare1.indexOf(pf1));
                                                                // The test here is indexOf(...) >= 0, which holds
                                                                // when the prefix occurs anywhere in compare1, not
                                                                // only at its start; the first such entry in array
                                                                // order decides the one-character cut.
                                                                if (compare1.indexOf(pf1) >= 0) {
                                                                    selectedPref1lastCheck = (stringsWithoutSuffix[i]).substring(1, (stringsWithoutSuffix[i]).length());
                                                                    System.out.println("selectedPref1 after suffix: "+selectedPref1lastCheck );
                                                                    break;
                                                                }
                                                            }
                                                            // The extra isEmpty guard means that once any slot
                                                            // yields entries, later steps and slots make no
                                                            // further lookups, so the first hit is the one
                                                            // shown.
                                                            if (selectedPref1lastCheck.length() != 0 && entries.isEmpty()) {
                                                                entries = webView.lookupWords(selectedPref1lastCheck);
                                                            }
                                                            String selectedPref2lastCheck= "";
                                                            // Within a slot, the two-, three- and four-character
                                                            // cuts follow the same fall-through rule as the
                                                            // earlier prefix chain.
                                                            if (selectedPref1lastCheck.length() == 0 || entries.isEmpty()) {
                                                                System.out.println("checking prefix 2 ");
                                                                for (String pf2 : prefixArray2) {
                                                                    if (compare1.indexOf(pf2) >= 0) {
                                                                        // Each step re-tests the slot from scratch against
                                                                        // its own prefix list, independently of which entry
                                                                        // matched in the previous step.
                                                                        selectedPref2lastCheck = (stringsWithoutSuffix[i]).substring(2, (stringsWithoutSuffix[i]).length());
                                                                        System.out.println("selectedPref2 after suffix: " + selectedPref2lastCheck);
                                                                        break;
                                                                    }
                                                                }
                                                                if (selectedPref2lastCheck.length() != 0 && entries.isEmpty()) {
                                                                    entries = webView.lookupWords(selectedPref2lastCheck);
                                                                }
                                                                String selectedPref3lastCheck = "";
                                                                if (selectedPref2lastCheck.length() == 0 || entries.isEmpty()) {
                                                                    System.out.println("checking prefix 3 ");
                                                                    for (String pf3 : prefixArray3) {
                                                                        if (compare1.indexOf(pf3) >= 0) {
                                                                            selectedPref3lastCheck = (stringsWithoutSuffix[i]).substring(3, (stringsWithoutSuffix[i]).length());
                                                                            System.out.println("selectedPref3 after suffix: "+selectedPref3lastCheck);
                                                                            break;
                                                                        }
                                                                    }
                                                                    if (selectedPref3lastCheck.length() != 0 && entries.isEmpty()) {
                                                                        entries = webView.lookupWords(selectedPref3lastCheck);
                                                                    }
                                                                    if (selectedPref3lastCheck.length() == 0 || entries.isEmpty()) {
                                                                        System.out.println("checking prefix 4 ");
                                                                        String selectedPref4lastCheck = "";
                                                                        for (String pf4 : prefixArray4) {
                                                                            if (compare1.indexOf(pf4) >= 0) {
                                                                                selectedPref4lastCheck = (stringsWithoutSuffix[i]).substring(4, (stringsWithoutSuffix[i]).length());
                                                                                System.out.println("selectedPref4 after suffix: "+selectedPref4lastCheck);
                                                                                break;
                                                                            }
                                                                        }
                                                                        if (selectedPref4lastCheck.length() != 0 && entries.isEmpty()) {
                                                                            entries = webView.lookupWords(selectedPref4lastCheck);
                                                                        }
                                                                        if (selectedPref4lastCheck.length() != 0 && entries.isEmpty()) {
                                                                            continue;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Large and extra-large screen classes get a popover anchored at touchRect; it is passed
        // the original selectedText, not the trimmed form that matched, together with the entries.
        if (webView.screenSizeClass == Configuration.SCREENLAYOUT_SIZE_LARGE || webView.screenSizeClass == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            webView.showEntryPopover(webView.selectedText, entries, webView.touchRect);
        } else {
            boolean notFound = false;
            String entriesHTML = "";
            // notFound is decided before the loop below empties the list, because after that loop
            // entries is always empty.
            if (entries.isEmpty()) {
                notFound = true;
            }
            // Draining from the front keeps the order returned by lookupWords while emptying that
            // list; each entry becomes one paragraph with the term in bold at font size 6 and the
            // definition in italics at size 5.
            while (!entries.isEmpty()) {
                DictionaryEntry entry = entries.get(0);
                entriesHTML += "<p><b><font size='6'>" + entry.getTerm() + ": </font></b><i><font size='5'>" + entry.getDefinition() + "</font></i></p>";
                entries.remove(0);
            }

            // When nothing matched, the delegate gets an empty HTML string with notFound set to
            // true.
            webView.pageDelegate.showDictionaryResult(webView.selectedText, entriesHTML, notFound);
        }
    }
}
