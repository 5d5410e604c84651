package com.soldelin.ICDLeKitab;

/**
 * Plain record of one page entry: id, rank, title, total pages, current page and flags.
 */
public class PageRecord 
{
	private int id;
	private int rank;
	private String title;
	private int pageTotal;
	private int page;
	private int flags;
	
	public PageRecord(int pid, int rk, String tt, int pt, int pg, int fl)
	{
		setId(pid);
		setRank(rk);
		setTitle(tt);
		setPageTotal(pt);
		setPage(pg);
		setFlags(fl);
	}
	
	public int getPage()
	{
		return page;
	}
	
	public void setRank(int rk)
	{
		rank=rk;
	}
	
	public void setTitle(String tt)
	{
		title=tt;
	}
	
	public int getPageTotal()
	{
		return pageTotal;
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
	
	public void setPageTotal(int ttl)
	{
		pageTotal=ttl;
	}
	
	public void setId(int pid)
	{
		id=pid;
	}
}
