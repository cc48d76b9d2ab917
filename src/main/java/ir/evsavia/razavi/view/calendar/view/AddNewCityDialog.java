/*
 * Shows a popup form where the user enters a place name with latitude and longitude, typed by hand
 * or filled from the device's last known location, and on confirmation builds a City from them.
 * onCreate sets the layout and wires the buttons. The GPS button first goes through the permission
 * check, which may show a second prompt and return false, then reads a fix through the two static
 * location helpers. A valid submission calls onValuesSet on the hosting context, which must
 * implement OnNewCityCreate, and closes the dialog.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.view.calendar.utils.Utils;

public class AddNewCityDialog extends Dialog {
    Context context;
    /**
     * Built only when OK passes validation; stays null until then.
     */
    City city;
    TextView action_ok;
    TextView action_cancel;
    TextView get_from_gps;
    /**
     * Callback fired on the hosting context after a valid city is built; it takes no arguments, so
     * the receiver gets no values through it.
     */
    public interface OnNewCityCreate {
        void onValuesSet();
    }
    OnNewCityCreate listener;
    EditText location_name;
    EditText location_lat;
    EditText location_long;
    TextView add_new_city;
    Utils utils;

    /**
     * Uses the custom popup theme. The context is kept for permission checks, location lookups and
     * the OK callback, and the code casts it both to OnNewCityCreate and to Activity, so it should
     * be an Activity implementing that interface.
     */
    public AddNewCityDialog(@NonNull Context context) {
        super(context, R.style.CustomPopupDialogTheme);
        this.context = context;
        utils = Utils.getInstance(context);
    }


    /**
     * Returns the GPS provider's last known fix, falling back to the network provider's when GPS
     * gives none, and null when both are null. Both providers are queried on every call, even when
     * GPS succeeds, and no permission is checked here.
     */
    public static Location getBestLocation(Context context) {
        Location gpslocation = getLocationByProvider(LocationManager.GPS_PROVIDER, context);
        Location NetLocation = getLocationByProvider(LocationManager.NETWORK_PROVIDER, context);


        // if we have only one location available, the choice is easy
        if (gpslocation == null) {

            gpslocation = NetLocation;
        }

        Location fetchedlocation = gpslocation;
        Log.i("New Location Receiver", "fetchedlocation" + fetchedlocation);



        return fetchedlocation;
    }

    /**
     * Permission lint is suppressed, so callers need ACCESS_FINE_LOCATION beforehand; the GPS
     * button gets it through getLocationPermission.
     */
    @SuppressLint("MissingPermission")
    private static Location getLocationByProvider(String provider , Context context) {
        Location location = null;
        LocationManager locationManager = (LocationManager)
                context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // A disabled provider yields null without calling getLastKnownLocation. An unknown
            // provider name throws IllegalArgumentException, which is logged and also yields null.
            if (locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
                Log.i("mainactivity", "getLocationByProvider: "+location);
            }
        } catch (IllegalArgumentException e) {
            Log.i("New Location Receiver", "Cannot access Provider " + provider);
        }
        return location;
    }


    /**
     * Returns true only when fine location is already granted. Otherwise it returns false at once.
     * On Android 6 and above it first shows a prompt whose confirm button requests the permission
     * and asks for location to be enabled, so the user must tap the GPS button again afterwards.
     */
    private boolean getLocationPermission() {


        if (ContextCompat.checkSelfPermission(context , Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context , R.style.CustomPopupDialogTheme);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.dialog_ask_for_theme_change, null);
                AppCompatImageView imageView = (AppCompatImageView) dialogView.findViewById(R.id.icon);
                TextView txtConfirm = dialogView.findViewById(R.id.txtConfirm);
                TextView txtcancel = dialogView.findViewById(R.id.txtcancel);
                TextView txtask = dialogView.findViewById(R.id.txtask);
                TextView txtask2 = dialogView.findViewById(R.id.txtask2);
                TextView txttitle = dialogView.findViewById(R.id.txttitle);
                imageView.setImageResource(R.drawable.ic_add_location);
                // Reuses a generic confirm layout, hiding its second message line and relabelling
                // the title, text and buttons.
                txtask2.setVisibility(View.GONE);
                txttitle.setText("روشن کردن مکان یاب");
                txtask.setText("برای پیدا کردن موقعیت لازم است که مکان یاب روشن شود");
                txtConfirm.setText("روشن کردن");
                txtcancel.setText("انصراف");
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();



                txtcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });

                txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                      // Casts the context to Activity, so the dialog must be created from one.
                      ActivityCompat.requestPermissions((Activity) context , new String[]{Manifest.permission.ACCESS_FINE_LOCATION} , 1);
                        LocationUtils.enableLocation(context);
                        dialog.dismiss();
                    }
                });

                ImageLoader.showDialog(Mapbox.getApplicationContext() , dialog , null);
            }

            return false;

        }
    }

    private void initViews(OnNewCityCreate listener) {
        location_name = findViewById(R.id.location_name);
        location_lat = findViewById(R.id.location_lat);
        location_long = findViewById(R.id.location_long);
        get_from_gps = findViewById(R.id.get_from_gps);
        action_ok =  findViewById(R.id.action_ok);
        action_cancel = findViewById(R.id.action_cancel);
        add_new_city = findViewById(R.id.add_new_city);
        add_new_city.setTypeface(Utils.setTypeFaceBold(context));



        action_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields must be non-blank after trimming. Otherwise the same message is
                // shown and the dialog stays open.
                if (!location_name.getText().toString().trim().isEmpty() && !location_lat.getText().toString().trim().isEmpty() && !location_long.getText().toString().trim().isEmpty()) {
                    double lat;
                    double lng;
                    try {
                        // Double.parseDouble tolerates surrounding whitespace, so " 35.7 " gives
                        // 35.7. Text like "35,7" throws and is reported without closing the
                        // dialog.
                        lat = Double.parseDouble(location_lat.getText().toString());
                        lng = Double.parseDouble(location_long.getText().toString());
                    } catch (NumberFormatException e) {
                        utils.showMessage("لطفا اطلاعات را بصورت کامل وارد کنید");
                        return;
                    }
                    // The name is stored untrimmed, as typed, and every new city gets the same
                    // fixed id.
                    city = new City();
                    city.setName(location_name.getText().toString());
                    city.setLat(lat);
                    city.setLng(lng);
                    city.setId(5000L);
                  ((OnNewCityCreate) context).onValuesSet();
                    // Dismissal comes after the host callback. That callback goes through a cast
                    // of the context to OnNewCityCreate, so a host without that interface throws
                    // before the dialog closes.
                    dismiss();
                 } else {
                    utils.showMessage("لطفا اطلاعات را بصورت کامل وارد کنید");
                }
            }
        });


        action_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        get_from_gps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result means a prompt may be showing; the fields are left untouched
                // until a later tap.
                if (!getLocationPermission()) {
                    return;
                }
                // When location services are off, the lookup is skipped and LocationUtils is asked
                // to enable them instead.
                if (LocationUtils.isLocationEnabled(Mapbox.getApplicationContext()))
                {
                    getBestLocation(context);
                    if (getBestLocation(context)!=null)
                    {
                        // Converts the Location to a Mapbox LatLng and writes the coordinates back
                        // as text by string concatenation. For example, a latitude of 35.6892
                        // becomes "35.6892", ready for the OK handler to parse.
                        LatLng mynet = new LatLng(getBestLocation(context));
                        location_lat.setText(mynet.getLatitude()+"");
                        location_long.setText(mynet.getLongitude()+"");


                    }else {
                        // With no last known fix, the fields keep their current text.
                        getBestLocation(context);
                    }

                }
                else
                {


                      LocationUtils.enableLocation(context);
                }
            }
        });



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.newcity_dialog);
        setCancelable(true);
        initViews(listener);
    }


}
