/*
 * Holds a list of Video contents and a list of channels categories, with setters that return this
 * so both lists can be set in one chained call.
 */
package ir.evsavia.razavi.model;

import java.util.List;

public class VideoResponse
	{
	private List<Video> contents;
	private List<channels> categories;
	
	public List<Video> getContents()
	{
		return contents;
	}
	
	public VideoResponse setContents( List<Video> contents )
	{
		this.contents = contents;
		return this;
	}

	public List<channels> getCategories()
	{
		return categories;
	}

	public VideoResponse setCategories(List<channels> categories)
	{
		this.categories = categories;
		return this;
	}
}
