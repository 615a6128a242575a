/*
 * Shows a fixed set of six editor tools as icon-and-label rows and tells the ToolListener which
 * ToolType was tapped. It marks the last tapped row by turning its label red while the others stay
 * white. The highlight state lives in selectedPosition and the initialized flag. holders maps each
 * position to the holder last bound there, so a tap recolors the old and new rows directly without
 * rebinding the list.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import studio.dorvedor.t_shirtdesignstudio.R;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {

    private List<ToolItem> tools = new ArrayList<>();
    private ToolListener listener;
    private Context context;
    /**
     * Index of the highlighted row. It is 0 before any tap, but nothing is drawn red until
     * initialized is set.
     */
    private int selectedPosition = 0;
    /**
     * Set by the first tap. Until then no label is red.
     */
    private boolean initialized = false;
    private RecyclerView recyclerView = null;
    /**
     * The holder last bound at each position. The click handler indexes this list by adapter
     * position.
     */
    protected ArrayList<ToolViewHolder> holders;

    class ToolViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView label;
        ToolViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.imgToolIcon);
            label = v.findViewById(R.id.txtTool);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every entry from the constructor has a non-null tool, so each tap reaches
                    // the listener. The listener is called without a null check, so one must be
                    // supplied.
                    ToolItem clickedItem = tools.get(getBindingAdapterPosition());
                    ToolType type = clickedItem.tool;
                    if (type != null) {
                        listener.onToolSelected(type);
                    }
                    // Highlight the tapped tool's label and reset the previously selected one
                    if (getAdapterPosition() == selectedPosition)
                    {
                        View view = holders.get(selectedPosition).itemView;
                        TextView textView = null;
                        if (view != null)
                        {
                             textView = view.findViewById(R.id.txtTool);

                        }
                        if (textView != null)
                        {
                            textView.setTextColor(Color.RED);
                        }
                    }
                    else {
                        // Example: with Brush (row 0) selected, tapping Eraser (row 2) turns slot
                        // 0's label white and slot 2's label red, then selectedPosition becomes 2.
                        View oldView = holders.get(selectedPosition).itemView;
                        TextView oldLabel = null;
                        if (oldView != null)
                        {
                            oldLabel = oldView.findViewById(R.id.txtTool);

                        }
                        if (oldLabel != null)
                        {
                            oldLabel.setTextColor(Color.WHITE);
                        }
                        View newView = holders.get(getAdapterPosition()).itemView;
                        TextView newLabel = null;
                        if (newView != null)
                        {
                            newLabel = newView.findViewById(R.id.txtTool);

                        }
                        if (newLabel != null)
                        {
                            newLabel.setTextColor(Color.RED);
                        }
                    }
                    // Updated only after recoloring, because the branches above need the previous
                    // position to find the old row.
                    selectedPosition = getAdapterPosition();
                    initialized = true;
                }
            });
        }
    }

    public ToolAdapter(Context c, RecyclerView rv, ToolListener l) {
        recyclerView = rv;
        listener = l;
        context = c;
        // The order here is the display order and sets the positions used for highlighting. The
        // ToolType given with each entry is what the listener receives, so Gallery reports EMOJI,
        // Image reports STICKER and Camera reports FILTER.
        tools.add(new ToolItem(c.getResources().getString(R.string.Brush), R.drawable.ic_brush, ToolType.BRUSH));
        tools.add(new ToolItem(c.getResources().getString(R.string.Text), R.drawable.ic_text, ToolType.TEXT));
        tools.add(new ToolItem(c.getResources().getString(R.string.Eraser), R.drawable.ic_eraser, ToolType.ERASER));
        tools.add(new ToolItem(c.getResources().getString(R.string.Gallery), R.drawable.btn_gallery_a, ToolType.EMOJI));
        tools.add(new ToolItem(c.getResources().getString(R.string.Image), R.drawable.btn_image_a, ToolType.STICKER));
        tools.add(new ToolItem(c.getResources().getString(R.string.Camera), R.drawable.btn_camera_a, ToolType.FILTER));
        holders = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        ToolItem proto = tools.get(position);
        holder.label.setText(proto.label);
        holder.icon.setImageResource(proto.iconRes);
        // A recycled holder may still carry another row's red label, and takes this row's place.
        holder.label.setTextColor(initialized && position == selectedPosition ? Color.RED : Color.WHITE);
        while (holders.size() <= position) holders.add(null);
        holders.set(position, holder);
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new ToolViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }
}
