/*
 * Carries a single score string that Gson reads from the score key, and implements Parcelable so
 * it can be moved between Android components.
 */
package ir.evsavia.razavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterTournomentResponseData implements Parcelable
{
	@SerializedName("score")
	private String score;
	
	public RegisterTournomentResponseData()
	{
	}
	
	public String getScore()
	{
		return score;
	}
	
	public static final Creator<RegisterTournomentResponseData> CREATOR = new Creator<RegisterTournomentResponseData>()
	{
		@Override
		public RegisterTournomentResponseData createFromParcel( Parcel in )
		{
			return new RegisterTournomentResponseData( in );
		}
		
		@Override
		public RegisterTournomentResponseData[] newArray( int size )
		{
			return new RegisterTournomentResponseData[ size ];
		}
	};
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	/**
	 * Only score is written, and the Parcel constructor reads just that one string, so any added
	 * field must be written and read in the same order in both places.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeString( this.score );
	}
	
	protected RegisterTournomentResponseData( Parcel in )
	{
		this.score = in.readString();
	}
}
