/*
 * Handles a server reply string for ActivityUpdateVertLocation on one of two paths chosen by the
 * action code. Code 0 handles the reply to sending a verification code, and any other value
 * handles the reply to checking one. Each path compares the reply with the SUCCESSFUL and
 * UNSUCCESSFUL response data and treats anything else as an error. A verified code then triggers
 * the follow-up named by MyUtils' lastMessage. That is either a location request through
 * RetrofitRequests or a resend request to the current fragment.
 */
package com.welvero.mobile.controllers.locations.vert;

import com.welvero.mobile.R;

import android.view.View;

import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class VertLocationResponseHandler implements Runnable
{
  public final ActivityUpdateVertLocation activity;
  public final String response;
  public final int action;

  public VertLocationResponseHandler(ActivityUpdateVertLocation activity, String response, int action)
  {
    this.action = action;
    this.activity = activity;
    this.response = response;
  }

  @Override
  public final void run()
  {
    switch (action)
    {
      // Response to sending the verification code
      case 0:
        // Objects.equals accepts a null response, which then falls through to the error branch.
        if (Objects.equals(RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData(), response))
        {
          (activity.contentLayout).setVisibility(View.VISIBLE);
          (activity.loadingLayout).setVisibility(View.GONE);

          // Any running timer is cancelled and dropped before a new one starts, so a resend never
          // leaves two countdowns running.
          if (activity.countDownTimer != null)
          {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
          }

          activity.otpActive = true;
          activity.countDownTimer = new UpdateVertLocationOtpCountDownTimer(activity);
          activity.countDownTimer.start();
        }
        else if (Objects.equals(RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData(), response))
        {
          activity.statusText.setVisibility(View.VISIBLE);
          activity.statusText.setText(activity.getString(R.string.verification_code_sent));
          // Removing pending 101 messages first leaves exactly one queued, due 2500 ms after the
          // latest reply.
          activity.handler.removeMessages(101);
          activity.handler.sendEmptyMessageDelayed(101, 2500);
        }
        else
        {
          activity.statusText.setVisibility(View.VISIBLE);
          activity.statusText.setText(activity.getString(R.string.error_try_again));
          activity.handler.removeMessages(101);
          activity.handler.sendEmptyMessageDelayed(101, 2500);
        }

        break;
      // Response to verifying the code
      default:
        // Cleared before checkProgressVisibility, so the progress view reflects that this request
        // has finished.
        activity.locationProcessing = false;
        activity.checkProgressVisibility();

        if (Objects.equals(response, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData()))
        {
          activity.handler.removeMessages(101);
          // The 5 ms delay posts message 101 almost at once on success.
          activity.handler.sendEmptyMessageDelayed(101, 5);

          if (Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VERT_DELETE_LOCATION.name()))
          {
            // Set back to true right away because another request is sent just below.
            activity.locationProcessing = true;
            activity.showSnackbar(activity.getColor(R.color.brand_blue), activity.getString(R.string.checking_device));

            RetrofitRequests.sendAdminLocationsFromActivity(activity, new AdminLocationsOperationsModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName(), activity.location.getLocation_id()));
          }
          else if(activity.currentFragment != null && Objects.equals(MyUtils.getInstance().lastMessage, AppEnums.VERIFICATION_FOR_VERT_DELETE_BLOCK.name()))
          {
            // Throws ClassCastException if the current fragment does not implement
            // OnVertUpdateListenerActivity.
            ActivityUpdateVertLocation.OnVertUpdateListenerActivity listener = (ActivityUpdateVertLocation.OnVertUpdateListenerActivity) activity.currentFragment;
            listener.onResendRequested();
          }
        }
        else if (Objects.equals(response, RetrofitRequests.EnumsResponse.UNSUCCESSFUL.getResponseData()))
        {
          activity.statusText.setVisibility(View.VISIBLE);
          activity.statusText.setText(activity.getString(R.string.verification_code_wrong));
          // A wrong code uses message 102 rather than 101, with the same remove-then-delay
          // pattern.
          activity.handler.removeMessages(102);
          activity.handler.sendEmptyMessageDelayed(102, 2500);
        }
        else
        {
          activity.statusText.setVisibility(View.VISIBLE);
          activity.statusText.setText(activity.getString(R.string.error_try_again));
          activity.handler.removeMessages(101);
          activity.handler.sendEmptyMessageDelayed(101, 2500);
        }

        break;
    }
  }
}
