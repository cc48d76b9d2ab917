package ir.evsavia.razavi.logic.webservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ir.evsavia.razavi.logic.webservices.models.GetHaramMapGeoJsonResponse;
import ir.evsavia.razavi.logic.webservices.models.GetInitServiceModel;
import ir.evsavia.razavi.logic.webservices.models.GetPrayAllNew;
import ir.evsavia.razavi.logic.webservices.models.GetScheduleModel;
import ir.evsavia.razavi.logic.webservices.models.GetTokenArgs;
import ir.evsavia.razavi.logic.webservices.models.GetTokenModel;
import ir.evsavia.razavi.logic.webservices.models.InitServiceArgs;
import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.model.Htmlgetmodel;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.pilgrim_guide.GetPilgrinGuidListModel;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimageModel;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.VicariousPilgrimage;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's client for its backend: each call POSTs the Args object as JSON to
 * PrefManager.getEndPoint() + route and reads the reply into the given Model class.
 * A user's calls carry the token got with GetTokenArgs(userId, password); when the server
 * answers 401 the token is fetched again once with the same credentials, and without
 * credentials (or when they are refused) the call fails with UserNotAuthenticatedException.
 * The screens and the Repository that want a retrofit2.Call use the named methods below, on the
 * same endpoint and token.
 */
public class ApiClient {
    public static final String ROUTE_GET_TOKEN = "Token/GetToken";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final int DEFAULT_TIMEOUT_SECONDS = 30;

    private static ApiClient instance;
    // The signed-in user's credentials and current token, shared by every client instance.
    private static String userId;
    private static String password;
    private static String token;

    private final Context context;
    private final OkHttpClient httpClient;
    private final Gson gson = new Gson();

    /**
     * @param timeoutSeconds connect/read timeout; 0 keeps the default of 30 seconds
     */
    public ApiClient(Context context, int timeoutSeconds) {
        this.context = context;
        int timeout = timeoutSeconds > 0 ? timeoutSeconds : DEFAULT_TIMEOUT_SECONDS;
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    String bearer = currentToken();
                    Request request = chain.request();
                    if (bearer != null && request.header("Authorization") == null) {
                        request = request.newBuilder().header("Authorization", "Bearer " + bearer).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }

    /** The routes the Call-style callers use. */
    interface Service {
        @POST("Schedule/GetSchedules")
        Call<GetScheduleModel> getSchedules(@Query("timeFrom") long timeFrom, @Query("forAdult") boolean forAdult,
                                            @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

        @POST("Schedule/GetTopSchedules")
        Call<GetScheduleModel> getTopSchedules(@Query("timeFrom") long timeFrom);

        @POST("Service/InitService")
        Call<GetInitServiceModel> getInitService(@Query("timestamp") String timestamp, @Body InitServiceArgs args);

        @POST("HaramMap/GetGeoJson")
        Call<GetHaramMapGeoJsonResponse> getHaramMapGeoJson();

        @POST("PilgrimGuide/GetSectionList")
        Call<GetPilgrinGuidListModel> getPilgrimGuideList(@Body Htmlgetmodel args);

        @POST("Pray/GetPrayAllNew")
        Call<GetPrayAllNew> getPrayAllNew(@Query("prayChapterTime") long prayChapterTime,
                                          @Query("prayInnerChapterTime") long prayInnerChapterTime,
                                          @Query("duaTime") long duaTime, @Query("qalaTime") long qalaTime);

        @POST("VicariousPilgrimage/GetVicariousPilgrimages")
        Call<GetVicariousPilgrimageModel> getVicariousPilgrimage(@Header("Authorization") String authorization,
                                                                 @Body VicariousPilgrimage args);
    }

    private Service service() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // enqueue's callbacks run on the main thread, as Retrofit does on Android itself
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(Service.class);
    }

    public Call<GetScheduleModel> getSchedules(long timeFrom, boolean forAdult, int pageIndex, int pageSize) {
        return service().getSchedules(timeFrom, forAdult, pageIndex, pageSize);
    }

    public Call<GetScheduleModel> getTopSchedules(long timeFrom) {
        return service().getTopSchedules(timeFrom);
    }

    public Call<GetInitServiceModel> getInitService(String timestamp, InitServiceArgs args) {
        return service().getInitService(timestamp, args);
    }

    public Call<GetHaramMapGeoJsonResponse> getHaramMapGeoJson() {
        return service().getHaramMapGeoJson();
    }

    public Call<GetPilgrinGuidListModel> getPilgrimGuideList(Htmlgetmodel args) {
        return service().getPilgrimGuideList(args);
    }

    public Call<GetPrayAllNew> getPrayAllNew(long prayChapterTime, long prayInnerChapterTime, long duaTime, long qalaTime) {
        return service().getPrayAllNew(prayChapterTime, prayInnerChapterTime, duaTime, qalaTime);
    }

    /** A page of the user's vicarious pilgrimage requests; a null authorization sends the signed-in user's token. */
    public Call<GetVicariousPilgrimageModel> getVicariousPilgrimage(String authorization, VicariousPilgrimage args) {
        return service().getVicariousPilgrimage(authorization, args);
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context, 0);
        }
        return instance;
    }

    /** The endpoint setting, always ending in '/'. */
    public String getBaseUrl() {
        String endPoint = PrefManager.getInstance(context).getEndPoint();
        return endPoint.endsWith("/") ? endPoint : endPoint + "/";
    }

    /**
     * POSTs args as JSON to route and returns the reply as modelClass. Throws IOException when the
     * server can't be reached, WebserviceException when it refuses (HTTP error or a statusCode
     * other than 200 in the reply), UserNotAuthenticatedException when it needs a user.
     */
    public <T> T post(String route, Object args, Class<T> modelClass) throws IOException, WebserviceException {
        String body = gson.toJson(args == null ? new Object() : args);
        String currentToken = currentToken();
        try (Response response = execute(route, body, currentToken)) {
            if (response.code() != 401) {
                return read(response, modelClass);
            }
        }
        // 401: the token is missing or stale; get a new one once and retry.
        String newToken = requestToken();
        try (Response response = execute(route, body, newToken)) {
            if (response.code() == 401) {
                throw new UserNotAuthenticatedException(errorMessage(response));
            }
            return read(response, modelClass);
        }
    }

    /** Signs the user in: remembers the credentials and fetches their token. */
    public String getToken(String userId, String password) throws IOException, WebserviceException {
        synchronized (ApiClient.class) {
            ApiClient.userId = userId;
            ApiClient.password = password;
            token = null;
        }
        return requestToken();
    }

    private static synchronized String currentToken() {
        return token;
    }

    private String requestToken() throws IOException, WebserviceException {
        String id;
        String pass;
        synchronized (ApiClient.class) {
            id = userId;
            pass = password;
            token = null;
        }
        if (id == null || id.isEmpty()) {
            // No sign-in in this run yet: use the credentials stored at registration.
            PrefSettings settings = PrefSettings.getInstance(context);
            id = settings.getUserId();
            pass = settings.getPassword();
        }
        if (id == null || id.isEmpty() || pass == null || pass.isEmpty()) {
            throw new UserNotAuthenticatedException("user is not registered");
        }
        String body = gson.toJson(new GetTokenArgs(id, pass));
        GetTokenModel model;
        try (Response response = execute(ROUTE_GET_TOKEN, body, null)) {
            if (response.code() == 401) {
                throw new UserNotAuthenticatedException(errorMessage(response));
            }
            model = read(response, GetTokenModel.class);
        }
        if (model.getGetTokenResult() == null || model.getGetTokenResult().getToken() == null) {
            throw new UserNotAuthenticatedException(model.getmMessage());
        }
        synchronized (ApiClient.class) {
            token = model.getGetTokenResult().getToken();
            return token;
        }
    }

    private Response execute(String route, String jsonBody, String bearer) throws IOException {
        Request.Builder builder = new Request.Builder()
                .url(getBaseUrl() + route)
                .post(RequestBody.create(JSON, jsonBody));
        if (bearer != null) {
            builder.header("Authorization", "Bearer " + bearer);
        }
        return httpClient.newCall(builder.build()).execute();
    }

    private <T> T read(Response response, Class<T> modelClass) throws IOException, WebserviceException {
        if (!response.isSuccessful()) {
            throw new WebserviceException(response.code(), errorMessage(response));
        }
        ResponseBody responseBody = response.body();
        String json = responseBody == null ? "" : responseBody.string();
        T model;
        try {
            model = gson.fromJson(json, modelClass);
        } catch (JsonSyntaxException e) {
            throw new IOException("bad reply from " + response.request().url(), e);
        }
        if (model == null) {
            throw new IOException("empty reply from " + response.request().url());
        }
        if (model instanceof Model) {
            Model m = (Model) model;
            if (m.getStatusCode() != 200) {
                throw new WebserviceException(m.getStatusCode(), m.getmMessage());
            }
        }
        return model;
    }

    private String errorMessage(Response response) throws IOException {
        ResponseBody responseBody = response.body();
        String json = responseBody == null ? "" : responseBody.string();
        try {
            Model model = gson.fromJson(json, Model.class);
            if (model != null && model.getmMessage() != null) {
                return model.getmMessage();
            }
        } catch (JsonSyntaxException ignored) {
            // not a JSON reply: fall back to the HTTP status line
        }
        return response.code() + " " + response.message();
    }
}
