/*
 * Shows one notification's title and body, taken from the title and body string extras of the
 * intent that started it.
 */
package ir.evsavia.razavi.view.firebase;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;

public class NotificationViewerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_description)
    TextView tv_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_viewer);
        // Binding must come after setContentView, because the lookups search the window's view
        // tree.
        ButterKnife.bind(this);

        tv_title.setText(getIntent().getStringExtra("title"));
        tv_description.setText(getIntent().getStringExtra("body"));
    }

    @Override
    public void performRequest() {

    }

}
