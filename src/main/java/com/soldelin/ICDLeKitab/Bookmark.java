package com.soldelin.ICDLeKitab;

/**
 * Class that models meta-data for a bookmark, including
 * the corresponding book ID, page number,
 * note content, chapter, and position
 * 
 * Provides getter and setter methods to access or modify these
 * meta-data properties as needed.
 *
 */
public class Bookmark {
	private int bookId;
	private int pageNumber;
	private String note;
	private int chapter;
	private int position;
	/**
	 * pos is stored as position.
	 */
	public Bookmark(int bookId, int pageNumber, String note, 
			int chapter, int pos) {
		setBookId(bookId);
		setPageNumber(pageNumber);
		setNote(note);
		setChapter(chapter);
		setPosition(pos);
	}

	public int getBookId() {
		return bookId;
	}

	/**
	 * There is no matching getter, so pageNumber can be written but never read back.
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNote() {
		return note;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getChapter() {
		return chapter;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

}
