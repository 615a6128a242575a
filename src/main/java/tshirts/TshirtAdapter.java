/*
 * Binds a list of templates to grid cells and loads each template's image with Glide. A tap is
 * forwarded as the cell's adapter position, so the listener looks the template up itself.
 */
package tshirts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import model.CanvasTemplate;
import studio.dorvedor.t_shirtdesignstudio.R;

/**
 * Grid cells showing each template's image. A tap reports the cell's position.
 */
public class TshirtAdapter extends RecyclerView.Adapter<TshirtAdapter.TshirtViewHolder> {
    private Context context;
    private TshirtClickListener listener;
    /**
     * Holds the caller's list reference, not a copy, so later changes to that list need a notify
     * call before the grid shows them.
     */
    private List<CanvasTemplate> tshirts;

    class TshirtViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        TshirtViewHolder(View v) {
            super(v);
            // The row_image layout must have an ImageView as its root, or this cast throws
            // ClassCastException.
            image = (ImageView) v;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays right after items move. For a holder that is no longer bound it is
                    // RecyclerView.NO_POSITION (-1), and that value is passed on as is.
                    listener.onItemClick(getBindingAdapterPosition());
                }
            });
        }
    }

    public TshirtAdapter(Context context, TshirtClickListener listener, List<CanvasTemplate> tshirts) {
        this.context = context;
        this.listener = listener;
        this.tshirts = tshirts;
    }

    @NonNull
    @Override
    public TshirtViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_image, parent, false);
        return new TshirtViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TshirtViewHolder holder, int position) {
        // Glide scales the large template art down to the cell.
        Glide.with(context)
                .load(tshirts.get(position).getImageResource())
                .placeholder(R.drawable.btn_loading)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return tshirts.size();
    }
}
