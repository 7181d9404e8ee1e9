/*
 * Lets the user edit the name and the country, state and district of the villa location held by
 * the host ActivityUpdateVillaLocation, then either saves the edits and moves the host to step 1
 * or asks to confirm a delete. onCreateView fills in the name and fills the country spinner from
 * the cached country list. It then finds the stored country, state and district by trimmed name,
 * loading states before districts because each list comes from the selection before it. The three
 * lists and their selected indexes are public fields that onClick reads to build the saved
 * position, and the spinner listener classes are given this fragment. isInitializing is set true
 * during setup and cleared by a handler one second later.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.SpecialCharacterFilter;
import com.welvero.mobile.databinding.FragmentVillaUpdatePropertiesLocationBinding;
import com.welvero.mobile.models.app.CountriesDetail;
import com.welvero.mobile.models.app.CountryDetailModel;
import com.welvero.mobile.models.app.CountryDistrictsModel;
import com.welvero.mobile.models.app.CountryListModel;
import com.welvero.mobile.models.app.CountryModel;
import com.welvero.mobile.models.app.CountryStatesModel;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentUpdateVillaProperties extends Fragment implements View.OnClickListener {

    public FragmentVillaUpdatePropertiesLocationBinding binding;

    public Activity hostActivity;
    /**
     * Indexes into countries, states and districts; each stays 0 when the stored name is not
     * found, so the first entry is chosen.
     */
    public int selectedCountryIndex = 0;
    public int selectedStateIndex = 0;
    public int selectedDistrictIndex = 0;
    public List<CountryModel> countries = new ArrayList<>();
    public List<CountryStatesModel> states = new ArrayList<>();
    public List<CountryDistrictsModel> districts = new ArrayList<>();
    public CountryListModel countryListModel;
    public CountriesDetail countriesDetail;
    public DtoLocationPositionModel locationPosition;
    /**
     * True from the start of spinner setup until one second after onCreateView posts its reset.
     */
    public boolean isInitializing = false;
    public ActivityUpdateVillaLocation activity;

    /**
     * Applied as the only input filter on the location name field in onCreateView.
     */
    public final SpecialCharacterFilter lengthFilter = new SpecialCharacterFilter(9);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host; this fragment reads and writes
        // activity.location directly.
        activity = (ActivityUpdateVillaLocation) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVillaUpdatePropertiesLocationBinding.inflate(inflater, container, false);
        View view = binding.getRoot().getRootView();
        if (requireActivity() != null) {
            hostActivity = requireActivity();
        } else {
            hostActivity = Application.instance.currentActivity;
        }
        // setFilters replaces any filters from the layout; the 20-character limit is checked
        // separately in onClick.
        binding.editTextLocationName.setFilters(new InputFilter[]{lengthFilter});
        // Cached lists from MyUtils; loadStates searches countriesDetail by the id of the selected
        // country.
        countryListModel = MyUtils.getInstance().getCountryList();
        countriesDetail = MyUtils.getInstance().getCountriesDetail();

        binding.cardDelete.setOnClickListener(this);
        binding.cardConfirm.setOnClickListener(this);
        binding.imageViewBack.setOnClickListener(this);

        isInitializing = false;

        // With no location there is nothing to edit, so the host is closed, but the inflated view
        // is still returned.
        if (activity.location == null) {
            activity.finish();
        } else {
            binding.editTextLocationName.setText(activity.location.getLocation_name());
            locationPosition = activity.location.getLocation_position();

            isInitializing = true;

            countries = countryListModel.getCountryList();
            List<String> countryNames = new ArrayList<>();
            for (CountryModel country : countries){
                // Each label is the emoji, then the name, then the native name in parentheses, in
                // the same order as countries, so a spinner position equals an index in countries.
                countryNames.add(country.getEmoji() + " " + country.getName() + " (" + country.getNativeName() + ")");
            }
            ArrayAdapter<String> adapter1 = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, countryNames);
            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerCountry.setAdapter(adapter1);

            // A missing stored country makes trim() throw; the exception is only logged and the
            // index stays 0.
            try{
                for (int i = 0; i < countries.size(); i++) {
                    if(Objects.equals(locationPosition.getLocation_country().trim(), countries.get(i).getName().trim())){
                        selectedCountryIndex = i;
                        break;
                    }
                }
            }catch (Exception e){
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            // States must be loaded before they can be searched, and districts depend on the state
            // index found here.
            loadStates(selectedCountryIndex);
            try{
                for (int i2 = 0; i2 < states.size(); i2++) {
                    if(Objects.equals(locationPosition.getLocation_state().trim(), states.get(i2).getName().trim())){
                        selectedStateIndex = i2;
                        break;
                    }
                }
            }catch (Exception e){
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            loadDistricts(selectedStateIndex);
            try{
                for (int i3 = 0; i3 < districts.size(); i3++) {
                    if(Objects.equals(locationPosition.getLocation_district().trim(), districts.get(i3).getName().trim())){
                        selectedDistrictIndex = i3;
                        break;
                    }
                }
            }catch (Exception e){
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }

            // All three adapters exist before any selection is set, and the listeners are attached
            // only after these selections.
            binding.spinnerCountry.setSelection(selectedCountryIndex);
            binding.spinnerState.setSelection(selectedStateIndex);
            binding.spinnerDistrict.setSelection(selectedDistrictIndex);

            binding.spinnerCountry.setOnItemSelectedListener(new UpdateVillaCountrySelectedListener(this));
            binding.spinnerState.setOnItemSelectedListener(new UpdateVillaStateSelectedListener(this));
            binding.spinnerDistrict.setOnItemSelectedListener(new UpdateVillaDistrictSelectedListener(this));

            // new Handler() binds to the current thread's looper, which is the main thread here,
            // so the flag is cleared on the UI thread.
            new Handler().postDelayed(() -> isInitializing = false, 1000);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        called = true;
    }

    @Override
    public final void onDetach() {
        called = true;
    }

    /**
     * Replaces districts with the cities of the state at position and rebuilds the district
     * adapter; an empty states list gives an empty district spinner, and position must be a valid
     * index otherwise.
     */
    public final void loadDistricts(int position){
        List<String> cityNames = new ArrayList<>();
        districts = states.isEmpty() ? new ArrayList<>() : states.get(position).getCities();
        for (CountryDistrictsModel c : districts){
            cityNames.add(c.getName());
        }
        ArrayAdapter<String> adapter3 = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, cityNames);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerDistrict.setAdapter(adapter3);
    }

    /**
     * Takes the states of the detail entry whose id equals the id of countries[position]; if no
     * entry matches, states keeps its previous list, and the spinner is rebuilt from that list.
     */
    public final void loadStates(int position){
        List<String> stateNames = new ArrayList<>();
        for(CountryDetailModel c : countriesDetail.getCountriesDetail()){
            if(Objects.equals(c.getId(), countries.get(position).getId())){
                states = c.getStates();
                break;
            }
        }

        for (CountryStatesModel s : states){
            stateNames.add(s.getName());
        }
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, stateNames);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerState.setAdapter(adapter2);
    }

    /**
     * Both cards become clickable at once; only ClearErrorRunnable for v is delayed, posted to the
     * main looper to run 1.5 s later.
     */
    public final void enableButtonsAfterDelay(TextInputLayout v) {
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorRunnable(v, 3), 1500);
        binding.cardDelete.setClickable(true);
        binding.cardConfirm.setClickable(true);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Every tapped view gets the shared dim animation as feedback before the branch on its id.
        v.startAnimation(MyUtils.getInstance().dimAnimation);
        if(id == binding.imageViewBack.getId()){
            activity.showExitDialog();
        } else if (id == binding.cardConfirm.getId()) {
            // Both cards are disabled first so that a second tap cannot start another save or
            // delete; the validation failures below re-enable them through
            // enableButtonsAfterDelay.
            binding.cardDelete.setClickable(false);
            binding.cardConfirm.setClickable(false);
            MyUtils.getInstance().hideKeyboard(activity);
            // The trimmed name must be non-empty and at most 20 characters; for example, "  Villa
            // " passes as the 5-character "Villa", while a 21-character name gets
            // location_name_too_long.
            if(binding.editTextLocationName.getText() == null || binding.editTextLocationName.getText().toString().trim().isEmpty()){
                binding.textInputLayoutLocationName.setError(getString(R.string.field_required));
                enableButtonsAfterDelay(binding.textInputLayoutLocationName);
            } else if (binding.editTextLocationName.getText().toString().trim().length() > 20){
                binding.textInputLayoutLocationName.setError(getString(R.string.location_name_too_long));
                enableButtonsAfterDelay(binding.textInputLayoutLocationName);
            } else {
                // An empty list gives an empty string, so a location can be saved without a
                // country, state or district; each index must be in range for its own list.
                String country = !countries.isEmpty() && countries.get(selectedCountryIndex) != null ? countries.get(selectedCountryIndex).getName() : "";
                String state = !states.isEmpty() && states.get(selectedStateIndex) != null ? states.get(selectedStateIndex).getName() : "";
                String city = !districts.isEmpty() && districts.get(selectedDistrictIndex) != null ? districts.get(selectedDistrictIndex).getName() : "";
                // The position fields and the trimmed name are written to activity.location before
                // showStep(1), so the next step sees the edited values.
                locationPosition.setLocation_country(country);
                locationPosition.setLocation_district(city);
                locationPosition.setLocation_state(state);
                activity.location.setLocation_name(binding.editTextLocationName.getText().toString().trim());
                activity.location.setLocation_position(locationPosition);
                activity.showStep(1);
            }
        } else if (id == binding.cardDelete.getId()){
            binding.cardDelete.setClickable(false);
            binding.cardConfirm.setClickable(false);
            // Builds a full-screen confirmation dialog that ignores outside taps and back presses,
            // over black_text at alpha 200 of 255.
            Dialog dialog = new Dialog(hostActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            ColorDrawable cd = new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.black_text));
            cd.setAlpha(200);
            dialog.setContentView(R.layout.dialog_message_yes_no);
            if (dialog.getWindow() != null) {
                // -1 is MATCH_PARENT, so the window fills the screen in both directions.
                dialog.getWindow().setLayout(-1, -1);
                dialog.getWindow().setBackgroundDrawable(cd);
            }
            TextView title = dialog.findViewById(R.id.title);
            Button cancel = dialog.findViewById(R.id.cancel);
            Button ok = dialog.findViewById(R.id.ok);
            title.setText(R.string.location_delete_confirm);
            // Kind 2 falls to the default branch of LocationDialogClickListener, which dismisses
            // this dialog and opens OTP verification.
            ok.setOnClickListener(new LocationDialogClickListener(this, dialog, 2));
            cancel.setOnClickListener(new DismissDialogClickListener(dialog, 4));
            dialog.setOnDismissListener(new VillaDismissListener(this, 4));
            dialog.show();
        }
    }

}
