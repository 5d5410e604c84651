/*
 * Holds one spine entry: its number, page count, page strings and a length, set through the
 * constructors and setters. setPages copies the given array element by element, so later changes
 * to the caller's array do not reach this object. getPages, however, returns the internal array
 * itself. toString logs the fields and joins the pages with "$".
 */
package com.soldelin.ICDLeKitab;

public class BookSpine 
{
	private int spine;
	private int pageCount;
	private String[] pages;
	private int length;

	public BookSpine(int spine) {
		setSpine(spine);
	}

	/**
	 * Each value goes through its setter, so setPages copies the array here as well.
	 */
	public BookSpine(int spine, int pageCount, String[] pages, int length) {
		setSpine(spine);
		setPageCount(pageCount);
		setPages(pages);
		setLength(length);
	}

	public int getPageCount() {
		return pageCount;
	}
	
	public void setLength(int len) {
		length=len;
	}

	/**
	 * A new array of the same length is filled one slot at a time; the element strings themselves
	 * are shared.
	 */
	public void setPages(String[] pages) {
		this.pages = new String[pages.length];
		int k;
		for (k = 0; k < pages.length; k++)
		{
			this.pages[k] = pages[k];
		}
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public String[] getPages() {
		return pages;
	}

	public int getSpine() {
		return spine;
	}

	public void setSpine(int spine) {
		this.spine = spine;
	}

	/**
	 * For example, pages {"a","b","c"} are joined as "a$b$c". When pages is null, the joined part
	 * stays "".
	 */
	public String toString() {
		System.out.println("********************spine: " + spine + " pagecount: " + pageCount);
		System.out.println("length: " + length);
		String s = "";
		int k;
		if (pages == null)
			System.out.println("pages is null ");
		else {
			System.out.println("pages is not null ");
			s = s + pages[0];
			for (k = 1; k < pages.length; k++) {
				s = s + "$" + pages[k];
				System.out.println("pages[k]: " + pages[k]);
			}
		}
		return " Spine: " + spine + " length: " + length + " pageCount: " + pageCount + " array of pages: " + s;
	}
}
