/*
 * Item decoration that spaces a grid with a fixed column count so the outer columns sit flush and
 * inner gaps share the requested spacing. The first row gets no top gap, and each later row gets
 * one spacing above. Horizontal insets depend on the column and on a flag left by the previous
 * call.
 */
package ir.evsavia.razavi.view.components.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int gridSpacingPx,
                                      int gridSize) {
        this.mSizeGridSpacingPx = gridSpacingPx;
        this.mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float col = parent.getWidth();
        // rez is how much each cell gives up to the gaps. For width 1000, 3 columns and spacing
        // 30: 1000 / 3 = 333, minus (int)(940 / 3) = 313, so rez = 20. The row's insets become
        // 0|20, 10|10 and 20|0, which sum to 60 for two gaps.
        float rez = parent.getWidth() / mGridSize - (int) ((col - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (itemPosition < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        if (itemPosition % mGridSize == 0) {
            outRect.left = 0;
            outRect.right = (int) rez;
            // The flag carries over to the next call, so the column after the first takes the
            // reduced left inset.
            mNeedLeftSpacing = true;
        } else if ((itemPosition + 1) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = (int) rez;
        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - (int) rez;
            if ((itemPosition + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - (int) rez;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }
        } else if ((itemPosition + 2) % mGridSize == 0) {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - (int) rez;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        outRect.bottom = 0;
    }
}
