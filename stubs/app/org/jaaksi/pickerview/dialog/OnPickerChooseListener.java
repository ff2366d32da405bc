// Stand-in for org.jaaksi.pickerview.dialog.OnPickerChooseListener (jaaksi pickerview 3.x).
package org.jaaksi.pickerview.dialog;

/**
 * Hears the dialog's buttons; onConfirm returning false keeps the dialog open.
 */
public interface OnPickerChooseListener {
    boolean onConfirm();

    void onCancel();
}
