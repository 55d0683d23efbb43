/*
 * Shows the sticker drawables in a GridView through the inner StickerAdapter and hands a tapped
 * one back through the static stickerBitmap. stickerIds is the single table that both the grid
 * cells and the click handler read, so a grid position maps straight to a drawable. Cells show
 * their sticker by resource id. The full bitmap is decoded only once, for the sticker that is
 * tapped.
 */
package pelvitra.videobackgroundchanger.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import pelvitra.videobackgroundchanger.R;

/**
 * Grid of stickers. A tap hands the sticker to EditVideoActivity (request 808) through the static
 * stickerBitmap and returns RESULT_OK; back leaves it untouched and returns RESULT_CANCELED.
 */
public class Stickers extends AppCompatActivity {
    /**
     * The sticker picked last. EditVideoActivity reads it on RESULT_OK and then sets it to null.
     */
    public static Bitmap stickerBitmap;

    /**
     * The order here is the grid order, and adding an id adds a cell. Index 0 is the top-left
     * cell.
     */
    int[] stickerIds = new int[]{R.drawable.sticker_0, R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        GridView grid = (GridView) findViewById(R.id.grid_stickers);
        grid.setAdapter(new StickerAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is always a valid index, because getCount returns
                // stickerIds.length. For example, the third cell decodes sticker_2.
                stickerBitmap = BitmapFactory.decodeResource(getResources(), stickerIds[position]);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * One square image cell per entry of stickerIds.
     */
    final class StickerAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stickerIds.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is the drawable's resource id, boxed as an Integer.
            return stickerIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A non-null convertView is a cell this adapter inflated earlier, so the cast holds as
            // long as card_sticker's root is an ImageView.
            ImageView cell = (ImageView) convertView;
            if (cell == null) {
                cell = (ImageView) getLayoutInflater().inflate(R.layout.card_sticker, parent, false);
            }
            // Set on every bind, because a reused cell still shows the sticker it had before.
            cell.setImageResource(stickerIds[position]);
            return cell;
        }
    }
}
