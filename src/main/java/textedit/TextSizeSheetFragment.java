/*
 * Bottom sheet with one seek bar whose progress is passed unchanged to a TextSizeListener as the
 * text size.
 */
package textedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import studio.dorvedor.t_shirtdesignstudio.R;

public class TextSizeSheetFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Null until setListener is called; changes made before then are not reported.
     */
    private TextSizeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_textsize, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SeekBar sbTextSize = view.findViewById(R.id.sbTextSize);
        sbTextSize.setOnSeekBarChangeListener(this);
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

    public void setListener(TextSizeListener listener) {
        this.listener = listener;
    }

    /**
     * fromUser is not checked, so a change set in code reaches the listener as well. Any other id
     * is ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        switch (id) {
            case R.id.sbTextSize:
            {
                if (listener != null) {
                    listener.onTextSizeChanged(progress);
                }
            }
            break;
        }
    }

    /**
     * Receives the raw seek bar progress; any mapping to a real size is left to the implementer.
     */
    public interface TextSizeListener {
        public void onTextSizeChanged(int textSize);
    }
}
