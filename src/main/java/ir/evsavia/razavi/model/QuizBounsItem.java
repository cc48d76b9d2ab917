/*
 * Holds a title and a count, both kept as strings and filled by Gson from the JSON keys title and
 * count, and is Parcelable so it can be passed between Android components.
 */
package ir.evsavia.razavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QuizBounsItem implements Parcelable
{
	
	@SerializedName("title")
	private String title;
	@SerializedName("count")
	private String count;
	
	public QuizBounsItem()
	{
		
	}
	
	public String getCount()
	{
		return count;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public static final Creator<QuizBounsItem> CREATOR = new Creator<QuizBounsItem>()
	{
		@Override
		public QuizBounsItem createFromParcel( Parcel in )
		{
			return new QuizBounsItem( in );
		}
		
		@Override
		public QuizBounsItem[] newArray( int size )
		{
			return new QuizBounsItem[ size ];
		}
	};
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Writes title and then count, and the Parcel constructor reads them back in that order, so
	 * any new field must go at the same position in both.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeString( this.title );
		dest.writeString( this.count );
	}
	
	protected QuizBounsItem( Parcel in )
	{
		this.title = in.readString();
		this.count = in.readString();
	}
}
