/*
 * Presents a bottom sheet with a color swatch strip and two seek bars, and forwards each change to
 * a PropertiesListener set through setListener. A swatch tap closes the sheet before reporting the
 * color. The seek bars report every progress change and leave the sheet open.
 */
package app.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import studio.dorvedor.t_shirtdesignstudio.R;

public class PropertiesDialog extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener{
    public interface PropertiesListener {
        void onColorChanged(int color);
        void onOpacityChanged(int opacity);
        void onSizeChanged(int size);
        void onBrushSizeChanged(int brushSize);
    }
    /**
     * May stay null, and every callback checks it first, so without a listener the sheet only
     * shows its controls.
     */
    private PropertiesListener listener;

    public PropertiesDialog() {
        // required empty ctor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView colors = view.findViewById(R.id.rvColors);
        SeekBar opacity = view.findViewById(R.id.sbOpacity);
        SeekBar size = view.findViewById(R.id.sbSize);

        // The dialog handles both seek bars itself and tells them apart by view id in
        // onProgressChanged.
        opacity.setOnSeekBarChangeListener(this);
        size.setOnSeekBarChangeListener(this);

        colors.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        colors.setHasFixedSize(true);
        ColorAdapter colorAdapter = new ColorAdapter(requireContext());
        colorAdapter.setListener(new ColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                // With no listener, a swatch tap does nothing, not even close the sheet.
                if (listener != null) {
                    // Dismisses before notifying, so the listener runs while the sheet is already
                    // closing.
                    dismiss();
                    listener.onColorChanged(color);
                }
            }
        });
        colors.setAdapter(colorAdapter);
    }

    public void setListener(PropertiesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()){
            case R.id.sbOpacity:
                if (listener != null)listener.onOpacityChanged(i);
                break;
            case R.id.sbSize:
                if (listener != null)listener.onBrushSizeChanged(i);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_properties_dialog,
                container, false);
    }
}
