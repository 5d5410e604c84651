/*
 * Dialog button handler whose onClick does nothing; it only keeps the iKitab instance passed in.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class EmptyKitabDialogListenerTwo implements DialogInterface.OnClickListener{
    final iKitab kitab;
    EmptyKitabDialogListenerTwo(iKitab kitab){
        this.kitab = kitab;
    }
    public void onClick(DialogInterface dialoginterface, int i) {
    }
}
