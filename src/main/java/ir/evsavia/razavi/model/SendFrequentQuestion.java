/*
 * Request body for a paged, filtered query, built with plain setters before Gson serializes
 * initial, types, refs, search, pageSize and pageNumber.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class SendFrequentQuestion
{
	@SerializedName("initial")
	private boolean initial;
	/**
	 * Stays null unless setTypes is called, and by default Gson leaves null fields out, so the
	 * types key is then missing from the JSON.
	 */
	@SerializedName("types")
	private int[] types;
	@SerializedName("refs")
	private int[] refs;
	@SerializedName("search")
	private String search;
	@SerializedName("pageSize")
	private int pageSize;
	@SerializedName("pageNumber")
	private int pageNumber;
	
	public SendFrequentQuestion()
	{
		
	}
	
	public int getPageNumber()
	{
		return pageNumber;
	}
	
	public int getPageSize()
	{
		return pageSize;
	}
	
	public int[] getRefs()
	{
		return refs;
	}
	
	public String getSearch()
	{
		return search;
	}
	
	public int[] getTypes()
	{
		return types;
	}
	
	public boolean isInitial()
	{
		return initial;
	}
	
	public void setInitial( boolean initial )
	{
		this.initial = initial;
	}
	
	public void setPageNumber( int pageNumber )
	{
		this.pageNumber = pageNumber;
	}
	
	public void setPageSize( int pageSize )
	{
		this.pageSize = pageSize;
	}
	
	/**
	 * Both arrays are stored and returned by reference, so changes the caller makes after setRefs
	 * or setTypes appear in the serialized request.
	 */
	public void setRefs( int[] refs )
	{
		this.refs = refs;
	}
	
	public void setSearch( String search )
	{
		this.search = search;
	}
	
	public void setTypes( int[] types )
	{
		this.types = types;
	}
}
