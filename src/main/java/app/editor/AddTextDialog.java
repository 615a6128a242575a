/*
 * Shows a full-screen text-entry dialog where the user types text, picks a color from a horizontal
 * swatch strip and a font from a horizontal font strip, and each choice is previewed live in the
 * edit field. newInstance packs the starting text and color into the arguments and shows the
 * fragment at once, and onViewCreated reads them back. Tapping done hides the keyboard, dismisses
 * the dialog and passes the text, color and chosen font to the TextAddListener. Nothing is
 * delivered unless that listener was set through setTextListener.
 */
package app.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import studio.dorvedor.t_shirtdesignstudio.R;

public class AddTextDialog extends DialogFragment {
    private InputMethodManager inputMethodManager;
    private TextView doneView;
    private EditText editText;
    /**
     * Current text color. It starts from the extra_color_code argument, each swatch tap replaces
     * it, and the done handler reports whatever it holds at that moment.
     */
    private int colorCode;
    private TextAddListener textListener;
    public static final String TAG = AddTextDialog.class.getSimpleName();
    /**
     * Stays null until a font row is tapped or setSelectedFont is called, so the listener may
     * receive a null font.
     */
    private FontItem selectedFont;
    public interface TextAddListener{
        void onTextAdded(String text, int colorCode, FontItem font);
    }
    public AddTextDialog() {

    }

    public static AddTextDialog newInstance(AppCompatActivity activity) {
        // Defaults to empty text and the white color resource.
        return newInstance(activity, "", ContextCompat.getColor(activity, R.color.white));
    }

    public static AddTextDialog newInstance(AppCompatActivity activity, String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString("extra_input_text", inputText);
        args.putInt("extra_color_code", colorCode);
        AddTextDialog fragment = new AddTextDialog();
        fragment.setArguments(args);
        // The dialog is already shown when the caller gets the instance, so the listener and font
        // are set on the returned object afterwards; they are read later, in onViewCreated and on
        // the done tap.
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart because the dialog window exists by then; stretching it to match its
            // parent and clearing its background lets the layout fill the screen without the
            // default dialog frame.
            dialog.getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editText = view.findViewById(R.id.add_text_edit_text);
        inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        doneView = view.findViewById(R.id.add_text_done_tv);

        RecyclerView rvTextColorPicker = view.findViewById(R.id.add_text_color_picker_recycler_view);

        rvTextColorPicker.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        rvTextColorPicker.setHasFixedSize(true);
        ColorAdapter adapter = new ColorAdapter(requireContext());
        adapter.setListener(new ColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                colorCode = color;
                editText.setTextColor(color);
            }
        });
        rvTextColorPicker.setAdapter(adapter);

        RecyclerView rvChooseFont = view.findViewById(R.id.chooseFont_recycle_view);
        rvChooseFont.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        rvChooseFont.setHasFixedSize(true);
        FontAdapter fontAdapter = new FontAdapter(requireContext(), new FontAdapter.FontSelectListener() {
            @Override
            public void onFontSelected(FontItem fontItem) {
                selectedFont = fontItem;
                editText.setTypeface(fontItem.typeface);
            }
        });
        rvChooseFont.setAdapter(fontAdapter);

        // The arguments from newInstance are read only after both pickers are wired, and the
        // starting color stays in colorCode until a swatch is tapped.
        editText.setText(getArguments().getString("extra_input_text"));
        colorCode = getArguments().getInt("extra_color_code");
        editText.setTextColor(colorCode);
        // Opens the keyboard as soon as the dialog appears, without waiting for the field to be
        // tapped.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Applies a font passed through setSelectedFont before the view was built.
        if (selectedFont != null) {
            editText.setTypeface(selectedFont.typeface);
        }

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Dismissing first does not lose the input, because editText keeps its content and
                // is read on the next line.
                AddTextDialog.this.dismiss();
                String inputText = editText.getText().toString();
                // Empty text is dropped without a callback, and so is any text when no listener
                // was set.
                if (!TextUtils.isEmpty(inputText) && textListener != null) {
                    textListener.onTextAdded(inputText, colorCode, selectedFont);
                }
            }
        });
    }

    public void setSelectedFont(FontItem item) {
        this.selectedFont = item;
    }

    public void setTextListener(AddTextDialog.TextAddListener listener) {
        this.textListener = listener;
    }
}
