package com.soldelin.ICDLeKitab;

import com.soldelin.ICDLeKitab.epub.BookInfo;
import com.soldelin.ICDLeKitab.epub.Manifest;

/**
 * Groups a book's spine with its manifest and the path of its contents.
 */
public class BookEntry {

    public BookInfo spine;
    public String contentsPath;
    public Manifest manifest;

    public BookEntry(BookInfo spine, Manifest manifest, String contentsPath) {
        this.spine = spine;
        this.manifest = manifest;
        this.contentsPath = contentsPath;
    }

    public BookInfo getSpine() {
        return spine;
    }

    public String getContentsPath() {
        return contentsPath;
    }

    public Manifest getManifest() {
        return manifest;
    }

}
