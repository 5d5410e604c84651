/*
 * The reader's page script, pasted into the head of every chapter page. The reader calls these
 * functions through loadUrl("javascript:...") and they answer through the window.HTMLOUT bridge.
 * A highlight is kept by its "node number": the offset of its first character in the text of the
 * page body, which stays the same when highlights and search hits are wrapped in spans.
 * (No dollar signs or backslashes here: the reader splices this text in with replaceFirst.)
 */

/* The page markup, read by the reader as '<html>' + out2 + '</html>'. */
var out2 = '';

var MyApp_Colors = ['', '#FFFF66', '#66FFFF', '#FF66FF', '#99FF99', '#CCCCCC', '#FFC0CB', '#40E0D0'];

function MyApp_UpdateOut2() {
	out2 = document.documentElement.innerHTML;
}

/* Offset in the body text of a point given as a DOM node and an offset within it. */
function MyApp_TextOffset(node, offset) {
	var range = document.createRange();
	range.setStart(document.body, 0);
	range.setEnd(node, offset);
	return range.toString().length;
}

/* Wraps the body text from start to end in spans of the given class and background colour. */
function MyApp_WrapText(start, end, className, color, node) {
	var walker = document.createTreeWalker(document.body, NodeFilter.SHOW_TEXT, null, false);
	var texts = [];
	while (walker.nextNode()) {
		texts.push(walker.currentNode);
	}
	var pos = 0;
	for (var i = 0; i < texts.length; i++) {
		var text = texts[i];
		var from = Math.max(start - pos, 0);
		var to = Math.min(end - pos, text.length);
		pos += text.length;
		if (from >= to) {
			continue;
		}
		if (to < text.length) {
			text.splitText(to);
		}
		if (from > 0) {
			text = text.splitText(from);
		}
		var span = document.createElement('span');
		span.className = className;
		span.style.backgroundColor = color;
		if (node !== undefined) {
			span.setAttribute('data-node', node);
		}
		text.parentNode.insertBefore(span, text);
		span.appendChild(text);
	}
}

function MyApp_RemoveHighlight(node) {
	var spans = document.querySelectorAll('span.MyAppHighlight');
	for (var i = 0; i < spans.length; i++) {
		var span = spans[i];
		if (Number(span.getAttribute('data-node')) == node) {
			var parent = span.parentNode;
			while (span.firstChild) {
				parent.insertBefore(span.firstChild, span);
			}
			parent.removeChild(span);
			parent.normalize();
		}
	}
}

/*
 * Highlights the selection in colour n (1-7) and has the reader store it; a selection inside an
 * existing highlight removes that highlight instead.
 */
function MyApp_HighlightThisOccurenceOfString(n) {
	var selection = window.getSelection();
	if (selection.rangeCount == 0 || selection.isCollapsed) {
		return;
	}
	var range = selection.getRangeAt(0);
	var element = range.startContainer.nodeType == 1 ? range.startContainer : range.startContainer.parentNode;
	var old = element.closest('span.MyAppHighlight');
	if (old) {
		var oldNode = Number(old.getAttribute('data-node'));
		MyApp_RemoveHighlight(oldNode);
		HTMLOUT.deleteNodeNumber(String(oldNode + 1));
	} else {
		var text = range.toString();
		var start = MyApp_TextOffset(range.startContainer, range.startOffset);
		MyApp_WrapText(start, start + text.length, 'MyAppHighlight', MyApp_Colors[Number(n)], start);
		HTMLOUT.myselectedWord(text);
		HTMLOUT.saveNodeNumber(start + ',' + n);
	}
	selection.removeAllRanges();
	MyApp_UpdateOut2();
}

/* Draws a stored highlight again after the chapter is loaded. */
function reHighlightWhatWasHighlighted(node, offset, color, text) {
	var start = Number(node) + Number(offset);
	MyApp_WrapText(start, start + String(text).length, 'MyAppHighlight', MyApp_Colors[Number(color)], Number(node));
	MyApp_UpdateOut2();
}

/* Marks every place where the search term, or one of its three other spellings, occurs. */
function MyApp_HighlightAllOccurencesOfStrings(term, value1, value2, value3) {
	var terms = [term, value1, value2, value3];
	var body = document.body.textContent;
	var hits = [];
	for (var t = 0; t < terms.length; t++) {
		var word = terms[t];
		if (!word || terms.indexOf(word) != t) {
			continue;
		}
		var at = body.indexOf(word);
		while (at != -1) {
			hits.push([at, at + word.length]);
			at = body.indexOf(word, at + word.length);
		}
	}
	for (var i = 0; i < hits.length; i++) {
		MyApp_WrapText(hits[i][0], hits[i][1], 'MyAppSearchHighlight', 'yellow');
	}
	MyApp_UpdateOut2();
}

function makeNightMode() {
	document.body.style.color = 'white';
	MyApp_UpdateOut2();
}

function makeDayMode() {
	document.body.style.color = '';
	MyApp_UpdateOut2();
}

/* Called on a press with the point in page pixels; the selection itself is the web view's own. */
var android = window.android || {};
android.selection = {
	startTouch: function (x, y) {
		android.selection.touchX = x;
		android.selection.touchY = y;
	}
};

/* Once the page is laid out in columns, the reader is told its width, from which it counts the pages. */
window.addEventListener('load', function () {
	MyApp_UpdateOut2();
	HTMLOUT.calculatePageCount(String(document.documentElement.scrollWidth));
});
