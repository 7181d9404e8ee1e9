/*
 * Builds a form with three linked spinners for country, state and district, all filled from the
 * country list and country details held by the MyUtils singleton. onCreateView fills the country
 * spinner and calls loadStates, then loadDistricts, each replacing the next list and its adapter.
 * It preselects entries by name match and keeps the initializing flag raised while those
 * selections settle. The listener classes then handle later changes. Submit checks the three
 * lists, opens the map activity and hands off to PropertiesClickListener. Errors appear through a
 * single reused snackbar.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.SpecialCharacterFilter;
import com.welvero.mobile.databinding.FragmentVertCreatePropertiesLocationBinding;
import com.welvero.mobile.models.app.CountriesDetail;
import com.welvero.mobile.models.app.CountryDetailModel;
import com.welvero.mobile.models.app.CountryDistrictsModel;
import com.welvero.mobile.models.app.CountryListModel;
import com.welvero.mobile.models.app.CountryModel;
import com.welvero.mobile.models.app.CountryStatesModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FragmentCreateVertProperties extends Fragment {

    public FragmentVertCreatePropertiesLocationBinding binding;

    public ActivityCreateVertLocation locationActivity;

    public Activity activity;

    public final SpecialCharacterFilter nameFilter = new SpecialCharacterFilter(5);
    public String storedValue;
    /**
     * These raw lists hold CountryModel, CountryStatesModel and CountryDistrictsModel items;
     * loadStates and loadDistricts replace them, and the selected indexes below point into them.
     */
    public List countries = new ArrayList<>();
    public List states = new ArrayList<>();
    public List districts = new ArrayList<>();
    /**
     * Indexes start at 0, so when no name matches during setup the first entry of each spinner is
     * selected.
     */
    public int selectedCountryIndex = 0;
    public int selectedStateIndex = 0;
    public int selectedDistrictIndex = 0;
    public boolean initializing = false;

    public CountryListModel countryList;
    public CountriesDetail countriesDetail;
    public Dialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        locationActivity = (ActivityCreateVertLocation) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVertCreatePropertiesLocationBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        if(requireActivity() != null) {
            activity = requireActivity();
        } else {
            activity = Application.instance.currentActivity;
        }

        storedValue = MyUtils.getInstance().getUserMail();

        binding.nameEditText.setFilters(new InputFilter[]{ nameFilter });

        countryList = MyUtils.getInstance().getCountryList();
        countriesDetail = MyUtils.getInstance().getCountriesDetail();

        // Raised before any adapter is attached, so spinner callbacks caused by setAdapter and
        // setSelection during setup fall inside the ignored window.
        initializing = true;
        countries = countryList.getCountryList();
        List<String> countryNames = new ArrayList<>();
        for (CountryModel country : (List<CountryModel>) countries) {
            // Each label joins the emoji, the name and the native name, so a country named Germany
            // with native name Deutschland shows its emoji followed by "Germany (Deutschland)".
            countryNames.add(country.getEmoji() + " " + country.getName() + " (" + country.getNativeName() + ")");
        }
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, countryNames);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.countrySpinner.setAdapter(countryAdapter);

        // Names are trimmed before comparison and either spelling matches; if none matches, the
        // index stays 0, and an exception such as a null name is only logged.
        try {
            for (int i = 0; i < countries.size(); i++) {
                if ("Turkey".equals(((CountryModel) countries.get(i)).getName().trim()) || "Türkiye".equals(((CountryModel) countries.get(i)).getName().trim())) {
                    selectedCountryIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // loadStates must run before this search because it replaces states; the search then scans
        // the newly loaded list.
        loadStates(selectedCountryIndex);
        try {
            for (int i = 0; i < states.size(); i++) {
                if ("İstanbul".equals(((CountryStatesModel) states.get(i)).getName().trim())) {
                    selectedStateIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // The districts come from the state chosen just above, so this call must follow the state
        // search.
        loadDistricts(selectedStateIndex);
        try {
            for (int i = 0; i < districts.size(); i++) {
                if ("Sancaktepe".equals(((CountryDistrictsModel) districts.get(i)).getName().trim())) {
                    selectedDistrictIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // Selections are applied only after all three adapters are set, because setting an adapter
        // resets that spinner's position.
        binding.countrySpinner.setSelection(selectedCountryIndex);
        binding.stateSpinner.setSelection(selectedStateIndex);
        binding.districtSpinner.setSelection(selectedDistrictIndex);

        binding.countrySpinner.setOnItemSelectedListener(new CreateVertCountrySelectedListener(this));

        binding.stateSpinner.setOnItemSelectedListener(new CreateVertStateSelectedListener(this));

        binding.districtSpinner.setOnItemSelectedListener(new CreateVertDistrictSelectedListener(this));

        // Spinner callbacks fired while the default selections are applied are ignored until this runs
        new Handler().postDelayed(() -> initializing = false, 1000);

        binding.submitButton.setOnClickListener(v -> {
            boolean inputControl = true;

            // The lists start as empty ArrayLists and are reassigned from model getters, so these
            // checks catch only a null list; an empty list passes. When several checks fail,
            // showSnackbar dismisses the previous message, leaving one visible.
            if(Objects.isNull(countries)) {
                MyUtils.hideKeyboard(locationActivity);
                inputControl = false;
                showSnackbar(activity.getColor(R.color.Red_md_theme_error_2), activity.getString(R.string.select_country_district_neighborhood_error_info));
            }

            if(Objects.isNull(states)) {
                MyUtils.hideKeyboard(locationActivity);
                inputControl = false;
                showSnackbar(activity.getColor(R.color.Red_md_theme_error_2), activity.getString(R.string.select_country_district_neighborhood_error_info));
            }

            if (Objects.isNull(districts)) {
                MyUtils.hideKeyboard(locationActivity);
                inputControl = false;
                showSnackbar(activity.getColor(R.color.Red_md_theme_error_2), activity.getString(R.string.select_country_district_neighborhood_error_info));
            }

            // The map activity is started first, then PropertiesClickListener runs with argument 0
            // on the same clicked view.
            if (inputControl) {
                MyUtils.hideKeyboard(locationActivity);
                Intent intent = new Intent(locationActivity, ActivityLocationVertMap.class);
                locationActivity.startActivity(intent);

                new PropertiesClickListener(this, 0).onClick(v);
            } else {
                MyUtils.hideKeyboard(locationActivity);
            }

        });

        binding.backButton.setOnClickListener(v -> {
            MyUtils.hideKeyboard(locationActivity);
            locationActivity.onBackPressed();
        });

        return root;
    }

    @Override
    public final void onDestroyView() {
        called = true;
        // The dialog and snackbar are dismissed here so neither stays on screen after the form
        // view is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Takes the cities of the state at stateIndex from the current states list, so loadStates must
     * have run first and stateIndex must lie inside that list. An empty states list gives an empty
     * district list. A new adapter is built each time, which resets the district spinner to its
     * first item.
     */
    public final void loadDistricts(int stateIndex) {
        List<String> districtNames = new ArrayList<>();
        districts = states.isEmpty() ? new ArrayList() : ((CountryStatesModel) states.get(stateIndex)).getCities();
        for (CountryDistrictsModel district : (List<CountryDistrictsModel>) districts) {
            districtNames.add(district.getName());
        }
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, districtNames);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.districtSpinner.setAdapter(districtAdapter);
    }

    /**
     * Finds the detail whose id equals the selected country's id; Objects.equals also accepts two
     * null ids. If no detail matches, states keeps its previous contents and the spinner is
     * rebuilt from that list.
     */
    public final void loadStates(int countryIndex) {
        List<String> stateNames = new ArrayList<>();
        for (CountryDetailModel detail : countriesDetail.getCountriesDetail()) {
            if (Objects.equals(detail.getId(), ((CountryModel) countries.get(countryIndex)).getId())) {
                states = detail.getStates();
                break;
            }
        }
        for (CountryStatesModel state : (List<CountryStatesModel>) states) {
            stateNames.add(state.getName());
        }
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, stateNames);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stateSpinner.setAdapter(stateAdapter);
    }

    @Override
    public final void onDetach() {
        called = true;
    }

    @Override
    public final void onPause() {
        called = true;
    }

    @Override
    public final void onResume() {
        called = true;
    }

    public Snackbar snackbar;

    /**
     * Any visible snackbar is dismissed before the new one is made, so at most one exists at a
     * time. backgroundResId is passed straight to setBackgroundColor as a color value, and callers
     * supply activity.getColor(...).
     */
    public final void showSnackbar(int backgroundResId, String message) {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        snackbar = Snackbar.make(binding.snackbarAnchor, message, Snackbar.LENGTH_SHORT);
        View snackbarLayout = snackbar.getView();
        snackbarLayout.setBackgroundColor(backgroundResId);
        TextView textView = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        // The Material snackbar_text view is fetched so its text can be centered, colored white
        // and allowed up to five lines.
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(activity.getColor(R.color.White));
        textView.setTextSize(14);
        textView.setMaxLines(5);
        snackbar.show();
    }

    /**
     * The submit button becomes clickable right away, while the field's error text is cleared 1500
     * ms later on the main thread.
     */
    public final void restoreSubmitAfterDelay(TextInputLayout inputLayout) {
        binding.submitButton.setClickable(true);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            inputLayout.setError(null);
                }, 1500);
    }


}
