/*
 * Shows a list of DesignImage drawables as RecyclerView cells, one inflated row_image view per
 * item, and reports taps through IdeaClickListener. The list passed to the constructor is kept and
 * read on every bind and every tap, so its size and order decide what is shown and which item a
 * tap reports. Glide loads each drawable id into its cell, with a loading placeholder shown
 * meanwhile.
 */
package ideas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import model.DesignImage;
import studio.dorvedor.t_shirtdesignstudio.R;

/**
 * Grid cells showing design images (ideas, sticker categories, stickers). A tap reports the item.
 */
public class IdeaAdapter extends RecyclerView.Adapter<IdeaAdapter.IdeaViewHolder> {
    private Context context;
    private IdeaClickListener listener;
    private List<DesignImage> images;

    class IdeaViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        IdeaViewHolder(View v) {
            super(v);
            // The row_image layout's root must itself be an ImageView, or this cast fails.
            image = (ImageView) v;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not at bind time, so a recycled
                    // holder reports the item it shows now.
                    listener.onIdeaClick(images.get(getBindingAdapterPosition()));
                }
            });
        }
    }

    public IdeaAdapter(Context context, IdeaClickListener listener, List<DesignImage> images) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    @NonNull
    @Override
    public IdeaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_image, parent, false);
        return new IdeaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull IdeaViewHolder holder, int position) {
        Glide.with(context)
                .load(images.get(position).getImage())
                .placeholder(R.drawable.btn_loading)
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
