/*
 * Logs the XML parse failure and shows dialog 2 on the owning task's activity, the same dialog
 * used for a SOAP fault.
 */
package com.soldelin.ICDLeKitab;

class XmlParseErrorDialogRunnable implements Runnable {
    final LoadBookTask owner;

    XmlParseErrorDialogRunnable(LoadBookTask owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        System.out.println("XmlPullParserException performOrderBooksWebService sync error");
        this.owner.activity.showDialog(2);
    }
}
