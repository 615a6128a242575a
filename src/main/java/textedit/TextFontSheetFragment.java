/*
 * Bottom sheet showing a vertical list of fonts through a FontListAdapter, passing the tapped
 * FontItem on to a FontSelectListener. Each time the view is created a new adapter is built, which
 * loads the font list again from assets and the catalog.
 */
package textedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.editor.FontItem;

import studio.dorvedor.t_shirtdesignstudio.R;

public class TextFontSheetFragment extends BottomSheetDialogFragment {

    private FontSelectListener fontListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_text_font, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvTextFont = view.findViewById(R.id.rvTextFont);
        // One font per row, stacked vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        rvTextFont.setLayoutManager(layoutManager);
        rvTextFont.setHasFixedSize(true);

        // The adapter's listener only relays to fontListener, which is read at tap time, so a
        // listener set after the view exists is still used.
        FontListAdapter adapter = new FontListAdapter(requireContext(), new FontListAdapter.OnFontSelectedListener() {
            @Override
            public void onFontSelected(FontItem item) {
                // fontListener is not null-checked: it comes from setListener, or from the activity
                // after a recreation.
                fontListener.onFontSelected(item);
            }
        });
        rvTextFont.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet the system recreates (after a rotation, say) gets no setListener call; the
        // activity that shows it listens then.
        if (fontListener == null && getActivity() instanceof FontSelectListener) {
            fontListener = (FontSelectListener) getActivity();
        }
    }

    /**
     * Overrides any listener picked up from the activity in onCreate.
     */
    public void setListener(FontSelectListener listener) {
        this.fontListener = listener;
    }

    public interface FontSelectListener {
        public void onFontSelected(FontItem fontItem);
    }
}
