package ir.evsavia.razavi.view.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.listbottomsheet.ListBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.BaseListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    @Test
    public void listBottomSheetHandsTheTappedItemAndItsDialogIdToTheCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<BaseRecyclerViewModel> items = new ArrayList<>();
        String[] titles = {"مشهد", "تهران", "قم"};
        for (int i = 0; i < titles.length; i++) {
            items.add(new TextItemListBottomSheetViewModel<>(i + 10, titles[i], i));
        }
        BaseListBottomSheetViewModel[] chosen = new BaseListBottomSheetViewModel[1];
        int[] dialogId = {-1};
        ListBottomSheetDialogFragment sheet = new ListBottomSheetDialogFragment();
        sheet.setModelsList(items);
        sheet.setDialogId(7);
        sheet.setFragmentCallback((item, id) -> {
            chosen[0] = item;
            dialogId[0] = id;
        });
        sheet.show(activity.getSupportFragmentManager(), "cities");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = sheet.getDialog().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertSame(items.get(1), chosen[0]);
        assertEquals(11, ((TextItemListBottomSheetViewModel<?>) chosen[0]).getId());
        assertEquals(7, dialogId[0]);
    }

    @Test
    public void amountFieldRegroupsDigitsByThousandsAsTheUserTypes() {
        EditText amount = new EditText(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        amount.addTextChangedListener(new AmountTextWatcher(amount));
        amount.setText("1234567");
        assertEquals("1,234,567", amount.getText().toString());
        amount.setText("1,234,5670");
        assertEquals("12,345,670", amount.getText().toString());
    }
}
