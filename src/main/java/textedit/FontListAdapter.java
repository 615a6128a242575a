/*
 * Feeds a RecyclerView with font rows, each showing a font's name drawn in that font, and reports
 * the tapped row's font to a listener. The constructor builds the whole list once: bundled asset
 * fonts first, in a fixed order, then any fonts held in FontCatalog's map. getItemCount,
 * onBindViewHolder and the row click handler all read that same list by position. Its order is
 * therefore both the order shown on screen and the index that a click resolves to.
 */
package textedit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.FontCatalog;
import app.editor.FontItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import studio.dorvedor.t_shirtdesignstudio.R;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.FontViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Filled only in the constructor; row positions index straight into it.
     */
    private List<FontItem> fonts = new ArrayList<>();
    private OnFontSelectedListener listener;

    public FontListAdapter(Context context, OnFontSelectedListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;

        // Read before the assets are loaded, but its fonts are appended after them.
        Map<String, Typeface> mapFonts = FontCatalog.getFontMap();

        // All asset loads share one try. If any createFromAsset call throws, the fonts after it
        // are skipped and those before it stay in the list. The catalog fonts are still added
        // below.
        try {

            FontItem fontItem = null;
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/dancingscript.ttf");
            fontItem = new FontItem("dancingscript", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/herrvonmuellerhoff.ttf");
            fontItem = new FontItem("herrvonmuellerhoff", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/marckscript.ttf");
            fontItem = new FontItem("marckscript", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/bungee.ttf");
            fontItem = new FontItem("bungee", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/creepster.ttf");
            fontItem = new FontItem("creepster", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/fasterone.ttf");
            fontItem = new FontItem("fasterone", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/frederickathegreat.ttf");
            fontItem = new FontItem("frederickathegreat", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/megrim.ttf");
            fontItem = new FontItem("megrim", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/nosifer.ttf");
            fontItem = new FontItem("nosifer", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/arizonia.ttf");
            fontItem = new FontItem("arizonia", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/bonbon.ttf");
            fontItem = new FontItem("bonbon", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/codystar.ttf");
            fontItem = new FontItem("codystar", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/eater.ttf");
            fontItem = new FontItem("eater", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/homemadeapple.ttf");
            fontItem = new FontItem("homemadeapple", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/kumaroneoutline.ttf");
            fontItem = new FontItem("kumaroneoutline", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/monoton.ttf");
            fontItem = new FontItem("monoton", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/permanentmarker.ttf");
            fontItem = new FontItem("permanentmarker", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/pressstart2p.ttf");
            fontItem = new FontItem("pressstart2p", font);
            fonts.add(fontItem);

            font = Typeface.createFromAsset(context.getAssets(), "fonts/sharetechmono.ttf");
            fontItem = new FontItem("sharetechmono", font);
            fonts.add(fontItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null map adds nothing. Entries come in the map's own key order, and each key becomes
        // that row's title.
        if (mapFonts != null) {
            for (String title : mapFonts.keySet()) {
                fonts.add(new FontItem(title, mapFonts.get(title)));
            }
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = inflater.inflate(R.layout.row_font2, parent, false);
        return new FontViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        // A null entry leaves the recycled row showing whatever it last displayed.
        FontItem item = fonts.get(position);
        if (item != null) {
            // A null or empty name is shown as an empty label.
            holder.label.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
            holder.label.setTypeface(item.typeface);
        }
    }

    /**
     * Inner, not static, so the click handler can reach the adapter's fonts list and listener.
     */
    class FontViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public FontViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.txtFont);
            // Set once per holder. It looks up the holder's position at click time, so it follows
            // the holder as it is rebound to other rows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFontSelected(fonts.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Receives the FontItem of the tapped row.
     */
    public interface OnFontSelectedListener {
        public void onFontSelected(FontItem item);
    }
}
