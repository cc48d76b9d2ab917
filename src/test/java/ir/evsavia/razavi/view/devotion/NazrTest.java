/*
 * Runs the nazr jobs directly against the signed-in Backend rule, then checks the history screen.
 * The steps run in order because each depends on the last. Type levels are read first, then type
 * 4's form fields. A payment is created from those fields, and the resulting unpaid nazr must then
 * appear as the history screen's only row.
 */
package ir.evsavia.razavi.view.devotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.events.DevotionFieldsEvent;
import ir.evsavia.razavi.logic.jobs.events.NazrTypesEvent;
import ir.evsavia.razavi.logic.jobs.events.PaymentUrlEvent;
import ir.evsavia.razavi.logic.jobs.requests.nazr.GetNazrTypesJob;
import ir.evsavia.razavi.logic.jobs.tasks.requests.CreatePaymentJob;
import ir.evsavia.razavi.logic.jobs.tasks.requests.GetDevotionFieldsJob;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.logic.webservices.models.CreateNazrLinkArgs.NazrResultData;
import ir.evsavia.razavi.logic.webservices.models.NazrFieldM;
import ir.evsavia.razavi.view.devotion.history.DevotionHistoryActivity;

/** Nazr: choosing a type down its levels, its form, registering it for payment, and the history. */
@RunWith(RobolectricTestRunner.class)
public class NazrTest {
    @Rule
    public final Backend backend = new Backend();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend.signIn("1001");
    }

    @Test
    public void aCarpetNazrRegisteredWithItsFormIsListedUnpaidInTheHistory() throws Throwable {
        // The second argument selects the level. -1 returns the 3 top-level types, 1 returns the
        // level under type 1, and 4 returns an empty list, which marks type 4 as a leaf that has a
        // form.
        assertEquals(3, ((NazrTypesEvent) new GetNazrTypesJob(1, -1).run(context)).getData().getNazrTypeList().size());
        assertEquals("نذر فرش", ((NazrTypesEvent) new GetNazrTypesJob(1, 1).run(context)).getData().getNazrTypeList().get(0).getTitle());
        assertEquals(0, ((NazrTypesEvent) new GetNazrTypesJob(1, 4).run(context)).getData().getNazrTypeList().size());
        List<NazrFieldM> fields = ((DevotionFieldsEvent) new GetDevotionFieldsJob(2, 4).run(context)).getData().getResult();
        assertEquals(Arrays.asList(41, 42), Arrays.asList(fields.get(0).getId(), fields.get(1).getId()));

        // Only field 41 is filled, so the server refuses. Its message names the missing amount
        // field 42.
        WebserviceException refused = assertThrows(WebserviceException.class, () -> new CreatePaymentJob(3, 4,
                Arrays.asList(new NazrResultData(41, "2"))).run(context));
        assertTrue(refused.getMessage().contains("مبلغ"));
        String url = ((PaymentUrlEvent) new CreatePaymentJob(3, 4,
                Arrays.asList(new NazrResultData(41, "2"), new NazrResultData(42, "50000"))).run(context)).getUrl();
        assertTrue(url.startsWith(backend.server.url()));

        DevotionHistoryActivity activity = Robolectric.buildActivity(DevotionHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.waitFor("the history's nazr", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exactly one row: the refused request above left nothing in the history.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measures and lays out the list at a fixed 1000 by 2000 size. Without a layout pass the
        // RecyclerView has no children, and getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        TextView title = list.getChildAt(0).findViewById(R.id.title_textView);
        TextView state = list.getChildAt(0).findViewById(R.id.subtitle_textView);
        TextView price = list.getChildAt(0).findViewById(R.id.price_textView);
        assertEquals("نذر فرش", title.getText().toString());
        assertEquals("پرداخت ناتمام", state.getText().toString());
        // Everything but Latin and Persian digits is stripped, so a formatted price such as
        // "۵۰,۰۰۰ ریال" reduces to "۵۰۰۰۰" and matches. The assertion message shows the raw text
        // on failure.
        assertTrue(price.getText().toString(), price.getText().toString().replaceAll("[^0-9۰-۹]", "").matches("50000|۵۰۰۰۰"));
    }
}
