package com.soldelin.ICDLeKitab;

class HideProgressDialogTask implements Runnable {
    final DialogHolder holder;

    HideProgressDialogTask(DialogHolder holder) {
        this.holder = holder;
    }

    /**
     * Hides the sign-out progress dialog, then shows dialog 8.
     */
    public void run() {
        this.holder.owner.restoreActivity.signoutProgressDialog.hide();
        this.holder.owner.restoreActivity.showDialog(8);
    }
}
