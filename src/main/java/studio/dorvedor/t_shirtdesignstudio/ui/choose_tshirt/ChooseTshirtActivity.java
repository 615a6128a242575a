/*
 * Lets the user pick a T-shirt template from a three-column grid and opens the editor on it, with
 * banner and interstitial ads for non-premium users. onCreate builds the template list and wires
 * the grid, then loadBanner uses premiumStatus to decide whether to request any ads. A tap goes
 * through onItemClick, which does one of three things: sends the user to the subscription screen,
 * opens the editor at once, or shows a loaded interstitial. When that interstitial is dismissed or
 * fails to show, its callback opens the editor for the stored selectedPosition. The chosen
 * template reaches the editor through the AdManager singleton, not through the Intent.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.choose_tshirt;

import app.tshirt.TshirtDataSource;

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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import tshirts.TshirtAdapter;
import tshirts.TshirtClickListener;

import app.tshirt.TshirtDataSourceImpl;

import model.CanvasTemplate;

import java.util.ArrayList;
import java.util.List;

import studio.dorvedor.t_shirtdesignstudio.R;
import studio.dorvedor.t_shirtdesignstudio.TshirtAplication;
import studio.dorvedor.t_shirtdesignstudio.ui.subscription.SubscriptionActivity;
import studio.dorvedor.t_shirtdesignstudio.ui.tshirt_editor.TshirtEditorActivity;

import manager.AdManager;

/**
 * Receives grid taps as TshirtClickListener; the adapter is built with this activity as both
 * context and listener.
 */
public class ChooseTshirtActivity extends AppCompatActivity implements TshirtClickListener{
    private RecyclerView recyclerView;
    private TshirtAdapter adapter;
    /**
     * Templates in grid order; the positions that onItemClick and openEditor receive are indices
     * into this list.
     */
    private List<CanvasTemplate> tshirts;

    /**
     * Answers the premium check behind every ad decision on this screen.
     */
    private TshirtDataSource premiumStatus;
    /**
     * Last tapped position, kept because the interstitial callbacks run later and must open the
     * editor for the same template.
     */
    private int selectedPosition = 0;

    private AdView adView;
    private RewardedAd rewardedAd;
    private InterstitialAd interstitialAd;
    /**
     * True while a rewarded-ad load is in flight, so repeated loadAds calls do not start a second
     * one.
     */
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tshirt);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar() returns the toolbar just installed by setSupportActionBar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        premiumStatus=new TshirtDataSourceImpl(this);

        loadTshirts();
        loadBanner();
    }

    /**
     * The fixed order here is what the premium gate in onItemClick relies on: t_0..t_8 at
     * positions 0-8, tg_01..tg_05 at 9-13, tg_06 and tg_07 at 14-15, fifteen front/back pairs at
     * 16-45 and ts_0..ts_80 at 46-126, 127 templates in all.
     */
    private void loadTshirts() {
        String[] names = {
                "White",
                "Black",
                "Bright Blue",
                "Dark Grey",
                "Athletic Grey",
                "Red",
                "Rapanui Green",
                "Mustard",
                "Navy Blue"};

        tshirts = new ArrayList<CanvasTemplate>();

        // i runs 0..8, matching the nine entries of names, so names[i] stays in range.
        for (int i = 0; i <=8; i++) {
            String name = "t_" + Integer.toString(i);
            // Drawables are found by name at run time; getIdentifier returns 0 when no drawable
            // has that name.
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            CanvasTemplate t = new CanvasTemplate("RNA1",names[i], id);
            tshirts.add(t);
        }

        for (int i = 1; i <=5; i++) {
            String name = "tg_0" + Integer.toString(i);
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            // names[i-1] reuses the first five colour names, so tg_01 is labelled White and tg_05
            // Red.
            CanvasTemplate t = new CanvasTemplate("RNB1",names[i-1], id);
            tshirts.add(t);
        }

        {
            String name = "tg_06";
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            CanvasTemplate t = new CanvasTemplate("RNB3","White", id);
            tshirts.add(t);

            name = "tg_07";
            id = getResources().getIdentifier(name, "drawable", getPackageName());
            t = new CanvasTemplate("RNB3","Black", id);
            tshirts.add(t);
        }

        // Each i adds a front then a back entry, landing at positions 14+2i and 15+2i; for i=1
        // that is 16 and 17, the first positions past the free range.
        for (int i = 1; i <=15; i++) {
            // The literal "0" is always prefixed, so i=10 gives tb_010_0 rather than tb_10_0.
            String name0 = "tb_0" + Integer.toString(i)+"_0";
            String name1 = "tb_0" + Integer.toString(i)+"_1";
            int id0 = getResources().getIdentifier(name0, "drawable", getPackageName());
            int id1 = getResources().getIdentifier(name1, "drawable", getPackageName());
            CanvasTemplate t0 = new CanvasTemplate("FRONT","NO", id0);
            CanvasTemplate t1 = new CanvasTemplate("BACK","NO", id1);
            tshirts.add(t0);
            tshirts.add(t1);
        }

        for (int i = 0; i <=80; i++) {
            String name = "ts_" + Integer.toString(i);
            int id = getResources().getIdentifier(name, "drawable", getPackageName());
            CanvasTemplate t = new CanvasTemplate("NO","NO", id);
            tshirts.add(t);
        }

        recyclerView= findViewById(R.id.recycleView_choose_tshirt);
        adapter=new TshirtAdapter(this, this, tshirts);
        GridLayoutManager layoutManager=new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The banner is hidden first so it appears only once onAdLoaded fires; premium users return
     * early and get no banner, rewarded or interstitial requests.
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
     * One AdRequest serves the banner, rewarded and interstitial loads. loadBanner calls this from
     * onCreate and from every onResume, so each return to the screen requests a fresh banner and
     * interstitial.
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
        // A rewarded ad is requested only while none is held or loading. The load callbacks clear
        // adLoading on both success and failure.
        if (rewardedAd == null && !adLoading) {
            adLoading = true;
            RewardedAd.load(this, getResources().getString(R.string.ad_unit_reward), adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            rewardedAd = null;
                            adLoading = false;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            adLoading = false;
                        }
                    });
        }

        // Unlike the rewarded load, this one has no in-flight guard; each successful result
        // replaces interstitialAd.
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

                        // The dismiss path and the show-failure path both continue to the editor,
                        // so the tap that triggered the ad still opens the chosen template.
                        openEditor(selectedPosition);
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd= null;
                        openEditor(selectedPosition);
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

    /**
     * The template is handed over through the AdManager singleton; the Intent carries no extras.
     */
    private void openEditor(int position) {
        CanvasTemplate t = tshirts.get(position);
        AdManager.getInstance().setSelectedTshirt(t);
        Intent intent = new Intent(this, TshirtEditorActivity.class);
        startActivity(intent);
    }

    private void openSubscription() {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        startActivity(intent);
        // finish() removes this screen, so leaving the subscription screen does not return to the
        // grid.
        finish();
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
    public void onItemClick(int position) {

        selectedPosition = position;

        // Positions 0-15 (the t_ and tg_ templates) are free. From 16 on, users without the
        // application-wide premium flag go to the subscription screen instead. For example,
        // position 16, the first tb_ front, is gated.
        if(position > 15 && !TshirtAplication.getInstance().premium)
        {
            openSubscription();
            return;
        }

        // With a count of 3 or 6, count % 3 is 0 and a loaded interstitial is shown to a
        // non-premium user; counts such as 1 or 2 open the editor directly.
        int count = AdManager.getInstance().getClickCount();

        // Every third pick shows an interstitial first, unless the user is premium.
        if(interstitialAd == null  || count % 3 != 0 || premiumStatus.isPermissionGranted())
        {

            openEditor(selectedPosition);
        }
        else
        {
            // The editor is not opened here; it opens from the dismiss or failure callback set up
            // in loadAds.
            AdManager.getInstance().markAdShown();
            interstitialAd.show(this);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Premium users never have ads loaded, so pausing and resuming the banner is skipped for
        // them.
        if(adView!=null && !premiumStatus.isPermissionGranted()) {
            adView.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The premium check runs again on each resume, so after subscribing the banner stays
        // hidden and no new ads are requested.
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
