/*
 * Holds one book's catalogue data and reading position in memory. A full constructor takes
 * catalogue fields, and a short one takes only id, title, author and raw cover bytes. Both start
 * with status 1, chapter 0 and the flag cleared. After construction, only the last chapter, local
 * path, status and flag can change.
 */
package com.soldelin.ICDLeKitab;

import java.util.Date;

public class BookItem {
	private String title;
	private String author;
	private String coverImage;
	private String url;
	private Date date;	
	private String downloadUrl;
	private boolean resume;
	private String language;
	private String itemFormat;
	private String localPath;
	private String fileName;
	private Integer id;
	private int status;
	private int lastPage;
	private int lastChapter;
	private byte[] coverBytes;
	private boolean flagged;
	
	public BookItem() {}
	
	/**
	 * The last argument is stored as localPath. coverBytes is left null, so the cover must come
	 * from coverImage or url.
	 */
	public BookItem(final Integer id,
			  		final String title,
			  		final String author,
			  		final String coverImage,
			  		final String url,
			  		final Date date,
			  		final boolean resume,
			  		final String language,
			  		final String downloadUrl,
			  		final String itemFormat,
			  		final String fileName,
			  		final int lastPage,
			  		final String downloadLocation) {

		this.id = id;
		this.title = title;
		this.author = author;
		this.coverImage = coverImage;
		this.url = url;
		this.date = date;
		this.downloadUrl = downloadUrl;
		this.resume = resume;
		this.language = language;
		this.itemFormat = itemFormat;
		this.fileName = fileName;
		// New items start at status 1 whichever constructor builds them; setStatus is the only way
		// to change it.
		this.status = 1;
		this.lastChapter = 0;
		this.flagged = false;
		this.lastPage = lastPage;
		this.localPath = downloadLocation;
	}
		  
	/**
	 * Leaves every other string field, the date and coverBytes' counterpart fields null, lastPage
	 * at 0 and resume false. Getters such as getFileName or getDownloadUrl therefore return null
	 * for these items.
	 */
	public BookItem(final Integer id,
			  		final String title,
			  		final String author,
			  		final byte[] coverBytes) {
		
		this.id = id;
		this.title = title;
		this.author = author;
		this.coverBytes = coverBytes;
		this.status = 1;
		this.lastChapter = 0;
		this.flagged = false;
	}

	public String getAuthor() {
		return author;
	}

	public void setLastChapter(final int lastChapter) {
		this.lastChapter = lastChapter;
	}

	public void setLocalPath(final String downloadLocation) {
		this.localPath = downloadLocation;
	}

	public Date getDate() {
		return date;
	}
	
	public void setStatus(final int status) {
		this.status = status;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getFileName() {
		return fileName;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Boxes the int field, so it never returns null even when the short constructor left it at 0.
	 */
	public Integer getLastPage() {
		return lastPage;
	}

	public String getUrl() {
		return url;
	}

	public String getLanguage() {
		return language;
	}

	public int getLastChapter() {
		return lastChapter;
	}

	public int getStatus() {
		return status;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public byte[] getCoverBytes() {
		return coverBytes;
	}

	public String getTitle() {
		return title;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getItemFormat() {
		return itemFormat;
	}

	public boolean isResume() {
		return resume;
	}

	/**
	 * The flag only changes through markFlagged and clearFlagged, and both constructors start it
	 * false.
	 */
	public boolean isFlagged() {
		return flagged;
	}
	
	public void clearFlagged() {
		flagged = false;
	}

	public void markFlagged() {
		flagged = true;
	}
}
