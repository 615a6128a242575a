/*
 * Shows a three-column grid that starts with one cover per category and, once a cover is tapped,
 * swaps in that category's images on the same RecyclerView. The showingImages flag decides whether
 * a tap opens a category or returns the image as the result. Back or Up first returns from the
 * images to the covers, and only then closes the screen.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.cate_tshirt;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.tshirt.TshirtDataSourceImpl;
import ideas.IdeaAdapter;
import ideas.IdeaClickListener;
import model.DesignImage;
import studio.dorvedor.t_shirtdesignstudio.R;

/**
 * Sticker catalogue: the categories first, then a category's images. The picked image's drawable
 * id goes back in the "ChooiseImage" extra.
 */
public class ChooseImageActivity extends AppCompatActivity implements IdeaClickListener {
    /**
     * Categories are numbered from 1 up to this count, and their covers are fetched once in
     * onCreate.
     */
    private static final int CATEGORIES = 3;
    private static final int IMAGES_PER_CATEGORY = 6;

    private TshirtDataSourceImpl dataSource;
    private RecyclerView recyclerView;
    /** Category covers; category n is at index n - 1. */
    private List<DesignImage> categories = new ArrayList<>();
    /**
     * True while a category's images are on screen; only showCategories and onIdeaClick change it.
     */
    private boolean showingImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dataSource = new TshirtDataSourceImpl(this);
        for (int n = 1; n <= CATEGORIES; n++) {
            categories.add(dataSource.getCategoryImage(n));
        }
        recyclerView = findViewById(R.id.recycleView_choose_image);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        showCategories();
    }

    private void showCategories() {
        showingImages = false;
        // Reuses the covers loaded in onCreate, so going back does not query the data source
        // again.
        recyclerView.setAdapter(new IdeaAdapter(this, this, categories));
    }

    @Override
    public void onIdeaClick(DesignImage designImage) {
        if (!showingImages) {
            // Maps the tapped cover back to its category number: the second cover, at index 1,
            // opens category 2 with six images.
            int category = categories.indexOf(designImage) + 1;
            showingImages = true;
            recyclerView.setAdapter(new IdeaAdapter(this, this,
                    dataSource.loadCategoryImages(category, IMAGES_PER_CATEGORY)));
            return;
        }
        // Returns the image's drawable id; extras are looked up by exact key, so this string's
        // spelling must stay as it is.
        setResult(RESULT_OK, new Intent().putExtra("ChooiseImage", designImage.getImage()));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes Up through onBackPressed so the toolbar arrow also steps back to the covers
        // before closing.
        onBackPressed();
        return true;
    }

    /** From a category's images goes back to the categories, otherwise closes. */
    @Override
    public void onBackPressed() {
        if (showingImages) {
            showCategories();
        } else {
            super.onBackPressed();
        }
    }
}
