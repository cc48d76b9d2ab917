/*
 * Base class whose toString serializes the subclass's fields to JSON with Gson, skipping fields
 * picked by the Exclude strategy, and then passes that JSON through Encoder.encode.
 */
package ir.evsavia.razavi.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.evsavia.razavi.util.Encoder;

public class ToStringClass
{
	@Override
	public String toString()
	{
		String result = "";
		// If building Gson or serializing throws, the outer catch leaves result as it was set
		// above, so toString never throws.
		try
		{
			Exclude exclusionStrategy = new Exclude();
			Gson gson = new GsonBuilder().addDeserializationExclusionStrategy( exclusionStrategy )
					.addSerializationExclusionStrategy( exclusionStrategy ).create();
			try
			{
				result = Encoder.encode( gson.toJson( this ) );
			}
			catch ( Exception e )
			{
				// fall back to the plain JSON when encoding fails
				result = gson.toJson( this );
			}
		}
		catch ( Exception ignore )
		{
		}
		return result;
	}
}
