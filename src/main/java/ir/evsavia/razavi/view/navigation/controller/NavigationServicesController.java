/*
 * Makes HTTP GET requests to a routing and location service and reports each result through a
 * BaseResponseNetwork listener. Each request method follows the same path. It calls onStart,
 * checks connectivity and returns early with onErrorInternetConnection if there is none, builds a
 * URL from BASE_URL plus a path and arguments, creates a new OkHttpClient with 15-second timeouts,
 * and queues the call through Firebase Performance. The response is parsed with Gson into a type
 * specific to that method and routed to onSuccess, onNoData or onError, and every branch ends with
 * onFinish. The call field holds only the latest request, so cancel() reaches only that one.
 * OkHttp runs these callbacks on a background thread, not the main thread.
 */
package ir.evsavia.razavi.view.navigation.controller;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.model.BaseResponseNetwork;
import ir.evsavia.razavi.model.CheckLocationResponse;
import ir.evsavia.razavi.model.DetailLocationDataItem;
import ir.evsavia.razavi.model.DetailLocationResponse;
import ir.evsavia.razavi.model.DirectionHolyShrine;
import ir.evsavia.razavi.model.DirectionResponse;
import ir.evsavia.razavi.model.ListLocationData;
import ir.evsavia.razavi.model.ListLocationResponse;
import ir.evsavia.razavi.model.LocationHolyShrine;
import ir.evsavia.razavi.view.navigation.NavigationWarehouse;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class NavigationServicesController {


    // the routing service sits beside the app's API, under the endpoint setting
    private final String BASE_URL;
    /**
     * check_location, direction and detail_list_location take their arguments as extra path
     * segments, while the other two paths are requested bare.
     */
    private static final String METHOD_CHECK_LOCATION = "api/check_location";
    private static final String METHOD_DIRECTION = "api/direction";
    private static final String METHOD_GET_ALL_LOCATIONS = "api/get_all_sahn";
    private static final String METHOD_GET_LIST_LOCATION = "api/get_list_location";
    private static final  String METHOD_GET_DETAIL_LOCATION="api/detail_list_location";




    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final MediaType TEXT = MediaType.get("text/plain");
    private Context context;
    /**
     * Each request method overwrites this field, so starting a second request before the first
     * ends leaves the first out of cancel()'s reach.
     */
    private Call call;

    public NavigationServicesController(Context context) {

        this.context = context;
        String endPoint = PrefManager.getInstance(context).getEndPoint();
        // Adds a trailing slash when one is missing, so the endpoint "base" becomes "base/" and a
        // check gives "base/api/check_location/X/Y" rather than "baseapi/...".
        BASE_URL = endPoint.endsWith("/") ? endPoint : endPoint + "/";
    }

    /**
     * OkHttp reports a cancelled queued call through onFailure, so the listener then gets onError
     * with msgErrorServer, followed by onFinish.
     */
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    /**
     * Resolves a coordinate pair to a location string. The two values become path segments exactly
     * as given: "59.6" and "36.2" produce ".../api/check_location/59.6/36.2".
     */
    public void checkLocationBy(final String neshan_x, final String neshan_y,final BaseResponseNetwork<String>serviceBaseResponseNetwork){
        try {
            serviceBaseResponseNetwork.onStart();

            // onStart has already fired at this point, so onFinish is called here too, to pair
            // with it on the offline path.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }

            String method = String.format("%s%s/%s/%s",BASE_URL,METHOD_CHECK_LOCATION,neshan_x,neshan_y);

            // A new client is built for each request, so connections are not pooled between
            // requests. Each timeout caps one phase: a read that stays silent for 15 seconds fails
            // through onFailure.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.addHeader("Connection", "keep-alive");

            Request request = reqBuilder
                    .get()
                    .url(method)
                    .build();
            // Stored before queuing so that cancel() can reach the request while it is in flight.
            call = client.newCall(request);

            FirebasePerfOkHttpClient.enqueue(call, new Callback() {

                @Override
                public void onFailure(Call call, final IOException e) {
                    // Marks the call as cancelled, so a later cancel() skips it.
                    call.cancel();
                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // isSuccessful is true only for codes 200 to 299. The response is closed
                        // here to free its connection, because the body is never read on this
                        // path.
                        if (!response.isSuccessful()) {
                            response.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }

                        Gson gson = new Gson();
                        // The body can be read only once, so it is read whole into a string and
                        // then closed before parsing.
                        String string = response.body().string();
                        response.body().close();
                        CheckLocationResponse locationResponse=gson.fromJson(string, CheckLocationResponse.class);

                        // This endpoint signals success with status 1, whereas direction uses code
                        // 100 and the list and detail calls use 200. An empty body makes fromJson
                        // return null, so getStatus throws and the catch below reports
                        // msgErrorGetData.
                        if (locationResponse.getStatus()==1) {
                            serviceBaseResponseNetwork.onSuccess(locationResponse.getLocation());

                        }  else
                            {
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        }

                        serviceBaseResponseNetwork.onFinish();

                    } catch (Exception e) {
                        serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        serviceBaseResponseNetwork.onFinish();
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown before the call is queued, such as Request.Builder.url
            // rejecting a URL it cannot parse, and reports them as a server error.
            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
            serviceBaseResponseNetwork.onFinish();
        }
    }

    /**
     * Fetches a route between two points. Both arguments are placed into the path unchanged, so
     * source "7" and destination "12" request ".../api/direction/7/12".
     */
    public void direction(String source, String destination, final BaseResponseNetwork<ArrayList<DirectionHolyShrine>>serviceBaseResponseNetwork){
        try {
            serviceBaseResponseNetwork.onStart();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }

            String method = String.format("%s%s/%s/%s",BASE_URL,METHOD_DIRECTION,source,destination);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.addHeader("Connection", "keep-alive");

            Request request = reqBuilder
                    .get()
                    .url(method)
                    .build();
            call = client.newCall(request);

            FirebasePerfOkHttpClient.enqueue(call, new Callback() {

                @Override
                public void onFailure(Call call, final IOException e) {
                    call.cancel();
                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            response.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }

                        Gson gson = new Gson();
                        String string = response.body().string();
                        response.body().close();
                        DirectionResponse directionResponse = gson.fromJson(string, DirectionResponse.class);

                        // Only code 100 counts as success, and the data list is passed on as
                        // parsed. Any other code becomes msgErrorGetData; this method has no
                        // no-data branch.
                        if (directionResponse.getCode() == 100) {
                            serviceBaseResponseNetwork.onSuccess(directionResponse.getData());

                        }  else {
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        }

                        serviceBaseResponseNetwork.onFinish();

                    } catch (Exception e) {
                        serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        serviceBaseResponseNetwork.onFinish();
                    }
                }
            });
        } catch (Exception e) {
            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
            serviceBaseResponseNetwork.onFinish();
        }
    }

    /**
     * Fetches every location. The body is expected to be a bare JSON array rather than a wrapper
     * object.
     */
    public void getAllLocations( final BaseResponseNetwork<ArrayList<LocationHolyShrine>>serviceBaseResponseNetwork){
        try {
            serviceBaseResponseNetwork.onStart();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }



            String method = String.format("%s%s",BASE_URL,METHOD_GET_ALL_LOCATIONS);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.addHeader("Connection", "keep-alive");

            Request request = reqBuilder
                    .get()
                    .url(method)
                    .build();
            call = client.newCall(request);

            FirebasePerfOkHttpClient.enqueue(call, new Callback() {

                @Override
                public void onFailure(Call call, final IOException e) {
                    call.cancel();
                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            response.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }

                        Gson gson = new Gson();
                        String string = response.body().string();
                        response.body().close();
                        // Three outcomes follow. A non-empty array goes to onSuccess, "[]" goes to
                        // onNoData, and a null result from an empty body goes to onError.
                        LocationHolyShrine[] itemsHolyShrines = gson.fromJson(string, LocationHolyShrine[].class);

                        if (itemsHolyShrines != null && itemsHolyShrines.length > 0) {
                            // Arrays.asList returns a fixed-size view of the array, so it is
                            // copied into an ArrayList that can grow and shrink.
                            ArrayList<LocationHolyShrine> items = new ArrayList<>(Arrays.asList(itemsHolyShrines));
                            serviceBaseResponseNetwork.onSuccess(items);

                        } else if (itemsHolyShrines != null) {
                            serviceBaseResponseNetwork.onNoData(context.getString(R.string.msgErrorNoData));

                        } else {
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        }

                        serviceBaseResponseNetwork.onFinish();

                    } catch (Exception e) {
                        serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        serviceBaseResponseNetwork.onFinish();
                    }
                }
            });
        } catch (Exception e) {
            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
            serviceBaseResponseNetwork.onFinish();
        }
    }

    /**
     * Fetches the suggested-location list. On success it also caches the raw response.
     */
    public void getListLocation(final BaseResponseNetwork<ArrayList<ListLocationData>>serviceBaseResponseNetwork){
        try {
            serviceBaseResponseNetwork.onStart();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }



            String method = String.format("%s%s",BASE_URL,METHOD_GET_LIST_LOCATION);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.addHeader("Connection", "keep-alive");

            Request request = reqBuilder
                    .get()
                    .url(method)
                    .build();
            call = client.newCall(request);

            FirebasePerfOkHttpClient.enqueue(call, new Callback() {

                @Override
                public void onFailure(Call call, final IOException e) {
                    call.cancel();
                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            response.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }

                        Gson gson = new Gson();
                        String string = response.body().string();
                        response.body().close();
                        ListLocationResponse listLocationResponse = gson.fromJson(string, ListLocationResponse.class);

                        // Status 200 means success. Any other status on a parsed object is
                        // reported as no data rather than as an error, and only a null parse
                        // result counts as an error.
                        if (listLocationResponse!= null &&listLocationResponse.getStatus()==200 ) {
                            serviceBaseResponseNetwork.onSuccess(listLocationResponse.getData());

                            // The listener receives the data before the cache is written, and the
                            // cache is written only on this branch. What gets stored is the
                            // unparsed response text, the same JSON parsed above.
                            NavigationWarehouse navigationWarehouse = new NavigationWarehouse(context);

                            navigationWarehouse.setAllLocations(string);


                        } else if (listLocationResponse!= null) {
                            serviceBaseResponseNetwork.onNoData(context.getString(R.string.msgErrorNoData));

                        } else {
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        }
                        serviceBaseResponseNetwork.onFinish();

                    } catch (Exception e) {
                        serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));

                        serviceBaseResponseNetwork.onFinish();
                    }
                }
            });
        } catch (Exception e) {
            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
            serviceBaseResponseNetwork.onFinish();
        }
    }


    /**
     * Fetches the detail entries for one location. The id is appended as the last path segment, so
     * id "5" requests ".../api/detail_list_location/5".
     */
    public void getDetailLocation(final String id, final BaseResponseNetwork<ArrayList<DetailLocationDataItem>>serviceBaseResponseNetwork){
        try {
            serviceBaseResponseNetwork.onStart();

            if (!NetworkUtils.isNetworkAvailable(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }



            String method = String.format("%s%s/%s",BASE_URL,METHOD_GET_DETAIL_LOCATION,id);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.addHeader("Connection", "keep-alive");

            Request request = reqBuilder
                    .get()
                    .url(method)
                    .build();
            call = client.newCall(request);

            FirebasePerfOkHttpClient.enqueue(call, new Callback() {

                @Override
                public void onFailure(Call call, final IOException e) {
                    call.cancel();
                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            response.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }

                        Gson gson = new Gson();
                        String string = response.body().string();
                        response.body().close();
                        DetailLocationResponse detailLocationResponse = gson.fromJson(string, DetailLocationResponse.class);

                        // Success needs status 200 and a non-empty list. An empty list goes to
                        // onNoData whatever the status, so status 404 with [] still gives no data.
                        // Status 200 with a null list throws on size() and falls to the catch, and
                        // a non-200 status with entries reaches the error branch.
                        if (detailLocationResponse!= null && detailLocationResponse.getStatus()==200 && detailLocationResponse.getData().size()>0) {
                            serviceBaseResponseNetwork.onSuccess(detailLocationResponse.getData());
                        } else if (detailLocationResponse!= null && detailLocationResponse.getData()!= null && detailLocationResponse.getData().size()==0) {
                            serviceBaseResponseNetwork.onNoData(context.getString(R.string.msgErrorNoData));

                        } else {
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        }
                        serviceBaseResponseNetwork.onFinish();

                    } catch (Exception e) {
                        serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));

                        serviceBaseResponseNetwork.onFinish();
                    }
                }
            });
        } catch (Exception e) {
            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
            serviceBaseResponseNetwork.onFinish();
        }
    }
}
