/*
 * Base RecyclerView adapter that keeps an ordered list of row models and leaves only holder
 * creation to subclasses. Each model stores its own index; inserts, appends and removals renumber
 * the whole list through rePositionItems, so holders can report clicks by that stored index. View
 * types come straight from the models, and binding hands the model to the holder. Animated changes
 * send a targeted insert or remove notice, then a full refresh half a second later.
 */
package ir.evsavia.razavi.view.components.recyclerview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private Context mContext;
    /**
     * Subclasses and getModelList use this list directly, so edits made there skip renumbering and
     * change notices.
     */
    protected List<BaseRecyclerViewModel> mModelsList;
    private LayoutInflater mLayoutInflater;

    public BaseRecyclerViewAdapter(Context context) {
        mModelsList = new ArrayList<>();
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void addItem(BaseRecyclerViewModel model,
                        int itemPosition,
                        boolean animation) {
        // itemPosition may equal the current size to append; a value outside 0..size throws
        // IndexOutOfBoundsException from List.add.
        mModelsList.add(itemPosition, model);
        rePositionItems();
        if (animation) {
            notifyItemInserted(itemPosition);
            // The targeted notice lets the insert animate, and the delayed full refresh then
            // rebinds the rows so they show their new indexes. new Handler() uses the calling
            // thread's Looper, so these methods need a thread that has one, such as the main
            // thread.
            new Handler().postDelayed(this::notifyDataSetChanged, 500);
        } else {
            notifyDataSetChanged();
        }
    }

    public void appendList(List<? extends BaseRecyclerViewModel> models,
                           int itemPosition,
                           boolean animation) {
        for (BaseRecyclerViewModel mModel : models) {
            // The post-increment keeps the input order: appending [a, b] at 2 puts a at 2 and b at
            // 3, and itemPosition - 1 is the index just filled.
            mModelsList.add(itemPosition++, mModel);
            // Renumbering and notifying run once per model, so n models mean n full passes and,
            // when animated, n delayed refreshes.
            rePositionItems();
            if (animation) {
                notifyItemInserted(itemPosition - 1);
                new Handler().postDelayed(this::notifyDataSetChanged, 500);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the caller's list instead of returning a new one; whatever it held before is
     * discarded.
     */
    public void cloneModelsList(ArrayList<BaseRecyclerViewModel> models) {
        models.clear();
        models.addAll(mModelsList);
    }

    protected final Context getContext() {
        return mContext;
    }

    public BaseRecyclerViewModel getItem(int itemPosition) {
        return mModelsList.get(itemPosition);
    }

    @Override
    public int getItemCount() {
        return mModelsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mModelsList.get(position).getViewType();
    }

    protected final LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    public List<BaseRecyclerViewModel> getModelList() {
        return mModelsList;
    }

    /**
     * Sets each model's stored position to its index; holders read it for click callbacks and for
     * bind-time choices such as hiding the first divider.
     */
    public void rePositionItems() {
        for (int i = 0; i < mModelsList.size(); i++) {
            mModelsList.get(i).setListPosition(i);
        }
    }

    public void removeItem(int itemPosition,
                           boolean animation) {
        mModelsList.remove(itemPosition);
        rePositionItems();
        if (animation) {
            notifyItemRemoved(itemPosition);
            new Handler().postDelayed(this::notifyDataSetChanged, 500);
        } else {
            notifyDataSetChanged();
        }

    }

    /**
     * A null list is ignored and the current rows stay; the new models keep the positions they
     * were built with, since nothing is renumbered here.
     */
    public void replaceModelsList(List<? extends BaseRecyclerViewModel> models) {
        if (models != null) {
            mModelsList.clear();
            mModelsList.addAll(models);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseRecyclerViewHolder,
                                 int i) {
        // The holder stores this model and its onBindViewModel fills the views from it.
        baseRecyclerViewHolder.setViewModel(mModelsList.get(i));
    }

    @Override
    public abstract BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                              int i);

    public void removeItem(BaseRecyclerViewModel model,
                           boolean animation) {
        // Finds the first model that equals the given one; if none matches, nothing changes and no
        // notice is sent.
        int i = -1;
        for (int j = 0; j < mModelsList.size(); j++) {
            if (mModelsList.get(j).equals(model)) {
                i = j;
                break;
            }
        }
        if (i > -1) {
            mModelsList.remove(i);
            rePositionItems();
            if (animation) {
                notifyItemRemoved(i);
                new Handler().postDelayed(this::notifyDataSetChanged, 500);
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
