/*
 * Logs the SOAP fault and shows dialog 2 on the owning task's activity.
 */
package com.soldelin.ICDLeKitab;

class SoapFaultDialogRunnable implements Runnable {
    final LoadBookTask owner;

    SoapFaultDialogRunnable(LoadBookTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        System.out.println("SoapFault performOrderBooksWebService sync error");
        this.owner.activity.showDialog(2);
    }
}
