package unnamed;

class DismissPopupTask implements Runnable {
        final BleDeviceScanner owner;

        DismissPopupTask (BleDeviceScanner owner) {
            this.owner = owner;
        }
        @Override
        public void run() {
            // Dismissal triggers ScannerPopupDismissListener, which stops scanning and clears the lists.
            owner.popupWindow.dismiss();
        }
    }
