/*
 * Serves two unrelated click handlers chosen by the action code, and the types of adapter, payload
 * and extra depend on that code. Action 0 runs a fixed smart scenario: payload is the scenarios
 * adapter's view holder, extra the FixedScenarioModel, and the adapter's include string picks KNX,
 * RF or relay execution. Any other action removes a phone from the account: adapter is the phone
 * list adapter, payload the PhoneDetailModel and extra a Dialog that is dismissed afterwards.
 * Objects of other types make the casts throw ClassCastException.
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.welvero.mobile.controllers.menu.account.FragmentAccountMain;
import com.welvero.mobile.models.account.PhoneDetailModel;
import com.welvero.mobile.models.account.RemovePhoneModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.retrofit.monitor.MqSmartModel;
import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class SmartScenarioClickListener implements View.OnClickListener {

    public final RecyclerView.Adapter adapter;
    /**
     * Kept as Object because the real type is fixed by action and only resolved by the casts in
     * onClick.
     */
    public final Object payload;
    public final Object extra;
    public final int action;


    public SmartScenarioClickListener(RecyclerView.Adapter adapter, Object payload, Object extra, int action) {
        this.adapter = adapter;
        this.payload = payload;
        this.extra = extra;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The default label is written first, but Java still picks case 0 for action 0 and default
        // only for every other code.
        switch (action) {
            default:
                FragmentAccountMain.PhoneListAdapter phoneListAdapter = (FragmentAccountMain.PhoneListAdapter) adapter;
                ActivityAccountSettings settingsActivity = phoneListAdapter.fragment.settingsActivity;
                // A snackbar in the danger colour shows the removal-in-progress text before the
                // request is made.
                settingsActivity.showIndefiniteSnackbar(phoneListAdapter.context.getColor(R.color.button_danger),
                        phoneListAdapter.fragment.requireContext().getString(R.string.phone_remove_in_progress));
                // The request carries the user's mail, this device's id, a locale name and the
                // phone id, and the dialog is dismissed right after removePhone is called.
                RetrofitRequests.removePhone(phoneListAdapter.context, new RemovePhoneModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName(), ((PhoneDetailModel) payload).getPhone_id()));
                ((Dialog) extra).dismiss();
                break;
            case 0:
                SmartScenariosAdapter scenariosAdapter = (SmartScenariosAdapter) adapter;
                // The card of the tapped row is disabled, not the view passed to onClick.
                MyUtils.getInstance().disableViewTemporarily(((SmartScenariosAdapter.ViewHolder) payload).binding.card, 500, 2);
                FixedScenarioModel scenario = (FixedScenarioModel) extra;
                // A scenario with an empty device list is not sent; the user gets a warning toast
                // instead.
                if (!scenario.getDevices().isEmpty()) {
                    // Objects.equals tolerates a null include. Null, and any value other than
                    // "KNX" or "RF", falls through to the relay branch.
                    if (Objects.equals(scenariosAdapter.include, "KNX")) {
                        // The scenario id fills the device-id slot of MqSmartModel with an empty
                        // value; the three branches differ only in the execute constant.
                        long deviceId = scenario.getId();
                        MqGeneralModel mqGeneralModel = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(scenariosAdapter.mac), scenariosAdapter.mac);
                        com.fasterxml.jackson.databind.AppHelpers.setDetail(new MqSmartModel(EnumsMonitor.KNX_EXECUTE_FIXED_SCENARIO.getResponseData(), deviceId, ""), mqGeneralModel);
                        RetrofitRequests.sendMonitorMessage(mqGeneralModel);
                    } else if (Objects.equals(scenariosAdapter.include, "RF")) {
                        long deviceId = scenario.getId();
                        MqGeneralModel mqGeneralModel = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(scenariosAdapter.mac), scenariosAdapter.mac);
                        // As in the KNX branch, the topic and group name both come from the
                        // adapter's mac.
                        com.fasterxml.jackson.databind.AppHelpers.setDetail(new MqSmartModel(EnumsMonitor.RF_EXECUTE_FIXED_SCENARIO.getResponseData(), deviceId, ""), mqGeneralModel);
                        RetrofitRequests.sendMonitorMessage(mqGeneralModel);
                    } else {
                        long deviceId = scenario.getId();
                        MqGeneralModel mqGeneralModel = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), MyUtils.getInstance().buildHomeTopic(scenariosAdapter.mac), scenariosAdapter.mac);
                        // The relay constant is the fallback for every include value not matched
                        // above.
                        com.fasterxml.jackson.databind.AppHelpers.setDetail(new MqSmartModel(EnumsMonitor.RELAY_EXECUTE_FIXED_SCENARIO.getResponseData(), deviceId, ""), mqGeneralModel);
                        RetrofitRequests.sendMonitorMessage(mqGeneralModel);
                    }
                } else {
                    MyUtils.getInstance().showWarningToast(scenariosAdapter.context.getString(R.string.smart_scenario_empty));
                }
                break;
        }
    }
}
