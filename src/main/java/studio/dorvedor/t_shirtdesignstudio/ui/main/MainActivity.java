/*
 * Home screen with two buttons, each starting its own activity; it keeps no state and asks for no
 * result from either.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import studio.dorvedor.t_shirtdesignstudio.R;
import studio.dorvedor.t_shirtdesignstudio.ui.choose_tshirt.ChooseTshirtActivity;
import studio.dorvedor.t_shirtdesignstudio.ui.ideascreen.IdeaScreenActivity;

/**
 * Home screen: opens the template chooser or the design ideas.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both ids must exist in activity_main, or findViewById returns null and setting the
        // listener throws.
        findViewById(R.id.btnChooseTshirt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.this is needed because a plain this inside the anonymous listener
                // is the listener, not a Context.
                startActivity(new Intent(MainActivity.this, ChooseTshirtActivity.class));
            }
        });
        findViewById(R.id.btnIdeas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, IdeaScreenActivity.class));
            }
        });
    }
}
