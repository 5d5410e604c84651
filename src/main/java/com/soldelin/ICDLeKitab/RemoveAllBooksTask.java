/*
 * Hides every visible book cover in the library's table. It walks each direct child of bookTable
 * that is a TableRow and sets each visible ImageView cell to gone. Views are hidden rather than
 * removed, so the child counts the loops test against stay the same during the walk.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import java.io.PrintStream;

class RemoveAllBooksTask implements Runnable {
    final iKitabSampleLibrary library;

    RemoveAllBooksTask(iKitabSampleLibrary library) {
        this.library = library;
    }

    public void run() {
        System.out.println("removeAllBooks go through table view");
        System.out.println("removeAllBooks tl.getChildCount(): " + this.library.bookTable.getChildCount());
        // The loop has no condition of its own; it returns once i reaches bookTable's child count,
        // which is rechecked on each pass.
        for (int i = 0; ; i++) {
            if (i >= this.library.bookTable.getChildCount()) {
                return;
            }
            View child = this.library.bookTable.getChildAt(i);
            // This is an exact class match, so subclasses of TableRow are skipped, as are other
            // children.
            if (child.getClass() == TableRow.class) {
                PrintStream out = System.out;
                TableRow row = (TableRow) child;
                out.println("removeAllBooks row count: " + row.getChildCount());
                for (int j = 0; j < row.getChildCount(); j++) {
                    View cell = row.getChildAt(j);
                    // Only plain ImageView cells are hidden; subclasses and other views are left
                    // as they are.
                    if (cell.getClass() == ImageView.class) {
                        // 0 is View.VISIBLE and 8 is View.GONE, so each hidden cover also stops
                        // taking layout space.
                        boolean visible = cell.getVisibility() == 0;
                        if (visible) {
                            cell.setVisibility(8);
                        }
                    }
                }
            }
        }
    }
}
