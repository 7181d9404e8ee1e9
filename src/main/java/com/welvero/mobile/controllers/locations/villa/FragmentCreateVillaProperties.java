/*
 * Builds the country, state and district pickers for a villa location form and passes navigation
 * back to the hosting ActivityCreateVillaLocation. onCreateView loads the country list and country
 * details from MyUtils, then fills the spinners in a fixed order: populateStates reads countries,
 * and populateDistricts reads the states it leaves behind. It preselects Turkey, İstanbul and
 * Sancaktepe by name. The shared initializing flag keeps spinner callbacks from changing the lists
 * or indexes until a one second delay clears it. The preview and save buttons both hand control to
 * the activity's onChooseNext.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.locations.diafonbox.SpecialCharacterFilter;
import com.welvero.mobile.databinding.FragmentVillaCreatePropertiesLocationBinding;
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

public class FragmentCreateVillaProperties extends Fragment {

    public FragmentVillaCreatePropertiesLocationBinding binding;
    public ActivityCreateVillaLocation activity;
    public Activity hostActivity;

    /**
     * One filter instance is created per fragment and attached to the council name field in
     * onCreateView.
     */
    public final SpecialCharacterFilter diafonFilter = new SpecialCharacterFilter(8);
    public CountryListModel countryList;
    public CountriesDetail countriesDetail;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type; the button listeners and keyboard hiding below rely on this reference.
        activity = (ActivityCreateVillaLocation) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVillaCreatePropertiesLocationBinding.inflate(inflater, container, false);
        View view = binding.getRoot().getRootView();

        if (requireActivity() != null)
            hostActivity = requireActivity();
        else
            hostActivity = Application.instance.currentActivity;

        binding.councilName.setFilters(new InputFilter[]{diafonFilter});

        countryList = MyUtils.getInstance().getCountryList();
        countriesDetail = MyUtils.getInstance().getCountriesDetail();

        // Set before any adapter or selection is installed, so the selection callbacks the
        // spinners deliver later for the programmatic selections neither repopulate the lists nor
        // overwrite the chosen indexes.
        initializing = true;

        countries = countryList.getCountryList();
        ArrayList<String> countryNames = new ArrayList<>();
        // Labels are added in the same order as countries, so a spinner position indexes the
        // countries list directly.
        for (CountryModel country : countries)
            countryNames.add(country.getEmoji() + " " + country.getName() + " (" + country.getNativeName() + ")");

        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, countryNames);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.countrySpinner.setAdapter(countryAdapter);

        // If no name matches, selectedCountry keeps its current value (0 at first), so the first
        // country becomes the default; an exception such as a null name is only logged.
        try {
            for (int i = 0; i < countries.size(); i++) {
                if ("Turkey".equals(countries.get(i).getName().trim()) || "Türkiye".equals(countries.get(i).getName().trim())) {
                    selectedCountry = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // Must run before the state search below, because that search reads the states list this
        // call sets.
        populateStates(selectedCountry);

        try {
            for (int i = 0; i < states.size(); i++) {
                if ("İstanbul".equals(states.get(i).getName().trim())) {
                    selectedState = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // Uses whichever state index survived the search, so without an İstanbul entry the
        // districts of state 0 are shown.
        populateDistricts(selectedState);

        try {
            for (int i = 0; i < districts.size(); i++) {
                if ("Sancaktepe".equals(districts.get(i).getName().trim())) {
                    selectedDistrict = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // Selections are applied only after each spinner has received its final adapter from the
        // populate calls above.
        binding.countrySpinner.setSelection(selectedCountry);
        binding.stateSpinner.setSelection(selectedState);
        binding.districtSpinner.setSelection(selectedDistrict);

        binding.countrySpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parentView, View selectedItemView, int position, long id) {
                MyUtils.getInstance().hideKeyboard(activity);
                // While initializing, a callback only hides the keyboard; afterwards a country
                // change records the index and rebuilds the state list, but districts are rebuilt
                // only when the state spinner reports its own selection.
                if (!initializing) {
                    selectedCountry = position;
                    populateStates(position);
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parentView) {}
        });

        binding.stateSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parentView, View selectedItemView, int position, long id) {
                MyUtils.getInstance().hideKeyboard(activity);
                if (!initializing) {
                    // After initialization, a state change records the index and swaps in that
                    // state's districts.
                    selectedState = position;
                    populateDistricts(position);
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parentView) {}
        });

        binding.districtSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Only the index is recorded, because no other list depends on the district.
                if (!initializing) selectedDistrict = position;
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parentView) {}
        });

        // Spinner callbacks caused by the initial selections are ignored until this runs
        final Handler handlerStart = new Handler();
        // Until the 1000 ms delay passes, a selection made by the user also only hides the
        // keyboard and leaves the stored indexes unchanged.
        handlerStart.postDelayed(new Runnable() {
            @Override
            public void run() {
                initializing = false;
            }
        }, 1000);

        binding.previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview passes 0 and save passes 1 to the same activity callback, which decides
                // what comes next.
                activity.onChooseNext(0);
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onChooseNext(1);
            }
        });
        return view;
    }

    @Override
    public final void onDestroyView() {
        // marks the lifecycle callback as handled
        called = true;
    }

    @Override
    public final void onDetach() {
        // marks the lifecycle callback as handled
        called = true;
    }

    /**
     * Replaces districts with the cities of the state at statePosition, or with an empty list when
     * no states are loaded; a position outside a non-empty states list throws
     * IndexOutOfBoundsException. The new adapter discards the previous district selection.
     */
    public final void populateDistricts(int statePosition) {
        ArrayList<String> districtNames = new ArrayList<>();
        districts = states.isEmpty() ? new ArrayList<>() : states.get(statePosition).getCities();
        for (CountryDistrictsModel district : districts)
            districtNames.add(district.getName());

        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, districtNames);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.districtSpinner.setAdapter(districtAdapter);
    }

    /**
     * Takes the states of the detail entry whose id equals the id of the country at
     * countryPosition; Objects.equals makes null ids compare without throwing. If no entry
     * matches, states keeps the previous country's list.
     */
    public final void populateStates(int countryPosition) {
        ArrayList<String> stateNames = new ArrayList<>();
        for (CountryDetailModel countryDetail : countriesDetail.getCountriesDetail()) {
            if (Objects.equals(countryDetail.getId(), countries.get(countryPosition).getId())) {
                states = countryDetail.getStates();
                break;
            }
        }
        for (CountryStatesModel state : states)
            stateNames.add(state.getName());

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(hostActivity, android.R.layout.simple_spinner_item, stateNames);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stateSpinner.setAdapter(stateAdapter);
    }

    /**
     * Shared by onCreateView's name searches and the two populate methods. Each list is replaced
     * as a whole rather than edited.
     */
    public List<CountryModel> countries = new ArrayList<>();
    public List<CountryStatesModel> states = new ArrayList<>();
    public List<CountryDistrictsModel> districts = new ArrayList<>();

    /**
     * Positions in the matching lists, kept equal to the spinner positions once initializing is
     * false.
     */
    public int selectedCountry = 0;
    public int selectedState = 0;
    public int selectedDistrict = 0;

    public boolean initializing = false;
}
