/*
 * Sends tournament requests to the server: lottery results, quiz lists, quiz question details and
 * answer submission. Each public method reports through a BaseResponseNetwork, calling onStart
 * first, then an outcome callback, then onFinish on every path shown. Each request is a POST of a
 * JSON body built from a request object's toString(). It is sent on a new OkHttpClient and queued
 * through FirebasePerfOkHttpClient, so network outcomes arrive on an OkHttp worker thread. The
 * latest call is kept in one shared field, so cancel() stops only the request started most
 * recently.
 */
package ir.evsavia.razavi.view.tournoment.controller;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.model.BaseResponseNetwork;
import ir.evsavia.razavi.model.BaseTournomentRequest;
import ir.evsavia.razavi.model.LotteryListResponse;
import ir.evsavia.razavi.model.LotteryListResponseData;
import ir.evsavia.razavi.model.QuizQuestionItem;
import ir.evsavia.razavi.model.QuizsItem;
import ir.evsavia.razavi.model.QuizsListResponse;
import ir.evsavia.razavi.model.QuizsQuestionListResponse;
import ir.evsavia.razavi.model.RegisterTournomentResponse;
import ir.evsavia.razavi.model.TournomentRequest;
import ir.evsavia.razavi.model.preference.PrefSettings;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TournomentServicesController {


    /**
     * Used for the connectivity check, the preference lookups and the localized error messages
     * inside the async callbacks.
     */
    private Context context;

    /**
     * Overwritten by every request method, so earlier in-flight calls are no longer reachable from
     * cancel().
     */
    private Call call;

    /**
     * These paths are appended to BASE_URL with no separator, so the endpoint must end with a
     * slash; an endpoint "E/" gives "E/api/get_list_quizs".
     */
    private static final String METHOD_GET_LIST_QUIZS = "api/get_list_quizs";
    private static final String METHOD_GET_DETAIL_LIST = "api/get_detail_quizs";
    private static final String METHOD_REGISTER_TOURTOMENT = "api/give_answer_quiz";


    /**
     * Read once in the constructor, so this instance does not see an endpoint changed in
     * preferences afterwards.
     */
    private final String BASE_URL;
    /**
     * Declares UTF-8 JSON for every body posted by this class.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TEXT = MediaType.parse("text/plain");


    /**
     * The Context must stay usable until the callbacks finish, because they read string resources
     * from it after the network reply.
     */
    public TournomentServicesController(Context context) {
        this.context = context;
        this.BASE_URL = PrefManager.getInstance(context).getEndPoint();
    }


    /**
     * Does nothing when no request was made or the stored call is already cancelled. Cancelling a
     * pending call sends it down the onFailure path, which reports msgErrorServer and then
     * onFinish.
     */
    public void cancel() {
        if (this.call != null) {
            if (!this.call.isCanceled()) {
                this.call.cancel();
            }
        }
    }


    /**
     * The caller supplies the full URL, so BASE_URL is not used here, unlike in the other methods.
     * Status 200 passes the data list to onSuccess, 100 passes the server message to onNoData, and
     * any other status reports msgErrorGetData.
     */
    public void getListLottery(String url, final BaseResponseNetwork<ArrayList<LotteryListResponseData>> serviceBaseResponseNetwork) {
        try {

            serviceBaseResponseNetwork.onStart();

            // Offline is reported before any request is built, and on this path the callbacks run
            // on the calling thread rather than an OkHttp worker.
            if (!NetworkUtils.isInternetConnected(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }

            BaseTournomentRequest baseTournomentRequest = new BaseTournomentRequest();

            // The stored user id is the only field this method puts into the request body.
            String userId = PrefSettings.getInstance(context).getUserId();

            baseTournomentRequest.setUserId(userId);


            // A new client is built for each request; the 15-second limits apply separately to
            // connecting, reading and writing.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.followRedirects(true);
            httpClient.connectTimeout(15, TimeUnit.SECONDS);
            httpClient.readTimeout(15, TimeUnit.SECONDS);
            httpClient.writeTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = httpClient.build();


            // The body is whatever toString() returns, sent with the JSON media type.
            String rootJson = baseTournomentRequest.toString();
            RequestBody body = RequestBody.create(JSON, rootJson);
            Request.Builder builder = new Request.Builder();
            builder.header("Connection", "keep-alive");
            builder.post(body);
            builder.url(url);

            // Stored before enqueueing so cancel() can reach this request while it is pending.
            call = client.newCall(builder.build());
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // Transport failures, including timeouts and cancellation, report
                    // msgErrorServer rather than msgErrorGetData.
                    call.cancel();

                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();

                }

                @Override
                public void onResponse(Call call, final Response httpResponse) {

                    try {

                        // An HTTP error code closes the response and ends here, so the body is
                        // never parsed.
                        if (!httpResponse.isSuccessful()) {
                            httpResponse.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }
                        Gson gson = new Gson();


                        // string() reads the whole body into memory, and closing it afterwards
                        // releases the connection.
                        String response = httpResponse.body().string();
                        httpResponse.body().close();

                        // The server's own status field, not the HTTP code, picks the callback; an
                        // HTTP 200 reply carrying status 500 still reports msgErrorGetData.
                        LotteryListResponse response1 = gson.fromJson(response, LotteryListResponse.class);
                        if (response1.getStatus() == 200) {
                            serviceBaseResponseNetwork.onSuccess(response1.getData());
                        } else if (response1.getStatus() == 100) {
                            serviceBaseResponseNetwork.onNoData(response1.getMsg());
                        } else {
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        }

                        serviceBaseResponseNetwork.onFinish();

                    } catch (Exception e) {
                        // Malformed JSON makes Gson throw, which ends here with msgErrorGetData;
                        // any exception raised by the callbacks above ends here as well.
                        serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        serviceBaseResponseNetwork.onFinish();
                    }

                }

            });


        } catch (Exception e) {
            // Exceptions raised while building the request, such as a malformed URL, report
            // msgErrorServer.
            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
            serviceBaseResponseNetwork.onFinish();
        }

    }

    /**
     * Posts the user id to the detail path with quizId as the last path segment; quizId "42" with
     * endpoint "E/" gives "E/api/get_detail_quizs/42". Status handling matches getListLottery: 200
     * is success, 100 is no data, and anything else reports msgErrorGetData.
     */
    public void getDetailQuiz(String quizId, final BaseResponseNetwork<ArrayList<QuizQuestionItem>> serviceBaseResponseNetwork) {
        try {

            serviceBaseResponseNetwork.onStart();

            if (!NetworkUtils.isInternetConnected(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }


            String strUrl = String.format("%s%s/%s", BASE_URL, METHOD_GET_DETAIL_LIST, quizId);

            BaseTournomentRequest baseTournomentRequest = new BaseTournomentRequest();

            String userId = PrefSettings.getInstance(context).getUserId();

            baseTournomentRequest.setUserId(userId);


            // Client settings match the other methods: redirects are followed, with 15-second
            // connect, read and write limits.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.followRedirects(true);
            httpClient.connectTimeout(15, TimeUnit.SECONDS);
            httpClient.readTimeout(15, TimeUnit.SECONDS);
            httpClient.writeTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = httpClient.build();


            String rootJson = baseTournomentRequest.toString();
            RequestBody body = RequestBody.create(JSON, rootJson);
            Request.Builder builder = new Request.Builder();
            builder.header("Connection", "keep-alive");
            builder.post(body);
            builder.url(strUrl);

            // Replaces any earlier stored call, so only this request stays cancellable.
            call = client.newCall(builder.build());
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    call.cancel();

                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();

                }

                @Override
                public void onResponse(Call call, final Response httpResponse) {

                    try {

                        // A non-2xx reply such as 404 or 500 is reported as msgErrorGetData;
                        // msgErrorServer is kept for transport failures.
                        if (!httpResponse.isSuccessful()) {
                            httpResponse.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }
                        Gson gson = new Gson();


                        String response = httpResponse.body().string();
                        httpResponse.body().close();

                        // Only the data list of the parsed response reaches onSuccess.
                        QuizsQuestionListResponse response1 = gson.fromJson(response, QuizsQuestionListResponse.class);
                        if (response1.getStatus() == 200) {
                            serviceBaseResponseNetwork.onSuccess(response1.getData());
                        } else if (response1.getStatus() == 100) {
                            serviceBaseResponseNetwork.onNoData(response1.getMsg());
                        } else {
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                        }

                        serviceBaseResponseNetwork.onFinish();

                    } catch (Exception e) {
                        // An empty body makes Gson return null, and the getStatus() call on it
                        // then throws and lands here with msgErrorGetData.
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
     * Fetches the quiz list for the stored user from BASE_URL plus the list path. It has no
     * status-100 branch, unlike the lottery and detail calls, so any status except 200 is reported
     * as msgErrorGetData.
     */
    public void getListQuizs(final BaseResponseNetwork<ArrayList<QuizsItem>> serviceBaseResponseNetwork) {
        try {

            serviceBaseResponseNetwork.onStart();

            if (!NetworkUtils.isInternetConnected(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }

            BaseTournomentRequest baseTournomentRequest = new BaseTournomentRequest();

            // The user id is read from PrefSettings on each call, so the next request picks up a
            // change of user.
            String userId = PrefSettings.getInstance(context).getUserId();

            baseTournomentRequest.setUserId(userId);


            String strUrl = String.format("%s%s", BASE_URL, METHOD_GET_LIST_QUIZS);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.followRedirects(true);
            httpClient.connectTimeout(15, TimeUnit.SECONDS);
            httpClient.readTimeout(15, TimeUnit.SECONDS);
            httpClient.writeTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = httpClient.build();


            String rootJson = baseTournomentRequest.toString();
            RequestBody body = RequestBody.create(JSON, rootJson);
            Request.Builder builder = new Request.Builder();
            builder.header("Connection", "keep-alive");
            builder.post(body);
            builder.url(strUrl);

            // Queued through FirebasePerfOkHttpClient so that Firebase Performance Monitoring
            // records the request.
            call = client.newCall(builder.build());
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    call.cancel();

                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();

                }

                @Override
                public void onResponse(Call call, final Response httpResponse) {

                    try {

                        if (!httpResponse.isSuccessful()) {
                            httpResponse.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }
                        Gson gson = new Gson();


                        String response = httpResponse.body().string();
                        httpResponse.body().close();

                        // An empty list under status 200 still goes to onSuccess, since this
                        // method has no separate no-data callback.
                        QuizsListResponse response1 = gson.fromJson(response, QuizsListResponse.class);
                        if (response1.getStatus() == 200) {
                            serviceBaseResponseNetwork.onSuccess(response1.getData());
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
     * Submits answers by sending the caller's TournomentRequest as it is, so no user id is added
     * here, unlike in the other methods. On status 200 the whole parsed response, not just a data
     * field, goes to onSuccess; every other status reports msgErrorGetData.
     */
    public void registerTournoment(TournomentRequest tournomentRequest, final BaseResponseNetwork<RegisterTournomentResponse> serviceBaseResponseNetwork) {
        try {

            serviceBaseResponseNetwork.onStart();

            if (!NetworkUtils.isInternetConnected(context)) {
                serviceBaseResponseNetwork.onErrorInternetConnection();
                serviceBaseResponseNetwork.onFinish();
                return;
            }

            String strUrl = String.format("%s%s", BASE_URL, METHOD_REGISTER_TOURTOMENT);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.followRedirects(true);
            httpClient.connectTimeout(15, TimeUnit.SECONDS);
            httpClient.readTimeout(15, TimeUnit.SECONDS);
            httpClient.writeTimeout(15, TimeUnit.SECONDS);
            OkHttpClient client = httpClient.build();


            // Whatever toString() returns on the request object becomes the body, so its format
            // decides what the server receives.
            String rootJson = tournomentRequest.toString();
            RequestBody body = RequestBody.create(JSON, rootJson);
            Request.Builder builder = new Request.Builder();
            builder.header("Connection", "keep-alive");
            builder.post(body);
            builder.url(strUrl);

            call = client.newCall(builder.build());
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    // This is the call handed to the callback, which may differ from the stored
                    // field if another request has started since.
                    call.cancel();

                    serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
                    serviceBaseResponseNetwork.onFinish();

                }

                @Override
                public void onResponse(Call call, final Response httpResponse) {

                    try {

                        if (!httpResponse.isSuccessful()) {
                            httpResponse.close();
                            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorGetData));
                            serviceBaseResponseNetwork.onFinish();
                            return;
                        }
                        Gson gson = new Gson();


                        String response = httpResponse.body().string();
                        httpResponse.body().close();

                        RegisterTournomentResponse response1 = gson.fromJson(response, RegisterTournomentResponse.class);
                        if (response1.getStatus() == 200) {
                            serviceBaseResponseNetwork.onSuccess(response1);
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
            // Covers exceptions raised before or during enqueue; onStart has already run, so the
            // listener still gets onError and then onFinish.
            serviceBaseResponseNetwork.onError(context.getString(R.string.msgErrorServer));
            serviceBaseResponseNetwork.onFinish();
        }

    }


}
