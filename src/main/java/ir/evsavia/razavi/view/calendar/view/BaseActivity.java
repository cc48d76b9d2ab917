/*
 * Base activity that wraps every subclass's base context with ContextWrapperUtil. It also gives
 * subclasses helpers to fill in the title and back button of a layout that includes
 * R.id.action_bar.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import contextwrapper.lib.base.util.ContextWrapperUtil;

import ir.evsavia.razavi.R;

public class BaseActivity extends AppCompatActivity {
    View actionBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so resources are already loaded through the
        // wrapped context.
        super.attachBaseContext(ContextWrapperUtil.wrap(newBase));
    }
    /**
     * Looks the action bar up again on every call and does nothing if the layout lacks it or its
     * title view, so it only works after setContentView.
     */
    void setActionBarTitle(String title){
        actionBar=findViewById(R.id.action_bar);
        if (actionBar!=null){
            TextView titleTV=actionBar.findViewById(R.id.action_bar_title);
            if(titleTV!=null){
                titleTV.setText(title);
            }

        }
    }
    /**
     * Resolves the string resource and delegates to the String overload.
     */
    void setActionBarTitle(@StringRes int titleResId){
        setActionBarTitle(getString(titleResId));

    }




   /**
    * A non-null listener replaces the default back behaviour; a null listener makes the button
    * call finish().
    */
   void setBackListener(View.OnClickListener onClickListener){
        actionBar=findViewById(R.id.action_bar);
        if (actionBar!=null){
            View backBTN=actionBar.findViewById(R.id.back_btn);
            if (backBTN!=null){
                backBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener!=null){
                            // The listener receives the action bar view, not the back button that
                            // was tapped.
                            onClickListener.onClick(actionBar);

                        }else finish();

                    }
                });
            }
        }

    }
}
