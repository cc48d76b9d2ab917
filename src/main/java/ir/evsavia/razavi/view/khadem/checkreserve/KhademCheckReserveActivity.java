/*
 * Builds a list from a check result passed as JSON: reserve rows first, then meal token rows, each
 * shown with a phone number, plus an empty-state text when there are no rows. Gson parses the JSON
 * into MSStateModel.MSInfo, and every read of it is guarded against null. Each row model gets its
 * position in the list when it is created, and the adapter picks the row layout from the model's
 * view type.
 */
package ir.evsavia.razavi.view.khadem.checkreserve;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.logic.webservices.models.KhademReservedModel;
import ir.evsavia.razavi.logic.webservices.models.MSStateModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.khadem.checkreserve.viewholder.KhademCheckReserveItemViewHolder;
import ir.evsavia.razavi.view.khadem.checkreserve.viewholder.KhademCheckReserveTokenItemViewHolder;
import ir.evsavia.razavi.view.khadem.checkreserve.viewmodel.BaseKhademCheckReserveItemViewModel;
import ir.evsavia.razavi.view.khadem.checkreserve.viewmodel.KhademCheckReserveItemViewModel;
import ir.evsavia.razavi.view.khadem.checkreserve.viewmodel.KhademCheckReserveTokenItemViewModel;

/**
 * What a khadem's check found (the MSInfo JSON of the KEY_MS_INFO extra): the reserves, then the
 * unused meal tokens, each with the mobile of its user; an empty answer says so.
 */
public class KhademCheckReserveActivity extends BaseActivity implements IRecyclerViewItemClickListener {
    /**
     * Intent extra that holds the MSInfo as JSON text.
     */
    public static final String KEY_MS_INFO = "KhademCheckReserveActivity_KEY_MS_INFO";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khadem_check_reserve);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle(R.string.khadem_title);

        // A missing extra makes Gson return null, which the checks below turn into an empty list.
        MSStateModel.MSInfo info = new Gson().fromJson(getIntent().getStringExtra(KEY_MS_INFO), MSStateModel.MSInfo.class);
        List<BaseRecyclerViewModel> rows = new ArrayList<>();
        // The checked user's mobile is the fallback phone: it is shown on reserves that have no
        // user of their own and on every token row.
        String userPhone = info != null && info.getUser() != null ? info.getUser().getMobile() : null;
        if (info != null && info.getReservedModels() != null) {
            for (KhademReservedModel reserve : info.getReservedModels()) {
                String phone = reserve.getUser() != null ? reserve.getUser().getMobile() : userPhone;
                // rows.size() before the add is the new row's index; for example, three reserves
                // get 0, 1 and 2, and the token rows continue from 3.
                rows.add(new KhademCheckReserveItemViewModel(reserve, phone, rows.size()));
            }
        }
        if (info != null && info.getReserveTokens() != null) {
            for (ReserveToken token : info.getReserveTokens()) {
                rows.add(new KhademCheckReserveTokenItemViewModel(token, userPhone, rows.size()));
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this) {
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Token rows get their own holder; any other view type falls through to the
                // reserve row holder.
                if (viewType == BaseKhademCheckReserveItemViewModel.TYPE_RESERVE_TOKEN_ROW) {
                    return new KhademCheckReserveTokenItemViewHolder(getLayoutInflater(), parent, KhademCheckReserveActivity.this);
                }
                return new KhademCheckReserveItemViewHolder(getLayoutInflater(), parent, KhademCheckReserveActivity.this);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.replaceModelsList(rows);
        // Shown only when neither list produced a row.
        findViewById(R.id.empty_textView).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Rows are for display only; taps and long presses do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * No request is needed, because everything shown comes from the Intent.
     */
    @Override
    public void performRequest() {
    }
}
