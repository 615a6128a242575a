package studio.dorvedor.t_shirtdesignstudio.ui.ideascreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.tshirt.TshirtDataSource;
import app.tshirt.TshirtDataSourceImpl;

import model.DesignImage;

import studio.dorvedor.t_shirtdesignstudio.R;

import manager.AdManager;

import base.BaseActivity;

public class IdeasDetailActivity extends BaseActivity implements View.OnClickListener{

    private ImageView ideaImage;
    private ImageView shareButton;
    private ImageView saveButton;
    /**
     * The Glide target is kept so save and share can ask whether the image request has finished.
     */
    private ViewTarget<ImageView, Drawable> ideaTarget;

    private TshirtDataSource premiumStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tshirt_ideas_detail);
        premiumStatus=new TshirtDataSourceImpl(this);

        // A default VM policy lets file:// URIs be shared with other apps.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // StrictMode.setVmPolicy applies to the whole process, not only to this screen.
        StrictMode.setVmPolicy(builder.build());

        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        setupViews();


    }

    @SuppressLint("MissingPermission")
    private void saveImage()
    {

        // hasPermission comes from BaseActivity; without the permission, nothing is written and no
        // message is shown.
        if(!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            return;
        }

        // Until the idea has loaded the view shows the loading placeholder: nothing to save yet.
        if (!ideaTarget.getRequest().isComplete()) {
            return;
        }

        // The name is the current time in milliseconds, so repeated saves create separate files
        // instead of overwriting one.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".png");
        try {
            file.createNewFile();

            // try-with-resources closes the stream even when compress or flush throws; false means
            // any existing content is overwritten.
            try (FileOutputStream fout = new FileOutputStream(file, false)) {
                if (ideaImage != null) {
                    ideaImage.setDrawingCacheEnabled(true);
                    // The bitmap is the one Glide placed in the view, already transformed by
                    // centerCrop, not the source image at full size.
                    Bitmap bitmap = ((BitmapDrawable) ideaImage.getDrawable()).getBitmap();
                    // PNG is lossless, so the quality argument 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                }

                fout.flush();
            }

            showMessage("Image Saved Successfully");

        } catch (IOException e) {
            e.printStackTrace();
            // A write failure is reported to the user with the exception's message.
            showMessage(e.getMessage());
        }
    }

    @SuppressLint("MissingPermission")
    private void shareImage()
    {
        if(!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            return;
        }
        // Same loading rule as saving.
        if (!ideaTarget.getRequest().isComplete()) {
            return;
        }
        // The file is written with the same steps as in saveImage, and it stays on storage after
        // sharing.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + System.currentTimeMillis() + ".png");
        try {
            file.createNewFile();

            try (FileOutputStream fout = new FileOutputStream(file, false)) {
                if (ideaImage != null) {
                    ideaImage.setDrawingCacheEnabled(true);
                    Bitmap bitmap = ((BitmapDrawable) ideaImage.getDrawable()).getBitmap();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                }

                fout.flush();
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(shareIntent, "Share via"));

        } catch (IOException e) {
            e.printStackTrace();
            showMessage(e.getMessage());
        }
    }


    private void setupViews() {
        ideaImage=findViewById(R.id.imgIdea);
        ideaImage.setOnClickListener(this);
        saveButton=findViewById(R.id.imgIdeaSave);
        saveButton.setOnClickListener(this);
        shareButton=findViewById(R.id.imgIdeaShare);
        shareButton.setOnClickListener(this);
        // This is the idea stored by IdeaScreenActivity.onIdeaClick before it started this screen.
        DesignImage designImage = AdManager.getInstance().getSelectedIdea();

        // The loading placeholder also serves as the error image, so a failed load leaves the same
        // placeholder showing.
        RequestOptions option = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.btn_loading)
                .error(R.drawable.btn_loading);

        ideaTarget = Glide
                .with(this)
                .load(designImage.getImage())
                .apply(option)
                .into(ideaImage);
    }

    @Override
    public boolean onSupportNavigateUp() {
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
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /** Called before the activity is destroyed. */
    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

            // The idea image also has this listener but no matching case, so tapping it does
            // nothing.
            switch (v.getId())
            {
                case R.id.imgIdeaSave:
                {
                    saveImage();
                    break;
                }
                case R.id.imgIdeaShare:
                {
                    shareImage();
                    break;
                }

            }


    }


}
