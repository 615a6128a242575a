/*
 * Shows a caller-supplied list of tools as icon-and-label rows and tells the ToolListener which
 * ToolType was tapped. It marks the last tapped row by turning its label red while the others stay
 * white. The highlight state lives in selectedPosition and the attached flag. holders maps each
 * position to the holder last bound there, so a tap recolors the old and new rows directly without
 * rebinding.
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

public class EditingToolAdapter extends RecyclerView.Adapter<EditingToolAdapter.EditingToolViewHolder> {

    private List<ToolItem> items = new ArrayList<>();
    private ToolListener listener;
    private Context context;
    /**
     * Position of the highlighted row. It is 0 before any tap, but nothing is drawn red until
     * attached is set.
     */
    private int selectedPosition = 0;
    /**
     * Set by the first tap. Until then no label is red.
     */
    private boolean attached = false;
    private RecyclerView recyclerView = null;
    /**
     * The holder last bound at each position. The click handler indexes this list by adapter
     * position.
     */
    protected ArrayList<EditingToolViewHolder> holders;

    class EditingToolViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView label;
        EditingToolViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.imgToolIcon);
            label = v.findViewById(R.id.txtTool);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row whose ToolItem has a null tool still moves the highlight but sends no
                    // callback.
                    ToolItem clickedItem = items.get(getBindingAdapterPosition());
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
                        // Example: with row 0 selected, tapping row 2 turns the label in holders
                        // slot 0 white and the one in slot 2 red, and selectedPosition becomes 2.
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
                    // Stored only after recoloring, because the branch above needs the previous
                    // value to find the old row.
                    selectedPosition = getAdapterPosition();
                    attached = true;
                }
            });
        }
    }

    public EditingToolAdapter(Context c, RecyclerView rv, ToolListener l, List<ToolItem> items) {
        recyclerView = rv;
        listener = l;
        context = c;
        this.items = items;
        holders = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull EditingToolViewHolder holder, int position) {
        ToolItem proto = items.get(position);
        holder.label.setText(proto.label);
        holder.icon.setImageResource(proto.iconRes);
        // A recycled holder may still carry another row's red label, and takes this row's place.
        holder.label.setTextColor(attached && position == selectedPosition ? Color.RED : Color.WHITE);
        while (holders.size() <= position) holders.add(null);
        holders.set(position, holder);
    }

    @NonNull
    @Override
    public EditingToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false);
        return new EditingToolViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
