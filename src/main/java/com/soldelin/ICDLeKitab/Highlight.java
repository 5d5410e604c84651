/*
 * Holds the values of one stored highlight: book, node and spine position, page, color, text and
 * id. The constructor assigns every field through its setter, so any check added to a setter also
 * applies at construction.
 */
package com.soldelin.ICDLeKitab;

//Class to represent a highlight from HighlightDB
public class Highlight {
	private int bookId;
	private int nodeNum;
	private int color;
	private String highlightContent;
	private int spineIndex;
	private int pageNumber;
	private int highlightId;
	
	/**
	 * Parameters come in the order bookId, nodeNum, highlightContent, color, spineIndex,
	 * pageNumber, highlightId, which differs from the field order, and most are ints, so swapping
	 * two of them still compiles.
	 */
	public Highlight(int bookId,int nodeNum, String highlightContent, int color, int spineIndex, int pageNumber, int highlightId){
		setBookId(bookId);
		setNodeNum(nodeNum);
		setHighlightContent(highlightContent);
		setSpineIndex(spineIndex);
		setColor(color);
		setPageNumber(pageNumber);
		setHighlightId(highlightId);
	}	
	public String getHighlightContent() {
		return highlightContent;
	}
	public void setNodeNum(int nodeNum){
		this.nodeNum = nodeNum;
	}
	public void setHighlightContent(String hContent){
		this.highlightContent = hContent;
	}
	public int getBookId() {
		return bookId;
	}
	public void setColor(int color){
		this.color = color;
	}
	public int getHighlightId(){
		return highlightId;
	}
	public void setBookId(int bookId) {
		this.bookId = bookId;
	}
	public int getPageNumber(){
		return pageNumber;
	}
	public int getSpineIndex() {
		return spineIndex;
	}
	public void setSpineIndex(int spineIndex) {
		this.spineIndex = spineIndex;
	}
	public void setHighlightId(int highlightId){
		this.highlightId = highlightId;
	}
	public void setPageNumber(int pageNumber){
		this.pageNumber = pageNumber;
	}
}
