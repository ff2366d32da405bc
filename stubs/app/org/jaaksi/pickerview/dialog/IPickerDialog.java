// Stand-in for org.jaaksi.pickerview.dialog.IPickerDialog (jaaksi pickerview 3.x).
package org.jaaksi.pickerview.dialog;

import org.jaaksi.pickerview.picker.BasePicker;

/**
 * The dialog a picker is shown in; onCreate receives the picker whose view() it embeds.
 */
public interface IPickerDialog {
    void onCreate(BasePicker picker);

    void showDialog();
}
