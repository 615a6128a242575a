/*
 * Bottom sheet with three alignment buttons, each sending a Gravity constant to an AlignListener:
 * LEFT, CENTER or RIGHT. The listener comes from setListener or, on a recreated sheet, from the
 * hosting activity in onCreate. Either way it is in place before any click.
 */
package textedit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import studio.dorvedor.t_shirtdesignstudio.R;

public class TextAlignSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private AlignListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_text_align, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three buttons share this fragment as their click listener, and onClick tells them
        // apart by view id.
        ImageButton imgAlignLeft = view.findViewById(R.id.imgAlignLeft);
        imgAlignLeft.setOnClickListener(this);

        ImageButton imgAlignCenter = view.findViewById(R.id.imgAlignCenter);
        imgAlignCenter.setOnClickListener(this);

        ImageButton imgAlignRight = view.findViewById(R.id.imgAlignRight);
        imgAlignRight.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet the system recreates (after a rotation, say) gets no setListener call; the
        // activity that shows it listens then.
        if (listener == null && getActivity() instanceof AlignListener) {
            listener = (AlignListener) getActivity();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is not null-checked here: it comes from setListener, or from the activity
        // after a recreation.
        switch (v.getId()) {
            case R.id.imgAlignLeft:
            {
                listener.onAlignChanged(Gravity.LEFT);
            }
            break;
            case R.id.imgAlignCenter:
            {
                listener.onAlignChanged(Gravity.CENTER);
            }
            break;
            case R.id.imgAlignRight:
            {
                listener.onAlignChanged(Gravity.RIGHT);
            }
            break;
        }
    }

    /**
     * Replaces any listener taken from the activity in onCreate, for every click after the call.
     */
    public void setListener(AlignListener listener) {
        this.listener = listener;
    }

    /**
     * Receives Gravity.LEFT, Gravity.CENTER or Gravity.RIGHT.
     */
    public interface AlignListener {
        public void onAlignChanged(int gravity);
    }
}
