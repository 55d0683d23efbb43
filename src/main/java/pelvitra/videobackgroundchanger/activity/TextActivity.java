/*
 * Lets the user type a piece of text, style it and hand it back as a bitmap. The text comes from a
 * dialog and is shown in one TextView. Tool buttons each hide the other option panels and open
 * their own, where the user sets colour, font, size, shadow, blur mask, pattern or background on
 * that view. Almost every tool first checks that the text is not empty. Blur mode and the pattern
 * and background selections live in static SelectionState fields, and shadowProgress and
 * defaultText are shared between handlers. The done button draws the view into the static
 * resultBitmap and finishes with RESULT_OK, while both back paths reset the selections and finish
 * with RESULT_CANCELED.
 */
package pelvitra.videobackgroundchanger.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AdRequestParams;
import unnamed.BackgroundColorAdapter;
import unnamed.BannerAdSize;
import unnamed.BannerAdView;
import unnamed.ColorListAdapter;
import unnamed.FontStyleAdapter;
import unnamed.HighlightColorAdapter;
import unnamed.SelectionState;

import pelvitra.videobackgroundchanger.R;
import pelvitra.videobackgroundchanger.view.HorizontalListView;

/**
 * Activity started for a result: the result code tells the caller whether resultBitmap holds a
 * freshly drawn text image.
 */
public class TextActivity extends AppCompatActivity {
    /**
     * Screen size in pixels, read from the display metrics in onCreate.
     */
    int screenWidth, screenHeight;
    DisplayMetrics displayMetrics;
    LinearLayout normalLayout, outerLayout, solidLayout, innerLayout;
    private FrameLayout bannerContainer;
    public TextView textView;
    LinearLayout textLayout, blurLayout;
    RecyclerView patternRecycler, bgRecycler, styleRecycler;
    HighlightColorAdapter patternAdapter;
    public ImageView bgImageSelected, patternImageSelected;
    Dialog dialog;
    private BannerAdView adView;
    SeekBar shadowSeekBar;
    ColorListAdapter colorAdapter;
    /**
     * One decoded bitmap per entry of patternImages, in the same order, so index i lines up with
     * patternThumbs[i] (13 entries each).
     */
    public ArrayList<Bitmap> patternBitmaps;
    /**
     * Static so the image outlives this activity instance. It is assigned only on the done path,
     * just before setResult(RESULT_OK) and finish().
     */
    public static Bitmap resultBitmap;
    /**
     * Last text confirmed in the dialog. Several handlers call setText(defaultText) to put the
     * view back to this text after changing its styling.
     */
    public String defaultText;
    /**
     * File names under the assets folder "fonts", listed once in onCreate and given to every
     * FontStyleAdapter built here.
     */
    public String[] fontNames;
    /**
     * Full-size background drawables, ten entries in the same order as the backgroundThumbs icons.
     */
    public int[] backgroundColors = new int[]{R.drawable.bg_0, R.drawable.bg_1, R.drawable.bg_2,
            R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_7,
            R.drawable.bg_8, R.drawable.bg_9};

    /**
     * Icon drawables shown in the background picker; each BackgroundColorAdapter built in
     * bgButton's handler receives this array.
     */
    int[] backgroundThumbs = new int[]{R.drawable.ic_bg_0, R.drawable.ic_bg_1, R.drawable.ic_bg_2,
            R.drawable.ic_bg_3, R.drawable.ic_bg_4, R.drawable.ic_bg_5, R.drawable.ic_bg_6,
            R.drawable.ic_bg_7, R.drawable.ic_bg_8, R.drawable.ic_bg_9};
    RelativeLayout sizePanel, stylePanel, bgPanel, textPanel, workPanel, bottomPanel,
            blurPanel, patternPanel, shadowPanel, colorPanel;
    private HorizontalListView colorList;
    SeekBar sizeSeekBar;
    ArrayList<Integer> colorValues = new ArrayList<Integer>();
    ImageView backImage, doneImage, bgImage, patternImage, normalImage, innerImage, outerImage,
            solidImage;
    LinearLayout blurButton, fontStyleButton, shadowButton, fontSizeButton, bgButton,
            fontColorButton, patternButton, addLayout;
    BackgroundColorAdapter bgAdapter;
    /**
     * Icon drawables shown in the pattern picker, given to each HighlightColorAdapter built when
     * the pattern panel opens.
     */
    int[] patternThumbs = new int[]{R.drawable.ic_pattern_00, R.drawable.ic_pattern_01,
            R.drawable.ic_pattern_02, R.drawable.ic_pattern_03, R.drawable.ic_pattern_04,
            R.drawable.ic_pattern_05, R.drawable.ic_pattern_06, R.drawable.ic_pattern_07,
            R.drawable.ic_pattern_08, R.drawable.ic_pattern_09, R.drawable.ic_pattern_10,
            R.drawable.ic_pattern_11, R.drawable.ic_pattern_12,};

    /**
     * Colour last picked from the colour list; the click handler writes it and applies it to the
     * text view.
     */
    private int textColor = 0x88000088;
    private int initialColor = Color.WHITE;
    /**
     * Full-size pattern drawables decoded into patternBitmaps in onCreate; same length and order
     * as patternThumbs.
     */
    int[] patternImages = new int[]{
            R.drawable.pattern_00, R.drawable.pattern_01, R.drawable.pattern_02,
            R.drawable.pattern_03, R.drawable.pattern_04, R.drawable.pattern_05,
            R.drawable.pattern_06, R.drawable.pattern_07, R.drawable.pattern_08,
            R.drawable.pattern_09, R.drawable.pattern_10, R.drawable.pattern_11, R.drawable.pattern_12,};
    /**
     * Mirrors the shadow seek bar. The outer, solid and inner blur handlers set it back to 0, and
     * the normal handler reads it to re-apply a shadow.
     */
    int shadowProgress = 0;
    public int selectedIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is laid out fullscreen from the
        // start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        bannerContainer = (FrameLayout) findViewById(R.id.banner_AdView);
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null test
        // comes before isConnectedOrConnecting.
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        // The banner ad is only shown while a network connection is available.
        if (connected) {
            bannerContainer.setVisibility(View.VISIBLE);
            adView = new BannerAdView(this);
            adView.setAdSize(BannerAdSize.DEFAULT);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner));
            // The ad view is put into the container before loadAd, so it is attached to the layout
            // when the request goes out.
            AdRequestParams.Builder adRequest = new AdRequestParams.Builder();
            adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
            bannerContainer.addView(adView);
            adView.loadAd(adRequest.build());
        }
        displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // Keeps the display on while this editor is open.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        styleRecycler = (RecyclerView) findViewById(R.id.rcv_style);
        bgRecycler = (RecyclerView) findViewById(R.id.rcv_bg);
        patternRecycler = (RecyclerView) findViewById(R.id.rcv_pattern);
        textLayout = (LinearLayout) findViewById(R.id.layout_text);
        blurLayout = (LinearLayout) findViewById(R.id.layout_blur);
        normalLayout = (LinearLayout) findViewById(R.id.layout_normal);
        outerLayout = (LinearLayout) findViewById(R.id.layout_outer);
        solidLayout = (LinearLayout) findViewById(R.id.layout_solid);
        innerLayout = (LinearLayout) findViewById(R.id.layout_inner);
        shadowSeekBar = (SeekBar) findViewById(R.id.seekbar_shadow);
        sizeSeekBar = (SeekBar) findViewById(R.id.seekbar_size);
        textView = (TextView) findViewById(R.id.tv_text);
        backImage = (ImageView) findViewById(R.id.img_back);
        doneImage = (ImageView) findViewById(R.id.img_done);
        blurButton = (LinearLayout) findViewById(R.id.img_blur);
        addLayout = (LinearLayout) findViewById(R.id.img_add);
        patternButton = (LinearLayout) findViewById(R.id.img_pattern);
        fontColorButton = (LinearLayout) findViewById(R.id.img_font_color);
        fontStyleButton = (LinearLayout) findViewById(R.id.img_font_style);
        shadowButton = (LinearLayout) findViewById(R.id.img_shadow);
        fontSizeButton = (LinearLayout) findViewById(R.id.img_font_size);
        bgButton = (LinearLayout) findViewById(R.id.img_bg);
        patternImage = (ImageView) findViewById(R.id.img_pattern_0);
        patternImageSelected = (ImageView) findViewById(R.id.img_pattern_00);
        bgImage = (ImageView) findViewById(R.id.img_bg_0);
        bgImageSelected = (ImageView) findViewById(R.id.img_bg_00);
        bottomPanel = (RelativeLayout) findViewById(R.id.relative_bottom);
        workPanel = (RelativeLayout) findViewById(R.id.relative_work);
        textPanel = (RelativeLayout) findViewById(R.id.relative_text);
        sizePanel = (RelativeLayout) findViewById(R.id.relative_size);
        stylePanel = (RelativeLayout) findViewById(R.id.relative_style);
        blurPanel = (RelativeLayout) findViewById(R.id.relative_blur);
        bgPanel = (RelativeLayout) findViewById(R.id.relative_bg);
        patternPanel = (RelativeLayout) findViewById(R.id.relative_pattern);
        shadowPanel = (RelativeLayout) findViewById(R.id.relative_shadow);
        colorPanel = (RelativeLayout) findViewById(R.id.relative_color);
        normalImage = (ImageView) findViewById(R.id.img_normal);
        innerImage = (ImageView) findViewById(R.id.img_inner);
        outerImage = (ImageView) findViewById(R.id.img_outer);
        solidImage = (ImageView) findViewById(R.id.img_solid);
        // The size bar maps progress p to p + 25 sp, so max 25 gives 25–50 sp. Progress 5 gives 5
        // + 25 = 30, which matches the setTextSize(30) on the next line, so the view and the bar
        // start in step.
        sizeSeekBar.setMax(25);
        sizeSeekBar.setProgress(5);
        textView.setTextSize(30);
        colorList = (HorizontalListView) findViewById(R.id.hlvColor);
        // Builds the palette from integer resources in list order. c51–c60 and c151–c160 are not
        // added, giving 180 entries, so a list position is not the number in the resource name:
        // position 49 is c50 and position 50 is c61.
        colorValues.add(getResources().getInteger(R.integer.c1));
        colorValues.add(getResources().getInteger(R.integer.c2));
        colorValues.add(getResources().getInteger(R.integer.c3));
        colorValues.add(getResources().getInteger(R.integer.c4));
        colorValues.add(getResources().getInteger(R.integer.c5));
        colorValues.add(getResources().getInteger(R.integer.c6));
        colorValues.add(getResources().getInteger(R.integer.c7));
        colorValues.add(getResources().getInteger(R.integer.c8));
        colorValues.add(getResources().getInteger(R.integer.c9));
        colorValues.add(getResources().getInteger(R.integer.c10));
        colorValues.add(getResources().getInteger(R.integer.c11));
        colorValues.add(getResources().getInteger(R.integer.c12));
        colorValues.add(getResources().getInteger(R.integer.c13));
        colorValues.add(getResources().getInteger(R.integer.c14));
        colorValues.add(getResources().getInteger(R.integer.c15));
        colorValues.add(getResources().getInteger(R.integer.c16));
        colorValues.add(getResources().getInteger(R.integer.c17));
        colorValues.add(getResources().getInteger(R.integer.c18));
        colorValues.add(getResources().getInteger(R.integer.c19));
        colorValues.add(getResources().getInteger(R.integer.c20));
        colorValues.add(getResources().getInteger(R.integer.c21));
        colorValues.add(getResources().getInteger(R.integer.c22));
        colorValues.add(getResources().getInteger(R.integer.c23));
        colorValues.add(getResources().getInteger(R.integer.c24));
        colorValues.add(getResources().getInteger(R.integer.c25));
        colorValues.add(getResources().getInteger(R.integer.c26));
        colorValues.add(getResources().getInteger(R.integer.c27));
        colorValues.add(getResources().getInteger(R.integer.c28));
        colorValues.add(getResources().getInteger(R.integer.c29));
        colorValues.add(getResources().getInteger(R.integer.c30));
        colorValues.add(getResources().getInteger(R.integer.c31));
        colorValues.add(getResources().getInteger(R.integer.c32));
        colorValues.add(getResources().getInteger(R.integer.c33));
        colorValues.add(getResources().getInteger(R.integer.c34));
        colorValues.add(getResources().getInteger(R.integer.c35));
        colorValues.add(getResources().getInteger(R.integer.c36));
        colorValues.add(getResources().getInteger(R.integer.c37));
        colorValues.add(getResources().getInteger(R.integer.c38));
        colorValues.add(getResources().getInteger(R.integer.c39));
        colorValues.add(getResources().getInteger(R.integer.c40));
        colorValues.add(getResources().getInteger(R.integer.c41));
        colorValues.add(getResources().getInteger(R.integer.c42));
        colorValues.add(getResources().getInteger(R.integer.c43));
        colorValues.add(getResources().getInteger(R.integer.c44));
        colorValues.add(getResources().getInteger(R.integer.c45));
        colorValues.add(getResources().getInteger(R.integer.c46));
        colorValues.add(getResources().getInteger(R.integer.c47));
        colorValues.add(getResources().getInteger(R.integer.c48));
        colorValues.add(getResources().getInteger(R.integer.c49));
        colorValues.add(getResources().getInteger(R.integer.c50));

        colorValues.add(getResources().getInteger(R.integer.c61));
        colorValues.add(getResources().getInteger(R.integer.c62));
        colorValues.add(getResources().getInteger(R.integer.c63));
        colorValues.add(getResources().getInteger(R.integer.c64));
        colorValues.add(getResources().getInteger(R.integer.c65));
        colorValues.add(getResources().getInteger(R.integer.c66));
        colorValues.add(getResources().getInteger(R.integer.c67));
        colorValues.add(getResources().getInteger(R.integer.c68));
        colorValues.add(getResources().getInteger(R.integer.c69));
        colorValues.add(getResources().getInteger(R.integer.c70));
        colorValues.add(getResources().getInteger(R.integer.c71));
        colorValues.add(getResources().getInteger(R.integer.c72));
        colorValues.add(getResources().getInteger(R.integer.c73));
        colorValues.add(getResources().getInteger(R.integer.c74));
        colorValues.add(getResources().getInteger(R.integer.c75));
        colorValues.add(getResources().getInteger(R.integer.c76));
        colorValues.add(getResources().getInteger(R.integer.c77));
        colorValues.add(getResources().getInteger(R.integer.c78));
        colorValues.add(getResources().getInteger(R.integer.c79));
        colorValues.add(getResources().getInteger(R.integer.c80));
        colorValues.add(getResources().getInteger(R.integer.c81));
        colorValues.add(getResources().getInteger(R.integer.c82));
        colorValues.add(getResources().getInteger(R.integer.c83));
        colorValues.add(getResources().getInteger(R.integer.c84));
        colorValues.add(getResources().getInteger(R.integer.c85));
        colorValues.add(getResources().getInteger(R.integer.c86));
        colorValues.add(getResources().getInteger(R.integer.c87));
        colorValues.add(getResources().getInteger(R.integer.c88));
        colorValues.add(getResources().getInteger(R.integer.c89));
        colorValues.add(getResources().getInteger(R.integer.c90));

        colorValues.add(getResources().getInteger(R.integer.c91));
        colorValues.add(getResources().getInteger(R.integer.c92));
        colorValues.add(getResources().getInteger(R.integer.c93));
        colorValues.add(getResources().getInteger(R.integer.c94));
        colorValues.add(getResources().getInteger(R.integer.c95));
        colorValues.add(getResources().getInteger(R.integer.c96));
        colorValues.add(getResources().getInteger(R.integer.c97));
        colorValues.add(getResources().getInteger(R.integer.c98));
        colorValues.add(getResources().getInteger(R.integer.c99));
        colorValues.add(getResources().getInteger(R.integer.c100));
        colorValues.add(getResources().getInteger(R.integer.c101));
        colorValues.add(getResources().getInteger(R.integer.c102));
        colorValues.add(getResources().getInteger(R.integer.c103));
        colorValues.add(getResources().getInteger(R.integer.c104));
        colorValues.add(getResources().getInteger(R.integer.c105));
        colorValues.add(getResources().getInteger(R.integer.c106));
        colorValues.add(getResources().getInteger(R.integer.c107));
        colorValues.add(getResources().getInteger(R.integer.c108));
        colorValues.add(getResources().getInteger(R.integer.c109));
        colorValues.add(getResources().getInteger(R.integer.c110));
        colorValues.add(getResources().getInteger(R.integer.c111));
        colorValues.add(getResources().getInteger(R.integer.c112));
        colorValues.add(getResources().getInteger(R.integer.c113));
        colorValues.add(getResources().getInteger(R.integer.c114));
        colorValues.add(getResources().getInteger(R.integer.c115));
        colorValues.add(getResources().getInteger(R.integer.c116));
        colorValues.add(getResources().getInteger(R.integer.c117));
        colorValues.add(getResources().getInteger(R.integer.c118));
        colorValues.add(getResources().getInteger(R.integer.c119));
        colorValues.add(getResources().getInteger(R.integer.c120));
        colorValues.add(getResources().getInteger(R.integer.c121));
        colorValues.add(getResources().getInteger(R.integer.c122));
        colorValues.add(getResources().getInteger(R.integer.c123));
        colorValues.add(getResources().getInteger(R.integer.c124));
        colorValues.add(getResources().getInteger(R.integer.c125));
        colorValues.add(getResources().getInteger(R.integer.c126));
        colorValues.add(getResources().getInteger(R.integer.c127));
        colorValues.add(getResources().getInteger(R.integer.c128));
        colorValues.add(getResources().getInteger(R.integer.c129));
        colorValues.add(getResources().getInteger(R.integer.c130));

        colorValues.add(getResources().getInteger(R.integer.c131));
        colorValues.add(getResources().getInteger(R.integer.c132));
        colorValues.add(getResources().getInteger(R.integer.c133));
        colorValues.add(getResources().getInteger(R.integer.c134));
        colorValues.add(getResources().getInteger(R.integer.c135));
        colorValues.add(getResources().getInteger(R.integer.c136));
        colorValues.add(getResources().getInteger(R.integer.c137));
        colorValues.add(getResources().getInteger(R.integer.c138));
        colorValues.add(getResources().getInteger(R.integer.c139));
        colorValues.add(getResources().getInteger(R.integer.c140));
        colorValues.add(getResources().getInteger(R.integer.c141));
        colorValues.add(getResources().getInteger(R.integer.c142));
        colorValues.add(getResources().getInteger(R.integer.c143));
        colorValues.add(getResources().getInteger(R.integer.c144));
        colorValues.add(getResources().getInteger(R.integer.c145));
        colorValues.add(getResources().getInteger(R.integer.c146));
        colorValues.add(getResources().getInteger(R.integer.c147));
        colorValues.add(getResources().getInteger(R.integer.c148));
        colorValues.add(getResources().getInteger(R.integer.c149));
        colorValues.add(getResources().getInteger(R.integer.c150));
        colorValues.add(getResources().getInteger(R.integer.c161));
        colorValues.add(getResources().getInteger(R.integer.c162));
        colorValues.add(getResources().getInteger(R.integer.c163));
        colorValues.add(getResources().getInteger(R.integer.c164));
        colorValues.add(getResources().getInteger(R.integer.c165));
        colorValues.add(getResources().getInteger(R.integer.c166));
        colorValues.add(getResources().getInteger(R.integer.c167));
        colorValues.add(getResources().getInteger(R.integer.c168));
        colorValues.add(getResources().getInteger(R.integer.c169));
        colorValues.add(getResources().getInteger(R.integer.c170));
        colorValues.add(getResources().getInteger(R.integer.c171));
        colorValues.add(getResources().getInteger(R.integer.c172));
        colorValues.add(getResources().getInteger(R.integer.c173));
        colorValues.add(getResources().getInteger(R.integer.c174));
        colorValues.add(getResources().getInteger(R.integer.c175));
        colorValues.add(getResources().getInteger(R.integer.c176));
        colorValues.add(getResources().getInteger(R.integer.c177));
        colorValues.add(getResources().getInteger(R.integer.c178));
        colorValues.add(getResources().getInteger(R.integer.c179));
        colorValues.add(getResources().getInteger(R.integer.c180));

        colorValues.add(getResources().getInteger(R.integer.c181));
        colorValues.add(getResources().getInteger(R.integer.c182));
        colorValues.add(getResources().getInteger(R.integer.c183));
        colorValues.add(getResources().getInteger(R.integer.c184));
        colorValues.add(getResources().getInteger(R.integer.c185));
        colorValues.add(getResources().getInteger(R.integer.c186));
        colorValues.add(getResources().getInteger(R.integer.c187));
        colorValues.add(getResources().getInteger(R.integer.c188));
        colorValues.add(getResources().getInteger(R.integer.c189));
        colorValues.add(getResources().getInteger(R.integer.c190));
        colorValues.add(getResources().getInteger(R.integer.c191));
        colorValues.add(getResources().getInteger(R.integer.c192));
        colorValues.add(getResources().getInteger(R.integer.c193));
        colorValues.add(getResources().getInteger(R.integer.c194));
        colorValues.add(getResources().getInteger(R.integer.c195));
        colorValues.add(getResources().getInteger(R.integer.c196));
        colorValues.add(getResources().getInteger(R.integer.c197));
        colorValues.add(getResources().getInteger(R.integer.c198));
        colorValues.add(getResources().getInteger(R.integer.c199));
        colorValues.add(getResources().getInteger(R.integer.c200));

        // The adapter gets the same colorValues list, so a clicked position indexes directly into
        // it.
        colorAdapter = new ColorListAdapter(this, colorValues);
        colorList.setAdapter(colorAdapter);
        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked colour is applied to the text. The adapter's selectedPosition is then
                // updated and notifyDataSetChanged redraws the list, so the highlight moves to the
                // tapped swatch.
                textColor = colorValues.get(position);
                textView.setTextColor(textColor);
                colorAdapter.selectedPosition = position;
                colorAdapter.notifyDataSetChanged();

            }
        });
        // The text dialog opens first. Until OK is pressed with non-empty text, the view stays
        // empty and every tool button below only shows a toast.
        showTextDialog();

        // All pattern bitmaps are decoded up front, one per patternImages entry, so they can be
        // used later without loading.
        patternBitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < patternImages.length; i++) {
            patternBitmaps.add(BitmapFactory.decodeResource(getResources(), patternImages[i]));
        }
        try {
            // list() returns the entry names inside the assets folder "fonts", not full paths.
            fontNames = getAssets().list("fonts");
        } catch (IOException e) {

        }
        // The font style panel is the one shown on entry, with a horizontal font list.
        stylePanel.setVisibility(ViewGroup.VISIBLE);
        styleRecycler.setAdapter(new FontStyleAdapter(this, fontNames));
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        // Reopens the text dialog so the text can be replaced. showTextDialog builds a new Dialog
        // and stores it in the dialog field.
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextDialog();
            }
        });
        doneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // matches("") is true only for a zero-length string, so text of only spaces counts
                // as present and passes.
                if (textView.getText().toString().matches("")) {

                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    // Turns the view into an image. Its current measured width and height become
                    // fixed layout params, and an ARGB_8888 bitmap of that size is created. The
                    // view's bounds are then set to that size from (0, 0) and it is drawn into a
                    // canvas over the bitmap, so the alpha channel keeps areas with no background
                    // transparent.
                    textView.clearComposingText();
                    int actualHeight = textView.getHeight();
                    int actualWidth = textView.getWidth();
                    LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) textView
                            .getLayoutParams();
                    para.width = actualWidth;
                    para.height = actualHeight;
                    textView.setLayoutParams(para);
                    Bitmap returnedBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap
                            .Config.ARGB_8888);
                    Canvas canvas = new Canvas(returnedBitmap);
                    textView.layout(0, 0, actualWidth, actualHeight);
                    textView.draw(canvas);
                    if (returnedBitmap != null) {
                        // The bitmap goes into the static field rather than into the result
                        // Intent; only RESULT_OK is sent back.
                        resultBitmap = returnedBitmap;
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }
        });
        // Cancel path, matching onBackPressed. Both selection indices go to -1. The adapters are
        // notified only if their panels were ever opened, because until then the fields are null.
        // The "none" markers for pattern and background are shown and any open dialog is closed
        // before RESULT_CANCELED.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionState.selectedHighlightIndex = -1;
                SelectionState.selectedBackgroundIndex = -1;
                if (bgAdapter != null)
                    bgAdapter.notifyDataSetChanged();
                if (patternAdapter != null)
                    patternAdapter.notifyDataSetChanged();
                patternImageSelected.setVisibility(View.VISIBLE);
                bgImageSelected.setVisibility(View.VISIBLE);
                if (dialog != null)
                    if (dialog.isShowing())
                        dialog.dismiss();
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        // "No pattern" choice. The index goes to -1, the shader is removed from the paint so plain
        // colour draws again, and the text is reset and coloured black.
        patternImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionState.selectedHighlightIndex = -1;
                patternAdapter.notifyDataSetChanged();
                patternImageSelected.setVisibility(View.VISIBLE);
                textView.getPaint().setShader(null);
                textView.setText(defaultText);
                textView.setTextColor(Color.BLACK);
            }
        });
        // "No background" choice: clears the background index, refreshes the picker and makes the
        // view's background transparent, which is what the done path then draws.
        bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectionState.selectedBackgroundIndex = -1;
                bgAdapter.notifyDataSetChanged();
                bgImageSelected.setVisibility(View.VISIBLE);
                textView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
        // The shadow depends only on the progress band, not on its exact value. For example, 30
        // gives radius 10 with dy 15, 70 gives radius 10 with dy -15, 50 gives radius 15 with no
        // offset, and 0 removes the shadow.
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowProgress = progress;
                // Below 50 the shadow falls downwards, above 50 upwards, at 50 it is centred.
                if (progress == 0) {
                    textView.setShadowLayer(0, 0, 0, 0);
                } else if (progress < 50) {
                    textView.setShadowLayer(10, 0, 15, Color.BLACK);
                } else if (progress > 50) {
                    textView.setShadowLayer(10, 0, -15, Color.BLACK);
                } else if (progress == 50) {
                    textView.setShadowLayer(15, 0, 0, Color.BLACK);
                }
            }

            // Starting to drag the shadow bar turns off any blur mask and sets blurType back to 0,
            // so a blur mode and a shadow are never applied together.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (SelectionState.blurType != 0) {
                    SelectionState.blurType = 0;
                    // setLayerType exists from Honeycomb on. The software layer matters because a
                    // BlurMaskFilter is not drawn by hardware-accelerated rendering on many
                    // Android versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                    }
                    textView.getPaint().setMaskFilter(null);

                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Worked example: progress 0 gives 25 sp and progress 25 (the max) gives 50 sp.
                textView.setTextSize(progress + 25);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Blur mode "normal", stored as blurType 0. It removes the mask filter and, when a shadow
        // value is held, re-applies the same band mapping as the shadow bar. It then marks its
        // radio image and clears the other three.
        normalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {
                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    SelectionState.blurType = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    textView.getPaint().setMaskFilter(null);
                    if (shadowProgress != 0) {
                        if (shadowProgress == 0) {
                            textView.setShadowLayer(0, 0, 0, 0);
                        } else if (shadowProgress < 50) {
                            textView.setShadowLayer(10, 0, 15, Color.BLACK);
                        } else if (shadowProgress > 50) {
                            textView.setShadowLayer(10, 0, -15, Color.BLACK);
                        } else if (shadowProgress == 50) {
                            textView.setShadowLayer(15, 0, 0, Color.BLACK);
                        }
                    }
                    normalImage.setImageResource(R.drawable.radio_press);
                    outerImage.setImageResource(R.drawable.radio_unpress);
                    solidImage.setImageResource(R.drawable.radio_unpress);
                    innerImage.setImageResource(R.drawable.radio_unpress);
                }
            }
        });
        // Blur mode "outer", stored as blurType 2. The shadow is cleared and shadowProgress zeroed
        // so blur and shadow stay exclusive. The blur radius is one tenth of the text size in
        // pixels, because getTextSize returns px: 30 sp at density 2 gives 60 px and a radius of
        // 6.
        outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {

                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    SelectionState.blurType = 2;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    shadowProgress = 0;
                    textView.setText(defaultText);
                    textView.setShadowLayer(0F, 0f, 0.0F, Color.TRANSPARENT);
                    // The radius is read when the mode is picked, so a later size change keeps the
                    // old radius until a blur mode is tapped again.
                    textView.getPaint().setMaskFilter(new BlurMaskFilter(textView.getTextSize() /
                            10, BlurMaskFilter.Blur
                            .OUTER));
                    normalImage.setImageResource(R.drawable.radio_unpress);
                    outerImage.setImageResource(R.drawable.radio_press);
                    solidImage.setImageResource(R.drawable.radio_unpress);
                    innerImage.setImageResource(R.drawable.radio_unpress);
                }
            }
        });
        // Blur mode "solid", stored as blurType 1. It is the same sequence as the outer mode, with
        // BlurMaskFilter.Blur.SOLID and the same size/10 radius.
        solidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (textView.getText().toString().matches("")) {

                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    SelectionState.blurType = 1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    shadowProgress = 0;
                    textView.setText(defaultText);
                    textView.setShadowLayer(0F, 0f, 0.0F, Color.TRANSPARENT);
                    textView.getPaint().setMaskFilter(new BlurMaskFilter(textView.getTextSize() /
                            10, BlurMaskFilter.Blur
                            .SOLID));
                    normalImage.setImageResource(R.drawable.radio_unpress);
                    outerImage.setImageResource(R.drawable.radio_unpress);
                    solidImage.setImageResource(R.drawable.radio_press);
                    innerImage.setImageResource(R.drawable.radio_unpress);
                }
            }
        });
        // Blur mode "inner", stored as blurType 3. It follows the same steps as the other blur
        // modes with BlurMaskFilter.Blur.INNER, then marks its radio image.
        innerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {
                    Toast.makeText(TextActivity.this, getResources().getString(R.string.add_text_first), Toast
                            .LENGTH_SHORT).show();
                } else {
                    SelectionState.blurType = 3;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    shadowProgress = 0;
                    textView.setText(defaultText);
                    textView.setShadowLayer(0F, 0f, 0.0F, Color.TRANSPARENT);
                    textView.getPaint().setMaskFilter(new BlurMaskFilter(textView.getTextSize() /
                            10, BlurMaskFilter.Blur
                            .INNER));

                    normalImage.setImageResource(R.drawable.radio_unpress);
                    outerImage.setImageResource(R.drawable.radio_unpress);
                    solidImage.setImageResource(R.drawable.radio_unpress);
                    innerImage.setImageResource(R.drawable.radio_press);
                }
            }
        });
        // Opening the colour panel removes any pattern shader first. While a shader is set on the
        // paint, the text colour would not show; the text is then reset and made black until a
        // swatch is picked.
        fontColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {
                    Toast.makeText(TextActivity.this, getResources().getString(R.string.add_text_first), Toast
                            .LENGTH_SHORT).show();
                } else {
                    hidePanels();
                    Log.e("color", "click");
                    textView.getPaint().setShader(null);
                    textView.setText(defaultText);
                    textView.setTextColor(Color.BLACK);
                    hidePanels();
                    colorPanel.setVisibility(ViewGroup.VISIBLE);
                }
            }
        });

        shadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {
                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    hidePanels();
                    shadowPanel.setVisibility(ViewGroup.VISIBLE);
                }
            }
        });
        // A new font adapter and layout manager are built each time the panel opens, from the
        // fontNames listed in onCreate.
        fontStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {
                    Toast.makeText(TextActivity.this, getResources().getString(R.string.add_text_first), Toast
                            .LENGTH_SHORT).show();
                } else {
                    hidePanels();
                    stylePanel.setVisibility(ViewGroup.VISIBLE);
                    styleRecycler.setAdapter(new FontStyleAdapter(TextActivity.this, fontNames));
                    styleRecycler.setLayoutManager(new LinearLayoutManager(TextActivity.this,
                            LinearLayoutManager.HORIZONTAL, false));
                }
            }
        });
        // Shows the blur panel and syncs the four radio images to SelectionState.blurType, using 0
        // normal, 1 solid, 2 outer and 3 inner as set by the mode handlers. Any other value leaves
        // the images as they were.
        blurButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {
                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    hidePanels();
                    blurPanel.setVisibility(ViewGroup.VISIBLE);
                    switch (SelectionState.blurType) {
                        case 0: {
                            normalImage.setImageResource(R.drawable.radio_press);
                            outerImage.setImageResource(R.drawable.radio_unpress);
                            solidImage.setImageResource(R.drawable.radio_unpress);
                            innerImage.setImageResource(R.drawable.radio_unpress);
                            break;
                        }
                        case 1: {
                            normalImage.setImageResource(R.drawable.radio_unpress);
                            outerImage.setImageResource(R.drawable.radio_unpress);
                            solidImage.setImageResource(R.drawable.radio_press);
                            innerImage.setImageResource(R.drawable.radio_unpress);
                            break;
                        }
                        case 2: {
                            normalImage.setImageResource(R.drawable.radio_unpress);
                            outerImage.setImageResource(R.drawable.radio_press);
                            solidImage.setImageResource(R.drawable.radio_unpress);
                            innerImage.setImageResource(R.drawable.radio_unpress);
                            break;
                        }
                        case 3: {
                            normalImage.setImageResource(R.drawable.radio_unpress);
                            outerImage.setImageResource(R.drawable.radio_unpress);
                            solidImage.setImageResource(R.drawable.radio_unpress);
                            innerImage.setImageResource(R.drawable.radio_press);
                            break;
                        }

                    }
                }
            }
        });
        // A fresh pattern adapter is created on each opening and kept in patternAdapter, which the
        // back and "no pattern" handlers then notify.
        patternButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {
                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    hidePanels();
                    patternPanel.setVisibility(ViewGroup.VISIBLE);
                    patternAdapter = new HighlightColorAdapter(TextActivity.this, patternThumbs);
                    patternRecycler.setAdapter(patternAdapter);
                    patternRecycler.setLayoutManager(new LinearLayoutManager(TextActivity.this,
                            LinearLayoutManager.HORIZONTAL, false));
                }
            }
        });
        // A fresh background adapter is created on each opening and kept in bgAdapter, for the
        // back and "no background" handlers to refresh.
        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getText().toString().matches("")) {

                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    hidePanels();
                    bgPanel.setVisibility(ViewGroup.VISIBLE);
                    bgAdapter = new BackgroundColorAdapter(TextActivity.this, backgroundThumbs);
                    bgRecycler.setAdapter(bgAdapter);
                    bgRecycler.setLayoutManager(new LinearLayoutManager(TextActivity.this,
                            LinearLayoutManager.HORIZONTAL, false));
                }
            }
        });
        // Only shows the size panel; the size itself changes through sizeSeekBar's listener.
        fontSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (textView.getText().toString().matches("")) {

                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    hidePanels();
                    sizePanel.setVisibility(ViewGroup.VISIBLE);

                }
            }
        });

    }

    /**
     * Sets the seven option panels to GONE. Each tool handler calls this before making its own
     * panel visible, so after a tool tap only that panel shows. The text, work and bottom panels
     * are left as they are.
     */
    public final void hidePanels() {
        sizePanel.setVisibility(ViewGroup.GONE);
        stylePanel.setVisibility(ViewGroup.GONE);
        bgPanel.setVisibility(ViewGroup.GONE);
        shadowPanel.setVisibility(ViewGroup.GONE);
        colorPanel.setVisibility(ViewGroup.GONE);
        blurPanel.setVisibility(ViewGroup.GONE);
        patternPanel.setVisibility(ViewGroup.GONE);
    }

    /**
     * Builds a new untitled dialog with a transparent window background on each call and stores it
     * in the dialog field. Because it is not cancelable, back presses and outside taps do not
     * close it; only its two buttons do.
     */
    public final void showTextDialog() {

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_text);
        final Button okButton = (Button) dialog.findViewById(R.id.img_ok);
        Button cancelButton = (Button) dialog.findViewById(R.id.img_cancel);
        final EditText editText = (EditText) dialog.findViewById(R.id.et_add);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // OK with empty input keeps the dialog open and shows a toast. Otherwise the
                // dialog closes and the text becomes both defaultText and the view's text.
                if (editText.getText().toString().matches("")) {

                    Toast.makeText(TextActivity.this, getResources().getString(R.string
                            .add_text_first), Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    defaultText = editText.getText().toString();
                    textView.setText(defaultText);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the previous text in place. On first launch that is the empty
                // view, so the tools keep refusing until text is added.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Hardware back runs the same reset as the back image: both selection indices to -1, refreshed
     * adapters, visible "none" markers, a closed dialog and RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SelectionState.selectedHighlightIndex = -1;
        SelectionState.selectedBackgroundIndex = -1;
        if (bgAdapter != null)
            bgAdapter.notifyDataSetChanged();
        if (patternAdapter != null)
            patternAdapter.notifyDataSetChanged();

        patternImageSelected.setVisibility(View.VISIBLE);
        bgImageSelected.setVisibility(View.VISIBLE);
        if (dialog != null)
            if (dialog.isShowing())
                dialog.dismiss();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * An open dialog is closed before the activity goes away; a dialog window still showing then
     * is reported by Android as a leaked window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dialog != null)
            if (dialog.isShowing())
                dialog.dismiss();

    }

    /**
     * The text dialog is closed whenever the activity pauses. Text typed but not confirmed with OK
     * is dropped, and the user reopens the dialog with the add button.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dialog != null)
            if (dialog.isShowing())
                dialog.dismiss();
    }
}
