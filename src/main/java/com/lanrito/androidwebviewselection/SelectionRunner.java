/*
 * A Runnable that shows the owner's highlight popover; the selected text and touch rectangle are
 * read when it runs, not when it is created.
 */
package com.lanrito.androidwebviewselection;

class SelectionRunner implements Runnable {
    final newBTWebView owner;

    SelectionRunner(newBTWebView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showHighlightPopover(owner.selectedText, owner.touchRect);

    }
}
