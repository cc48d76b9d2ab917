/*
 * Request body holding a list of TournomentRequestData with user and tournament ids; since it
 * extends ToStringClass, toString yields this object as Gson JSON passed through Encoder.encode.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TournomentRequest extends ToStringClass
{
	@SerializedName("data")
	private ArrayList<TournomentRequestData> data;
	@SerializedName("userId")
	private String userId;
	@SerializedName("tournomentId")
	private String tournomentId;
	
	/**
	 * Keeps the given list reference as it is, so later edits to that list show up in the
	 * serialized request.
	 */
	public TournomentRequest( ArrayList<TournomentRequestData> data, String userId, String tournomentId )
	{
		this.data = data;
		this.userId = userId;
		this.tournomentId = tournomentId;
	}
	
	public ArrayList<TournomentRequestData> getData()
	{
		return data;
	}
	
	public String getTournomentId()
	{
		return tournomentId;
	}
	
	public String getUserId()
	{
		return userId;
	}
	
	public void setData( ArrayList<TournomentRequestData> data )
	{
		this.data = data;
	}
	
	public void setTournomentId( String tournomentId )
	{
		this.tournomentId = tournomentId;
	}
	
	public void setUserId( String userId )
	{
		this.userId = userId;
	}
	
	/**
	 * The no-argument form leaves all three fields null until the setters fill them.
	 */
	public TournomentRequest()
	{
		
	}
}
