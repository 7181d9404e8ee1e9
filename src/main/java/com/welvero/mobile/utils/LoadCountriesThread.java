package com.welvero.mobile.utils;

import android.util.Log;

class LoadCountriesThread extends Thread {
    public final MyUtils utils;

    public LoadCountriesThread(final MyUtils utils) {
        this.utils = utils;
    }

    @Override
    public final void run() {
        super.run();
        try {
            this.utils.loadCountryList();
        }
        catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
        finally {
            try {
                this.utils.loadCountriesDetail();
            }
            catch (Exception ex2) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex2));
            }
        }
    }
}
