package com.soldelin.ICDLeKitab;

/**
 * Where the reader stands: printed page, spine index, and the book's author and title.
 */
public class ReadingPosition {

    /**
     * All four fields are set only in the constructor and have no setters, so a position cannot
     * change once it is built.
     */
    private int realPage;
    private int spineIndex;
    private String author;
    private String title;

    public ReadingPosition(int realPage, int spineIndex, String author, String title) {
        this.realPage = realPage;
        this.spineIndex = spineIndex;
        this.author = author;
        this.title = title;
    }

    public int getRealPage() {
        return realPage;
    }

    public int getSpineIndex() {
        return spineIndex;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

}
