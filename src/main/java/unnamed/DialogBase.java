package unnamed;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's fragment dialogs; a subclass builds its own dialog or view.
 */
public class DialogBase extends DialogFragment {
}
