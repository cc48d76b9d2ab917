/*
 * Dialog that lets the user choose which of three prayers, FAJR, DHUHR or MAGHRIB, raise an azan
 * alarm. On view creation it builds the list and pre-checks the entries whose keys appear in the
 * comma-separated "AthanAlarm" preference. An inner RecyclerView adapter shows the list, and its
 * checkboxes flip the shared AzanSelect objects in place. Confirm writes the checked keys back to
 * that preference, calls FunctionKt.loadAlarms and closes the dialog. Back only closes it, and the
 * settings text opens MuezzinActivity.
 */
package ir.evsavia.razavi.view.azan.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.ItemSelectBinding;
import ir.evsavia.razavi.view.azan.view.MuezzinActivity;

import java.util.ArrayList;
import java.util.List;

public final class SelectAzanDialog extends DialogFragment {
    /**
     * Backing list shared by the adapter, the view holders and the confirm handler; checkbox
     * clicks change its items in place.
     */
    private List<AzanSelect> listAzan = new ArrayList<>();
    private AdapterAzan adapterAzan;

    public final List<AzanSelect> getListAzan() {
        return this.listAzan;
    }

    public final void setListAzan(List<SelectAzanDialog.AzanSelect> listAzan) {
        this.listAzan = listAzan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so only the inflated layout is shown with the
        // custom theme.
        this.setStyle(1, R.style.CustomAgeDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_azan, container, false);
        return view;
    }



    /**
     * Appends the three fixed entries, then checks those whose key equals a saved key exactly. For
     * example, a stored "FAJR,MAGHRIB," splits to FAJR and MAGHRIB, because split drops trailing
     * empty strings, so entries 0 and 2 become checked. An empty preference splits to one empty
     * string and checks nothing. The list is not cleared first, so this must run once per instance
     * or the rows repeat.
     */
    private final void createAzan() {
        this.listAzan.add(new SelectAzanDialog.AzanSelect("FAJR", "صبح", false));
        this.listAzan.add(new SelectAzanDialog.AzanSelect("DHUHR", "ظهر", false));
        this.listAzan.add(new SelectAzanDialog.AzanSelect("MAGHRIB", "مغرب", false));
        Context context = this.requireContext();

        // mark the prayers stored in the preferences as selected
        for (String savedKey : FunctionKt.getAzanPrefSetting(context).split(",")) {
            int size = this.listAzan.size();
            for (int i = 0; i < size; i++) {
                if (this.listAzan.get(i).getKey().equals(savedKey)) {
                    this.listAzan.get(i).setSelect(true);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is created here but attached only after createAzan fills the list, so its
        // first layout sees all three rows.
        this.adapterAzan = new AdapterAzan();



        ((AppCompatTextView)view.findViewById(ir.evsavia.razavi.R.id.txtConfirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The stored value is each checked key followed by a comma, in list order: FAJR
                // and MAGHRIB checked give "FAJR,MAGHRIB,", and nothing checked gives the empty
                // string, which createAzan reads back as no selection.
                int size = SelectAzanDialog.this.getListAzan().size();
                String listAzan = "";
                for (int i = 0; i < size; i++) {
                    if (SelectAzanDialog.this.getListAzan().get(i).isSelect()) {
                        listAzan = listAzan + SelectAzanDialog.this.getListAzan().get(i).getKey() + ",";
                    }
                }

                Context context = SelectAzanDialog.this.getContext();
                // The write is skipped without a context; apply saves to disk in the background
                // but updates the in-memory preferences at once, so later reads through the same
                // SharedPreferences already see the new list.
                if (context != null) {
                    SharedPreferences prefs = ConstantsKt.getAppPrefs(context);
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            // This literal key matches ConstantsKt.PREF_AZAN_ALARM, which
                            // createAzan reads through FunctionKt.
                            SharedPreferences.Editor updatedEditor = editor.putString("AthanAlarm", listAzan);
                            if (updatedEditor != null) {
                                updatedEditor.apply();
                            }
                        }
                    }
                }

                // Alarms are reloaded only after the preference write, and requireContext throws
                // IllegalStateException if the dialog has already detached.
                Context requiredContext = SelectAzanDialog.this.requireContext();
                FunctionKt.loadAlarms(requiredContext);
                SelectAzanDialog.this.dismiss();
            }
        });
        ((AppCompatTextView)view.findViewById(ir.evsavia.razavi.R.id.txtBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SelectAzanDialog.this.dismiss();
            }
        });
        ((AppCompatTextView)view.findViewById(ir.evsavia.razavi.R.id.txtSetting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SelectAzanDialog.this.startActivity(new Intent(SelectAzanDialog.this.getContext(), MuezzinActivity.class));
            }
        });
        // The title is three strings joined by single spaces: the two string resources and then
        // the city name from FunctionKt. It is then made selected and focusable, which lets a
        // TextView run marquee scrolling if the layout enables it.
        AppCompatTextView titleView = (AppCompatTextView)view.findViewById(ir.evsavia.razavi.R.id.txtTitle);
        TextView text = (TextView)titleView;
        String[] titleParts = new String[3];
        titleParts[0] = this.getString(R.string.playAzan);
        titleParts[1] = this.getString(R.string.in_city_time);
        Context context = this.requireContext();
        titleParts[2] = FunctionKt.getCityName(context);
        text.setText(TextUtils.join(" ", titleParts));
        ((AppCompatTextView)view.findViewById(ir.evsavia.razavi.R.id.txtTitle)).setSelected(true);
        ((AppCompatTextView)view.findViewById(ir.evsavia.razavi.R.id.txtTitle)).setFocusable(true);
        // createAzan needs requireContext, so it runs here, when the fragment is attached, and not
        // at construction.
        this.createAzan();
        RecyclerView recyclerView = (RecyclerView)view.findViewById(ir.evsavia.razavi.R.id.recycler_azan);
        recyclerView.setAdapter(this.adapterAzan);

    }



    /**
     * Mutable row model. The key is the token written to preferences, the value is the checkbox
     * label, and isSelect is the checked state flipped by the view holder and read by confirm.
     */
    public static final class AzanSelect {
        private String key;
        private String value;
        private boolean isSelect;

        public final String getKey() {
            return this.key;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        public final boolean isSelect() {
            return this.isSelect;
        }

        public final void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public AzanSelect(String key, String value, boolean isSelect) {
            this.key = key;
            this.value = value;
            this.isSelect = isSelect;
        }
    }

    /**
     * Reads the dialog's list on every call and keeps no copy of its own, so the item count always
     * follows the current list size.
     */
    final class AdapterAzan extends RecyclerView.Adapter<SelectAzanDialog.AdapterAzan.ViewHolder> {
        @Override
        public int getItemCount() {
            return SelectAzanDialog.this.getListAzan().size();
        }

        @Override
        public SelectAzanDialog.AdapterAzan.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemSelectBinding bind = ItemSelectBinding.inflate(inflater, parent, false);
            return new SelectAzanDialog.AdapterAzan.ViewHolder(bind);
        }

        @Override
        public void onBindViewHolder(final SelectAzanDialog.AdapterAzan.ViewHolder holder, int position) {
            AzanSelect item = SelectAzanDialog.this.getListAzan().get(holder.getAdapterPosition());
            holder.bind(item);
        }

        public AdapterAzan() {
        }

        public final class ViewHolder extends RecyclerView.ViewHolder {
             private final ItemSelectBinding itemBinding;

            /**
             * Sets the label and checked state from the item, then replaces the click listener so
             * a recycled holder only toggles the item it now shows. The click flips the model
             * instead of reading the CheckBox, and the two stay in step because the CheckBox
             * toggles itself on the same click.
             */
            public final void bind(final AzanSelect item) {
                CheckBox checkBox = this.itemBinding.chkSelect;
                checkBox.setText(item.getValue());
                checkBox = this.itemBinding.chkSelect;
                checkBox.setChecked(item.isSelect());
                this.itemBinding.chkSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        item.setSelect(!item.isSelect());
                    }
                });
            }

            /**
             * The binding is kept so each bind can reach chkSelect; its root is the inflated item
             * view passed to the RecyclerView holder.
             */
            public ViewHolder(ItemSelectBinding itemBinding) {
                super(itemBinding.root);
                this.itemBinding = itemBinding;
            }
        }
    }
}
