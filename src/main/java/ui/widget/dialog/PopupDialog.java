package ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog showing the given layout.
 */
public class PopupDialog extends Dialog {
    public PopupDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
    }
}
