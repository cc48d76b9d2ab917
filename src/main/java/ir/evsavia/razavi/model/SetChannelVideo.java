/*
 * Request body with a subscribed flag and an id that Gson writes under the key categoryId rather
 * than id.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class SetChannelVideo
{
	@SerializedName("subscribed")
	private boolean subscribed;
	/**
	 * Stays 0 when setId is never called.
	 */
	@SerializedName("categoryId")
	private long id = 0;
	
	public long getId()
	{
		return id;
	}
	
	public boolean isSubscribed()
	{
		return subscribed;
	}
	
	public void setId( long id )
	{
		this.id = id;
	}
	
	public void setSubscribed( boolean subscribed )
	{
		this.subscribed = subscribed;
	}
}
