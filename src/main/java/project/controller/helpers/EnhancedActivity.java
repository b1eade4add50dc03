package project.controller.helpers;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import project.controller.main_app.G;

/**
 * Base activity that stores each newly created or resumed instance in G.activeActivity, which
 * other code treats as the current activity.
 */
public class EnhancedActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("CurrentActivity00", "this" + this);
        G.activeActivity = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        G.activeActivity = this;
    }
}
