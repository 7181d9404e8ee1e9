package androidx.core.content.res;

import com.welvero.mobile.controllers.menu.account.FragmentAccountMain;

// Reloads the account screen's values on the UI thread, by what the settings screen asks for.
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final FragmentAccountMain fragment;
    public final String info;

    public IndexedRunnable(int kind, FragmentAccountMain fragment, String info) {
        this.kind = kind;
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (info) {
            case "INITIAL_VALUES":
                fragment.resetInputs();
                fragment.loadAccount();
                fragment.loadPhones();
                break;
            case "REFRESH_ACCOUNT":
                fragment.loadAccount();
                break;
            case "REFRESH_PHONES":
                fragment.loadPhones();
                break;
        }
        fragment.setActionsClickable(true);
    }
}
