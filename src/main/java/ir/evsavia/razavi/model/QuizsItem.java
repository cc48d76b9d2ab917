/*
 * Describes one quiz as Gson reads it: id, name, two date strings, two urls, an int status and a
 * list of bonus items. It is Parcelable, so it can be passed with its bonus list intact, and
 * getBounsString reduces that list to the first item's title for display.
 */
package ir.evsavia.razavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuizsItem implements Parcelable
{
	@SerializedName("id")
	private String id;
	@SerializedName("name")
	private String name;
	@SerializedName("date_f")
	private String date_f;
	@SerializedName("date_t")
	private String date_t;
	@SerializedName("url")
	private String url;
	@SerializedName("bouns")
	private ArrayList<QuizBounsItem> bouns;
	@SerializedName("status")
	private int status;
	@SerializedName("url_bouns")
	private String url_bouns;
	
	
	public QuizsItem()
	{
		
	}
	
	public ArrayList<QuizBounsItem> getBouns()
	{
		return bouns;
	}
	
	/**
	 * Any exception, such as NullPointerException for a null list or IndexOutOfBoundsException for
	 * an empty one, returns the fixed Persian fallback text; for a list [A, B] it returns A's
	 * title, and a null title on A comes back as null.
	 */
	public String getBounsString()
	{
		try
		{
			return bouns.get( 0 ).getTitle();
		}
		catch ( Exception e )
		{
			return "نا مشخص";
		}
		
	}
	
	public String getDate_f()
	{
		return date_f;
	}
	
	public String getDate_t()
	{
		return date_t;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getStatus()
	{
		return status;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public String getUrl_bouns()
	{
		return url_bouns;
	}
	
	public static final Creator<QuizsItem> CREATOR = new Creator<QuizsItem>()
	{
		@Override
		public QuizsItem createFromParcel( Parcel in )
		{
			return new QuizsItem( in );
		}
		
		@Override
		public QuizsItem[] newArray( int size )
		{
			return new QuizsItem[ size ];
		}
	};
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * The write order must match the Parcel constructor exactly; the bonus list goes out through
	 * writeTypedList and is rebuilt with QuizBounsItem.CREATOR, and status sits between that list
	 * and url_bouns.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeString( this.id );
		dest.writeString( this.name );
		dest.writeString( this.date_f );
		dest.writeString( this.date_t );
		dest.writeString( this.url );
		dest.writeTypedList( this.bouns );
		dest.writeInt( this.status );
		dest.writeString( this.url_bouns );
	}
	
	protected QuizsItem( Parcel in )
	{
		this.id = in.readString();
		this.name = in.readString();
		this.date_f = in.readString();
		this.date_t = in.readString();
		this.url = in.readString();
		// createTypedArrayList returns null when writeTypedList was given null, so a null bonus
		// list stays null after the round trip.
		this.bouns = in.createTypedArrayList( QuizBounsItem.CREATOR );
		this.status = in.readInt();
		this.url_bouns = in.readString();
	}
}
