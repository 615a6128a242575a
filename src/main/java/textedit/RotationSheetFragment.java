/*
 * Bottom sheet with three seek bars, one per rotation axis, all reporting to this fragment.
 * onProgressChanged tells them apart by view id and passes the raw progress to the matching
 * RotationListener method. Nothing is sent until setListener has been called.
 */
package textedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import studio.dorvedor.t_shirtdesignstudio.R;

public class RotationSheetFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    private RotationListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_threed_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three bars share this fragment as their change listener, so only the id switch below
        // keeps the axes apart.
        SeekBar sbRotationX = view.findViewById(R.id.sbRotationX);
        sbRotationX.setOnSeekBarChangeListener(this);

        SeekBar sbRotationY = view.findViewById(R.id.sbRotationY);
        sbRotationY.setOnSeekBarChangeListener(this);

        SeekBar sbRotationZ = view.findViewById(R.id.sbRotationZ);
        sbRotationZ.setOnSeekBarChangeListener(this);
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

    public void setListener(RotationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress goes out unscaled, and fromUser is not checked, so a change set in code reaches
        // the listener too. An id not listed matches no case and is ignored.
        switch (seekBar.getId()) {
            case R.id.sbRotationX:
            {
                if (listener != null) {
                    listener.onRotationXChanged(progress);
                }
            }
            break;
            case R.id.sbRotationY:
            {
                if (listener != null) {
                    listener.onRotationYChanged(progress);
                }
            }
            break;
            case R.id.sbRotationZ:
            {
                if (listener != null) {
                    listener.onRotationZChanged(progress);
                }
            }
            break;
        }
    }

    /**
     * Each method gets the raw progress of one axis's seek bar.
     */
    public interface RotationListener {
        public void onRotationXChanged(int value);
        public void onRotationYChanged(int value);
        public void onRotationZChanged(int value);
    }
}
