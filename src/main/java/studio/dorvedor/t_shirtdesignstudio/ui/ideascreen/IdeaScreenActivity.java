/*
 * Shows design ideas in a three-column grid and opens a detail screen for a tapped idea, with a
 * banner ad for non-premium users. The list comes from premiumStatus.loadIdImages(), the same
 * object that answers the premium check. A tap stores the idea in the AdManager singleton and
 * starts IdeasDetailActivity, which reads it back from there. An interstitial is also loaded; its
 * callbacks clear the field once it is dismissed or fails to show.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.ideascreen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ideas.IdeaAdapter;
import ideas.IdeaClickListener;

import model.DesignImage;

import java.util.List;

import app.tshirt.TshirtDataSource;
import app.tshirt.TshirtDataSourceImpl;

import studio.dorvedor.t_shirtdesignstudio.R;

import manager.AdManager;

/**
 * Grid taps arrive through onIdeaClick, and the adapter gets this activity as its listener.
 */
public class IdeaScreenActivity extends AppCompatActivity implements IdeaClickListener {
    private List<DesignImage> ideas;
    private RecyclerView recyclerView;
    private IdeaAdapter adapter;

    /**
     * Supplies both the idea list and the premium check.
     */
    private TshirtDataSource premiumStatus;

    private AdView adView;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tshirt_ideas);
        premiumStatus=new TshirtDataSourceImpl(this);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        loadIdeas();
        loadBanner();
    }


    private void loadIdeas() {

        // The returned list goes straight to the adapter and defines the grid contents and order.
        ideas = premiumStatus.loadIdImages();
        recyclerView= findViewById(R.id.recycleView_tshirt_ideas);
        adapter=new IdeaAdapter(this, this, ideas);
        GridLayoutManager layoutManager=new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The banner is hidden until onAdLoaded shows it; premium users return before any ad request
     * is made.
     */
    private void loadBanner() {

        adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        if(premiumStatus.isPermissionGranted())
        {
            return;
        }
        loadAds();
    }

    /**
     * Called from onCreate and every onResume for non-premium users, so each visit requests a new
     * banner and interstitial, which share one AdRequest.
     */
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });

        // A successful load replaces interstitialAd; a failed one leaves it null.
        InterstitialAd.load(this,getResources().getString(R.string.ad_unit_full), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        interstitialAd= null;

                        // Dismissal only clears the field and logs; nothing else runs after the ad
                        // closes.
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd= null;

                        Log.d("TAG", "The ad failed to show.");
                    }


                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }


    @Override
    public void onIdeaClick(DesignImage designImage) {
        // The idea is passed through the AdManager singleton, not Intent extras;
        // IdeasDetailActivity.setupViews reads it back with getSelectedIdea.
        AdManager.getInstance().setSelectedIdea(designImage);
        Intent intent = new Intent(this, IdeasDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner is paused and resumed only for non-premium users, the only ones who get ads
        // loaded.
        if(adView!=null && !premiumStatus.isPermissionGranted()) {
            adView.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // loadBanner checks premium status again, so the banner is hidden or re-requested on every
        // resume.
        loadBanner();
        if(adView!=null && !premiumStatus.isPermissionGranted()) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {
        // The banner view is released whatever the premium status.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
