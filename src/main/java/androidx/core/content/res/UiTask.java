package androidx.core.content.res;

import android.content.pm.PackageManager;
import android.view.View;

import com.skydoves.powermenu.AbstractPowerMenu;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.controllers.locations.indoor.ActivityAddIndoorDeviceVert;
import com.welvero.mobile.controllers.locations.monitor.ActivityAddMonitorDeviceVert;
import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.welvero.mobile.controllers.menu.account.FragmentAccountVerificationSelect;
import com.welvero.mobile.controllers.menu.account.FragmentAccountVerificationSend;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.DeleteAccountResultModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.utils.MyUtils;

// The app's UI tasks, merged by the shrinker: case n runs what the caller built it with.
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public UiTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                ActivityAddIndoorDeviceVert activity = (ActivityAddIndoorDeviceVert) target;
                MacControlModel model = (MacControlModel) value;
                if (model != null && model.isControl()) {
                    activity.showStep(2);
                    break;
                }
                activity.showSnackbar(activity.getColor(R.color.welvero_red), activity.getString(R.string.read_smart_card_error));
                activity.handler.sendEmptyMessageDelayed(100, 2500);
                break;
            }
            case 6: {
                ActivityAddMonitorDeviceVert activity = (ActivityAddMonitorDeviceVert) target;
                MacControlModel model = (MacControlModel) value;
                if (model != null && model.isControl()) {
                    activity.showStep(2);
                    break;
                }
                activity.showTemporaryMessage(activity.getColor(R.color.redHoverColor), activity.getString(R.string.error_please_try_again));
                activity.handler.sendEmptyMessageDelayed(100, 2500);
                break;
            }
            case 7: {
                // sign-in accepted (200/201): keep the session and go on to the home screen
                LoginActivity activity = (LoginActivity) target;
                activity.signedIn = true;
                activity.completeLogin();
                break;
            }
            case 8: {
                ActivityAccountSettings settings = (ActivityAccountSettings) target;
                DeleteAccountResultModel result = (DeleteAccountResultModel) value;
                settings.dismissSnackbar();
                if (result != null && (result.getDetail() == null || result.getDetail().isEmpty())) {
                    MyUtils.getInstance().lastMessage = AppEnums.VERIFICATION_FOR_ACCOUNT_DELETE_REQUEST.name();
                    settings.showFragment(2);
                } else {
                    settings.showShortSnackbar(settings.getColor(R.color.orange),
                            settings.getString(result == null ? R.string.unknown_error : R.string.invalid_operation));
                    if (settings.currentFragment != null)
                        ((ActivityAccountSettings.ActivityAccountListener) settings.currentFragment).reloadValues("ENABLE_BUTTONS");
                }
                break;
            }
            case 11: {
                FragmentAccountVerificationSelect fragment = (FragmentAccountVerificationSelect) target;
                fragment.binding.firstCard.setClickable(true);
                fragment.binding.secondCard.setClickable(true);
                break;
            }
            case 12: {
                FragmentAccountVerificationSend fragment = (FragmentAccountVerificationSend) target;
                if ("INITIAL_VALUES".equals(value)) {
                    fragment.resetCountdown();
                }
                fragment.binding.firstCard.setClickable(true);
                fragment.binding.secondCard.setClickable(true);
                break;
            }
            case 14:
                ((AbstractPowerMenu) target).showAsDropDown((View) value);
                break;
            default: {
                ActivityQRCode activity = (ActivityQRCode) target;
                int[] results = (int[]) value;
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    if (activity.binding.scannerView.cameraHandlerThread == null) activity.binding.scannerView.startCamera();
                } else {
                    activity.cancelAndFinish();
                }
                break;
            }
        }
    }
}
