package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.models.NazrField;
import ir.evsavia.razavi.view.support.adapter.FileAttachAdapter;

/**
 * A horizontal row holding a "select image" button and a horizontal RecyclerView. The caller takes
 * the button to handle clicks and supplies a FileAttachAdapter for the list. The button and the
 * list are created only by the NazrField constructor. With the other constructors getButton
 * returns null and setAdapter throws NullPointerException.
 */
public class ImageField extends LinearLayoutCompat {
    private NazrField field;
    private AppCompatButton button;
    private RecyclerView recyclerView;
    private Context context;

    public ImageField(Context context, NazrField field) {
        super(context);

        init(context);
        this.field = field;
        setFieldProperties(field);
    }

    private void init(Context context) {
        this.context = context;

        // Horizontal orientation puts the button and the list side by side.
        setOrientation(HORIZONTAL);
    }

    private void setFieldProperties(NazrField field) {
        button = new AppCompatButton(context);
        button.setText(context.getString(R.string.select_image));

        addView(button);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Lets the RecyclerView skip re-measuring itself when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        // Turned off so scrolling this list does not hand scroll events to a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        addView(recyclerView);
    }

    public AppCompatButton getButton() {
        return button;
    }

    public void setAdapter(FileAttachAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public ImageField(Context context) {
        super(context);
        init(context);
    }

    public ImageField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
