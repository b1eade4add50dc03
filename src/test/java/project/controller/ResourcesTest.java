package project.controller;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // MainApplication is still left out of the build
public class ResourcesTest {
    @Test
    public void appResourcesLoadFromTheLinkedApk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("net.melririx", app.getPackageName());
        assertEquals("Melririx", app.getString(R.string.app_name));
    }
}
