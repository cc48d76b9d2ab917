/*
 * Tests the khadem tile in the legacy MainFragment grid, which is shown only in expert mode.
 * PrefSettings is set before the fragment is added, and the tile's index is found by scanning the
 * adapter. A wrong password must reach the server, which counts it per device id. The right
 * password typed in Persian digits must start KhademActivity with the hash of its ASCII form.
 */
package ir.evsavia.razavi.view.main;

import static ir.evsavia.razavi.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.util.StringHasher;
import ir.evsavia.razavi.utils.DeviceInfo;
import ir.evsavia.razavi.view.khadem.KhademActivity;
import ir.evsavia.razavi.view.main.viewmodel.MainItemViewModel;

/** The legacy grid's khadem tile (expert mode only): a wrong password is reported to the server, the right one opens the tools. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest {
    /**
     * A minimal BaseActivity with an empty performRequest, used only as a container for
     * MainFragment.
     */
    public static class Host extends ir.evsavia.razavi.view.components.BaseActivity {
        @Override
        public void performRequest() {
        }
    }

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void theKhademTileChecksThePasswordTypedInPersianDigits() throws Exception {
        // Expert mode and the expected password are stored before the fragment is created, so the
        // grid is built with the khadem tile.
        PrefSettings.getInstance(backend.context).setExpertKhadem(true);
        PrefSettings.getInstance(backend.context).setExpertKhademPassword("2468");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MainFragment grid = new MainFragment();
        // commitNow adds the fragment synchronously, so its view and adapter exist on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        MainItemsGridAdapter tiles = (MainItemsGridAdapter) ((RecyclerView) grid.getView().findViewById(R.id.recyclerView)).getAdapter();
        int khadem = 0;
        // The loop walks the tiles until it finds ITEM_KHADEM; if the tile were missing, getItem
        // would run past the end and fail.
        while (((MainItemViewModel) tiles.getItem(khadem)).getItem() != MainFragment.MainItemEnum.ITEM_KHADEM) {
            khadem++;
        }

        // A null parent view is passed; only the position selects the tile.
        grid.onItemClick(null, khadem);
        typePassword("1357");
        // The server keeps a map from device id to the number of wrong passwords reported, created
        // empty on first use.
        Map<String, Integer> wrong = backend.server.state("khademWrongPasswords", ConcurrentHashMap::new);
        waitFor("the reported password", () -> wrong.containsKey(DeviceInfo.getDeviceId(backend.context)));
        // Exactly one report is expected for the single wrong attempt.
        assertEquals(1, (int) wrong.get(DeviceInfo.getDeviceId(backend.context)));

        grid.onItemClick(null, khadem);
        // The Persian digits stand for the same number as "2468", so the check must convert the
        // digits before comparing.
        typePassword("۲۴۶۸");
        // No wait is needed, since typePassword idles the main looper after the click and the
        // start is already recorded.
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KhademActivity.class.getName(), shown.getComponent().getClassName());
        // The extra is compared with StringHasher.hash("2468", 5), so the hash is taken of the
        // ASCII digits.
        assertEquals(StringHasher.hash("2468", 5), shown.getStringExtra("EXTRA_PASSWORD"));
    }

    private static void typePassword(String password) {
        // The first idle shows the dialog that the tile click posted; the second runs the positive
        // button's work.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_khadem_password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
