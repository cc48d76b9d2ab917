/*
 * Checks under Robolectric that the application built from the manifest is the object
 * MyApplication.instance holds, and that string resources resolve.
 */
package ir.evsavia.razavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    @Test
    public void applicationStartsFromTheManifestAndReadsItsResources() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // assertSame compares identity, so a second MyApplication object would fail even if it
        // were equal.
        assertSame(app, MyApplication.instance);
        assertEquals("رضوی", app.getString(R.string.app_name));
    }
}
