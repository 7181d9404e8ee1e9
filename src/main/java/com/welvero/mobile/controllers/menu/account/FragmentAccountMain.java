/*
 * Shows and edits the signed-in user's account on the account settings screen. It covers name and
 * surname, a phone number with a country picker and verification state, the join date, a list of
 * stored phones, and entry points for a sign-in check, a sign-error dialog and an account deletion
 * confirmation. onCreateView wires the listeners, fills the views from the local database through
 * loadAccount and loadPhones, and registers the fragment with the host activity. A single onClick
 * dispatches by view id to validation, request building and dialogs, and hands network calls to
 * RetrofitRequests. State is shared with the host activity through its public fields, such as
 * pendingFlag, signErrors and the dialog references, and a main-looper Handler resets the name or
 * surname hint after an error.
 */
package com.welvero.mobile.controllers.menu.account;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.IndexedRunnable;
import androidx.core.view.ViewHeightUpdater;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.FormUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.IndexedInputFilter;
import com.welvero.mobile.controllers.locations.indoor.ActionClickListener;
import com.welvero.mobile.databinding.FragmentAccountMainBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.PhoneDetailModel;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.models.account.UserPhoneNumberVerifyModel;
import com.welvero.mobile.models.login.UserSignInModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own click listener, editor-action listener, Handler callback and
 * ActivityAccountListener, so one instance receives all view events, delayed messages and
 * reloadValues calls from the host activity.
 */
public class FragmentAccountMain extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, Handler.Callback, ActivityAccountSettings.ActivityAccountListener {

    public FragmentAccountMainBinding binding;
    /**
     * Host activity used for the theme, colors, runOnUiThread and database access; it falls back
     * to Application.instance.currentActivity when getActivity() is null at view creation.
     */
    public Activity context;
    /**
     * Account row last read by loadAccount; it may be null, which the save path checks before
     * reading its phone number.
     */
    public MyAccountModel account;
    public CountryCodePicker countryPicker;
    public EditText phoneInput;
    /**
     * The theme and the reusable TypedValue below are used by resetInputs to resolve colorPrimary
     * for the password end-icon tint.
     */
    public Resources.Theme theme;
    public TypedValue typedValue;
    /**
     * Built on the main looper with this fragment as its callback, so handleMessage runs on the UI
     * thread; onStop removes its pending 102 and 103 messages.
     */
    public Handler handler;
    public RecyclerView phoneList;
    /**
     * Set in onAttach by casting the host activity, so the fragment must be hosted by
     * ActivityAccountSettings or the cast throws ClassCastException.
     */
    public ActivityAccountSettings settingsActivity;
    /**
     * A single filter instance is shared by the name and surname inputs.
     */
    public final IndexedInputFilter inputFilter = new IndexedInputFilter(11);

    /**
     * expandedView and expandedIcon remember the section toggled last and its arrow icon, and
     * expanded tells whether that section is open; both references start null, so the first toggle
     * takes the no-previous-section path.
     */
    public View expandedView;
    public ImageView expandedIcon;
    public boolean expanded = true;
    /**
     * Sent as info_mail in the account update request; starts true.
     */
    public boolean infoMail = true;
    /**
     * Cleared both at view creation and in resetInputs, before the password end icon is wired or
     * restored.
     */
    public boolean endIconChecked = false;

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        // Captured on attach so settingsActivity is ready before onCreateView and loadAccount
        // write pendingFlag and currentFragment on it.
        settingsActivity = (ActivityAccountSettings)getActivity();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_main, container, false, null);
        View view = binding.getRoot().getRootView();

        if (getActivity() != null)
            context = getActivity();
        else
            context = Application.instance.currentActivity;

        theme = context.getTheme();
        typedValue = new TypedValue();
        // The main looper keeps delayed hint resets on the UI thread, even though the messages are
        // posted from click handlers.
        handler = new Handler(Looper.getMainLooper(), this);

        countryPicker = view.findViewById(R.id.countryPicker);
        phoneInput = view.findViewById(R.id.phoneInput);

        binding.rootLayout.setOnClickListener(this);
        binding.secondRowLayout.setOnClickListener(this);
        binding.fifthRowLayout.setOnClickListener(this);
        binding.fourthRowLayout.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        binding.saveButton.setVisibility(View.GONE);
        binding.nameInput.setOnEditorActionListener(this);
        binding.nameInput.setFilters(new InputFilter[]{inputFilter});
        binding.surnameInput.setOnEditorActionListener(this);
        binding.surnameInput.setFilters(new InputFilter[]{inputFilter});
        phoneInput.setOnEditorActionListener(this);
        binding.emailInput.setOnEditorActionListener(this);
        binding.errorText.setOnClickListener(this);
        binding.deleteImage.setOnClickListener(this);
        binding.cardView.setOnClickListener(this);

        countryPicker.setNumberAutoFormattingEnabled(false);
        // Auto-formatting is switched off before phoneInput is registered, so the picker reads the
        // carrier number from the field and shows the stored text unchanged.
        countryPicker.registerCarrierNumberEditText(phoneInput);
        countryPicker.setOnCountryChangeListener(new CountryChangeClearListener(this));

        phoneList = view.findViewById(R.id.phoneList);

        endIconChecked = false;
        // endIconChecked is reset just before the password end icon gets its click handler, so
        // that handler starts from the unchecked state.
        binding.passwordLayout.setEndIconOnClickListener(new PasswordToggleOrDismissClick(this, 0));
        binding.titleText.setOnClickListener(this);

        binding.infoCheckBox.setOnCheckedChangeListener(new AccountCheckListener(this));

        binding.emailInput.setGravity(Gravity.CENTER);

        // The account is loaded before the phones; both read the local database on the calling
        // thread.
        loadAccount();
        loadPhones();

        // Registers this instance as the activity's current fragment, which lets the activity
        // reach it, for example to call reloadValues.
        this.settingsActivity.currentFragment = this;

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Restores clickability and the password area when the fragment stops, so a sign-in
        // attempt that disabled the actions does not leave them disabled on return. Removing
        // messages 102 and 103 stops pending hint resets from firing after stop.
        setActionsClickable(true);
        resetInputs();
        handler.removeMessages(102);
        handler.removeMessages(103);
    }

    /**
     * Switches the four action views together; sign-in and phone verification pass false while a
     * request is sent, and their error paths pass true again.
     */
    public void setActionsClickable(boolean val)
    {
        binding.saveButton.setClickable(val);
        binding.cardView.setClickable(val);
        binding.titleText.setClickable(val);
        binding.errorText.setClickable(val);
    }

    /**
     * Returns the password area to its idle state: prompt hints, empty text, an unchecked
     * visibility icon tinted with the theme's colorPrimary, no error and enabled input. Because
     * the text is cleared first, setSelection places the cursor at index 0.
     */
    public void resetInputs()
    {
        binding.emailInput.clearFocus();

        binding.emailInput.setHint(getResources().getString(R.string.menu_login_username_prompt));
        binding.passwordLayout.setHint(getResources().getString(R.string.menu_account_main_password_title));
        binding.emailInput.setText("");

        binding.passwordLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        binding.passwordLayout.setEndIconActivated(true);
        binding.passwordLayout.setEndIconCheckable(true);

        endIconChecked = false;

        binding.passwordLayout.setEndIconDrawable(R.drawable.ic_visibility_off_black_24dp);

        // resolveAttribute returns false when the theme has no colorPrimary, and the current tint
        // is then kept.
        if (theme.resolveAttribute(R.attr.colorPrimary, typedValue, true))
        {
            // A single empty state set matches every state, so the icon uses typedValue.data in
            // all states.
            ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{}},
                    new int[]{typedValue.data});
            binding.passwordLayout.setEndIconTintList(colorStateList);
        }

        binding.emailInput.setSelection(binding.emailInput.getText().toString().length());
        binding.passwordLayout.setError(null);
        binding.emailInput.setEnabled(true);
    }

    public void loadAccount()
    {
        // The binding receives the account even when it is null, so bound views can show empty
        // values.
        account = DataBaseHelper.getInstance(context).getMyAccount();
        binding.setModel(account);

        if (account != null)
        {
            PhoneNumberModel model = account.getPhone_number();
            // pendingFlag is cleared first and set again only for a verified number, so a missing,
            // incomplete or unverified number leaves it false; deleteImage clicks read it to
            // choose their message.
            settingsActivity.pendingFlag = false;

            if (model != null)
            {
                // Both the country code and the number must be present and non-empty; otherwise
                // the red delete icon and the error text are shown.
                if (model.getCountry_code() != null && !model.getCountry_code().isEmpty() && model.getNumber() != null && !model.getNumber().isEmpty())
                {
                    // Integer.parseInt accepts a leading plus, so a stored "+44" becomes 44; any
                    // other non-digit text throws NumberFormatException.
                    int code = Integer.parseInt(model.getCountry_code());
                    countryPicker.setCountryForPhoneCode(code);
                    phoneInput.setText(model.getNumber());

                    // A verified number shows a green check and hides the error text; an
                    // unverified one shows a red delete icon and the error text, which is the tap
                    // target that starts verification.
                    if (model.isVerified())
                    {
                        settingsActivity.pendingFlag = true;
                        binding.deleteImage.setImageResource(R.drawable.ic_check_circle_black_24dp);
                        binding.deleteImage.setColorFilter(ContextCompat.getColor(context, R.color.greenColor), android.graphics.PorterDuff.Mode.SRC_IN);
                        binding.errorText.setVisibility(View.GONE);
                    }
                    else
                    {
                        binding.deleteImage.setImageResource(R.drawable.ic_delete_black_24dp);
                        binding.deleteImage.setColorFilter(ContextCompat.getColor(context, R.color.redColor), android.graphics.PorterDuff.Mode.SRC_IN);
                        binding.errorText.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    binding.deleteImage.setImageResource(R.drawable.ic_delete_black_24dp);
                    binding.deleteImage.setColorFilter(ContextCompat.getColor(context, R.color.redColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    binding.errorText.setVisibility(View.VISIBLE);
                }
            }

            if (account.getJoin() != null && !account.getJoin().isEmpty())
            {
                // join holds milliseconds since the epoch as text. For example, "86400000" prints
                // as "02 Jan 1970  00:00:00" in a UTC zone, using the device locale and zone, with
                // two spaces between the date and the time.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.getDefault());
                String date = dateFormat.format(new Date(Long.parseLong(account.getJoin())));
                binding.subtitleText.setText(date);
            }

            binding.nameInput.setText(account.getUser_name());
            binding.surnameInput.setText(account.getUser_surname());
        }
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 102:
                context.runOnUiThread(new HintResetRunnable(this, 0));
                break;

            case 103:
                context.runOnUiThread(new HintResetRunnable(this, 1));
                break;
        }

        return false;
    }

    @SuppressLint("SetTextI18n")
    public void loadPhones()
    {
        DataBaseHelper helper = DataBaseHelper.getInstance(context);
        ArrayList<PhoneDetailModel> phones = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM MyPhones", null);

        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        PhoneDetailModel phone = new PhoneDetailModel();
                        phone.setPhone_id(cursor.getString(cursor.getColumnIndexOrThrow("phoneId")));
                        phone.setInfo(cursor.getString(cursor.getColumnIndexOrThrow("phoneDetail")));
                        phone.setLogin(cursor.getString(cursor.getColumnIndexOrThrow("phoneLogin")));
                        phone.setToken(cursor.getString(cursor.getColumnIndexOrThrow("phoneToken")));
                        // phoneBanned is stored as an integer; only the value 1 counts as banned.
                        phone.setBanned(cursor.getInt(cursor.getColumnIndexOrThrow("phoneBanned")) == 1);
                        phones.add(phone);
                    }
                    while (cursor.moveToNext());
                }
            }
            catch (Exception e)
            {
                // A failing row, such as a missing column reported by getColumnIndexOrThrow, ends
                // the loop, and the rows read before it are still shown.
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            finally
            {
                // The finally block closes the cursor after both success and failure.
                if (!cursor.isClosed())
                    cursor.close();
            }
        }

        if (!phones.isEmpty())
        {
            PhoneListAdapter adapter = new PhoneListAdapter(context, phones);
            phoneList.setAdapter(adapter);
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_slide_right_to_left);
            phoneList.setLayoutAnimation(animation);
        }
        else
        {
            phoneList.setAdapter(null);
        }
    }

    /**
     * Accordion logic in which one section is open at a time: sections open through MyUtils.expand
     * and close by animating their height to 50 dp. The same section toggles itself, another
     * section opens while the previous one shrinks, and with no previous section it simply opens.
     * The save button is visible only while the name section (isName) is open. For example,
     * tapping the name row opens it and shows save; tapping the fourth row opens the third row,
     * shrinks the name section and hides save; tapping the fourth row again collapses it.
     */
    public void toggleSection(View root, ImageView icon, boolean isName)
    {
        if (expandedView != null)
        {
            if (expandedView == root)
            {
                if (expanded)
                {
                    expanded = false;
                    // Shrink the section back to its collapsed height
                    ValueAnimator animator = ValueAnimator.ofInt(root.getMeasuredHeightAndState(), MyUtils.getInstance().dpToPx(50));
                    // ViewHeightUpdater receives each animated value for root, from its current
                    // measured height down to 50 dp.
                    animator.addUpdateListener(new ViewHeightUpdater(root));
                    animator.start();
                    icon.setImageResource(R.drawable.ic_expand_more_black_24dp);
                    binding.saveButton.setVisibility(View.GONE);
                }
                else
                {
                    expanded = true;
                    MyUtils.getInstance().expand(root);
                    icon.setImageResource(R.drawable.ic_expand_less_black_24dp);
                    if (isName)
                        binding.saveButton.setVisibility(View.VISIBLE);
                    else
                        binding.saveButton.setVisibility(View.GONE);
                }
            }
            else
            {
                expanded = true;
                MyUtils.getInstance().expand(root);
                View previous = expandedView;
                // The previous section is shrunk whether or not it was open; one already at 50 dp
                // animates to the same height.
                ValueAnimator animator = ValueAnimator.ofInt(previous.getMeasuredHeightAndState(), MyUtils.getInstance().dpToPx(50));
                animator.addUpdateListener(new ViewHeightUpdater(previous));
                animator.start();
                icon.setImageResource(R.drawable.ic_expand_less_black_24dp);
                // expandedIcon is set together with expandedView, so it is non-null on this path.
                expandedIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);

                if (isName)
                    binding.saveButton.setVisibility(View.VISIBLE);
                else
                    binding.saveButton.setVisibility(View.GONE);
            }
        }
        else
        {
            expanded = true;
            MyUtils.getInstance().expand(root);
            icon.setImageResource(R.drawable.ic_expand_less_black_24dp);

            if (isName)
                binding.saveButton.setVisibility(View.VISIBLE);
            else
                binding.saveButton.setVisibility(View.GONE);
        }

        // Recorded after every branch, so the next call compares against the section just toggled.
        expandedView = root;
        expandedIcon = icon;
    }

    @Override
    public void reloadValues(String info)
    {
        // The host activity calls this, and the work is posted through runOnUiThread with this
        // fragment and the info string passed to IndexedRunnable.
        context.runOnUiThread(new IndexedRunnable(9, this, info));
    }

    @Override
    public void onClick(View view)
    {
        // Hides the keyboard on every click before dispatching by view id.
        MyUtils.getInstance().hideKeyboard(context);

        int id = view.getId();

        if (id == binding.secondRowLayout.getId())
        {
            // secondRowLayout toggles the name section in firstRowLayout with save enabled, and
            // fourthRowLayout toggles thirdRowLayout without it.
            toggleSection(binding.firstRowLayout, binding.firstRowIcon, true);
        }
        else if (id == binding.fourthRowLayout.getId())
        {
            toggleSection(binding.thirdRowLayout, binding.editImage, false);
        }
        else if (id == binding.saveButton.getId())
        {
            String nameStr = binding.nameInput.getText().toString();
            String surnameStr = binding.surnameInput.getText().toString();

            // The name is rejected if it is empty, longer than 20 characters or contains a dot:
            // "Ann" passes, while "A.nn" and a 21-character name fail. The surname is checked only
            // after the name passes, so at most one error is shown per tap.
            if (nameStr.isEmpty() || nameStr.length() > 20 || nameStr.contains(".") || nameStr.matches(""))
            {
                setActionsClickable(true);

                // Clears the hint and turns off the counter so the red error text has the space;
                // message 102, sent after 2500 ms, resets it through handleMessage.
                binding.nameLayout.setHint("");
                int[][] states = new int[][] {
                        new int[] { android.R.attr.state_enabled}
                };
                int[] colors = new int[] {
                        context.getColor(R.color.redColor)
                };
                ColorStateList errorTextColors = new ColorStateList(states, colors);
                binding.nameLayout.setCounterEnabled(false);
                binding.nameLayout.setErrorEnabled(true);
                binding.nameLayout.setError(getResources().getString(R.string.itemEmptyError));
                binding.nameLayout.setErrorTextColor(errorTextColors);

                handler.sendEmptyMessageDelayed(102, 2500);
            }
            else if (surnameStr.isEmpty() || surnameStr.length() > 20 || surnameStr.contains(".") || surnameStr.matches(""))
            {
                setActionsClickable(true);

                binding.surnameLayout.setHint("");
                int[][] states = new int[][] {
                        new int[] { android.R.attr.state_enabled}
                };
                int[] colors = new int[] {
                        context.getColor(R.color.redColor)
                };
                ColorStateList errorTextColors = new ColorStateList(states, colors);
                binding.surnameLayout.setCounterEnabled(false);
                binding.surnameLayout.setErrorEnabled(true);
                binding.surnameLayout.setError(getResources().getString(R.string.itemEmptyError));
                binding.surnameLayout.setErrorTextColor(errorTextColors);

                handler.sendEmptyMessageDelayed(103, 2500);
            }
            else
            {
                // Builds the update from the stored user mail, device id, locale and entered
                // names, re-enables the actions at once and shows an indefinite wait snackbar
                // before the request.
                setActionsClickable(true);
                settingsActivity.showIndefiniteSnackbar(context.getColor(R.color.blueColor), getResources().getString(R.string.please_wait));

                MyAccountModel model = new MyAccountModel();

                model.setEmail(MyUtils.getInstance().getUserMail());
                model.setPhone_current_id(MyUtils.getInstance().getDeviceId());
                model.setLanguage(MyUtils.getInstance().getLocaleName());
                model.setUser_name(nameStr);
                model.setUser_surname(surnameStr);

                // The verified flag carries over only when the entered number equals the stored
                // number and the picker's plus-prefixed code equals the stored code. With stored
                // "+44"/"7700" and input "7700" under +44, the old flag is kept; switching to +1
                // or editing the number sends false. An empty input sends a PhoneNumberModel with
                // no fields set.
                PhoneNumberModel phoneNumberModel = account != null ? account.getPhone_number() : null;
                PhoneNumberModel number = new PhoneNumberModel();

                if (phoneNumberModel != null && phoneNumberModel.getNumber() != null && phoneNumberModel.getNumber().equals(phoneInput.getText().toString()))
                {
                    if (!FormUtils.isEmpty(phoneInput))
                    {
                        number.setNumber(phoneInput.getText().toString());
                        number.setCountry_code(countryPicker.getSelectedCountryCodeWithPlus());
                        number.setCountry_name(countryPicker.getSelectedCountryEnglishName());

                        if (countryPicker.getSelectedCountryCodeWithPlus().equals(phoneNumberModel.getCountry_code()))
                        {
                            number.setVerified(phoneNumberModel.isVerified());
                        }
                        else
                        {
                            number.setVerified(false);
                        }
                    }
                }
                else
                {
                    if (!FormUtils.isEmpty(phoneInput))
                    {
                        number.setNumber(phoneInput.getText().toString());
                        number.setCountry_code(countryPicker.getSelectedCountryCodeWithPlus());
                        number.setCountry_name(countryPicker.getSelectedCountryEnglishName());
                        number.setVerified(false);
                    }
                }

                model.setPhone_number(number);
                model.setInfo_mail(infoMail);

                RetrofitRequests.updateAccount(context, model);
            }
        }
        else if (id == binding.titleText.getId())
        {
            // Encrypts the text of emailInput with AesEncryptDecrypt and sends it as the password
            // in a sign-in request, along with the user mail, device id, a universal date string
            // and device info. Before sending, it disables the actions and shows a lock icon and a
            // blue please-wait message in the password error slot; resetInputs restores that
            // state.
            if (!FormUtils.isEmpty(binding.emailInput))
            {
                setActionsClickable(false);
                binding.passwordLayout.setHint("");
                binding.passwordLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
                binding.passwordLayout.setEndIconActivated(true);
                binding.passwordLayout.setEndIconCheckable(false);
                binding.passwordLayout.setEndIconDrawable(R.drawable.ic_lock_black_24dp);
                int[][] states = new int[][] {
                        new int[] { android.R.attr.state_enabled}
                };
                int[] colors = new int[] {
                        context.getColor(R.color.blueColor)
                };
                ColorStateList errorTextColors = new ColorStateList(states, colors);
                binding.passwordLayout.setErrorEnabled(true);
                binding.passwordLayout.setError(getResources().getString(R.string.please_wait));
                binding.passwordLayout.setErrorTextColor(errorTextColors);

                // If encryption throws, the exception is logged and password stays null in the
                // request model.
                String password = null;
                try
                {
                    password = AesEncryptDecrypt.encrypt(binding.emailInput.getText().toString());
                }
                catch (Exception e)
                {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                UserSignInModel model = new UserSignInModel(MyUtils.getInstance().getUserMail(),
                        MyUtils.getInstance().getDeviceId(),
                        FormUtils.getUniversalDateFormat(),
                        password,
                        MyUtils.getInstance().getDeviceInfo());
                RetrofitRequests.signIn(model);
            }
            else
            {
                settingsActivity.showShortSnackbar(context.getColor(R.color.redColor), getResources().getString(R.string.menu_login_password_prompt));
                binding.emailInput.clearFocus();
                setActionsClickable(true);
            }
        }
        else if (id == binding.fifthRowLayout.getId())
        {
            // The activity keeps the sign-error list, and the dialog is rebuilt from it on each
            // tap.
            ArrayList<?> signErrors = settingsActivity.signErrors;

            if (signErrors != null && !signErrors.isEmpty())
            {
                // Any dialog still showing is dismissed before the reference is replaced, so only
                // one is open.
                if (settingsActivity.signErrorsDialog != null && settingsActivity.signErrorsDialog.isShowing())
                    settingsActivity.signErrorsDialog.dismiss();

                settingsActivity.signErrorsDialog = new Dialog(settingsActivity);
                settingsActivity.signErrorsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Drawable background = new ColorDrawable(ContextCompat.getColor(settingsActivity, R.color.dialog_background_dim));
                // Alpha 200 of 255 keeps the dim background partly transparent.
                background.setAlpha(200);
                settingsActivity.signErrorsDialog.setContentView(R.layout.dialog_sign_errors);

                if (settingsActivity.signErrorsDialog.getWindow() != null)
                {
                    settingsActivity.signErrorsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    settingsActivity.signErrorsDialog.getWindow().setBackgroundDrawable(background);
                }

                settingsActivity.signErrorsFab = settingsActivity.signErrorsDialog.findViewById(R.id.signErrorsFab);
                settingsActivity.signErrorsFab.setClickable(true);
                // The fab and the exit icon share AccountSettingsClickListener with codes 2 and 3,
                // and the dismiss listener uses code 2.
                settingsActivity.signErrorsFab.setOnClickListener(new AccountSettingsClickListener(settingsActivity, 2));
                ((ImageView) settingsActivity.signErrorsDialog.findViewById(R.id.exitIcon)).setOnClickListener(new AccountSettingsClickListener(settingsActivity, 3));

                RecyclerView errorList = settingsActivity.signErrorsDialog.findViewById(R.id.errorList);
                ActivityAccountSettings.SignErrorsAdapter adapter = new ActivityAccountSettings.SignErrorsAdapter(settingsActivity, settingsActivity.signErrors);
                errorList.setLayoutManager(new LinearLayoutManager(settingsActivity));
                errorList.setItemAnimator(new DefaultItemAnimator());
                errorList.setAdapter(adapter);
                errorList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(settingsActivity, R.anim.layout_slide_right_to_left));

                settingsActivity.signErrorsDialog.setOnDismissListener(new AccountSettingsDismissListener(settingsActivity, 2));
                settingsActivity.signErrorsDialog.show();
            }
            else
            {
                String message = settingsActivity.getResources().getString(R.string.sign_errors_empty);
                settingsActivity.showShortSnackbar(settingsActivity.getColor(R.color.redColor), message);
            }
        }
        else if (id == binding.errorText.getId())
        {
            // Starts SMS verification of the entered number. The number with its plus-prefixed
            // country code is stored in MyUtils.phoneModel, lastMessage and verificationOption are
            // set to the account-verify and SMS enum names, the request is sent and pendingFlag is
            // cleared. An empty field shows a red snackbar instead.
            PhoneNumberModel number = new PhoneNumberModel();

            if (!FormUtils.isEmpty(phoneInput))
            {
                number.setNumber(phoneInput.getText().toString());
                number.setCountry_code(countryPicker.getSelectedCountryCodeWithPlus());
                number.setCountry_name(countryPicker.getSelectedCountryEnglishName());
                number.setVerified(false);

                MyUtils.getInstance().phoneModel = number;
                setActionsClickable(false);

                MyUtils.getInstance().lastMessage = AppEnums.VERIFICATION_FOR_ACCOUNT_VERIFY_PHONE.name();
                MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_SMS.name();
                settingsActivity.showIndefiniteSnackbar(context.getColor(R.color.blueColor), getResources().getString(R.string.please_wait));

                String deviceId = MyUtils.getInstance().getDeviceId();

                UserPhoneNumberVerifyModel phoneNumberVerifyModel = new UserPhoneNumberVerifyModel(MyUtils.getInstance().getUserMail(),
                        deviceId,
                        FormUtils.getUniversalDateFormat(),
                        MyUtils.getInstance().phoneModel);

                RetrofitRequests.verifyPhoneNumber(phoneNumberVerifyModel);
                settingsActivity.pendingFlag = false;
            }
            else
            {
                setActionsClickable(true);
                settingsActivity.showShortSnackbar(context.getColor(R.color.redColor), getString(R.string.menu_account_main_toast_new_account));
            }
        }
        else if (id == binding.deleteImage.getId())
        {
            // pendingFlag is set by loadAccount for a verified number and cleared when
            // verification starts; it selects the green or red message.
            if (settingsActivity.pendingFlag)
            {
                settingsActivity.showShortSnackbar(context.getColor(R.color.greenColor), getResources().getString(R.string.menu_account_main_toast_new_pending));
            }
            else
            {
                settingsActivity.showShortSnackbar(context.getColor(R.color.redColor), getResources().getString(R.string.menu_account_main_toast_new_adding));
            }
        }
        else if (id == binding.cardView.getId())
        {
            // Builds the deletion confirmation dialog with the user's mail in its message, after
            // dismissing any earlier instance.
            if (settingsActivity.infoDialog != null && settingsActivity.infoDialog.isShowing())
                settingsActivity.infoDialog.dismiss();

            settingsActivity.infoDialog = new Dialog(settingsActivity);
            settingsActivity.infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Drawable background = new ColorDrawable(ContextCompat.getColor(settingsActivity, R.color.black_text));
            background.setAlpha(200);
            settingsActivity.infoDialog.setContentView(R.layout.dialog_message_yes_no);

            if (settingsActivity.infoDialog.getWindow() != null)
            {
                settingsActivity.infoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                settingsActivity.infoDialog.getWindow().setBackgroundDrawable(background);
            }

            ((TextView) settingsActivity.infoDialog.findViewById(R.id.dialogMessageText)).setText(String.format(settingsActivity.getString(R.string.account_delete_confirm_format), MyUtils.getInstance().getUserMail()));
            // The view with id noButton is stored as confirmButton and given code 4, and yesButton
            // is stored as cancelButton and given code 0.
            settingsActivity.confirmButton = settingsActivity.infoDialog.findViewById(R.id.noButton);
            settingsActivity.cancelButton = settingsActivity.infoDialog.findViewById(R.id.yesButton);
            settingsActivity.confirmButton.setClickable(true);
            settingsActivity.cancelButton.setClickable(true);
            settingsActivity.confirmButton.setOnClickListener(new AccountSettingsClickListener(settingsActivity, 4));
            settingsActivity.cancelButton.setOnClickListener(new AccountSettingsClickListener(settingsActivity, 0));
            settingsActivity.infoDialog.setOnDismissListener(new AccountSettingsDismissListener(settingsActivity, 0));
            settingsActivity.infoDialog.show();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        // IME Done or a hardware Enter key-down hides the keyboard and clears focus; returning
        // false leaves the default editor action handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            MyUtils.getInstance().hideKeyboard(context);
            textView.clearFocus();
        }

        return false;
    }

    /**
     * Lists the stored phones as an inner class, so fragment refers to the enclosing
     * FragmentAccountMain. Each row shows the info text and the last login date and gives its
     * action icon an ActionClickListener with this adapter and the row's model.
     */
    @SuppressLint("NotifyDataSetChanged")
    public class PhoneListAdapter extends RecyclerView.Adapter<PhoneListAdapter.MyHolder>
    {
        /**
         * The list passed in is kept as given, and getItemCount reports its size.
         */
        public final List<PhoneDetailModel> phones;
        public final Context context;
        public final LayoutInflater inflater;
        public final FragmentAccountMain fragment = FragmentAccountMain.this;

        // Constructor of the class
        public PhoneListAdapter(Context context, ArrayList<PhoneDetailModel> phones)
        {
            this.context = context;
            this.phones = phones;
            this.inflater = LayoutInflater.from(context);

            MyUtils.getInstance().getPreferences();
        }

        // number of phones in the list
        @Override
        public int getItemCount() {
            return phones.size();
        }

        // inflate the row layout and bind its views to the holder
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = inflater.inflate(R.layout.phone_list_item, parent, false);
            PhoneListAdapter.MyHolder holder = new PhoneListAdapter.MyHolder(view);

            holder.infoText = view.findViewById(R.id.infoText);
            holder.dateText = view.findViewById(R.id.dateText);
            CardView cardView = view.findViewById(R.id.cardView);
            holder.actionIcon = view.findViewById(R.id.actionIcon);

            return holder;
        }

        // load data in each row element
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position)
        {
            // Only non-empty info and login values update the texts; otherwise the row view keeps
            // whatever text it already had.
            PhoneDetailModel model = phones.get(position);

            if (model.getInfo() != null && !model.getInfo().isEmpty())
            {
                holder.infoText.setText(model.getInfo());
            }

            if (model.getLogin() != null && !model.getLogin().isEmpty())
            {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.getDefault());
                // login is parsed as milliseconds since the epoch and shown in the same format as
                // the join date.
                String date = dateFormat.format(new Date(Long.parseLong(model.getLogin())));
                holder.dateText.setText(date);
            }

            // A new listener is created on each bind, so the icon always refers to the model at
            // the bound position.
            holder.actionIcon.setOnClickListener(new ActionClickListener(4, this, model));
        }

        // holds the views of one row
        public static class MyHolder extends RecyclerView.ViewHolder
        {
            public TextView infoText;
            public TextView dateText;
            public ImageView actionIcon;

            public MyHolder(View view) {
                super(view);
            }
        }
    }
}
