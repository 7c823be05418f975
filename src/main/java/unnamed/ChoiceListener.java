package unnamed;

/**
 * The answer given in a ConfirmDialog: its confirm button or its cancel button.
 */
public interface ChoiceListener {

    void onConfirm();

    void onCancel();
}
