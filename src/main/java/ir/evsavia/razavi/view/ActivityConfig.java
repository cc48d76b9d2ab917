/*
 * Lets the user choose one of three end points: each click handler from the activity_config layout
 * saves its index, 0, 1 or 2, through PrefManager.
 */
package ir.evsavia.razavi.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;

public class ActivityConfig extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
    }

    public void onPos0(View v) {
        PrefManager.getInstance(this).setEndPoint(0);
        // finishAffinity closes this screen and those beneath it in the task, so nothing stays
        // open once the choice is saved.
        finishAffinity();
    }

    public void onPos1(View v) {
        PrefManager.getInstance(this).setEndPoint(1);
        finishAffinity();
    }

    public void onPos2(View v) {
        PrefManager.getInstance(this).setEndPoint(2);
        finishAffinity();
    }
}
