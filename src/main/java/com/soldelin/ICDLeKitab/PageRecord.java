/*
 * A mutable holder filled through the six-argument constructor or its setters. Getters exist for
 * page, spine index, title and id, while bookId and flags can be set but not read here.
 */
package com.soldelin.ICDLeKitab;

/**
 * Plain record of one page entry: id, book id, title, spine index, page and flags.
 */
public class PageRecord 
{
	private int id;
	private int bookId;
	private String title;
	private int spineIndex;
	private int page;
	private int flags;
	
	/**
	 * Every argument passes through its setter, so any change to a setter also applies at
	 * construction.
	 */
	public PageRecord(int id, int bookId, String title, int spineIndex, int page, int flags)
	{
		setId(id);
		setBookId(bookId);
		setTitle(title);
		setSpineIndex(spineIndex);
		setPage(page);
		setFlags(flags);
	}
	
	public int getPage()
	{
		return page;
	}
	
	public void setBookId(int rk)
	{
		bookId=rk;
	}
	
	public void setTitle(String tt)
	{
		title=tt;
	}
	
	public int getSpineIndex()
	{
		return spineIndex;
	}
	
	public void setFlags(int fl)
	{
		flags=fl;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public void setPage(int pg)
	{
		page=pg;
	}
	
	public int getId()
	{
		return id;
	}
	
	public void setSpineIndex(int ttl)
	{
		spineIndex=ttl;
	}
	
	public void setId(int pid)
	{
		id=pid;
	}
}
