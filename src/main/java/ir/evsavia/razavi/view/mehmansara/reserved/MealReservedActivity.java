/*
 * Fills a read-only screen from one reservation passed as JSON, and closes at once if the extra
 * yields no ReservedModel. The meal line joins the meal's text and time. The date is taken from
 * the model's year-month-day string and converted to another calendar for display. The guests, the
 * pickup instructions and the support details are each built into one text block that skips empty
 * parts.
 */
package ir.evsavia.razavi.view.mehmansara.reserved;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.logic.webservices.models.ReservedModel;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.util.DateFormatter;

/**
 * Shows one reserved meal, given as the ReservedModel JSON of the "result" extra: the meal and its
 * hours, the Persian date, the guests' national codes, and the guest house's instructions for
 * getting the invitation and its office's address and hours.
 */
public class MealReservedActivity extends BaseActivity {
    /**
     * Intent extra that holds the ReservedModel as JSON text.
     */
    public static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_reserved);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle(R.string.title_activity_dining);

        ReservedModel reserve = new Gson().fromJson(getIntent().getStringExtra(EXTRA_RESULT), ReservedModel.class);
        // Finishing and returning stops the method before any field of the missing model is read.
        if (reserve == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.meal_textView)).setText(String.format("%s (%s)",
                reserve.getMealHumanReadableText(), reserve.getMealHumanReadableTime()));

        // The string must be three dash-separated numbers in year, month, day order; fewer parts
        // or parts that are not numbers throw here.
        String[] date = reserve.getDate().split("-");
        GregorianDate gregorianDate = new GregorianDate(this, Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        ((TextView) findViewById(R.id.date_textView)).setText(String.format("%s %s", getString(R.string.date),
                DateFormatter.format(DateConverter.convert(this, gregorianDate))));

        // The heading comes first, then one line per guest's national code; a null list leaves
        // only the heading.
        StringBuilder persons = new StringBuilder(getString(R.string.meal_reserved_persons));
        if (reserve.getPersonsInfo() != null) {
            for (PersonInfoModel person : reserve.getPersonsInfo()) {
                persons.append('\n').append(String.format(getString(R.string.national_code_include), person.getNationalCode()));
            }
        }
        ((TextView) findViewById(R.id.persons_textView)).setText(persons);

        StringBuilder detail = new StringBuilder();
        // Up to four instruction texts are taken in order; null or empty ones are skipped and the
        // rest are separated by a blank line, so two texts A and B become A, a blank line, then B,
        // with no leading break.
        for (String text : new String[]{reserve.getReserveDetailGetToken1(), reserve.getReserveDetailGetToken2(),
                reserve.getReserveDetailGetToken3(), reserve.getReserveDetailGetToken4()}) {
            if (text != null && !text.isEmpty()) {
                detail.append(detail.length() > 0 ? "\n\n" : "").append(text);
            }
        }
        ((TextView) findViewById(R.id.detail_textView)).setText(detail);

        StringBuilder support = new StringBuilder();
        // The address and the two opening-hour texts are joined the same way, but with single line
        // breaks.
        for (String text : new String[]{reserve.getSupportAddress(), reserve.getSupportTimeNormal(), reserve.getSupportTimeHoliday()}) {
            if (text != null && !text.isEmpty()) {
                support.append(support.length() > 0 ? "\n" : "").append(text);
            }
        }
        ((TextView) findViewById(R.id.support_textView)).setText(support);
    }

    /**
     * No request is needed; all the data arrives in the Intent.
     */
    @Override
    public void performRequest() {
    }
}
