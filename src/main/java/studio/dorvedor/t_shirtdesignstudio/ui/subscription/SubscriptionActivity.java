/*
 * Shows a static premium information layout under a toolbar with an Up arrow, and Up simply closes
 * the screen.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.subscription;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import studio.dorvedor.t_shirtdesignstudio.R;

/**
 * Tells a free user what premium gives. It has no purchase.
 */
public class SubscriptionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() ends the activity, and returning true tells the action bar the Up press was
        // handled.
        finish();
        return true;
    }
}
