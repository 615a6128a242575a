/*
 * Runs the T-shirt design editor screen. It puts the selected template image and a PhotoEditorView
 * on a canvas layout, and it wires two horizontal tool bars, several bottom-sheet dialogs and the
 * undo, redo, save and print buttons to one PhotoEditor instance. Every tool callback and dialog
 * listener ends in a PhotoEditor call, so that object holds all editing state. Saving either
 * renders the editor content alone through the editor, or captures the whole canvas drawing cache
 * with the template behind it. The capture goes into the device gallery, and for printing it is
 * also written to a cache file and handed to a share intent.
 */
package studio.dorvedor.t_shirtdesignstudio.ui.tshirt_editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.editor.AddTextDialog;
import app.editor.EditingToolAdapter;
import app.editor.FontItem;
import app.editor.PropertiesDialog;
import app.editor.ToolAdapter;
import app.editor.ToolItem;
import app.editor.ToolListener;
import app.editor.ToolType;

import helper.CanvasHelper;

import manager.AdManager;

import model.CanvasTemplate;

import textedit.OpacitySheetFragment;
import textedit.RotationSheetFragment;
import textedit.ShadowSheetFragment;
import textedit.TextAlignSheetFragment;
import textedit.TextFontSheetFragment;
import textedit.TextSizeSheetFragment;

import app.tshirt.TshirtDataSource;
import app.tshirt.TshirtDataSourceImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import studio.dorvedor.t_shirtdesignstudio.R;
import studio.dorvedor.t_shirtdesignstudio.TshirtAplication;
import studio.dorvedor.t_shirtdesignstudio.common.photoeditor.EditorItem;
import studio.dorvedor.t_shirtdesignstudio.common.photoeditor.PhotoEditor;
import studio.dorvedor.t_shirtdesignstudio.common.photoeditor.PhotoEditorListener;
import studio.dorvedor.t_shirtdesignstudio.common.photoeditor.PhotoEditorView;
import studio.dorvedor.t_shirtdesignstudio.common.photoeditor.SaveCallback;
import studio.dorvedor.t_shirtdesignstudio.ui.cate_tshirt.ChooseImageActivity;

/**
 * Acts as the listener for the editor, the click handlers, both tool adapters and all seven
 * property sheets, so each sheet or adapter only needs this one reference set in onCreate.
 */
public class TshirtEditorActivity extends BaseActivity implements PhotoEditorListener, View.OnClickListener, ToolListener, PropertiesDialog.PropertiesListener, TextSizeSheetFragment.TextSizeListener, RotationSheetFragment.RotationListener, TextFontSheetFragment.FontSelectListener, OpacitySheetFragment.OpacityListener, ShadowSheetFragment.ShadowListener, TextAlignSheetFragment.AlignListener {
    private BottomSheetDialog bottomSheet;
    private ConstraintSet constraintSet = new ConstraintSet();
    private TshirtDataSource dataSource;
    private InterstitialAd interstitialAd;
    private PhotoEditor photoEditor;
    private PhotoEditorView editorView;
    private EditingToolAdapter subToolsAdapter;
    private RecyclerView mainToolsView, subToolsView;
    private ToolAdapter mainToolsAdapter;
    private PropertiesDialog brushFragment;
    private TextSizeSheetFragment textSizeFragment;
    private RotationSheetFragment threeDFragment;
    private TextFontSheetFragment fontFragment;
    private OpacitySheetFragment opacityFragment;
    private ShadowSheetFragment shadowFragment;
    private TextAlignSheetFragment alignFragment;
    private RelativeLayout canvasLayout;
    private ConstraintLayout rootLayout;

    /**
     * Gray stroke border shown around the editor area while editing; the capture methods take it
     * off before reading the canvas and then put it back.
     */
    private ShapeDrawable borderDrawable;
    private String templateName;
    /**
     * Side value copied from the selected template; the layout pass in addEditorToCanvas reads it
     * to pick the editor margins.
     */
    private String side;

    /**
     * This callback and the three after it are part of PhotoEditorListener and do nothing here.
     */
    @Override
    public void onItemDeleted(EditorItem item) {

    }

    @Override
    public void onItemChanged(EditorItem item, int itemCount) {

    }

    @Override
    public void onLayerChanged(EditorItem item, int layerIndex) {

    }

    @Override
    public void onItemCleared(EditorItem item) {
    }

    /**
     * Sets sub-tool bar visibility for each main tool: only TEXT shows the text sub-tools, the
     * other main tools hide them, and the sub-tool types (COLOR through ALIGN) leave it as it is.
     */
    @Override
    public void onToolSelected(ToolType toolType) {
        switch (toolType) {
            case BRUSH:
                subToolsView.setVisibility(View.INVISIBLE);
                photoEditor.setBrushDrawingMode(true);
                brushFragment.show(getSupportFragmentManager(), brushFragment.getTag());
                break;
            case TEXT:
                subToolsView.setVisibility(View.VISIBLE);
                // The new text goes to photoEditor.addText; when no font was chosen a null
                // typeface is passed so the editor falls back to its own default.
                AddTextDialog.newInstance(this).setTextListener(new AddTextDialog.TextAddListener() {
                    @Override
                    public void onTextAdded(String text, int color, FontItem fontItem) {
                        if (fontItem != null)
                            photoEditor.addText(text, color, fontItem.typeface);
                        else
                            photoEditor.addText(text, color, null);
                    }
                });
                break;

            case ERASER:
                subToolsView.setVisibility(View.INVISIBLE);
                photoEditor.brushEraser();
                break;
            case FILTER:
                subToolsView.setVisibility(View.INVISIBLE);
                // Camera capture result comes back to onActivityResult under request code 52,
                // which adds the returned bitmap as a layer.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, 52);
                break;
            case EMOJI:
                subToolsView.setVisibility(View.INVISIBLE);
                // Any image type is offered through a chooser; onActivityResult matches the result
                // by request code 53 and decodes it from the returned content Uri.
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), 53);
                break;
            case STICKER:
                subToolsView.setVisibility(View.INVISIBLE);
                // The picked drawable id comes back through chooseImageLauncher, not
                // onActivityResult.
                chooseImageLauncher.launch(new Intent(this, ChooseImageActivity.class));
                break;
            case COLOR:
                // The picker's positive button sets the text color; brush color changes come
                // through onColorChanged from the brush dialog instead.
                showColorPicker();
                break;
            case TEXTSIZE:
                textSizeFragment.show(getSupportFragmentManager(), textSizeFragment.getTag());
                break;
            case ThreeD:
                threeDFragment.show(getSupportFragmentManager(), threeDFragment.getTag());
                break;
            case FONT:
                fontFragment.show(getSupportFragmentManager(), fontFragment.getTag());
                break;
            case OPACITY:
                opacityFragment.show(getSupportFragmentManager(), opacityFragment.getTag());
                break;
            case SHADOW:
                shadowFragment.show(getSupportFragmentManager(), shadowFragment.getTag());
                break;
            case ALIGN:
                alignFragment.show(getSupportFragmentManager(), alignFragment.getTag());
                break;

        }
    }

    /**
     * Called by PropertiesDialog, so this color only affects brush strokes, unlike the text color
     * set from showColorPicker.
     */
    @Override
    public void onColorChanged(int colorCode) {
        photoEditor.setBrushColor(colorCode);

    }

    @Override
    public void onOpacityChanged(int opacity) {
        photoEditor.setOpacity(opacity);

    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        photoEditor.setBrushSize(brushSize);
    }

    @Override
    public void onRotationXChanged(int progress) {
        photoEditor.setRotationX(progress);
    }

    @Override
    public void onTextSizeChanged(int size) {
        photoEditor.setTextSize(size);
    }

    @Override
    public void onRotationYChanged(int progress) {
        photoEditor.setRotationY(progress);

    }

    @Override
    public void onRotationZChanged(int progress) {
        photoEditor.setRotationZ(progress);

    }

    @Override
    public void onFontSelected(FontItem font) {
        photoEditor.setTextFont(font);

    }

    @Override
    public void onTextOpacityChanged(int opacity) {
        photoEditor.setTextOpacity(opacity);

    }

    @Override
    public void onShadowChanged(int color, int radius) {
        // Shadow is always drawn with zero x and y offset, so only radius and color vary; for
        // example radius 8 gives a blur spread evenly around the text.
        photoEditor.setTextShadow(radius, 0, 0, color);

    }

    @Override
    public void onAlignChanged(int align) {
        photoEditor.setTextAlign(align);
    }

    /**
     * Called by the editor when an existing text view is to be edited; the dialog opens prefilled
     * with the current text and color.
     */
    @Override
    public void openTextInput(final View view, String text, int colorCode, final Typeface typeface) {
        final AddTextDialog textDialog = AddTextDialog.newInstance(this, text, colorCode);
        // Wraps the current typeface in a FontItem with an empty name so the dialog can mark it as
        // selected.
        textDialog.setSelectedFont(new FontItem("", typeface));
        textDialog.setTextListener(new AddTextDialog.TextAddListener() {
            @Override
            public void onTextAdded(String text, int color, FontItem fontItem) {
                // Edits the same view in place instead of adding a new layer; the font-less branch
                // keeps the view's typeface.
                if (fontItem != null)
                    photoEditor.editTextWithFont(view, fontItem.typeface, text, color);
                else
                    photoEditor.editText(view, text, color);

            }
        });
    }

    // Loads an interstitial ad unless ads are turned off
    private void showAdIfAllowed() {
        // The adsRemoved flag on the application object decides whether any ad request is made at
        // all.
        if (TshirtAplication.getInstance().adsRemoved) {
            return;
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * Loads asynchronously; interstitialAd stays null until onAdLoaded runs and is set back to
     * null after a failed load, a dismissal or a failed show.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.ad_unit_full), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // Set on each newly loaded ad so its end states clear the field.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        });
    }

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> chooseImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    if (result.getResultCode() == RESULT_OK) {
                        // Reads the drawable id under the "ChooiseImage" key; if the key is absent
                        // the cate_1_0 drawable is used.
                        int idImage = result.getData().getIntExtra("ChooiseImage", R.drawable.cate_1_0);
                        // The cast assumes the returned drawable resource is a bitmap drawable; a
                        // vector or shape drawable would throw ClassCastException here.
                        Bitmap bitmap = ((BitmapDrawable) getDrawable(idImage)).getBitmap();
                        photoEditor.addImage(bitmap);
                    }
                }
            });

    private CanvasHelper canvasHelper;
    private CanvasTemplate template;

    /**
     * Order matters: bindViews must create editorView and find the layouts before
     * setupBackgroundImage styles and places them, and setupBackgroundImage sets side before the
     * layout listener from addEditorToCanvas reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittor);
        bindViews();
        setupBackgroundImage();
        setupSubTools();
        addEditorToCanvas();


        // Installs a VM policy built with no detections or penalties, which replaces any VM policy
        // set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        dataSource = new TshirtDataSourceImpl(this);
        // Each sheet is created once and reused; the show calls in onToolSelected pass its own tag
        // so repeated opens go through the same instance.
        brushFragment = new PropertiesDialog();
        brushFragment.setListener(this);
        textSizeFragment = new TextSizeSheetFragment();
        textSizeFragment.setListener(this);
        threeDFragment = new RotationSheetFragment();
        threeDFragment.setListener(this);
        fontFragment = new TextFontSheetFragment();
        fontFragment.setListener(this);
        opacityFragment = new OpacitySheetFragment();
        opacityFragment.setListener(this);
        shadowFragment = new ShadowSheetFragment();
        shadowFragment.setListener(this);
        alignFragment = new TextAlignSheetFragment();
        alignFragment.setListener(this);
        // Both tool bars scroll horizontally and are not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mainToolsView.setLayoutManager(linearLayoutManager);
        mainToolsAdapter = new ToolAdapter(this, mainToolsView, this);
        mainToolsView.setAdapter(mainToolsAdapter);
        // The editor is built after the views exist because it wraps editorView; text layers are
        // created scalable.
        photoEditor = new PhotoEditor.PhotoEditorBuilder(this, editorView).setTextScalable(true).build();
        photoEditor.setOnPhotoEditorListener(this);
        canvasHelper = new CanvasHelper(this);
        showAdIfAllowed();


    }

    /**
     * Adds editorView only after canvasLayout has been measured, because the margins below are
     * derived from its height, which is zero before the first layout pass.
     */
    private void addEditorToCanvas() {
        try {

            ViewTreeObserver viewTreeObserver = canvasLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // The listener removes itself on its first call so editorView is added
                        // only once; the older removeGlobalOnLayoutListener name is used below API
                        // 16.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            canvasLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            canvasLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams
                                .MATCH_PARENT, LayoutParams.MATCH_PARENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);
                        // Any side other than NO, FRONT or BACK, including null, gets inset
                        // margins: for a canvas 1000 px high this is left 120, top 260, right 120
                        // and bottom 180; the three named sides fill the whole canvas.
                        if (!"NO".equals(side) && !"FRONT".equals(side) && !"BACK".equals(side)) {
                            layoutParams.setMargins((int) (canvasLayout.getHeight() * 0.12), (int) (canvasLayout.getHeight() * 0.26)
                                    , (int) (canvasLayout.getHeight() * 0.12), (int) (canvasLayout.getHeight() * 0.18));


                        }
                        // Added after the template image, so the editor sits above it in the
                        // RelativeLayout's drawing order.
                        canvasLayout.addView(editorView, layoutParams);

                    }
                });


            }
        } catch (Exception e) {
        }


    }


    /**
     * Posted to the UI thread so it can also be called from code running elsewhere.
     */
    private void restoreBackground() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editorView.setBackground(borderDrawable);
            }
        });
    }

    private void showColorPicker() {
        // The density of 12 sets how finely the color wheel is divided; the live selection
        // listener only prints the value, and the color is applied only on ok.
        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose color")
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        System.out.print(selectedColor);

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        photoEditor.setTextColor(selectedColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();

    }

    /**
     * The template is fetched again here if bindViews did not set it; a null template or any other
     * exception is swallowed, leaving the canvas without a background image and side unset.
     */
    private void setupBackgroundImage() {
        try {
            borderDrawable = new ShapeDrawable();
            Paint p = borderDrawable.getPaint();
            p.setColor(Color.GRAY);
            p.setStyle(Paint.Style.STROKE);
            // A 5 px stroke-only paint draws just the outline, so the editor content stays visible
            // inside it.
            p.setStrokeWidth(5);
            editorView.setBackground(borderDrawable);
            ImageView backgroundSticker = new ImageView(this);

            if (template == null)
                template = AdManager.getInstance().getSelectedTemplate();
            side = template.getSide();
            templateName = template.getName();
            backgroundSticker.setImageResource(template.getImageResource());
            // CENTER_CROP fills the whole canvas and trims the overflow, keeping the image's
            // aspect ratio.
            backgroundSticker.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, LayoutParams.MATCH_PARENT);
            canvasLayout.addView(backgroundSticker, layoutParams);
        } catch (Exception e) {
        }

    }

    /**
     * The sub-tool bar starts hidden and only appears after the TEXT tool is chosen; each item's
     * ToolType is handled by onToolSelected.
     */
    private void setupSubTools() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        subToolsView.setLayoutManager(layoutManager);

        List<ToolItem> subToolItems = new ArrayList<>();
        subToolItems.add(new ToolItem(getResources().getString(R.string.color), R.drawable.ic_color, ToolType.COLOR));
        subToolItems.add(new ToolItem(getResources().getString(R.string.text_size), R.drawable.ic_text_size, ToolType.TEXTSIZE));
        subToolItems.add(new ToolItem(getResources().getString(R.string.text_3d), R.drawable.ic_3d, ToolType.ThreeD));
        subToolItems.add(new ToolItem(getResources().getString(R.string.font), R.drawable.ic_font, ToolType.FONT));
        subToolItems.add(new ToolItem(getResources().getString(R.string.aligh), R.drawable.ic_align, ToolType.ALIGN));
        subToolItems.add(new ToolItem(getResources().getString(R.string.opacity), R.drawable.ic_opacity, ToolType.OPACITY));
        subToolItems.add(new ToolItem(getResources().getString(R.string.shadow), R.drawable.ic_shadow, ToolType.SHADOW));
        subToolsAdapter = new EditingToolAdapter(this, subToolsView, this, subToolItems);
        subToolsView.setAdapter(subToolsAdapter);
        subToolsView.setVisibility(View.INVISIBLE);
    }


    private void bindViews() {
        canvasLayout = findViewById(R.id.canvasView);
        // The editor view is created in code rather than found in the layout; addEditorToCanvas
        // puts it into the canvas later.
        editorView = new PhotoEditorView(this);
        mainToolsView = findViewById(R.id.rvConstraintTools);
        subToolsView = findViewById(R.id.rvConstraintTools2);
        rootLayout = findViewById(R.id.rootView);

        ConstraintLayout btnLayoutUndo = findViewById(R.id.imgUndo);
        ConstraintLayout btnLayoutRedo = findViewById(R.id.imgRedo);
        ConstraintLayout btnLayoutSaveShare = findViewById(R.id.imgSaveShare);
        ConstraintLayout btnLayoutPrint = findViewById(R.id.imgPrint);
        btnLayoutUndo.setOnClickListener(this);
        btnLayoutRedo.setOnClickListener(this);
        btnLayoutSaveShare.setOnClickListener(this);
        btnLayoutPrint.setOnClickListener(this);
        // The template is read here first so setupBackgroundImage can use it without another
        // lookup.
        template = AdManager.getInstance().getSelectedTemplate();

        // Any touch on the canvas clears the current selection and is consumed; photoEditor is
        // built later in onCreate, so this relies on touches arriving only after onCreate returns.
        canvasLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                photoEditor.clearSelection();
                return true;
            }
        });


    }

    /**
     * Routes the four top-bar buttons by view id; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgUndo:
                photoEditor.undo();
                break;

            case R.id.imgRedo:
                photoEditor.redo();
                break;


            case R.id.imgSaveShare:
                showSaveDialog();
                break;

            case R.id.imgPrint:
                printTshirt();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    ///===============SAVE IMAGES METHOD
    private void saveDesign() {
        // Renders through the editor itself, so the result holds the design layers without the
        // template image behind them.
        photoEditor.saveAsBitmap(new SaveCallback() {
            @Override
            public void onFailure(Exception exception) {
                showError();
            }

            @Override
            public void onBitmapReady(Bitmap bitmap) {
                bitmap.setHasAlpha(true);
                // The gallery insert runs on a new worker thread so the disk and content resolver
                // work does not block the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MediaStore.Images.Media.insertImage(
                                TshirtEditorActivity.this.getContentResolver(),
                                bitmap,
                                "" + System.currentTimeMillis(),
                                "T-shirt");
                        showMessage("T-shirt Design Saved  gallery");
                    }
                }).start();

            }
        });

    }

    /**
     * Returns a content Uri for a PNG in the app cache, or null if writing failed; the file name
     * is fixed, so each call overwrites the previous image.
     */
    private Uri saveImageForSharing(Bitmap bitmap) {
        File cachePath = new File(getCacheDir(), "images");
        Uri sharingUri = null;
        try {
            cachePath.mkdirs();
            File imageFile = new File(cachePath, "shared_image.png");
            try (FileOutputStream stream = new FileOutputStream(imageFile)) {
                // PNG is lossless, so the quality value 90 is ignored by the encoder.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                stream.flush();
            }
            // FileProvider turns the cache file into a content Uri that another app can read with
            // a granted permission, instead of exposing a raw file path.
            sharingUri = FileProvider.getUriForFile(this, "studio.dorvedor.t_shirtdesignstudio.fileprovider", imageFile);
        } catch (IOException e) {
            Log.d("TAGEditor", "IOException while trying to write file for sharing: " + e.getMessage());
        }
        return sharingUri;
    }

    /**
     * Captures the canvas as shown, template plus design, instead of rendering through the editor.
     */
    private void saveTshirt() {

        // The border is cleared first so its gray outline does not appear in the captured bitmap.
        editorView.setBackground(null);

        if (canvasLayout != null) {
            // Selection helper boxes are removed so they are not drawn into the capture.
            photoEditor.clearHelperBox();
            // Turning the cache off and on again drops any old cached bitmap, so getDrawingCache
            // builds a fresh one from the current canvas.
            canvasLayout.setDrawingCacheEnabled(false);
            canvasLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = canvasLayout.getDrawingCache();
            bitmap.setHasAlpha(true);
            MediaStore.Images.Media.insertImage(
                    TshirtEditorActivity.this.getContentResolver(),
                    bitmap,
                    "" + System.currentTimeMillis(),
                    "T-shirt");
            showMessage("T-shirt Design Saved  gallery");
        }
        // Runs whether or not a capture was taken, so the border always comes back.
        restoreBackground();
    }

    /**
     * Same capture as saveTshirt, which also stores the image in the gallery, then shares a PNG
     * copy through another app.
     */
    private void printTshirt() {
        editorView.setBackground(null);

        if (canvasLayout != null) {
            photoEditor.clearHelperBox();
            canvasLayout.setDrawingCacheEnabled(false);
            canvasLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = canvasLayout.getDrawingCache();
            bitmap.setHasAlpha(true);
            MediaStore.Images.Media.insertImage(
                    TshirtEditorActivity.this.getContentResolver(),
                    bitmap,
                    "" + System.currentTimeMillis(),
                    "T-shirt");
            showMessage("T-shirt Design Saved  gallery");

            Uri uri = saveImageForSharing(bitmap);

            // The share intent gets the cache Uri from saveImageForSharing, not the gallery entry.
            shareImage(uri);
        }
        restoreBackground();


    }

    /**
     * The read-grant flag lets the receiving app open the FileProvider Uri without needing storage
     * permission.
     */
    private void shareImage(Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("image/png");
        startActivity(shareIntent);
    }

    /**
     * Builds a new bottom sheet on each call; each of the two save choices runs its save before
     * the sheet is dismissed.
     */
    private void showSaveDialog() {
        try {

            View parentView = getLayoutInflater().inflate(R.layout.dialog_bottom_notification_action, null);

            bottomSheet = new BottomSheetDialog(this);
            bottomSheet.setContentView(parentView);
            bottomSheet.show();

            LinearLayout lnSaveTshirt = parentView.findViewById(R.id.lnSaveTshirt);
            LinearLayout lnSaveDesign = parentView.findViewById(R.id.lnSaveDesign);
            LinearLayout lnCancel = parentView.findViewById(R.id.lnClose);
            lnSaveTshirt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTshirt();
                    bottomSheet.dismiss();
                }
            });
            lnSaveDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDesign();
                    bottomSheet.dismiss();
                }
            });
            lnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.dismiss();
                }
            });

            bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

            // Removes the default background of the bottom sheet
            FrameLayout bottomSheetContainer = bottomSheet.findViewById(R.id.design_bottom_sheet);
            // The design_bottom_sheet id belongs to the Material library's bottom sheet container.
            bottomSheetContainer.setBackground(null);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the two request codes started by onToolSelected; any result other than RESULT_OK is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 52) {
                // Without an output Uri in the capture intent, the camera app returns only a small
                // thumbnail bitmap under the "data" extra.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                photoEditor.addImage(photo);
            }
            if (requestCode == 53) {
                try {
                    Uri filePath = data.getData();
                    // Decodes the full picked image from its content Uri; a read failure is only
                    // logged and no layer is added.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                    photoEditor.addImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This and onNothingSelected are callbacks from the property dialogs and do nothing here.
     */
    @Override
    public void onSizeChanged(int newSize) {

    }

    @Override
    public void onNothingSelected() {

    }
}
