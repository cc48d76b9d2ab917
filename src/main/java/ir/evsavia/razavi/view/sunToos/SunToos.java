/*
 * Shows a themed page in a WebView, after checking that its HTML is current against a version list
 * fetched from the server. onCreate reads the stored version and page name from PrefSettings and
 * applies the theme. It then needs write-storage permission before calling show(). show() either
 * downloads the config XML into the external "rezvan/" folder or, when offline, goes straight to
 * showHtml. The download task's onPostExecute parses that XML and compares versions, which may
 * start an HtmlDownloadTask. showHtml then loads the page's HTML from the Repository. The fields
 * folder, fileName, FileName and the two version values are shared state between these steps.
 */
package ir.evsavia.razavi.view.sunToos;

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
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SunToos extends BaseActivity {
    /**
     * Assigned in onCreate, then used from the download task and from showHtml, so it must be set
     * before show() runs.
     */
    private WebView WebView1;
    /**
     * Matched in onRequestPermissionsResult so that only this activity's storage request is
     * handled there.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Chunk size for copying the downloaded stream to the file.
     */
    private static final int BUFFER_SIZE = 1024;

    View mRootView;
    private Context context;
    private ConstraintLayout layout_root;
    boolean checkPer;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.back_img)
    LinearLayoutCompat back_img;
    boolean isStoragePermissionGranted;
    String folderMain = Environment.getExternalStorageDirectory() + File.separator + "rezvan/suntoos.html";

    /**
     * Set in show() with a trailing separator, so folder + fileName forms a full path. The
     * download task needs it before it runs.
     */
    private String folder;
    /**
     * Written in doInBackground and read in onPostExecute to reopen the saved file, so both steps
     * must see the same value.
     */
    private String fileName;
    /**
     * VersionOldSun comes from preferences and VersionNewSun from the config XML. FileName is the
     * stored page name used for the Repository lookup and the local-file fallback.
     */
    String VersionOldSun, VersionNewSun, FileName;
    /**
     * Float.valueOf throws NumberFormatException on non-numeric text. In onPostExecute that
     * exception lands in the catch and falls back to the stored page.
     */
    Float VersionOldSunF, VersionNewSunF;

    /**
     * Saves the file at the URL in f_url[0] into folder. Then, on the UI thread, parses it as the
     * version config.
     */
    private class DownloadFile1 extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            InputStream input = null;
            OutputStream output = null;
            try {
                int count;
                java.net.URL url = new java.net.URL(f_url[0]);
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // A connection that cannot open within 2000 ms throws, which sends control to the
                // catch fallback.
                connection.setConnectTimeout(2000);
                connection.connect();

                input = new BufferedInputStream(connection.getInputStream(), 8192);
                //Extract file name from URL
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);

                File directory = new File(folder);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                // Output stream to write file
                output = new FileOutputStream(folder + fileName);

                //Define byte[] for writing data from Input Stream
                byte dataFromServer[] = new byte[BUFFER_SIZE];

                //While there is data to read
                while ((count = input.read(dataFromServer)) != -1) {
                    // Only count bytes are written, because the last read may fill less than the
                    // buffer. A 2500-byte file is read as 1024, 1024 and 452.
                    output.write(dataFromServer, 0, count);
                }

                //Flush Output Stream
                output.flush();

                //Close Output Stream
                output.close();

                //Close Input Stream
                input.close();
                // onPostExecute ignores this string and reopens the file by path.
                return "Downloaded at: " + folder + fileName;

            } catch (Exception e) {
                // Fall back to the locally stored page
                runOnUiThread(() -> WebView1.loadUrl("file://" + folder + FileName + ".html"));
                Log.e("Error: ", e.getMessage());
                hideLoading();

            } finally {
                // Closing again here releases the streams on the exception path too. Errors from
                // close are ignored.
                try {
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (IOException ignored) {
                }
            }
            // Reached only after an exception, because the success path returns earlier.
            return "Something went wrong";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread after every download attempt, failed or not. If no readable
            // XML is at folder + fileName, the catch below shows the stored page instead.
            File file = new File(folder + fileName);
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file.getPath());
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                // Entity references are left as nodes in the tree rather than being replaced by
                // their text.
                documentBuilderFactory.setExpandEntityReferences(false);
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document document = documentBuilder.parse(new InputSource(fileInputStream));
                // Merges adjacent text nodes so the tree has a consistent shape before lookup.
                document.getDocumentElement().normalize();
                NodeList nodeList = document.getElementsByTagName("value");
                // Reads exactly the first two value elements. With fewer, item returns null, the
                // cast element is null, and the NullPointerException falls into the catch.
                for (int i = 0; i < 2; i++) {
                    Element element = (Element) nodeList.item(i);
                    VersionNewSun = String.valueOf(element.getAttribute("Version"));
                    // For example, Version="1.5" gives 1.5f.
                    VersionNewSunF = Float.valueOf(VersionNewSun);
                    String v = String.valueOf(element.getAttribute("Name"));
                    String u = element.getAttribute("URL");
                    // Only entries whose Name contains "suntoos" lead to a display. For other
                    // entries the loop does nothing.
                    if (v.contains("suntoos")) {
                        // A stored version of 0 forces a download. So does a newer server version.
                        // Stored 1.2 against server 1.5 downloads; stored 1.5 against 1.5 just
                        // shows the page.
                        if (VersionOldSunF == 0 || (VersionOldSunF < VersionNewSunF)) {

                            //Set shared preference version
                            PrefSettings.getInstance(getApplicationContext()).setLatestSunVersion(VersionNewSun);
                            fileName = u.substring(u.lastIndexOf('/') + 1);
                            // The HTML download runs asynchronously, and showHtml is called right
                            // away without waiting for it.
                            new HtmlDownloadTask(SunToos.this, FileName).execute(u);
                            showHtml(FileName, u);
                        } else {
                            showHtml(FileName, u);
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
                // Any failure here falls back to the stored page with an empty base URL. That
                // covers a missing file, malformed XML, fewer than two entries or a non-numeric
                // version.
                showHtml(FileName, "");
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

    private void changeTheme() {
        // Theme value 1 selects the sad palette; every other value selects the normal one.
        int th = PrefSettings.getInstance(context).getAppTheme();
        if (th != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }

    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        back_img.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // An alpha of 60 out of 255 dims the back button's background for the sad theme.
        back_img.getBackground().setAlpha(60);
    }

    private boolean checkPermission() {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored. Empty results, as for an interrupted request, count as
        // a denial.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // The dialog's positive button asks again, and its negative button
                            // closes the activity.
                            showMessageOKCancel(getString(R.string.memory_access),
                                    (dialog, which) -> {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermission();
                                        }
                                    });
                        }
                    }
                }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void show() {
        try {

            // The spinner is hidden later by showHtml's observer or by the download error path.
            showLoading();

            // The trailing slash lets later code append file names directly.
            folder = Environment.getExternalStorageDirectory() + File.separator + "rezvan/";

            // When online, the config is fetched from the endpoint stored by PrefManager plus
            // "files/SunToosConfig.xml".
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                File directory = new File(folderMain);
                //Download and read the XML config
                new DownloadFile1().execute(ir.evsavia.razavi.view.calendar.utils.PrefManager.getInstance(this).getEndPoint() + "files/SunToosConfig.xml");
            } else {
                // Resetting the stored version to "0" makes the next online launch treat the
                // server version as new. VersionOldSunF is read only in onCreate, so the reset
                // takes effect then.
                PrefSettings.getInstance(getApplicationContext()).setLatestSunVersion("0");
                showHtml(FileName, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First loads an empty document with url as its base. It then observes the Repository record
     * named namePilgrimGuid for the activity's lifetime, and each call adds another observer.
     */
    private void showHtml(final String namePilgrimGuid, String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebView1.loadDataWithBaseURL(url, "", "text/html", "UTF-8", "");
                new Repository(SunToos.this).getAllHtmlCode(namePilgrimGuid).observe(SunToos.this, new Observer<PilgrimGuide>() {
                    @Override
                    public void onChanged(PilgrimGuide pilgrimGuide) {
                        if (pilgrimGuide != null) {
                            if (pilgrimGuide.getHtmlCode() != null) {
                                // Stored markup is shown as-is, with an empty base URL.
                                WebView1.loadDataWithBaseURL("", pilgrimGuide.getHtmlCode(), "text/html", "UTF-8", "");
                            } else {
                                WebView1.loadDataWithBaseURL(url, "", "text/html", "UTF-8", "");
                            }
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                                // With no record and no network, an error is shown on mRootView.
                                // Its retry action runs the whole show() flow again.
                                showError(getApplicationContext(), new IOException(), mRootView, v -> {
                                    show();
                                });
                            } else {
                                WebView1.loadDataWithBaseURL(url, "", "text/html", "UTF-8", "");
                            }
                        }
                        // Runs after every emission, so the spinner ends once the first result
                        // arrives.
                        hideLoading();

                    }
                });
            }
        });


    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // The dialog is not cancelable, so the user must pick one of its two buttons.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.give_access, okListener)
                .setNegativeButton(R.string.dont_give_access,
                        (dialog, which) -> finish())
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_toos);
        // Binding must follow setContentView so that root_layout and back_img exist before
        // changeTheme uses them.
        ButterKnife.bind(this);
        context = getApplicationContext();
        WebView1 = findViewById(R.id.webSunToos);
        WebView1.getSettings().setJavaScriptEnabled(true);
        WebView1.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        WebView1.getSettings().setLoadWithOverviewMode(true);


        VersionOldSun = PrefSettings.getInstance(getApplicationContext()).getLatestSunVersion();
        // Parsed once per launch. The comparison in onPostExecute uses this value even after
        // show() resets the preference.
        VersionOldSunF = Float.valueOf(VersionOldSun);

        // mRootView is the view showError attaches to.
        mRootView = layout_root = findViewById(R.id.layout_root);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        enableBackButton();

        changeTheme();
        checkPer = false;
        // FileName must be read before show(), because both show() and showHtml pass it on.
        FileName = PrefSettings.getInstance(getApplicationContext()).getSunName();
        isStoragePermissionGranted = false;
        isStoragePermissionGranted = checkPermission();
        // If permission is already granted, show() runs now. Otherwise it runs from
        // onRequestPermissionsResult once access is granted.
        if (checkPermission()) {
            show();
        } else {
            requestPermission();
        }

    }

    @Override
    public void performRequest() {

    }

}
