/*
 * Lets the user choose the azan voice. The list is AzanDatabase's muezzin table (the built-in
 * recording plus the voices the server lists, fetched through MuezzinViewModel on open). Tapping a
 * voice that is on the device selects it; tapping one that is not downloads its file into the
 * app's files first, stores the file path, then selects it. The selected voice's path is what
 * AzanActivity plays.
 */
package ir.evsavia.razavi.view.azan.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.ActivityMuezzinBinding;
import ir.evsavia.razavi.databinding.ItemMuezzinBinding;
import ir.evsavia.razavi.logic.base.BaseActivity2;
import ir.evsavia.razavi.view.azan.model.Muezzin;
import ir.evsavia.razavi.view.azan.viewmodel.MuezzinViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps its own copy of the muezzin rows from the view model's LiveData for the adapter to read.
 * Downloads and selections show on screen only after notifyDataSetChanged or a new emission.
 */
public final class MuezzinActivity extends BaseActivity2 {
    private ActivityMuezzinBinding binding;
    private MuezzinViewModel viewModel;
    /**
     * The list is refilled in place on each emission; the adapter holds no copy, so it always
     * reads the latest rows.
     */
    private final List<Muezzin> muezzins = new ArrayList<>();
    private final MuezzinAdapter adapter = new MuezzinAdapter();
    /**
     * A single thread, so downloads started by several taps run one after another rather than at
     * the same time.
     */
    private final ExecutorService downloader = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMuezzinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        enableBackButton();
        setTitle(getString(R.string.select_muezzin));
        binding.recyclerMuezzin.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(MuezzinViewModel.class);
        // Each new list replaces the whole contents, and a null list leaves the screen empty.
        viewModel.getAllMuezzin(this).observe(this, list -> {
            muezzins.clear();
            if (list != null) {
                muezzins.addAll(list);
            }
            adapter.notifyDataSetChanged();
        });
        // Asks the view model to refresh from the server; the new rows reach the screen through
        // the observer above.
        performRequest();
    }

    @Override
    public void performRequest() {
        viewModel.getAllMuezzinNetwork(this);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops queued downloads and interrupts the running one, and the main-thread
        // callback also checks isFinishing before touching anything.
        downloader.shutdownNow();
        super.onDestroy();
    }

    private boolean isOnDevice(Muezzin muezzin) {
        // The built-in voice counts as present without a file. Any other voice needs a non-empty
        // stored path that names an existing regular file, so a deleted file sends the user back
        // to downloading.
        return muezzin.getDefaultAzan() || (!muezzin.getPath().isEmpty() && new File(muezzin.getPath()).isFile());
    }

    private void onMuezzinClicked(Muezzin muezzin) {
        // Taps during this voice's download are ignored, so the same file is not fetched twice.
        if (muezzin.getDownloading()) {
            return;
        }
        if (isOnDevice(muezzin)) {
            select(muezzin);
        } else {
            download(muezzin);
        }
    }

    /** Unselects the current voice and selects this one (the view model's pair: old, new). */
    private void select(Muezzin muezzin) {
        // Finds the voice currently marked selected, other than the tapped one, and builds an
        // unselected, not-downloading copy of it.
        Muezzin previous = null;
        for (Muezzin m : muezzins) {
            if (m.getSelected() && m.getId() != muezzin.getId()) {
                previous = m.copy(m.getId(), m.getTitle(), m.getSize(), m.getUrl(), false, m.getPath(),
                        m.getDefaultAzan(), false, false, m.getActive(), m.getTime());
            }
        }
        Muezzin chosen = muezzin.copy(muezzin.getId(), muezzin.getTitle(), muezzin.getSize(), muezzin.getUrl(), true,
                muezzin.getPath(), muezzin.getDefaultAzan(), false, false, muezzin.getActive(), muezzin.getTime());
        // If nothing else was selected, or the tapped voice was already the selected one, the
        // chosen copy fills both slots of the pair.
        viewModel.changeSelectedMuezzin(this, new Muezzin[]{previous != null ? previous : chosen, chosen});
    }

    private void download(Muezzin muezzin) {
        // Marked before any work starts, so the row shows the downloading state and further taps
        // on it are ignored.
        muezzin.setDownloading(true);
        adapter.notifyDataSetChanged();
        final File dir = new File(getFilesDir(), "azan");
        // The file name comes from the id, so downloading the same voice again overwrites the same
        // file.
        final File file = new File(dir, "muezzin_" + muezzin.getId());
        downloader.execute(() -> {
            boolean ok;
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("no folder " + dir);
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(muezzin.getUrl()).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                ok = true;
            } catch (IOException | RuntimeException e) {
                file.delete();
                ok = false;
            }
            final boolean done = ok;
            // Muezzin fields and the view model are touched only on the main thread, and nothing
            // is done once the activity is finishing.
            mainHandler.post(() -> {
                if (isFinishing()) {
                    return;
                }
                muezzin.setDownloading(false);
                if (done) {
                    // The path is stored before selecting, so the selected copy passed to the view
                    // model carries the new path.
                    muezzin.setPath(file.getAbsolutePath());
                    viewModel.updatePathMuezzin(this, muezzin);
                    select(muezzin);
                } else {
                    Toast.makeText(this, R.string.muezzin_download_failed, Toast.LENGTH_LONG).show();
                }
                adapter.notifyDataSetChanged();
            });
        });
    }

    private final class MuezzinAdapter extends RecyclerView.Adapter<MuezzinAdapter.ViewHolder> {
        @Override
        public int getItemCount() {
            return muezzins.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(ItemMuezzinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Muezzin muezzin = muezzins.get(position);
            holder.item.txtTitle.setText(muezzin.getTitle());
            holder.item.txtSize.setText(muezzin.getSize());
            holder.item.rbSelected.setChecked(muezzin.getSelected());
            holder.item.txtState.setText(muezzin.getDownloading() ? R.string.muezzin_downloading
                    : isOnDevice(muezzin) ? R.string.muezzin_ready : R.string.muezzin_download);
            // The listener captures this row's object, so a tap acts on the item that was bound at
            // that moment.
            holder.item.getRoot().setOnClickListener(v -> onMuezzinClicked(muezzin));
        }

        final class ViewHolder extends RecyclerView.ViewHolder {
            final ItemMuezzinBinding item;

            ViewHolder(ItemMuezzinBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
