/*
 * Callback that receives the chosen quality constant and may throw IOException.
 */
package ir.evsavia.razavi.view.player;

import java.io.IOException;

public interface OnQualityListener {
    void onClick(int quality) throws IOException;
}
