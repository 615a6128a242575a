package textedit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.editor.ColorAdapter;

import studio.dorvedor.t_shirtdesignstudio.R;

/**
 * Bottom sheet for a text shadow, with a horizontal color list and a radius seek bar. The fragment
 * keeps the last chosen color and radius in fields. Whichever control changes, both values go to
 * the ShadowListener together.
 */
public class ShadowSheetFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private ShadowListener listener;

    /**
     * Defaults used until the user picks. A color chosen before the radius is touched goes out
     * with radius 0, and a radius set before any color goes out with black.
     */
    private int shadowColor = Color.BLACK;
    private int shadowRadius = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_text_shadow, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvShadow = view.findViewById(R.id.rvShadow);
        SeekBar sbShadowRadius = view.findViewById(R.id.sbShadowRadius);
        sbShadowRadius.setOnSeekBarChangeListener(this);

        // Colors scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        rvShadow.setLayoutManager(layoutManager);
        rvShadow.setHasFixedSize(true);

        ColorAdapter colorAdapter = new ColorAdapter(requireContext());
        // Stores the color so that later radius changes repeat it. For example, picking red and
        // then moving the radius to 8 sends (red, 0) and then (red, 8).
        colorAdapter.setListener(new ColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                shadowColor = color;
                if (listener != null) {
                    listener.onShadowChanged(shadowColor, shadowRadius);
                }
            }
        });
        rvShadow.setAdapter(colorAdapter);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(ShadowListener listener) {
        this.listener = listener;
    }

    /**
     * Progress is used unscaled as the radius, and changes set in code are reported too, since
     * fromUser is not checked.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        switch (id) {
            case R.id.sbShadowRadius:
            {
                shadowRadius = progress;
                if (listener != null) {
                    listener.onShadowChanged(shadowColor, shadowRadius);
                }
            }
            break;
        }
    }

    public interface ShadowListener {
        public void onShadowChanged(int color, int radius);
    }
}
