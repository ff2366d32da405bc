// Stand-in for org.jaaksi.pickerview.dialog.IGlobalDialogCreator (jaaksi pickerview 3.x).
package org.jaaksi.pickerview.dialog;

import android.content.Context;

/**
 * Makes the dialog of every picker (BasePicker.sDefaultDialogCreator).
 */
public interface IGlobalDialogCreator {
    IPickerDialog create(Context context);
}
