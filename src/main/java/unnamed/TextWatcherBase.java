package unnamed;

import android.text.TextWatcher;

/**
 * A TextWatcher whose subclasses act only after the text changed.
 */
public abstract class TextWatcherBase implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
