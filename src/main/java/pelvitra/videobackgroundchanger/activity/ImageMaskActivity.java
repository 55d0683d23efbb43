/*
 * Takes the cut that CropActivity left in its static cutBitmap, shows it, and offers the mask
 * shapes in a horizontal RecyclerView through MaskAdapter, which is given this activity, MASK_IDS
 * and the decoded shapes. The result travels back through static fields, not intent extras. Done
 * returns RESULT_OK and keeps maskedBitmap. Back returns RESULT_CANCELED and clears maskedBitmap.
 * Both clear cutBitmap, so a later visit cannot pick up an old cut.
 */
package pelvitra.videobackgroundchanger.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import pelvitra.videobackgroundchanger.R;
import unnamed.MaskAdapter;

/**
 * Lays a mask shape over the cut from CropActivity. A tapped shape (MaskAdapter) sets
 * maskedBitmap and shows it; done returns it to EditVideoActivity, back returns none.
 */
public class ImageMaskActivity extends AppCompatActivity {
    /**
     * The masked cut EditVideoActivity adds over the video. Null means no mask was chosen.
     */
    public static Bitmap maskedBitmap;
    /**
     * The mask shapes: solid where the picture stays, transparent where it goes.
     */
    static final int[] MASK_IDS = {R.drawable.mask_circle, R.drawable.mask_heart,
            R.drawable.mask_star, R.drawable.mask_triangle, R.drawable.mask_oval,
            R.drawable.mask_square};

    public Bitmap sourceBitmap;
    public ArrayList<Bitmap> maskBitmaps = new ArrayList<>();
    public ImageView maskedImage;
    RecyclerView maskList;
    ImageView doneButton, backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_mask);

        // On a fresh start any mask from an earlier visit is dropped. After a recreation the mask
        // is kept, and the image view below shows it in place of the plain cut.
        if (savedInstanceState == null) {
            maskedBitmap = null;
        }
        sourceBitmap = CropActivity.cutBitmap;
        // With no cut the activity finishes without setting a result, which Android reports to the
        // caller as RESULT_CANCELED.
        if (sourceBitmap == null) {
            // nothing to mask
            finish();
            return;
        }
        maskedImage = (ImageView) findViewById(R.id.img_masked);
        maskedImage.setImageBitmap(maskedBitmap != null ? maskedBitmap : sourceBitmap);

        // The shapes are decoded in MASK_IDS order, so maskBitmaps index i always holds the shape
        // of MASK_IDS[i].
        for (int id : MASK_IDS) {
            maskBitmaps.add(BitmapFactory.decodeResource(getResources(), id));
        }
        maskList = (RecyclerView) findViewById(R.id.recycler_mask);
        maskList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        maskList.setAdapter(new MaskAdapter(this, MASK_IDS, maskBitmaps));

        doneButton = (ImageView) findViewById(R.id.img_done);
        backButton = (ImageView) findViewById(R.id.img_back);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever maskedBitmap holds at this point is the result; only the cut is
                // dropped.
                CropActivity.cutBitmap = null;
                setResult(RESULT_OK);
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clears both statics so nothing from this visit is left for the editor or the next crop.
        maskedBitmap = null;
        CropActivity.cutBitmap = null;
        setResult(RESULT_CANCELED);
        finish();
    }
}
