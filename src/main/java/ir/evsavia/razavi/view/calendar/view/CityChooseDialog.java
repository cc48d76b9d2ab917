/*
 * Dialog that lists ChooseItem entries through a ChooseCityAdapter and narrows them as the user
 * types. setItemsList keeps an unfiltered copy in itemsList, and the TextWatcher filters that copy
 * and hands the result to the adapter, so the full list survives filtering. The adapter is handed
 * this dialog through setDialog. Views are looked up in onCreate, so titles and filtering work
 * only after it has run, and itemsList must be set before any text is typed.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;

import java.util.ArrayList;
import java.util.List;

public class CityChooseDialog extends AppCompatDialog {
    private List<ChooseItem> itemsList;
    private ChooseCityAdapter adapter;
    private EditText filterET;

    private TextWatcher filterTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable == null)
                return;

            List<ChooseItem> newList = new ArrayList<>();
            for (ChooseItem item : itemsList) {
                // contains is a case-sensitive substring test; empty text matches every item, so
                // clearing the field restores the full list.
                if (item.getTitle().contains(editable)) {
                    newList.add(item);
                }
            }

            adapter.setItemsList(newList);
            adapter.notifyDataSetChanged();
        }
    };

    protected CityChooseDialog(Context context, ChooseCityAdapter adapter) {
        super(context);
        this.adapter = adapter;
        this.adapter.setDialog(this);
    }

    protected CityChooseDialog(Context context, List<ChooseItem> items) {
        super(context);
        adapter = new ChooseCityAdapter(context, items);
        adapter.setDialog(this);
    }

    /**
     * Builds the heading and the field hint from the same word, e.g. the heading prefix plus the
     * word, and the hint ending in "..."; it needs the views found in onCreate.
     */
    private void setTitlee(String title) {

        TextView titlee = findViewById(R.id.choose_city_title);
        String titl = "انتخاب " + title;
        titlee.setText(titl);
        String filT = "نام " + title + "...";
        filterET.setHint(filT);
    }

    /**
     * Clearing the field fires the watcher, which shows the whole list again; before onCreate the
     * field is null and nothing happens.
     */
    public void emptyET() {
        if (filterET != null) {
            filterET.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_city_dialog);
        // Copies the window's current attributes, then makes the dialog span the screen width
        // while its height wraps the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        this.getWindow().setAttributes(layoutParams);

        filterET = findViewById(R.id.filter_et);
        filterET.addTextChangedListener(filterTextWatcher);
        // The default heading is for provinces until setItemsList supplies another word.
        setTitlee("استان");


        RecyclerView itemsRV = findViewById(R.id.city_rv);
        itemsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        itemsRV.setAdapter(adapter);
    }

    public void setItemsList(List<ChooseItem> itemsList, String title) {
        // Copied because the adapter gets the caller's list directly, so the filter source stays
        // unchanged whatever happens to that list.
        this.itemsList = new ArrayList<>(itemsList);
        adapter.setItemsList(itemsList);
        adapter.notifyDataSetChanged();
        setTitlee(title);
    }
}
