/*
 * Supplies a horizontal strip of color swatches where each row's view is painted with one color
 * from a list. Tapping a row passes that color value to the ColorSelectListener if one is set. The
 * list comes either from the caller or from defaultColors, and its order is the on-screen order.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import studio.dorvedor.t_shirtdesignstudio.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    private ColorSelectListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Resolved color ints, indexed by adapter position for both binding and clicks.
     */
    private List<Integer> colors;

    class ColorViewHolder extends RecyclerView.ViewHolder {
        View colorView;
        public ColorViewHolder(View item) {
            super(item);
            colorView = item.findViewById(R.id.color_picker_view);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the color up by the row's current adapter position rather than a value
                    // captured at bind time, so a recycled holder reports the color of the row it
                    // now shows.
                    if (listener != null) listener.onColorSelected(colors.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Uses the default swatches.
     */
    public ColorAdapter(Context c) {
        this(c, defaultColors(c));
    }

    public ColorAdapter(Context c, List<Integer> colors) {
        context = c; inflater = LayoutInflater.from(c);
        // The list is kept as given, not copied.
        this.colors = colors;
    }

    /**
     * Resolves fifteen color resources through ContextCompat against the given context, in display
     * order. Adding or reordering entries here changes the swatch strip of every screen that uses
     * the one-argument constructor.
     */
    public static List<Integer> defaultColors(Context c) {
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(c, R.color.blue_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.brown_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.green_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.orange_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.red_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.black));
        colors.add(ContextCompat.getColor(c, R.color.red_orange_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.sky_blue_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.violet_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.white));
        colors.add(ContextCompat.getColor(c, R.color.yellow_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.yellow_green_color_picker));
        colors.add(ContextCompat.getColor(c, R.color.green));
        colors.add(ContextCompat.getColor(c, R.color.colorGray));
        colors.add(ContextCompat.getColor(c, R.color.pink));
        return colors;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        // Only the background color changes per row; the click listener was attached once, when
        // the holder was created.
        holder.colorView.setBackgroundColor(colors.get(position));
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(item);
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public void setListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
