/*
 * Bottom sheet holding one seek bar whose progress is passed straight to an OpacityListener as the
 * text opacity.
 */
package textedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import studio.dorvedor.t_shirtdesignstudio.R;

public class OpacitySheetFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set through setListener; while null, seek bar changes are dropped.
     */
    private OpacityListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_text_opacity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SeekBar sbTextOpacity = view.findViewById(R.id.sbTextOpacity);
        // The fragment itself listens to the bar, and onProgressChanged picks it out by id.
        sbTextOpacity.setOnSeekBarChangeListener(this);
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

    public void setListener(OpacityListener listener) {
        this.listener = listener;
    }

    /**
     * Progress goes out unscaled. fromUser is not checked, so changes set in code are reported
     * too, and any other id is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        switch (id) {
            case R.id.sbTextOpacity:
            {
                if (listener != null) {
                    listener.onTextOpacityChanged(progress);
                }
            }
            break;
        }
    }


    public interface OpacityListener {
        public void onTextOpacityChanged(int opacity);
    }
}
