/*
 * Shows a wheel of ages and hands the chosen one to a callback. The constructor keeps the preset
 * age (zero keeps the default of 25), and onCreate builds the list with that age first. The
 * confirm button looks up the wheel's current position in that same list, reports the age and
 * dismisses. The back button only dismisses.
 */
package ir.evsavia.razavi.view.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;

import ir.evsavia.razavi.R;

import java.util.ArrayList;
import java.util.List;

public class AgeDialog extends Dialog {

    private Context context;

    private List<Integer> ages;
    /**
     * Default preset, kept when the caller passes 0.
     */
    private int age = 25;


    public AgeDialog(Context context,int age, final OnItemSelected onItemSelected) {
        super(context, R.style.CustomAgeDialogTheme);
        ages = new ArrayList<>();
        this.context = context;
        if(age != 0){
            this.age = age;
        }
        this.onItemSelected = onItemSelected;
    }


    private OnItemSelected onItemSelected;

    public interface OnItemSelected {
       void onItemSelected(int age);
    }

    private void selectAge(WheelPicker wheelMenuCustomRight, View v){

        // The wheel position indexes the ages list directly, so the list order must match the data
        // given to the wheel in onCreate.
        onItemSelected.onItemSelected(ages.get(wheelMenuCustomRight.getCurrentItemPosition()));
        dismiss();

    }

    private void close(View view) {
      dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_age);

        WheelPicker wheelMenuCustomRight = findViewById(R.id.wheelAge);

        // Ages from the current one up to 100, then the younger ones from 10
            for (int i = age; i <= 100; i++) {
                ages.add(i);
            }

            // With age 25 the list is 25..100 followed by 10..24, so index 0 holds the preset age.
            for (int i = 10; i <= age - 1; i++) {
                ages.add(i);
            }

            wheelMenuCustomRight.setData(ages);

            findViewById(R.id.txtConfirm).setOnClickListener(view -> selectAge(wheelMenuCustomRight, view));
        findViewById(R.id.txtBack).setOnClickListener(this::close);

    }
}
