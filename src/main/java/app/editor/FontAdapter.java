/*
 * Builds the font choices for a horizontal picker and shows each one as its own name drawn in its
 * own typeface. The constructor loads a fixed set of TrueType files from the fonts asset folder,
 * then appends every entry of the map returned by FontCatalog.getFontMap if that map is not null.
 * Tapping a row hands its FontItem to the listener given to the constructor. That listener is
 * called without a null check, so callers must supply one.
 */
package app.editor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import studio.dorvedor.t_shirtdesignstudio.R;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public interface FontSelectListener { void onFontSelected(FontItem fontItem); }
    /**
     * Holds the asset fonts first, in the order loaded below, then the catalog fonts; clicks and
     * binding both index into this list by position.
     */
    private List<FontItem> fonts = new ArrayList<>();
    private FontSelectListener listener;
    private Context c;
    private LayoutInflater inflater;
    class FontViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        public FontViewHolder(View v) {
            super(v);
            label = v.findViewById(R.id.txtFont);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolves the item by the row's current adapter position, so the reported
                    // font is the one the row displays now.
                    listener.onFontSelected(fonts.get(getAdapterPosition()));
                }
            });
        }
    }

    public FontAdapter(Context c, FontSelectListener listener) {
        this.c = c;
        inflater = LayoutInflater.from(c);
        this.listener = listener;
        // The map is fetched before the asset fonts load but appended only after them, so catalog
        // entries come after every asset font that loaded.
        Map<String, Typeface> catalogFonts = FontCatalog.getFontMap();

        // Proper asset path: assets/fonts/dancingscript.ttf
        try {
            // The string given to each FontItem is also the row label the user sees.
            Typeface tf = Typeface.createFromAsset(c.getAssets(), "fonts/dancingscript.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("dancingscript", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/herrvonmuellerhoff.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("herrvonmuellerhoff", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/marckscript.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("marckscript", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/bungee.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("bungee", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/creepster.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("creepster", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/fasterone.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("fasterone", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/frederickathegreat.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("frederickathegreat", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/megrim.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("megrim", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/nosifer.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("nosifer", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/arizonia.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("arizonia", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/bonbon.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("bonbon", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/codystar.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("codystar", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/eater.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("eater", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/homemadeapple.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("homemadeapple", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/kumaroneoutline.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("kumaroneoutline", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/monoton.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("monoton", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/permanentmarker.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("permanentmarker", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/pressstart2p.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("pressstart2p", tf));
            tf = Typeface.createFromAsset(c.getAssets(), "fonts/sharetechmono.ttf"); // 'fonts' folder
            this.fonts.add(new FontItem("sharetechmono", tf));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null map leaves only the asset fonts. A name mapped to a null Typeface is still added
        // as a row.
        if (catalogFonts != null) {
            for (String name : catalogFonts.keySet()) {
                this.fonts.add(new FontItem(name, catalogFonts.get(name)));
            }
        }
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.row_font, parent, false);
        return new FontViewHolder(item);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        FontItem item = fonts.get(position);
        // A null entry is skipped, so the recycled row keeps whatever it last showed.
        if (item == null) return;
        // A null or empty name shows as an empty label.
        holder.label.setText(!TextUtils.isEmpty(item.name) ? item.name : "");
        // Drawing the label in the font itself lets each row preview the typeface it selects.
        holder.label.setTypeface(item.typeface);
    }
}
