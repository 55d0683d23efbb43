package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import pelvitra.videobackgroundchanger.R;

/**
 * Colour swatches of TextActivity's palette, one card_color cell per colour. The cell at
 * selectedPosition shows a mark; a negative position marks none.
 */
public final class ColorListAdapter extends BaseAdapter {
    Context context;
    ArrayList<Integer> colors;
    /**
     * Starts from SelectionState.selectColor, which EditVideoActivity resets to -1 before it
     * opens the text screen. TextActivity moves it on each tap.
     */
    public int selectedPosition = SelectionState.selectColor;

    public ColorListAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.card_color, parent, false);
        }
        cell.findViewById(R.id.view_swatch).setBackgroundColor(colors.get(position));
        // Cells are reused, so every bind sets the mark one way or the other.
        cell.findViewById(R.id.img_swatch_mark).setVisibility(
                position == selectedPosition ? View.VISIBLE : View.GONE);
        return cell;
    }
}
