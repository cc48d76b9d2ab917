/*
 * Stores the Application in a static field and initialises Mapbox with the access_token string
 * when the app process starts.
 */
package ir.evsavia.razavi;

import android.app.Application;
import android.content.Context;

import com.mapbox.mapboxsdk.Mapbox;

public class MyApplication extends Application {
    public static Context instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Mapbox.getInstance(this, getString(R.string.access_token));
    }
}
