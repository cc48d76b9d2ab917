/*
 * Shows one pilgrim guide page in a WebView, checking a remote version list before falling back to
 * the copy held by the repository. onCreate reads the guide name and URL from the intent, applies
 * the theme and runs show() once write-storage permission is granted, either at once or from
 * onRequestPermissionsResult. show() reads the stored version for that guide and, when online,
 * downloads pilgrimConfig.xml through DownloadFile; onPostExecute parses it, compares versions,
 * may save the new version and start HtmlDownloadTask, then calls showHtml, which observes the
 * stored HTML. The fields folder, fileName and VersionOldF carry state from show() through the
 * background download to the parsing step.
 */
package ir.evsavia.razavi.view.pilgrim_guide.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.utils.download.HtmlDownloadTask;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.PilgrimGuide;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PilgrimGuideDetail extends BaseActivity {

    /**
     * NamePilgrimGuide selects both the version preference and the matching config entry;
     * NamePilgrimGuideFa is used only in the toolbar title.
     */
    String URLPilgrimGuide;
    String NamePilgrimGuide;
    String NamePilgrimGuideFa;

    @BindView(R.id.back_img)
    LinearLayoutCompat back_img;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    private WebView WebView1;
    View mRootView;

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made by
     * requestPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    private static final int BUFFER_SIZE = 1024;
    String folderSaveFiles;
    private String folder;
    String folderMain;

    private Context context;

    /**
     * Set in doInBackground to the last path segment of the download URL and read in onPostExecute
     * to find the saved config; for example, ".../files/pilgrimConfig.xml" gives
     * "pilgrimConfig.xml".
     */
    private String fileName;
    String VersionNew;
    String VersionOld;
    Float VersionNewF;
    Float VersionOldF;

    boolean checkPer = false;
    boolean isStoragePermissionGranted = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_toos);
        // Binding must come before changeTheme, which paints root_layout and back_img, and the
        // context field must be set before it too because changeTheme reads preferences through
        // it.
        ButterKnife.bind(this);
        this.context = getApplicationContext();
        changeTheme();

        folderSaveFiles = Environment.getExternalStorageDirectory() + File.separator
                + "rezvanImage/";

        WebView1 = (WebView) findViewById(R.id.webSunToos);
        WebView1.getSettings().setJavaScriptEnabled(true);
        WebView1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebView1.getSettings().setLoadWithOverviewMode(true);
        mRootView = root_layout;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();

        // Without extras the names stay null, and show() then shows loading but starts no download
        // or query.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            URLPilgrimGuide = null;
        } else {
            URLPilgrimGuide = extras.getString("URLPilgrimGuide");
            NamePilgrimGuide = extras.getString("NamePilgrimGuide");
            NamePilgrimGuideFa = extras.getString("NamePilgrimGuideFa");
        }

        // Posting defers the title until the toolbar has been set up as the action bar. A null
        // Persian name ends the title with the text "null".
        toolbar.post(() -> {
            toolbar.setTitle(getString(R.string.main_pilgrim_guide) + " - " + NamePilgrimGuideFa);
        });


        folderMain = Environment.getExternalStorageDirectory() + File.separator
                + "rezvan/" + NamePilgrimGuide + ".html";
        checkPer = false;
        isStoragePermissionGranted = false;
        // If permission is already held the page loads now; otherwise the request goes out and
        // show() runs from the permission callback.
        isStoragePermissionGranted = checkPermission();
        if (checkPermission()) {
            show();
        } else {
            requestPermission();
        }
    }

    private void changeTheme() {
        // A stored theme of 1 selects the sad theme; any other value selects the normal one.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }


    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // An alpha of 60 out of 255 dims the back button background, while the normal theme
        // restores full opacity with 255.
        back_img.getBackground().setAlpha(60);
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        back_img.getBackground().setAlpha(255);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void show() {
        try {
            showLoading();
            folder = Environment.getExternalStorageDirectory() + File.separator + "rezvan/";
            if (NamePilgrimGuide != null) {

                // The switch fetches the stored version for the known guide names. An unknown name
                // leaves VersionOld unchanged, and if it is null or not numeric, Float.valueOf
                // throws, the catch below prints it, and nothing is loaded.
                switch (NamePilgrimGuide) {
                    case "shrine_knowing":
                        VersionOld = PrefSettings.getInstance(getApplicationContext()).getLatestshrine_knowingVersion();
                        break;
                    case "Services_Programs":
                        VersionOld = PrefSettings.getInstance(getApplicationContext()).getLatestServices_ProgramsVersion();
                        break;
                    case "Welfare_Affairs":
                        VersionOld = PrefSettings.getInstance(getApplicationContext()).getLatestWelfare_AffairsVersion();
                        break;
                    case "Essential_information":
                        VersionOld = PrefSettings.getInstance(getApplicationContext()).getLatestEssential_informationVersion();
                        break;
                    case "Routing":
                        VersionOld = PrefSettings.getInstance(getApplicationContext()).getLatestRoutingVersion();
                        break;
                    case "Accommodation_Resorts":
                        VersionOld = PrefSettings.getInstance(getApplicationContext()).getLatestAccommodation_ResortsVersion();
                        break;
                }
                VersionOldF = Float.valueOf(VersionOld);
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    // When online, the version list is fetched from the configured endpoint, and
                    // parsing continues in DownloadFile.onPostExecute.
                    new DownloadFile().execute(ir.evsavia.razavi.view.calendar.utils.PrefManager.getInstance(this).getEndPoint() + "files/pilgrimConfig.xml");
                } else {
                    // Offline, the stored copy is shown directly, with an empty base URL.
                    showHtml(NamePilgrimGuide, "");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Work runs on the UI thread because the WebView and LiveData observation both require it. The
     * page is first blanked with url as its base, then replaced by the repository's HTML once the
     * observer fires. Each call registers another observer for the same name.
     */
    private void showHtml(@NonNull final String namePilgrimGuide, @NonNull final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView1.loadDataWithBaseURL(url, "", "text/html", "UTF-8", "");
                Repository repository = new Repository(PilgrimGuideDetail.this);
                repository.getAllHtmlCode(namePilgrimGuide).observe(PilgrimGuideDetail.this, new Observer<PilgrimGuide>() {
                    @Override
                    public void onChanged(PilgrimGuide pilgrimGuideEntity) {
                        if (pilgrimGuideEntity != null) {
                            if (pilgrimGuideEntity.getHtmlCode() != null) {
                                // Stored HTML is loaded with an empty base URL, so it does not use
                                // the remote URL as its base.
                                WebView1.loadDataWithBaseURL("", pilgrimGuideEntity.getHtmlCode(), "text/html", "UTF-8", "");
                            } else {
                                WebView1.loadDataWithBaseURL(url, "", "text/html", "UTF-8", "");
                            }
                        } else {
                            // With no stored record and no network, an error is shown whose retry
                            // action calls show() again; with a network, the page stays blank on
                            // the remote base URL.
                            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                showError(getApplicationContext(),
                                        new IOException(), mRootView,
                                        v -> show());
                            } else {
                                WebView1.loadDataWithBaseURL(url, "", "text/html", "UTF-8", "");
                            }

                        }
                        // Reached in every branch of onChanged, so loading always ends once the
                        // repository answers.
                        hideLoading();
                    }
                });
            }

        });

    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copies a stream in BUFFER_SIZE chunks until read returns -1, then closes both ends; any
     * exception is only printed.
     */
    private static void copyAssetFiles(InputStream is, OutputStream os) {
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            is.close();
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel(getString(R.string.memory_access),
                                    (dialog, which) -> {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermission();
                                        }
                                    });
                            return;
                        }
                    }
                }
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PilgrimGuideDetail.this);
        builder.setMessage(message);
        // Not cancelable, so the user must choose one of the two buttons instead of dismissing the
        // dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.give_access, okListener);
        builder.setNegativeButton(R.string.dont_give_access, (dialog, which) -> finish());
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Downloads the given URL into folder under its own file name on a background thread.
     * onPostExecute ignores the returned message and always tries to parse folder plus fileName,
     * so after a failed download it reads any earlier copy or falls into its catch.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {

        @SuppressLint("WrongThread")
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;

            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // A 2000 ms connect timeout raises SocketTimeoutException, which is handled
                // separately below.
                connection.setConnectTimeout(2000);
                connection.connect();

                // read the input stream bytes
                input = new BufferedInputStream(connection.getInputStream(), 8192);
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);
                File dir = new File(folder);
                // Creates the storage folder on first use so that the FileOutputStream can open.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // set output stream
                output = new FileOutputStream(folder + fileName);
                byte data[] = new byte[1024];
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();
                // closing streams
                output.close();
                input.close();
                return "Downloaded at: " + folder + fileName;
            } catch (SocketTimeoutException error) {
                // On timeout the locally saved HTML file for this guide is loaded into the WebView
                // on the UI thread, and onPostExecute still runs afterwards.
                hideLoading();
                runOnUiThread(() -> WebView1.loadUrl("file://" + folder + NamePilgrimGuide + ".html"));
                Log.e("Error: ", error.getMessage());
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            } finally {
                // Closes whatever streams were opened when an exception skipped the closes above.
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            return "Something went wrong";
        }

        @Override
        protected void onPostExecute(String message) {
            // The config must hold at least seven value elements, each with Version, Name and URL
            // attributes. With fewer, nodeList.item returns null and the loop ends in the catch,
            // as does a missing file or a non-numeric Version.
            if (NamePilgrimGuide != null) {
                File file = new File(folder + fileName);
                FileInputStream fileInputStream = null;
                try {
                    fileInputStream = new FileInputStream(file.getPath());
                    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                    InputSource inputSource = new InputSource(fileInputStream);
                    Document document = documentBuilder.parse(inputSource);
                    document.getDocumentElement().normalize();
                    NodeList nodeList = document.getElementsByTagName("value");

                    for (int i = 0; i < 7; i++) {
                        Element element = (Element) nodeList.item(i);
                        VersionNew = String.valueOf(element.getAttribute("Version"));
                        VersionNewF = Float.valueOf(VersionNew);
                        String NameFile = String.valueOf(element.getAttribute("Name"));
                        String URL = element.getAttribute("URL");
                        // A substring match is used, so every entry whose Name contains the guide
                        // name, such as "Routing", is handled, and each match calls showHtml.
                        if (NameFile.contains(NamePilgrimGuide)) {

                            // A stored version of 0, or one older than the config, triggers an
                            // update. For example, stored 1.0 and config 1.2 save "1.2" and start
                            // the download, while stored 1.2 and config 1.2 only show the stored
                            // copy.
                            if (VersionOldF == 0 || VersionOldF < VersionNewF) {


                                switch (NamePilgrimGuide) {
                                    case "shrine_knowing":
                                        PrefSettings.getInstance(getApplicationContext()).setLatestshrine_knowingVersion(VersionNew);
                                        break;
                                    case "Services_Programs":
                                        PrefSettings.getInstance(getApplicationContext()).setLatestServices_ProgramsVersion(VersionNew);
                                        break;
                                    case "Welfare_Affairs":
                                        PrefSettings.getInstance(getApplicationContext()).setLatestWelfare_AffairsVersion(VersionNew);
                                        break;
                                    case "Essential_information":
                                        PrefSettings.getInstance(getApplicationContext()).setLatestEssential_informationVersion(VersionNew);
                                        break;
                                    case "Routing":
                                        PrefSettings.getInstance(getApplicationContext()).setLatestRoutingVersion(VersionNew);
                                        break;
                                    case "Accommodation_Resorts":
                                        PrefSettings.getInstance(getApplicationContext()).setLatestAccommodation_ResortsVersion(VersionNew);
                                        break;
                                }
                                // Runs asynchronously, and showHtml is called straight after
                                // without waiting; the new version is already saved before this
                                // download finishes.
                                new HtmlDownloadTask(PilgrimGuideDetail.this, NamePilgrimGuide).execute(URL);

                                // fileName now points at the HTML file named by the entry's URL,
                                // replacing the config file name.
                                fileName = URL.substring(URL.lastIndexOf('/') + 1);
                                showHtml(NamePilgrimGuide, URL);
                            } else {
                                String namehtml = NamePilgrimGuide;
                                showHtml(namehtml, URL);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading or parsing the config falls back to the stored
                    // copy with an empty base URL.
                    System.out.println("XML Pasing Excpetion = " + e);
                    showHtml(NamePilgrimGuide, "");
                } finally {
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Overrides the base activity's hook with no action, because loading here is driven by show().
     */
    @Override
    public void performRequest() {

    }
}
