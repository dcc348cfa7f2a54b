/*
 * Dialog button handler that only cancels the dialog it is attached to.
 */
package ir.norteren.app.tele_id;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
